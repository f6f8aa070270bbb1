// Stand-in for RxImagePicker (shrunk d.k.a.a): starts the system image picker and hands the picked Uri to the consumer.
package d.k.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.reactivex.functions.Consumer;
import stubs.ResultFragment;

/**
 * b(context) = with, a(source) = requestImage, b(consumer) = subscribe; a cancelled pick hands nothing.
 */
public class a {
    private final Activity activity;

    private a(Activity activity) {
        this.activity = activity;
    }

    public static a b(Context context) {
        return new a((Activity) context);
    }

    public a a(b_2 source) {
        return this;
    }

    public void b(Consumer<? super Uri> consumer) {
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
