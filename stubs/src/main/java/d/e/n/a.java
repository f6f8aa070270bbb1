// Stand-in for PRDownloader's DownloadRequest (shrunk d.e.n.a): really downloads to dirPath/fileName with progress and cancel.
package d.e.n;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import d.e.h_2;
import stubs.Media;

import static b.u.a.r;

/**
 * new a(url, dirPath, fileName).setOn...Listener(..).start(OnDownloadListener) = PRDownloader.download(..).build()...start(..):
 * downloads (url through the setting) off the main thread by way of the temp file b.u.a.r(dirPath, fileName) and tells
 * the listeners on the main Looper. Fields as the inlined cancel reads them: b dirPath, c fileName, e future, p id, q status.
 */
public class a {
    private static final AtomicInteger ids = new AtomicInteger();
    public final String url, b, c;
    public Future e;
    public int p;
    public volatile h_2 q;
    public d.e.f_2 onStart;
    public d.e.b_2 onCancel;
    public d.e.e_2 onProgress;

    public a(String url, String dirPath, String fileName) {
        this.url = url;
        this.b = dirPath;
        this.c = fileName;
    }

    public a setOnStartOrResumeListener(d.e.f_2 l) { onStart = l; return this; }

    public a setOnPauseListener(d.e.d_2 l) { return this; }

    public a setOnCancelListener(d.e.b_2 l) { onCancel = l; return this; }

    public a setOnProgressListener(d.e.e_2 l) { onProgress = l; return this; }

    public int start(d.e.c_2 listener) {
        p = ids.incrementAndGet();
        q = h_2.RUNNING;
        d.e.m.b_2.a().a.put(p, this);
        d.e.i.b_2 ex = d.e.i.a.a().a;
        e = ex.b.submit(() -> {
            if (onStart != null) ex.c.execute(onStart::onStartOrResume);
            File temp = new File(r(b, c));
            try {
                HttpURLConnection con = Media.connect(url, 30000);
                if (con.getResponseCode() >= 400) throw new IOException("HTTP " + con.getResponseCode() + " for " + url);
                long total = con.getContentLength(), done = 0;
                new File(b).mkdirs();
                try (InputStream in = con.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buf = new byte[65536];
                    for (int n; q == h_2.RUNNING && (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        long now = done += n;
                        if (onProgress != null) ex.c.execute(() -> onProgress.onProgress(now, total));
                    }
                }
                if (q != h_2.RUNNING) return;
                File file = new File(b, c);
                file.delete();
                if (!temp.renameTo(file)) throw new IOException("Cannot write " + file);
                q = h_2.COMPLETED;
                d.e.m.b_2.a().a.remove(p);
                ex.c.execute(listener::onDownloadComplete);
            } catch (IOException err) {
                if (q != h_2.RUNNING) return;
                q = h_2.FAILED;
                temp.delete();
                d.e.m.b_2.a().a.remove(p);
                ex.c.execute(() -> listener.onError(err));
            }
        });
        return p;
    }
}
