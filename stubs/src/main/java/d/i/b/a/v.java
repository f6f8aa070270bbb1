// Stand-in for ExoPlayer's PlaybackParameters (shrunk d.i.b.a.v): a listener argument type.
package d.i.b.a;

public class v {
}
