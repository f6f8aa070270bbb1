/*
 * Click handler for the reel list: any click, whatever view it comes from, makes
 * ReelVideoListActivity select its third tab.
 */
package app.listeners;

import android.view.View;

import app.adapter.ReelVideoAdapter;
import com.melravex.allvideostatus.Activity.ReelVideoListActivity;

public class ReelVideoListOnClickListener implements View.OnClickListener {
    public final ReelVideoListActivity activity;
    public final View view;

    public ReelVideoListOnClickListener(ReelVideoAdapter adapter, ReelVideoListActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        activity.selectThirdTab();
    }
}
