// Stand-in for androidx.recyclerview.widget.StaggeredGridLayoutManager: lays a RecyclerView's items in
// lines of spanCount columns (rows are not staggered).
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    final int spans;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        spans = spanCount;
        this.orientation = orientation;
    }

    @Override
    int spanCount() {
        return spans;
    }
}
