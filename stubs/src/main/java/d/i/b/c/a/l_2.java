// Stand-in for the Google Mobile Ads SDK, shrunk names (d.i.b.c.a.l_2 = InterstitialAd): c = setAdUnitId, a = loadAd,
// b = setAdListener, e = show. No ad is served here: every load ends in a no-fill error, reported
// later on the main Looper to the listener set by then (once one is set), so no ad is ever shown.
package d.i.b.c.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class l_2 {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private c_2 listener;
    private m error;

    public l_2(Context context) {
    }

    public void c(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(e_2 request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                error = new m(3, "No fill for " + adUnitId);
                report();
            }
        });
    }

    public void b(c_2 listener) {
        this.listener = listener;
        if (error != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    report();
                }
            });
        }
    }

    private void report() {
        if (error != null && listener != null) {
            m failed = error;
            error = null;
            listener.r(failed);
        }
    }

    /** Shows a loaded ad; none ever loads here. */
    public void e() {
    }
}
