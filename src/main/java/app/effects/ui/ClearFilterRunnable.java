/*
 * When run, sets the activity's GL view filter config to the empty string; the activity is fixed
 * at construction.
 */
package app.effects.ui;

import com.zaldevan.sketcheffect.Sketch.colorfilter.FilterImageActivity;

public class ClearFilterRunnable implements Runnable {
    public final FilterImageActivity activity;

    public ClearFilterRunnable(FilterImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.glView.setFilterWithConfig("");
    }
  }
