// Stand-in for AsyncHttpClient's TextHttpResponseHandler (shrunk d.j.a.a.o): p/q bytes -> w success / v failure text.
package d.j.a.a;

import java.nio.charset.Charset;

public abstract class o {
    public String a_4 = "UTF-8";

    public static String u(byte[] bytes, String charset) {
        return bytes == null ? null : new String(bytes, Charset.forName(charset));
    }

    public void p(int status, e.a.a.a.e_2[] headers, byte[] body) {
        w(status, headers, u(body, a_4 == null ? "UTF-8" : a_4));
    }

    public void q(int status, e.a.a.a.e_2[] headers, byte[] body, Throwable error) {
        v(status, headers, u(body, a_4 == null ? "UTF-8" : a_4), error);
    }

    public abstract void v(int status, e.a.a.a.e_2[] headers, String body, Throwable error);

    public abstract void w(int status, e.a.a.a.e_2[] headers, String body);
}
