// Stand-in for PRDownloader's temp-file clean-up runnable: deletes a cancelled download's temp file.
package com.downloader.utils;

import java.io.File;

public class DeleteTempFileRunnable implements Runnable {
    private final String tempPath;

    public DeleteTempFileRunnable(int downloadId, String tempPath) {
        this.tempPath = tempPath;
    }

    @Override
    public void run() {
        new File(tempPath).delete();
    }
}
