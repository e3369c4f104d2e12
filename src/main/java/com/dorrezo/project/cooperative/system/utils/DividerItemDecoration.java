/*
 * A list adds this as an item decoration after setDivider, and optionally setPadding.
 * getItemOffsets reserves a strip below each row, and onDraw paints the drawable into that strip.
 * Both use the same height and the same last-row test. With no drawable set, no space is reserved
 * and nothing is drawn.
 */
package com.dorrezo.project.cooperative.system.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A drawable line under every row of a vertical list but the last, inset by padding on both sides.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;
    private int padding;

    public void setDivider(Context context, @DrawableRes int drawable) {
        divider = ContextCompat.getDrawable(context, drawable);
    }

    /** Left and right inset in pixels. */
    public void setPadding(int padding) {
        this.padding = padding;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        boolean last = position == state.getItemCount() - 1;
        // Drawables with no intrinsic height, such as a plain color which reports -1, still get a
        // 1-pixel line.
        outRect.set(0, 0, 0, divider == null || last ? 0 : Math.max(divider.getIntrinsicHeight(), 1));
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        // The line spans the list's inner width, minus padding on each side.
        int left = parent.getPaddingLeft() + padding;
        int right = parent.getWidth() - parent.getPaddingRight() - padding;
        int height = Math.max(divider.getIntrinsicHeight(), 1);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            // Adding the translation keeps the line under a row while an item animation moves it.
            int top = child.getBottom() + Math.round(child.getTranslationY());
            divider.setBounds(left, top, right, top + height);
            divider.draw(c);
        }
    }
}
