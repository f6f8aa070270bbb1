// Stand-in for com.google.android.material.tabs.TabLayout: a row of tabs, one per page of the ViewPager
// it is set up with; getTabAt(i) is tab i, addOnTabSelectedListener adds a selection listener. Tapping a tab
// turns the pager to it and turning the pager selects its tab.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * A LinearLayout that gives every tab an equal share of the width, unlike TabLayout, which is a
 * HorizontalScrollView that can scroll its tabs.
 */
public class TabLayout extends LinearLayout {
    final ArrayList<OnTabSelectedListener> selectedListeners = new ArrayList<>();
    final ArrayList<Tab> tabs = new ArrayList<>();
    Tab selected;
    ViewPager pager;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    /**
     * Builds one empty tab per page, with no title, unlike TabLayout, which takes each tab's text
     * from the adapter's page titles and rebuilds the tabs when the adapter's data changes.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        pager = viewPager;
        removeAllViews();
        tabs.clear();
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            Tab tab = new Tab(this, i);
            tabs.add(tab);
            addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(position -> {
            if (getTabAt(position) != selected) select(getTabAt(position));
        });
        if (!tabs.isEmpty()) select(getTabAt(viewPager.getCurrentItem()));
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!selectedListeners.contains(listener)) selectedListeners.add(listener);
    }

    void select(Tab tab) {
        if (tab == selected) {
            for (OnTabSelectedListener listener : new ArrayList<>(selectedListeners)) listener.onTabReselected(tab);
            return;
        }
        Tab old = selected;
        selected = tab;
        for (Tab each : tabs) each.view.setSelected(each == tab);
        if (old != null) {
            for (OnTabSelectedListener listener : new ArrayList<>(selectedListeners)) listener.onTabUnselected(old);
        }
        for (OnTabSelectedListener listener : new ArrayList<>(selectedListeners)) listener.onTabSelected(tab);
        pager.setCurrentItem(tab.position);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    // Tab: a tag and a custom view
    public static class Tab {
        Object tag;
        View customView;
        final FrameLayout view;
        final int position;

        Tab(TabLayout parent, int position) {
            this.position = position;
            view = new FrameLayout(parent.getContext());
            view.setOnClickListener(v -> parent.select(this));
        }

        public Object getTag() {
            return tag;
        }

        public Tab setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public View getCustomView() {
            return customView;
        }

        public Tab setCustomView(int layoutId) {
            view.removeAllViews();
            customView = LayoutInflater.from(view.getContext()).inflate(layoutId, view, false);
            view.addView(customView);
            return this;
        }
    }
}
