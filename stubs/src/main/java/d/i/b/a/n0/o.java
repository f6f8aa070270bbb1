// Stand-in for ExoPlayer's ExtractorMediaSource (shrunk d.i.b.a.n0.o): the media Uri (a) the player prepares.
package d.i.b.a.n0;

import android.net.Uri;
import android.os.Handler;

public class o {
    public final Uri a;

    public o(Uri uri, d.i.b.a.r0.r dataSourceFactory, d.i.b.a.k0.e_2 extractorsFactory, Handler handler, Object listener) {
        this.a = uri;
    }
}
