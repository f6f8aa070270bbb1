// Stand-in for androidx.core.graphics.drawable.DrawableCompat (shrunk f.b.k.j_2.i_2): K0 = wrap,
// C0 = setTint.
package f.b.k.j_2;

import android.graphics.drawable.Drawable;

public class i_2 {
    public static Drawable K0(Drawable drawable) {
        return drawable;
    }

    public static void C0(Drawable drawable, int color) {
        drawable.setTint(color);
    }
}
