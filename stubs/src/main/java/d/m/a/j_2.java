// Stand-in for Picasso's Downloader (shrunk d.m.a.j_2): loads a Uri (http(s) through the setting, file, content).
package d.m.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;

import stubs.Media;

public interface j_2 {
    default Bitmap load(Context context, Uri uri) throws IOException {
        return Media.bitmap(context, uri);
    }
}
