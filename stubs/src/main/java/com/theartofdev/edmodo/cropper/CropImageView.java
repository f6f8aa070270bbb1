// Stand-in for the image cropper's CropImageView, only its CropResult (shrunk b_2): c = cropped Uri, d = error.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public class CropImageView {
    public static class b_2 {
        public final Uri c;
        public final Exception d;

        public b_2(Uri uri, Exception error) {
            this.c = uri;
            this.d = error;
        }
    }
}
