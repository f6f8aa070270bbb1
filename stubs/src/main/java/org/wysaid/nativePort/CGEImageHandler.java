// Stand-in for android-gpuimage-plus's CGEImageHandler: holds the image; nativeGetResultBitmap = a copy of it.
package org.wysaid.nativePort;

import android.graphics.Bitmap;

public class CGEImageHandler {
    public long a_4;
    public Bitmap bitmap;
    public String config = "";

    public Bitmap nativeGetResultBitmap(long address) {
        return bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }
}
