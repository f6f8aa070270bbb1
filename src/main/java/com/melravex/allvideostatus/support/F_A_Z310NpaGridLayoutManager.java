/*
 * Grid layout manager for RecyclerView that turns off predictive item animations and catches
 * IndexOutOfBoundsException thrown during child layout, so a layout pass that fails this way does
 * not crash the app.
 */
package com.melravex.allvideostatus.support;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class F_A_Z310NpaGridLayoutManager extends GridLayoutManager {

    public F_A_Z310NpaGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public F_A_Z310NpaGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returning false makes RecyclerView skip the pre-layout pass it would run for predictive
     * animations.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // If the parent layout throws, this pass ends with whatever children were already placed,
        // and nothing is rethrown.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Ignore layout failures caused by inconsistent adapter state
        }
    }

}
