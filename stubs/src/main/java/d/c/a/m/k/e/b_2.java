// Stand-in for Glide's GlideDrawable (shrunk d.c.a.m.k.e.b_2): the loaded bitmap as a drawable.
package d.c.a.m.k.e;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class b_2 extends BitmapDrawable {
    public b_2(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }
}
