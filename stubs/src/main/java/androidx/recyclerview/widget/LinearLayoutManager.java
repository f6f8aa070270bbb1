// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: lays a RecyclerView's items in one line
// after another, vertically or horizontally.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // reverseLayout is ignored; androidx lays the items out from the end.
        this.orientation = orientation;
    }
}
