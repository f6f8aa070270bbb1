// Stand-in for androidx.viewpager.widget.ViewPager: creates a page for every adapter item and shows the
// current one; a horizontal swipe turns to the next or previous page.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    PagerAdapter adapter;
    int current;
    float downX;
    final List<OnPageChangeListener> listeners = new ArrayList<>();

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        adapter.pager = this;
        populate();
    }

    void dataChanged() {
        if (getChildCount() != adapter.getCount()) populate();
    }

    /**
     * Every page is built at once and the object instantiateItem returns is ignored, unlike
     * ViewPager, which keeps only pages near the current one and asks the adapter to destroy the
     * rest.
     */
    void populate() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            FrameLayout page = new FrameLayout(getContext());
            addView(page, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            adapter.instantiateItem(page, i);
        }
        current = Math.max(0, Math.min(current, getChildCount() - 1));
        show();
    }

    void show() {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setVisibility(i == current ? VISIBLE : GONE);
    }

    // Every page stays created, so there is no limit to keep.
    public void setOffscreenPageLimit(int limit) {
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        item = Math.max(0, Math.min(item, getChildCount() - 1));
        if (item == current) return;
        current = item;
        show();
        for (OnPageChangeListener listener : listeners) listener.onPageSelected(item);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downX = event.getX();
        return event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downX = event.getX();
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            // A release turns at most one page, with no fling or scroll animation, unlike
            // ViewPager, which also weighs swipe speed and animates.
            if (Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) setCurrentItem(current + (dx < 0 ? 1 : -1));
        }
        return true;
    }
}
