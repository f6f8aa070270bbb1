// Stand-in for Picasso (shrunk d.m.a.u): o = main-thread handler, p_2 = the shared instance, f_2 = RequestTransformer.
package d.m.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class u {
    public static final Handler o = new Handler(Looper.getMainLooper());
    public static volatile u p_2;

    public final Context context;
    public final i_2 dispatcher;

    public interface f_2 {
        f_2 a = new f_2() {
        };
    }

    public u(Context context, i_2 dispatcher, m cache, Object listener, f_2 transformer, List<?> handlers, b0 stats,
             Bitmap.Config config, boolean indicators, boolean logging) {
        this.context = context;
        this.dispatcher = dispatcher;
    }
}
