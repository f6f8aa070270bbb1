// Stand-in for ExoPlayer's DefaultBandwidthMeter (shrunk d.i.b.a.r0.p).
package d.i.b.a.r0;

public class p {
}
