// Stand-in for androidx.recyclerview.widget.RecyclerView: a scrolling list or grid that asks its Adapter
// for one holder per item (created and bound when the item first comes into view, never recycled) and
// lays the items out in lines of its LayoutManager's spans; only the items in view are attached.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0, VERTICAL = 1;
    Adapter adapter;
    LayoutManager layout;
    /**
     * Unlike here, androidx hands an off-screen holder to another position through its
     * RecycledViewPool and binds it again.
     */
    final Recycler recycler = new Recycler();
    final State state = new State();
    int mainSpec, crossSpec, extent, pending = -1;
    float last;
    boolean dragging, complete;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        layout = layoutManager;
        // A LayoutManager already used by another RecyclerView is taken over without complaint;
        // androidx throws IllegalArgumentException in that case.
        layoutManager.view = this;
        if (isAttachedToWindow()) layoutManager.onAttachedToWindow(this);
        dataChanged();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (layout != null) layout.onAttachedToWindow(this);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        // A null adapter throws NullPointerException here, where androidx accepts null; the
        // previous adapter also stays linked to this view, so its notifyDataSetChanged still
        // relays out, whereas androidx unregisters it.
        adapter.observable.view = this;
        removeAllViews();
        recycler.holders.clear();
        dataChanged();
    }

    /**
     * Ignored here; in androidx a fixed size lets item changes skip a relayout of the list itself.
     */
    public void setHasFixedSize(boolean fixed) {
    }

    public void scrollToPosition(int position) {
        pending = position;
        requestLayout();
    }

    void dataChanged() {
        for (ViewHolder holder : recycler.holders) {
            if (holder != null) holder.bound = false;
        }
        requestLayout();
    }

    boolean vertical() {
        return layout == null || layout.orientation == VERTICAL;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean v = vertical();
        mainSpec = v ? heightSpec : widthSpec;
        crossSpec = v ? widthSpec : heightSpec;
        int cross = 0;
        if (layout != null && adapter != null) {
            layout.onLayoutChildren(recycler, state);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                cross = Math.max(cross, v ? child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin
                        : child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
        }
        int main = extent + (v ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight());
        cross += v ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        main = resolveSize(main, mainSpec);
        boolean grid = layout != null && layout.spanCount() > 1 && MeasureSpec.getMode(crossSpec) != MeasureSpec.UNSPECIFIED;
        cross = resolveSize(grid ? MeasureSpec.getSize(crossSpec) : cross, crossSpec);
        setMeasuredDimension(v ? cross : main, v ? main : cross);
    }

    // Creates and binds the items up to the end of the view (and up to a pending scroll position),
    // measures them line by line and attaches those in view.
    void fill() {
        boolean v = vertical();
        int count = adapter.getItemCount();
        while (recycler.holders.size() > count) {
            ViewHolder gone = recycler.holders.remove(recycler.holders.size() - 1);
            if (gone != null) removeViewInLayout(gone.itemView);
        }
        int span = Math.max(1, layout.spanCount());
        int crossMode = MeasureSpec.getMode(crossSpec), mainMode = MeasureSpec.getMode(mainSpec);
        int cell = Math.max(0, MeasureSpec.getSize(crossSpec)
                - (v ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom())) / span;
        int view = mainMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE / 2
                : MeasureSpec.getSize(mainSpec) - (v ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight());
        int scroll = v ? getScrollY() : getScrollX();
        int line = 0, lineSize = 0, used = 0, i = 0;
        for (; i < count; i++) {
            // Span sizes are clamped into 1..spanCount; androidx's GridLayoutManager throws
            // IllegalArgumentException for an item needing more spans than the grid has.
            int size = Math.min(Math.max(layout.spanSize(i), 1), span);
            if (used + size > span) {
                line += lineSize;
                lineSize = used = 0;
            }
            if (pending < i && line >= scroll + view) break;
            ViewHolder holder = recycler.holder(i);
            View child = holder.itemView;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int crossMargins = v ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
            int mainMargins = v ? lp.topMargin + lp.bottomMargin : lp.leftMargin + lp.rightMargin;
            int lpMain = v ? lp.height : lp.width;
            int childCross = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(cell * size, crossMode), crossMargins, v ? lp.width : lp.height);
            int childMain = lpMain >= 0 ? MeasureSpec.makeMeasureSpec(lpMain, MeasureSpec.EXACTLY)
                    : lpMain == LayoutParams.MATCH_PARENT && mainMode != MeasureSpec.UNSPECIFIED
                    ? MeasureSpec.makeMeasureSpec(Math.max(0, view - mainMargins), MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(v ? childCross : childMain, v ? childMain : childCross);
            holder.main = line;
            holder.cross = used * cell;
            holder.size = (v ? child.getMeasuredHeight() : child.getMeasuredWidth()) + mainMargins;
            if (i == pending) {
                scroll = line;
                pending = -1;
            }
            lineSize = Math.max(lineSize, holder.size);
            used += size;
        }
        extent = line + lineSize;
        complete = i == count;
        if (complete) {
            scroll = Math.min(scroll, extent - view);
            pending = -1;
        }
        scroll = Math.max(scroll, 0);
        scrollTo(v ? 0 : scroll, v ? scroll : 0);
        int index = 0;
        for (int p = 0; p < recycler.holders.size(); p++) {
            ViewHolder holder = recycler.holders.get(p);
            if (holder == null) continue;
            boolean shown = p < i && holder.main < scroll + view && holder.main + holder.size > scroll;
            if (!shown && holder.itemView.getParent() == this) removeViewInLayout(holder.itemView);
            if (shown && holder.itemView.getParent() == null) addViewInLayout(holder.itemView, index, holder.itemView.getLayoutParams(), true);
            if (shown) index++;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean v = vertical();
        for (ViewHolder holder : recycler.holders) {
            if (holder == null || holder.itemView.getParent() != this) continue;
            View child = holder.itemView;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin + (v ? holder.cross : holder.main);
            int top = getPaddingTop() + lp.topMargin + (v ? holder.main : holder.cross);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return drag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        drag(event);
        return true;
    }

    // Scrolls along the layout's orientation once a drag passes the touch slop.
    boolean drag(MotionEvent event) {
        boolean v = vertical();
        float at = v ? event.getY() : event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last = at;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(at - last) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    last = at;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    int size = v ? getHeight() - getPaddingTop() - getPaddingBottom() : getWidth() - getPaddingLeft() - getPaddingRight();
                    // The content follows the finger only; nothing keeps moving after release,
                    // unlike androidx, which flings with the release velocity.
                    int to = (int) Math.max(0, Math.min((v ? getScrollY() : getScrollX()) + last - at, complete ? extent - size : Integer.MAX_VALUE));
                    scrollTo(v ? 0 : to, v ? to : 0);
                    last = at;
                    requestLayout();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only the idle state 0 is reported, at the end of a drag; androidx also reports
                // dragging (1) and settling (2) to the LayoutManager.
                if (dragging && layout != null) layout.onScrollStateChanged(0);
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Items get plain MarginLayoutParams; androidx asks the LayoutManager and gives its own
        // RecyclerView.LayoutParams subclass.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // Recycler: hands out the item view of a position, creating and binding its holder when needed.
    public final class Recycler {
        final ArrayList<ViewHolder> holders = new ArrayList<>();

        ViewHolder holder(int position) {
            while (holders.size() <= position) holders.add(null);
            int type = adapter.getItemViewType(position);
            ViewHolder holder = holders.get(position);
            if (holder == null || holder.type != type) {
                if (holder != null) removeViewInLayout(holder.itemView);
                holder = adapter.onCreateViewHolder(RecyclerView.this, type);
                holder.type = type;
                if (!checkLayoutParams(holder.itemView.getLayoutParams())) {
                    LayoutParams lp = holder.itemView.getLayoutParams();
                    holder.itemView.setLayoutParams(lp == null ? generateDefaultLayoutParams() : generateLayoutParams(lp));
                }
                holders.set(position, holder);
            }
            holder.position = position;
            if (!holder.bound) {
                holder.bound = true;
                adapter.onBindViewHolder(holder, position);
            }
            return holder;
        }
    }

    // State of a layout pass.
    public static final class State {
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final AdapterDataObservable observable = new AdapterDataObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            observable.notifyChanged();
        }
    }

    public static class AdapterDataObservable {
        RecyclerView view;

        public void notifyChanged() {
            if (view != null) view.dataChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1, type, main, cross, size;
        boolean bound;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        /**
         * After notifyDataSetChanged this keeps the old position until the next layout; androidx
         * returns NO_POSITION (-1) while such a change is pending.
         */
        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
        public static final int HORIZONTAL = 0, VERTICAL = 1;
        int orientation = VERTICAL;
        RecyclerView view;

        int spanCount() {
            return 1;
        }

        int spanSize(int position) {
            return 1;
        }

        public boolean supportsPredictiveItemAnimations() {
            return false;
        }

        public void onLayoutChildren(Recycler recycler, State state) {
            view.fill();
        }

        // Hooks for paging managers: the list is in a window; a drag of it ended (state 0, idle).
        public void onAttachedToWindow(RecyclerView view) {
        }

        public void onScrollStateChanged(int state) {
        }
    }
}
