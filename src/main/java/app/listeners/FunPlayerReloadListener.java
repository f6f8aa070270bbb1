package app.listeners;

import android.view.View;

import com.melravex.allvideostatus.Activity.FunPlayerActivity;

public class FunPlayerReloadListener implements View.OnClickListener {
    private final FunPlayerActivity activity;

    public FunPlayerReloadListener(FunPlayerActivity funPlayerActivity) {
        this.activity = funPlayerActivity;
    }

    /**
     * Same action as FunPlayerRefreshListener: both call showAdThenOpenList.
     */
    public void onClick(View view) {
        activity.showAdThenOpenList();
    }
}
