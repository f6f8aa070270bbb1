// Stand-in for Picasso's Stats (shrunk d.m.a.b0); this stand-in keeps no stats.
package d.m.a;

public class b0 {
    public b0(m cache) {
    }
}
