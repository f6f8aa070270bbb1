// Stand-in for PRDownloader's OnStartOrResumeListener (shrunk d.e.f_2): told on the main thread when a download starts.
package d.e;

public interface f_2 {
    default void onStartOrResume() {
    }
}
