// Stand-in for HttpClient's ContentType: APPLICATION_JSON (UTF-8).
package cz.msebera.android.httpclient.entity;

import java.nio.charset.Charset;

/**
 * Keeps only the charset and no MIME type, unlike HttpClient's ContentType.
 */
public class ContentType {
    public static final ContentType APPLICATION_JSON = new ContentType(Charset.forName("UTF-8"));

    public final Charset charset;

    public ContentType(Charset charset) {
        this.charset = charset;
    }
}
