// Stand-in for android-gpuimage-plus's ImageGLSurfaceView: a plain image view that holds the image (no GL renderer).
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.wysaid.nativePort.CGEImageHandler;

/**
 * The handler b holds the image and filter config; the surface-created callback e_2 runs once the view is shown;
 * queueEvent runs on the main thread (there is no GL thread); f_2 = QueryResultBitmapCallback.
 */
public class ImageGLSurfaceView extends ImageView {
    public final CGEImageHandler b = new CGEImageHandler();

    public interface e_2 {
        default void surfaceCreated() {
        }
    }

    public interface f_2 {
    }

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        b.bitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    public void setFilterWithConfig(String config) {
        b.config = config;
    }

    public void setSurfaceCreatedCallback(e_2 callback) {
        if (callback != null) post(callback::surfaceCreated);
    }

    public void queueEvent(Runnable event) {
        post(event);
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
