// Stand-in for FFmpeg-Android's Log: d = debug, e = error.
package nl.bravobit.ffmpeg;

public class Log {
    public static void d(String message) {
        android.util.Log.d("ffmpeg", message);
    }

    public static void e(String message) {
        android.util.Log.e("ffmpeg", message);
    }

    public static void e(String message, Throwable error) {
        android.util.Log.e("ffmpeg", message, error);
    }
}
