/*
 * Click listener that finishes the given FilterImageActivity whatever view was clicked; the view
 * argument is ignored.
 */
package app.effects.ui;

import android.view.View;

import com.zaldevan.sketcheffect.Sketch.colorfilter.FilterImageActivity;

public class FinishClickListener implements View.OnClickListener {
    public final FilterImageActivity activity;

    public FinishClickListener(FilterImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
