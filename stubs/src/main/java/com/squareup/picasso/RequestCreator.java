// Stand-in for Picasso's RequestCreator: into(ImageView, callback) (nothing for a null Uri).
package com.squareup.picasso;

import android.net.Uri;
import android.widget.ImageView;

public class RequestCreator {
    private final Picasso picasso;
    private final Uri uri;

    public RequestCreator(Picasso picasso, Uri uri, int resourceId) {
        this.picasso = picasso;
        this.uri = uri;
    }

    /**
     * The callback is a Runnable here, not Picasso's Callback with onSuccess and onError.
     */
    public void into(ImageView view, Runnable callback) {
        if (uri == null) {
            view.setImageDrawable(null);
            return;
        }
        picasso.dispatcher.dispatchSubmit(picasso.context, uri, view, callback);
    }
}
