// Stand-in for FFmpeg-Android's Log (shrunk i.a.a.k_2): a = debug, b/c = error.
package i.a.a;

import android.util.Log;

public class k_2 {
    public static void a(String message) {
        Log.d("ffmpeg", message);
    }

    public static void b(String message) {
        Log.e("ffmpeg", message);
    }

    public static void c(String message, Throwable error) {
        Log.e("ffmpeg", message, error);
    }
}
