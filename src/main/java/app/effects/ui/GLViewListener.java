package app.effects.ui;

import com.zaldevan.sketcheffect.Sketch.colorfilter.FilterImageActivity;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * Keeps a reference to the activity and declares no methods of its own.
 */
public class GLViewListener implements ImageGLSurfaceView.e_2 {
    public final FilterImageActivity activity;

    public GLViewListener(FilterImageActivity activity) {
        this.activity = activity;
    }

  }
