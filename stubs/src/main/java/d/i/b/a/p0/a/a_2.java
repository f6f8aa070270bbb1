// Stand-in for ExoPlayer's AdaptiveTrackSelection.Factory (shrunk d.i.b.a.p0.a.a_2).
package d.i.b.a.p0.a;

public class a_2 {
    public a_2(d.i.b.a.r0.p bandwidthMeter) {
    }
}
