// Stand-in for the image cropper's CropImageActivity: crops the source to the options' aspect ratio and returns its Uri.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;

import stubs.Media;

/**
 * Writes the centre crop as JPEG under the cache dir and returns RESULT_OK with a CropImage.ActivityResult holding its
 * file Uri in CROP_IMAGE_EXTRA_RESULT; on failure result 204 with the error.
 */
public class CropImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE);
        CropImageOptions options = extras.getParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS);
        File out = new File(getCacheDir(), "cropped" + System.currentTimeMillis() + ".jpg");
        try {
            boolean fixed = options != null && options.fixAspectRatio;
            setResult(RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(
                    Media.crop(this, extras.getParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE), fixed ? options.aspectRatioX : 0, fixed ? options.aspectRatioY : 0, out), null)));
        } catch (Exception e) {
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE,
                    new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(null, e)));
        }
        finish();
    }
}
