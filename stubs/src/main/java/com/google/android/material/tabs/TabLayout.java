// Stand-in for com.google.android.material.tabs.TabLayout: a row of tabs, one per page of the ViewPager
// it is set up with; g(i) is tab i, F the selection listeners. Tapping a tab turns the pager to it and
// turning the pager selects its tab.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class TabLayout extends LinearLayout {
    public final ArrayList<d> F = new ArrayList<>();
    final ArrayList<g_2> tabs = new ArrayList<>();
    g_2 selected;
    ViewPager pager;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // getTabAt
    public g_2 g(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public void setupWithViewPager(ViewPager viewPager) {
        pager = viewPager;
        removeAllViews();
        tabs.clear();
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            g_2 tab = new g_2(this, i);
            tabs.add(tab);
            addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(position -> {
            if (g(position) != selected) select(g(position));
        });
        if (!tabs.isEmpty()) select(g(viewPager.getCurrentItem()));
    }

    void select(g_2 tab) {
        if (tab == selected) {
            for (d listener : new ArrayList<>(F)) listener.a(tab);
            return;
        }
        g_2 old = selected;
        selected = tab;
        for (g_2 each : tabs) each.view.setSelected(each == tab);
        if (old != null) {
            for (d listener : new ArrayList<>(F)) listener.b(old);
        }
        for (d listener : new ArrayList<>(F)) listener.c(tab);
        pager.setCurrentItem(tab.position);
    }

    // OnTabSelectedListener: c = selected, b = unselected, a = reselected
    public interface d {
        void c(g_2 tab);

        void b(g_2 tab);

        void a(g_2 tab);
    }

    // Tab: a = tag, f = custom view, a(layout) = setCustomView
    public static class g_2 {
        public Object a;
        public View f;
        final FrameLayout view;
        final int position;

        g_2(TabLayout parent, int position) {
            this.position = position;
            view = new FrameLayout(parent.getContext());
            view.setOnClickListener(v -> parent.select(this));
        }

        public g_2 a(int layoutId) {
            view.removeAllViews();
            f = LayoutInflater.from(view.getContext()).inflate(layoutId, view, false);
            view.addView(f);
            return this;
        }
    }
}
