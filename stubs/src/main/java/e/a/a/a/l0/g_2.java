// Stand-in for HttpClient's StringEntity (shrunk e.a.a.a.l0.g_2): the text encoded in the content type's charset.
package e.a.a.a.l0;

public class g_2 {
    public final byte[] content;

    public g_2(String text, e_2 contentType) {
        this.content = text.getBytes(contentType.charset);
    }
}
