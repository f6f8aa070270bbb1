/*
 * Tracks pages in two fields: current is the settled page, selecting is a page still to be
 * reported, and -1 means none. onLayoutChildren posts report(), which fires onInitComplete once
 * and then any pending onPageSelected; onScrollStateChanged chooses the page when scrolling goes
 * idle, reports onPageStopped and snaps to that page.
 */
package com.melravex.allvideostatus.view.viewpager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.widget.pager.PagerListener;

/**
 * A LinearLayoutManager of full-size pages. A drag that ends past half a page goes on to the next
 * (or back to the previous) page, a shorter one springs back. pagerListener hears of the first page
 * laid out, of each page selected (also the first one) and of the page left.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    public PagerListener pagerListener;
    final boolean vertical;
    RecyclerView view;
    int current = -1, selecting = -1;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
        vertical = orientation == RecyclerView.VERTICAL;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        this.view = view;
    }

    int pageSize() {
        return vertical ? view.getHeight() - view.getPaddingTop() - view.getPaddingBottom()
                : view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
    }

    int pageInView() {
        // Rounds the scroll offset to the nearest page, e.g. 1500 px with 1000 px pages gives page
        // 2.
        return Math.round((vertical ? view.getScrollY() : view.getScrollX()) / (float) pageSize());
    }

    // The reports wait for the pages to be in place.
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // Posting defers report() until layout has finished; a zero page size is skipped because
        // pageInView divides by it.
        if (view != null && view.getChildCount() > 0 && pageSize() > 0 && (current < 0 || selecting >= 0)) view.post(this::report);
    }

    void report() {
        if (pagerListener == null || view.getChildCount() == 0) return;
        if (current < 0) {
            current = selecting = pageInView();
            pagerListener.onInitComplete();
        }
        if (selecting >= 0) {
            int page = selecting;
            // Cleared before the callback, so a layout the listener triggers does not report the
            // same page twice.
            selecting = -1;
            pagerListener.onPageSelected(page, page == view.getAdapter().getItemCount() - 1);
        }
    }

    // Called with 0 (idle) when a drag ends.
    @Override
    public void onScrollStateChanged(int state) {
        if (state != 0 || view == null || current < 0 || pageSize() <= 0) return;
        // Clamps to one page either side of current and to the last item, e.g. current 3 with
        // pageInView 6 and enough items gives 4.
        int page = Math.max(current - 1, Math.min(Math.min(current + 1, view.getAdapter().getItemCount() - 1), pageInView()));
        if (page != current) {
            if (pagerListener != null) pagerListener.onPageStopped(page > current, current);
            current = selecting = page;
        }
        // Snaps to the chosen page, also when it has not changed.
        view.scrollToPosition(page);
    }
}
