package app.effects.ui;

import com.zaldevan.sketcheffect.Sketch.colorfilter.FilterImageActivity;

import app.effects.adapter.EffectRenderer;

public class FilterConfigCallback implements EffectRenderer {
    public final FilterImageActivity activity;

    public FilterConfigCallback(FilterImageActivity activity) {
        this.activity = activity;
    }

    /**
     * The config is set later on the view's thread. Example: prefix "p" and index 7 give config
     * "p7".
     */
    public void applyFilterConfig(int x, final int index, final String prefix) {


        // apply the filter config with the index appended
        activity.glView.post(new Runnable() {
            @Override
            public void run() {
                activity.glView.setFilterWithConfig(prefix + String.valueOf(index));
            }
        });
    }

}
