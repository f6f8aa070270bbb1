package app.effects.ui;

import com.zaldevan.sketcheffect.Sketch.colorfilter.FilterImageActivity;

import app.effects.adapter.FilterAdapter;

/**
 * Selects the tapped filter on the activity and applies it at the current intensity.
 */
public class FilterActivityCallback implements FilterAdapter.Listener {
    public final FilterImageActivity activity;

    public FilterActivityCallback(FilterImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilterSelected(int position) {
        activity.selectedIndex = position;
        activity.applyFilter(activity.intensity);
    }
}
