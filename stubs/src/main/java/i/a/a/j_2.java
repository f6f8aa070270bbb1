// Stand-in for FFmpeg-Android's FFtask (shrunk i.a.a.j_2): a = the process has finished, b = kill it.
package i.a.a;

public interface j_2 {
    boolean a();

    boolean b();
}
