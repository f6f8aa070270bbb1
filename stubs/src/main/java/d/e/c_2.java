// Stand-in for PRDownloader's OnDownloadListener (shrunk d.e.c_2): download complete or failed, on the main thread.
package d.e;

public interface c_2 {
    default void onDownloadComplete() {
    }

    default void onError(Exception error) {
    }
}
