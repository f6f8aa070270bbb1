// Stand-in for HttpClient's StringEntity: the text encoded in the content type's charset.
package cz.msebera.android.httpclient.entity;

public class StringEntity {
    public final byte[] content;

    public StringEntity(String text, ContentType contentType) {
        this.content = text.getBytes(contentType.charset);
    }
}
