/*
 * Handles the confirm tap on FilterImageActivity. It pairs the activity's GL view with a fresh
 * PreviewController result callback and queues a CaptureResultTask built from the two.
 */
package app.effects.ui;

import android.view.View;

import com.zaldevan.sketcheffect.Sketch.colorfilter.FilterImageActivity;

import app.capture.CaptureResultTask;
import app.photo.effects.filter.ui.PreviewController;

import org.wysaid.view.ImageGLSurfaceView;

public class ConfirmClickListener implements View.OnClickListener {
    public final FilterImageActivity activity;

    public ConfirmClickListener(FilterImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // queueEvent runs the task on the GL view's rendering thread, where its GL context is
        // current; the callback is passed to that task.
        ImageGLSurfaceView glView = activity.glView;
        // A new PreviewController is made on every tap, so each capture gets its own
        // ResultListener tied to this activity.
        ImageGLSurfaceView.QueryResultBitmapCallback callback = new PreviewController(activity).new ResultListener();
        // query the result bitmap on the GL thread
        glView.queueEvent(new CaptureResultTask(glView, callback));
    }

    }
