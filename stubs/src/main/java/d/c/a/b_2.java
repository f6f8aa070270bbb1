// Stand-in for Glide's request builder (shrunk d.c.a.b_2): i(ImageView) = into, loading off the main thread.
package d.c.a;

import android.widget.ImageView;

import stubs.Media;

/**
 * Fields h model, j model set, k listener, n memory cacheable, r disk cache strategy (this stand-in keeps no cache).
 */
public class b_2 {
    public Object h;
    public boolean j = true;
    public d.c.a.q.c_2 k;
    public boolean n = true;
    public d.c.a.m.i.b_2 r = d.c.a.m.i.b_2.RESULT;

    public b_2(Object model) {
        h = model;
    }

    @SuppressWarnings("unchecked")
    public void i(ImageView view) {
        Object model = h;
        d.c.a.q.c_2 listener = k;
        if (model instanceof Integer) {
            view.setImageResource((Integer) model);
            return;
        }
        Media.into(view, model, Media.POOL, () -> Media.bitmap(view.getContext(), model), (bitmap, error) -> {
            if (listener == null) return;
            if (bitmap != null) listener.onResourceReady(new d.c.a.m.k.e.b_2(view.getResources(), bitmap), model);
            else listener.onException(error, model);
        });
    }

    public void into(ImageView view) {
        i(view);
    }
}
