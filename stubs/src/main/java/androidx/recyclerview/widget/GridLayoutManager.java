// Stand-in for androidx.recyclerview.widget.GridLayoutManager: lays a RecyclerView's items in lines of H
// spans, each item taking the spans that the lookup M gives for it.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;

public class GridLayoutManager extends LinearLayoutManager {
    // span count
    public int H;
    // span size lookup
    public c_2 M;

    public GridLayoutManager(Context context, int spanCount) {
        this(context, spanCount, VERTICAL, false);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        H = spanCount;
    }

    public GridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs == null ? 1 : attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "spanCount", 1));
    }

    @Override
    int spanCount() {
        return H;
    }

    @Override
    int spanSize(int position) {
        return M == null ? 1 : M.c(position);
    }

    // SpanSizeLookup: c = getSpanSize
    public abstract static class c_2 {
        public abstract int c(int position);
    }
}
