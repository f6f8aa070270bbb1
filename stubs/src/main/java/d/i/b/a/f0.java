// Stand-in for ExoPlayer's Timeline (shrunk d.i.b.a.f0): a listener argument type.
package d.i.b.a;

public class f0 {
}
