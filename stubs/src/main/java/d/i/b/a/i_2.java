// Stand-in for ExoPlayer's ExoPlaybackException (shrunk d.i.b.a.i_2).
package d.i.b.a;

public class i_2 extends Exception {
    public i_2(Throwable cause) {
        super(cause);
    }
}
