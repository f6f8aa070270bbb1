// Stand-in for the Google Mobile Ads SDK, shrunk names (d.i.b.c.a.m = LoadAdError): why an ad did not load.
package d.i.b.c.a;

public class m {
    final int code;
    final String message;

    public m(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "LoadAdError " + code + ": " + message;
    }
}
