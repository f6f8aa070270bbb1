package app.effects.ui;

import com.zaldevan.sketcheffect.Sketch.colorfilter.FilterImageActivity;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * Hands the image to the GL view once its surface exists.
 */
public class GLViewListener implements ImageGLSurfaceView.OnSurfaceCreatedCallback {
    public final FilterImageActivity activity;

    public GLViewListener(FilterImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceCreated() {
        activity.glView.setImageBitmap(FilterImageActivity.lastBitmap);
    }

  }
