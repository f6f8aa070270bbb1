// Stand-in for PRDownloader's Core (shrunk d.e.i.a): a() = getInstance, a = its executor supplier.
package d.e.i;

public class a {
    private static final a instance = new a();
    public final b_2 a = new b_2();

    public static a a() {
        return instance;
    }
}
