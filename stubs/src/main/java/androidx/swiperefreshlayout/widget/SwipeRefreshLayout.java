// Stand-in for androidx.swiperefreshlayout.widget.SwipeRefreshLayout: pulling the content down from its
// top starts a refresh (listener called, spinner shown) that lasts until setRefreshing(false).
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SwipeRefreshLayout extends FrameLayout {
    OnRefreshListener listener;
    boolean refreshing;
    float downY;
    final ProgressBar spinner;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spinner = new ProgressBar(context);
        spinner.setVisibility(GONE);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        spinner.setVisibility(refreshing ? VISIBLE : GONE);
    }

    public void setColorSchemeResources(int... colorIds) {
        // Only the first colour is used here, unlike the real SwipeRefreshLayout, which cycles its
        // spinner through all the given colours.
        spinner.setIndeterminateTintList(ColorStateList.valueOf(getContext().getColor(colorIds[0])));
    }

    boolean pulled(MotionEvent event, float distance) {
        return isEnabled() && !refreshing && event.getY() - downY > distance && !getChildAt(0).canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downY = event.getY();
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && pulled(event, ViewConfiguration.get(getContext()).getScaledTouchSlop());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downY = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_UP && pulled(event, 64 * getResources().getDisplayMetrics().density)) {
            setRefreshing(true);
            if (listener != null) listener.onRefresh();
        }
        return isEnabled();
    }
}
