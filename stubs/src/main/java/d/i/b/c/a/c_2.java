// Stand-in for the Google Mobile Ads SDK, shrunk names (d.i.b.c.a.c_2 = AdListener): A = onAdLoaded, k = onAdClosed,
// r = onAdFailedToLoad.
package d.i.b.c.a;

public abstract class c_2 {
    public void A() {
    }

    public void k() {
    }

    public void r(m loadAdError) {
    }
}
