// Stand-in for FFmpeg-Android's ExecuteBinaryResponseHandler (shrunk i.a.a.c_2): c progress, d success, b failure, a finish.
package i.a.a;

public class c_2 {
    public void onStart() {
    }

    public void a() {
    }

    public void b(String message) {
    }

    public void c(String message) {
    }

    public void d(String message) {
    }
}
