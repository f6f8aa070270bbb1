package app.effects.ui;

import com.zaldevan.sketcheffect.Sketch.colorfilter.FilterImageActivity;

import app.effects.adapter.EffectRenderer;

public class FilterConfigCallback implements EffectRenderer {
    public final FilterImageActivity activity;

    public FilterConfigCallback(FilterImageActivity activity) {
        this.activity = activity;
    }

    /**
     * The config is set later on the view's thread. Example: config "p" and intensity 7 give
     * "p7".
     */
    public void applyFilterConfig(int position, final int intensity, final String config) {


        // apply the filter config with the intensity appended
        activity.glView.post(new Runnable() {
            @Override
            public void run() {
                activity.glView.setFilterWithConfig(config + String.valueOf(intensity));
            }
        });
    }

}
