/*
 * Thin click adapter for the templates tab; every tap goes to
 * FunPlayerActivity.showAdThenOpenList.
 */
package app.listeners;

import android.view.View;

import com.melravex.allvideostatus.Activity.FunPlayerActivity;

public class FunTemplatesTabListener implements View.OnClickListener {
    private final FunPlayerActivity activity;

    public FunTemplatesTabListener(FunPlayerActivity funPlayerActivity) {
        this.activity = funPlayerActivity;
    }

    /**
     * Same action as FunTemplatesIconListener: both call showAdThenOpenList.
     */
    public void onClick(View view) {
        activity.showAdThenOpenList();
    }
}
