// Stand-in for uCrop's UCrop (shrunk d.p.a.c_2): opens UCropActivity under request 69; a(Intent) = getOutput.
package d.p.a;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.yalantis.ucrop.UCropActivity;

/**
 * of(source, destination).start(activity).
 */
public class c_2 {
    private final Intent intent = new Intent();

    public static c_2 of(Uri source, Uri destination) {
        c_2 crop = new c_2();
        crop.intent.putExtra(UCropActivity.EXTRA_INPUT_URI, source).putExtra(UCropActivity.EXTRA_OUTPUT_URI, destination);
        return crop;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(intent.setClass(activity, UCropActivity.class), 69);
    }

    public static Uri a(Intent result) {
        return result.getParcelableExtra(UCropActivity.EXTRA_OUTPUT_URI);
    }
}
