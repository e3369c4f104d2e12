/*
 * Spaces RecyclerView items by adding an offset on the right and bottom of each one.
 */
package com.dorrezo.project.cooperative.system.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The same gap (pixels) to the right of and below every item.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Only right and bottom are set, so outer left and top edges get no gap while neighbours
        // are separated by exactly one space.
        outRect.set(0, 0, space, space);
    }
}
