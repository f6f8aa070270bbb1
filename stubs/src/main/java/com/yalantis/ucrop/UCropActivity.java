// Stand-in for uCrop's UCropActivity: writes the input image as the crop and returns the output Uri.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;

import stubs.Media;

/**
 * Writes the whole input as JPEG to the output Uri's file (or under the cache dir), returns RESULT_OK with the Uri
 * in "com.yalantis.ucrop.OutputUri"; on failure result 96.
 */
public class UCropActivity extends Activity {
    public static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";

    /**
     * No cropping screen is ever shown: the activity crops and finishes inside onCreate, unlike
     * uCrop's UCropActivity, which waits for the user to crop.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri out = in.getParcelableExtra(EXTRA_OUTPUT_URI);
        File file = out != null && "file".equals(out.getScheme()) ? new File(out.getPath())
                : new File(getCacheDir(), "ucrop_" + System.currentTimeMillis() + ".jpg");
        try {
            Uri cropped = Media.crop(this, in.getParcelableExtra(EXTRA_INPUT_URI), 0, 0, file);
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_OUTPUT_URI, cropped));
        } catch (Exception e) {
            setResult(96, new Intent().putExtra("com.yalantis.ucrop.Error", e));
        }
        finish();
    }
}
