// Stand-in for AsyncHttpClient's TextHttpResponseHandler: onSuccess/onFailure bytes -> onSuccess/onFailure text.
package com.loopj.android.http;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.Charset;

public abstract class TextHttpResponseHandler {
    public String responseCharset = "UTF-8";

    public String getCharset() {
        return responseCharset == null ? "UTF-8" : responseCharset;
    }

    public static String getResponseString(byte[] bytes, String charset) {
        // Keeps a leading byte-order mark, which the library strips; an unknown charset throws
        // here, where the library returns null.
        return bytes == null ? null : new String(bytes, Charset.forName(charset));
    }

    public void onSuccess(int status, Header[] headers, byte[] body) {
        onSuccess(status, headers, getResponseString(body, getCharset()));
    }

    public void onFailure(int status, Header[] headers, byte[] body, Throwable error) {
        onFailure(status, headers, getResponseString(body, getCharset()), error);
    }

    public abstract void onFailure(int status, Header[] headers, String body, Throwable error);

    public abstract void onSuccess(int status, Header[] headers, String body);
}
