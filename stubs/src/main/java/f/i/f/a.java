// Stand-in for androidx.core.content.ContextCompat as shrunk to f.i.f.a: d = getDrawable.
package f.i.f;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a {
    public static Drawable d(Context context, int id) {
        return context.getDrawable(id);
    }
}
