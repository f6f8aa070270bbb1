package app.effects.ui;

import com.zaldevan.sketcheffect.Sketch.colorfilter.FilterImageActivity;

import app.effects.adapter.FilterAdapter;

/**
 * Keeps a reference to the activity and declares no methods of its own.
 */
public class FilterActivityCallback implements FilterAdapter.Listener {
    public final FilterImageActivity activity;

    public FilterActivityCallback(FilterImageActivity activity) {
        this.activity = activity;
    }
}
