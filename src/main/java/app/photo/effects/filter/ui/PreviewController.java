/*
 * Ties a FilterImageActivity to ImageGLSurfaceView result queries: each ResultListener, an inner
 * instance, reaches the activity through owner.
 */
package app.photo.effects.filter.ui;

import com.zaldevan.sketcheffect.Sketch.colorfilter.FilterImageActivity;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * Holds the filter screen whose result is queried; ResultListener is the query's callback.
 */
public class PreviewController {
    public final FilterImageActivity activity;

    public PreviewController(FilterImageActivity activity) {
        this.activity = activity;
    }

    public class ResultListener implements ImageGLSurfaceView.QueryResultBitmapCallback {
        /**
         * Captures the enclosing controller so the callback can reach activity.
         */
        public final PreviewController owner = PreviewController.this;
    }
}
