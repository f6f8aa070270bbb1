// Stand-in for ExoPlayer's DefaultDataSourceFactory (shrunk d.i.b.a.r0.r).
package d.i.b.a.r0;

import android.content.Context;

public class r {
    public r(Context context, String userAgent) {
    }
}
