// Stand-in for the Google Mobile Ads SDK, shrunk names (d.i.b.c.a.e_2 = AdRequest, e_2.a = AdRequest.Builder).
package d.i.b.c.a;

public class e_2 {
    public e_2(a builder) {
    }

    public static class a {
    }
}
