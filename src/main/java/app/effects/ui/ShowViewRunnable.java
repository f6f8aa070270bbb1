/*
 * When run, makes the activity's seek bar container visible; any exception thrown, such as from a
 * null container, is printed, not rethrown.
 */
package app.effects.ui;

import android.view.View;

import com.zaldevan.sketcheffect.Sketch.colorfilter.FilterImageActivity;

public class ShowViewRunnable implements Runnable{
    public final FilterImageActivity activity;

    public ShowViewRunnable(FilterImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.seekBarContainer.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
