// Stand-in for Picasso's Stats (shrunk d.m.a.b0): holds the cache it reports on.
package d.m.a;

public class b0 {
    public final m cache;

    public b0(m cache) {
        this.cache = cache;
    }
}
