// Stand-in for PRDownloader's OnProgressListener (shrunk d.e.e_2): bytes so far and total (-1 unknown), on the main thread.
package d.e;

public interface e_2 {
    void onProgress(long currentBytes, long totalBytes);
}
