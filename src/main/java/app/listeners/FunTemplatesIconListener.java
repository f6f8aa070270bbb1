/*
 * Thin click adapter that forwards every tap to FunPlayerActivity.showAdThenOpenList, whichever
 * view was clicked.
 */
package app.listeners;

import android.view.View;

import com.melravex.allvideostatus.Activity.FunPlayerActivity;

public class FunTemplatesIconListener implements View.OnClickListener {
    private final FunPlayerActivity activity;

    public FunTemplatesIconListener(FunPlayerActivity funPlayerActivity) {
        this.activity = funPlayerActivity;
    }

    /**
     * Same action as FunTemplatesTabListener: both call showAdThenOpenList.
     */
    public void onClick(View view) {
        activity.showAdThenOpenList();
    }
}
