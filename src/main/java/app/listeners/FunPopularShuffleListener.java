/*
 * Shuffles the activity's video list into a random order, then tells its adapter to redraw every
 * row.
 */
package app.listeners;

import android.view.View;

import com.melravex.allvideostatus.Activity.FunPlayerActivity;

import java.util.Collections;

public class FunPopularShuffleListener implements View.OnClickListener {
    private final FunPlayerActivity activity;

    public FunPopularShuffleListener(FunPlayerActivity funPlayerActivity) {
        this.activity = funPlayerActivity;
    }

    /**
     * Behaves the same as FunShuffleListener. It shuffles in place and selectedIndex keeps its
     * number.
     */
    public void onClick(View view) {
        // The shuffle changes the same list the adapter shows, so no new list needs to be handed
        // over.
        Collections.shuffle(this.activity.videoList);
        activity.adapter.notifyDataSetChanged();
    }
}
