/*
 * Caps a RecyclerView's measured height with android:maxHeight from the layout, or 250dp when it
 * is absent, a value setMaxHeight can change at runtime and that onMeasure applies by turning the
 * height spec into an AT_MOST spec no larger than the cap.
 */
package com.dorrezo.project.cooperative.system.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that grows with its rows up to android:maxHeight (250dp when not set) and
 * scrolls beyond it.
 */
public class MaxHeightRecyclerView extends RecyclerView {
    private int maxHeight;

    public MaxHeightRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxHeight});
        maxHeight = ta.getDimensionPixelSize(0, (int) (250 * getResources().getDisplayMetrics().density));
        ta.recycle();
    }

    public void setMaxHeight(int maxHeightPx) {
        maxHeight = maxHeightPx;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int limit = maxHeight;
        // A parent's EXACTLY or AT_MOST size below the cap wins: cap 500px in a 400px AT_MOST spec
        // measures at most 400px. An UNSPECIFIED spec, as inside a scroll view, uses the cap
        // alone.
        if (View.MeasureSpec.getMode(heightSpec) != View.MeasureSpec.UNSPECIFIED) {
            limit = Math.min(limit, View.MeasureSpec.getSize(heightSpec));
        }
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(limit, View.MeasureSpec.AT_MOST));
    }
}
