// Stand-in for FFmpeg-Android's FFprobe (shrunk i.a.a.i_2): b = the instance, a_4 = its context provider.
package i.a.a;

public class i_2 {
    public static i_2 b;
    public final h_2 a_4;

    public i_2(h_2 provider) {
        this.a_4 = provider;
    }
}
