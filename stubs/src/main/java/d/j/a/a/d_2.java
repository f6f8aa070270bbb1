// Stand-in for AsyncHttpClient (shrunk d.j.a.a.d_2): c = setTimeout, b = post, a real POST answered on the main Looper.
package d.j.a.a;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import stubs.Media;

public class d_2 {
    private int timeout = 10000;

    public void c(int timeout) {
        this.timeout = timeout;
    }

    public void b(Context context, String url, e.a.a.a.l0.g_2 entity, String contentType, o handler) {
        Media.POOL.execute(() -> {
            int code = 0;
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try {
                HttpURLConnection con = Media.connect(url, timeout);
                con.setRequestMethod("POST");
                con.setDoOutput(true);
                con.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = con.getOutputStream()) {
                    out.write(entity.content);
                }
                code = con.getResponseCode();
                try (InputStream in = code >= 400 ? con.getErrorStream() : con.getInputStream()) {
                    if (in != null) Media.copy(in, body);
                }
                if (code >= 300) throw new IOException("HTTP " + code);
                int status = code;
                Media.main(() -> handler.p(status, new e.a.a.a.e_2[0], body.toByteArray()));
            } catch (IOException e) {
                int status = code;
                Media.main(() -> handler.q(status, new e.a.a.a.e_2[0], body.toByteArray(), e));
            }
        });
    }
}
