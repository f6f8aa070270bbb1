package app.listeners;

import android.view.View;

import com.melravex.allvideostatus.Activity.FunPlayerActivity;

public class FunPlayerRefreshListener implements View.OnClickListener {
    private final FunPlayerActivity activity;

    public FunPlayerRefreshListener(FunPlayerActivity funPlayerActivity) {
        this.activity = funPlayerActivity;
    }

    /**
     * Same action as FunPlayerReloadListener: both call showAdThenOpenList.
     */
    public void onClick(View view) {
        activity.showAdThenOpenList();
    }
}
