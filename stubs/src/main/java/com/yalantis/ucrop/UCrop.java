// Stand-in for uCrop's UCrop: opens UCropActivity under request REQUEST_CROP (69); getOutput(Intent).
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * of(source, destination).start(activity).
 */
public class UCrop {
    public static final int REQUEST_CROP = 69;
    private final Intent intent = new Intent();

    public static UCrop of(Uri source, Uri destination) {
        UCrop crop = new UCrop();
        crop.intent.putExtra(UCropActivity.EXTRA_INPUT_URI, source).putExtra(UCropActivity.EXTRA_OUTPUT_URI, destination);
        return crop;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(intent.setClass(activity, UCropActivity.class), REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(UCropActivity.EXTRA_OUTPUT_URI);
    }
}
