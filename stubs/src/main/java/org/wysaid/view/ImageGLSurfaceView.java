// Stand-in for android-gpuimage-plus's ImageGLSurfaceView: a plain image view that holds the image (no GL renderer).
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.wysaid.nativePort.CGEImageHandler;

/**
 * The image handler holds the image and filter config; the surface-created callback runs once the view is shown;
 * queueEvent runs on the main thread (there is no GL thread).
 */
public class ImageGLSurfaceView extends ImageView {
    final CGEImageHandler imageHandler = new CGEImageHandler();

    public interface OnSurfaceCreatedCallback {
        default void surfaceCreated() {
        }
    }

    public interface QueryResultBitmapCallback {
    }

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        imageHandler.bitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    /**
     * Only stores the config, so the shown image stays unfiltered, unlike the library.
     */
    public void setFilterWithConfig(String config) {
        imageHandler.config = config;
    }

    public CGEImageHandler getImageHandler() {
        return imageHandler;
    }

    public void setSurfaceCreatedCallback(OnSurfaceCreatedCallback callback) {
        if (callback != null) post(callback::surfaceCreated);
    }

    public void queueEvent(Runnable event) {
        post(event);
    }

    /**
     * Empty here, unlike GLSurfaceView, which pauses and resumes its render thread.
     */
    public void onPause() {
    }

    public void onResume() {
    }
}
