// Stand-in for PRDownloader's OnCancelListener (shrunk d.e.b_2): told on the main thread when a download is cancelled.
package d.e;

public interface b_2 {
    default void onCancel() {
    }
}
