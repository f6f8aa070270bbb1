// Stand-in for android-gpuimage-plus's CGEImageHandler: holds the image; getResultBitmap = a copy of it.
package org.wysaid.nativePort;

import android.graphics.Bitmap;

public class CGEImageHandler {
    public Bitmap bitmap;
    public String config = "";

    /**
     * The config is never applied, so this returns the unfiltered image, unlike the library, which
     * returns the filtered result.
     */
    public Bitmap getResultBitmap() {
        return bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }
}
