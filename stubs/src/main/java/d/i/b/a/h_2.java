// Stand-in for ExoPlayer's DefaultRenderersFactory (shrunk d.i.b.a.h_2); the stand-in player renders nothing.
package d.i.b.a;

import android.content.Context;

public class h_2 {
    public h_2(Context context) {
    }
}
