// Stand-in for Glide (shrunk d.c.a.e_2): e/f/g = with(Activity/Context/FragmentActivity), giving a RequestManager.
package d.c.a;

import android.app.Activity;
import android.content.Context;

public class e_2 {
    public static i_2 e(Activity activity) {
        return new i_2(activity);
    }

    public static i_2 f(Context context) {
        return new i_2(context);
    }

    public static i_2 g(Activity activity) {
        return new i_2(activity);
    }
}
