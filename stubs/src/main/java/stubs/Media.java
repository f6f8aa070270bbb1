// Shared helper of the image, network, download and crop stand-ins: opens sources, decodes, crops and loads bitmaps.
package stubs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.*;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Opens a source (http(s) URL through ServerSetting, file path, File, file/content/android.resource Uri, android_asset),
 * decodes and crops bitmaps, and loads them into ImageViews off the main thread, setting them on the main Looper.
 */
public final class Media {
    public static final ThreadFactory DAEMON = r -> { Thread t = new Thread(r, "stubs-media"); t.setDaemon(true); return t; };
    public static final ExecutorService POOL = Executors.newFixedThreadPool(3, DAEMON);
    private static final Map<ImageView, Object> PENDING = new WeakHashMap<>();

    public interface Done { void done(Bitmap bitmap, Exception error); }

    public static void main(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** An http(s) connection to the url as the setting rewrites it. */
    public static HttpURLConnection connect(String url, int timeout) throws IOException {
        HttpURLConnection con = (HttpURLConnection) new URL(ServerSetting.rewrite(url)).openConnection();
        con.setConnectTimeout(timeout);
        con.setReadTimeout(timeout);
        return con;
    }

    public static InputStream open(Context c, Object src) throws IOException {
        if (src instanceof File) return new FileInputStream((File) src);
        String s = String.valueOf(src);
        if (s.matches("(?i)https?://.*")) {
            HttpURLConnection con = connect(s, 30000);
            if (con.getResponseCode() >= 400) throw new IOException("HTTP " + con.getResponseCode() + " for " + s);
            return con.getInputStream();
        }
        if (s.startsWith("file:///android_asset/")) return c.getAssets().open(s.substring(22));
        if (s.startsWith("file:")) return new FileInputStream(Uri.parse(s).getPath());
        if (s.matches("(content|android\\.resource):.*")) return c.getContentResolver().openInputStream(Uri.parse(s));
        return new FileInputStream(s);
    }

    public static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[16384];
        long total = 0;
        for (int n; (n = in.read(buf)) > 0; total += n) out.write(buf, 0, n);
        return total;
    }

    /** Decodes the source, halving its size until neither side is above 2048 px. */
    public static Bitmap bitmap(Context c, Object src) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = open(c, src)) {
            copy(in, bytes);
        }
        byte[] b = bytes.toByteArray();
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(b, 0, b.length, o);
        o.inJustDecodeBounds = false;
        o.inSampleSize = 1;
        while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > 2048) o.inSampleSize *= 2;
        Bitmap bm = BitmapFactory.decodeByteArray(b, 0, b.length, o);
        if (bm == null) throw new IOException("Not an image: " + src);
        return bm;
    }

    /** Crops the centre of the source to ax:ay (whole image when not both > 0), writes it as JPEG to out. */
    public static Uri crop(Context c, Object src, float ax, float ay, File out) throws IOException {
        Bitmap b = bitmap(c, src);
        int w = b.getWidth(), h = b.getHeight();
        if (ax > 0 && ay > 0) {
            if (w * ay > h * ax) w = Math.max(1, Math.round(h * ax / ay));
            else h = Math.max(1, Math.round(w * ay / ax));
        }
        Bitmap r = Bitmap.createBitmap(b, (b.getWidth() - w) / 2, (b.getHeight() - h) / 2, w, h);
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream o = new FileOutputStream(out)) {
            r.compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        return Uri.fromFile(out);
    }

    /** Runs load on ex, then on the main Looper sets the bitmap on v (unless v was asked for another key since) and calls done. */
    public static void into(ImageView v, Object key, Executor ex, Callable<Bitmap> load, Done done) {
        PENDING.put(v, key);
        ex.execute(() -> {
            Bitmap bm = null;
            Exception err = null;
            try {
                bm = load.call();
            } catch (Exception e) {
                err = e;
            }
            Bitmap result = bm;
            Exception error = err;
            main(() -> {
                if (PENDING.get(v) != key) return;
                PENDING.remove(v);
                if (result != null) v.setImageBitmap(result);
                if (done != null) done.done(result, error);
            });
        });
    }
}
