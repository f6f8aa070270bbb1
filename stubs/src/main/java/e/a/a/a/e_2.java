// Stand-in for HttpClient's Header (shrunk e.a.a.a.e_2): one response header.
package e.a.a.a;

public class e_2 {
    public final String name;
    public final String value;

    public e_2(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
