// Stand-in for Picasso's RequestCreator (shrunk d.m.a.y): a(ImageView, callback) = into (nothing for a null Uri).
package d.m.a;

import android.net.Uri;
import android.widget.ImageView;

public class y {
    private final u picasso;
    private final Uri uri;

    public y(u picasso, Uri uri, int resourceId) {
        this.picasso = picasso;
        this.uri = uri;
    }

    public void a(ImageView view, Runnable callback) {
        if (uri == null) {
            view.setImageDrawable(null);
            return;
        }
        picasso.dispatcher.a(picasso.context, uri, view, callback);
    }
}
