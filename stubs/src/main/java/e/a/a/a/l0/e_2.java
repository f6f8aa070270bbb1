// Stand-in for HttpClient's ContentType (shrunk e.a.a.a.l0.e_2): f = APPLICATION_JSON (UTF-8).
package e.a.a.a.l0;

import java.nio.charset.Charset;

public class e_2 {
    public static final e_2 f = new e_2(Charset.forName("UTF-8"));

    public final Charset charset;

    public e_2(Charset charset) {
        this.charset = charset;
    }
}
