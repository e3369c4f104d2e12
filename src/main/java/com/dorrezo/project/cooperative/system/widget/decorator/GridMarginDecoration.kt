/*
 * Offsets each cell by its adapter position alone, so every item is taken to fill one column. The
 * column count is read from columnProvider on every call, and decorationLookup, when it is set,
 * can leave items without offsets.
 */
package com.dorrezo.project.cooperative.system.widget.decorator

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps of `margin` between the columns and rows of a grid; the outer edges get none.
 */
class GridMarginDecoration private constructor(
    private val margin: Int,
    private val columnProvider: ColumnProvider
) : RecyclerView.ItemDecoration() {
    var decorationLookup: DecorationLookup? = null

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val holder = parent.getChildViewHolder(view)
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        if (decorationLookup?.shouldApplyDecoration(holder, state.itemCount) == false) return
        // At least 1, so a provider that answers 0 cannot make the divisions below fail.
        val columns = columnProvider.getNumberOfColumns().coerceAtLeast(1)
        val column = position % columns
        // Both sides use the same rounded fraction, so the sides of neighbouring cells add up to
        // exactly margin. With margin 10 and 3 columns, the cells get (left, right) of (0, 7), (3,
        // 4) and (6, 0).
        outRect.left = column * margin / columns
        outRect.right = margin - (column + 1) * margin / columns
        outRect.top = if (position >= columns) margin else 0
    }

    companion object {
        @JvmStatic
        fun create(margin: Int, columnProvider: ColumnProvider) = GridMarginDecoration(margin, columnProvider)
    }
}
