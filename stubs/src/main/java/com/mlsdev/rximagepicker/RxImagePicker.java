// Stand-in for RxImagePicker: starts the system image picker and hands the picked Uri to the consumer.
package com.mlsdev.rximagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.reactivex.functions.Consumer;
import stubs.ResultFragment;

/**
 * with(context).requestImage(source).subscribe(consumer); a cancelled pick hands nothing.
 */
public class RxImagePicker {
    private final Activity activity;

    private RxImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static RxImagePicker with(Context context) {
        return new RxImagePicker((Activity) context);
    }

    /**
     * Ignores the source and returns this picker instead of the library's Observable of the picked
     * Uri.
     */
    public RxImagePicker requestImage(Sources source) {
        return this;
    }

    public void subscribe(Consumer<? super Uri> consumer) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        ResultFragment.start(activity, pick, null, (resultCode, data, grants) -> {
            if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) return;
            try {
                consumer.accept(data.getData());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }
}
