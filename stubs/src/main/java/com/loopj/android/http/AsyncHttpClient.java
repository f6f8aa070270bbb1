// Stand-in for AsyncHttpClient: setTimeout, post = a real POST answered on the main Looper.
package com.loopj.android.http;

import android.content.Context;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import stubs.Media;

public class AsyncHttpClient {
    private int timeout = 10000;

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * The context is not used, and no RequestHandle is returned as the library's post does.
     */
    public void post(Context context, String url, StringEntity entity, String contentType, TextHttpResponseHandler handler) {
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
                // Headers are always an empty array here; the library passes the server's.
                Media.main(() -> handler.onSuccess(status, new Header[0], body.toByteArray()));
            } catch (IOException e) {
                int status = code;
                Media.main(() -> handler.onFailure(status, new Header[0], body.toByteArray(), e));
            }
        });
    }
}
