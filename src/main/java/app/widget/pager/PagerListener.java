package app.widget.pager;

/**
 * Page events of ViewPagerLayoutManager.
 */
public interface PagerListener {
    // The first page has been laid out.
    void onInitComplete();

    // position is now the page in view; isBottom tells it is the last one.
    void onPageSelected(int position, boolean isBottom);

    // The page at position was left; isNext tells the move went on to the next page.
    void onPageStopped(boolean isNext, int position);
}
