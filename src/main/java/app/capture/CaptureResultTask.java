package app.capture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import app.effects.ui.FilterAssets;
import app.photo.effects.filter.ui.PreviewController.ResultListener;

import org.wysaid.nativePort.CGEImageHandler;
import org.wysaid.view.ImageGLSurfaceView;

public class CaptureResultTask implements Runnable {
    public final ImageGLSurfaceView surfaceView;
    public final ImageGLSurfaceView.QueryResultBitmapCallback callback;

    public CaptureResultTask(ImageGLSurfaceView surfaceView, ImageGLSurfaceView.QueryResultBitmapCallback callback) {
        this.surfaceView = surfaceView;
        this.callback = callback;
    }

    @Override
    public void run() {
        CGEImageHandler handler = surfaceView.getImageHandler();
        Bitmap bitmap = handler.getResultBitmap();
        // The callback must be a ResultListener; any other QueryResultBitmapCallback makes this cast
        // throw ClassCastException before a result is set.
        ResultListener listener = (ResultListener) callback;
        // Hand the rendered bitmap over and close the activity with a successful result
        FilterAssets.getInstance().bitmap = bitmap;
        // setResult must come before finish so the caller receives RESULT_OK; the empty Intent
        // carries no data.
        listener.owner.activity.setResult(Activity.RESULT_OK, new Intent());
        listener.owner.activity.finish();
    }
}
