// Stand-in for androidx.viewpager.widget.PagerAdapter: gives a ViewPager its page count and fills each
// page.
package androidx.viewpager.widget;

import android.view.ViewGroup;

public abstract class PagerAdapter {
    ViewPager pager;

    public abstract int getCount();

    public abstract Object instantiateItem(ViewGroup container, int position);

    public void notifyDataSetChanged() {
        // Pages are rebuilt only when the item count changes, unlike ViewPager, which also asks
        // the adapter about each existing page.
        if (pager != null) pager.dataChanged();
    }
}
