// Stand-in for PRDownloader's temp-file clean-up runnable (shrunk d.e.o.a): deletes a cancelled download's temp file.
package d.e.o;

import java.io.File;

public class a implements Runnable {
    private final String tempPath;

    public a(int downloadId, String tempPath) {
        this.tempPath = tempPath;
    }

    @Override
    public void run() {
        new File(tempPath).delete();
    }
}
