/*
 * Implements ReelVideoAdapter.ReelListListener and keeps the ReelVideoListActivity it was created
 * for, adding no methods of its own.
 */
package com.melravex.allvideostatus.Activity;

import app.adapter.ReelVideoAdapter;

public class ReelVideoListItemListener implements ReelVideoAdapter.ReelListListener {

    public final ReelVideoListActivity activity;

    public ReelVideoListItemListener(ReelVideoListActivity activity) {
        this.activity = activity;
    }

}
