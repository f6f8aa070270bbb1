// Stand-in for ExoPlayer's TrackSelectionArray (shrunk d.i.b.a.p0.f_2): a listener argument type.
package d.i.b.a.p0;

public class f_2 {
}
