/*
 * Reorders FunPlayerActivity's videoList at random, in place, then calls notifyDataSetChanged so
 * every shown row rebinds to the new order.
 */
package app.listeners;

import android.view.View;

import com.melravex.allvideostatus.Activity.FunPlayerActivity;

import java.util.Collections;

public class FunShuffleListener implements View.OnClickListener {
    private final FunPlayerActivity activity;

    public FunShuffleListener(FunPlayerActivity funPlayerActivity) {
        this.activity = funPlayerActivity;
    }

    public void onClick(View view) {
        Collections.shuffle(this.activity.videoList);
        activity.adapter.notifyDataSetChanged();
    }
}
