/*
 * Reads each cell's span index, span size and row (span group) from the layout manager's
 * spanSizeLookup on every call, so cells wider than one span get correct offsets.
 * decorationLookup, when it is set, can leave items without offsets.
 */
package com.dorrezo.project.cooperative.system.widget.decorator

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps of `margin` between the cells of a GridLayoutManager grid, honouring its span sizes;
 * the outer edges get none.
 */
class GridSpanMarginDecoration private constructor(
    private val margin: Int,
    private val layoutManager: GridLayoutManager
) : RecyclerView.ItemDecoration() {
    var decorationLookup: DecorationLookup? = null

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val holder = parent.getChildViewHolder(view)
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        if (decorationLookup?.shouldApplyDecoration(holder, state.itemCount) == false) return
        val spanCount = layoutManager.spanCount
        val lookup = layoutManager.spanSizeLookup
        val spanIndex = lookup.getSpanIndex(position, spanCount)
        val spanSize = lookup.getSpanSize(position)
        outRect.left = spanIndex * margin / spanCount
        // A cell gets the left share of the gap at its first span and the right share of the gap
        // after its last span. With margin 40 and 4 spans, a cell at index 1 with size 2 gets left
        // 10 and right 10, and its neighbour at index 0 gets right 30.
        outRect.right = margin - (spanIndex + spanSize) * margin / spanCount
        // Rows after the first get margin above them, and no row gets any margin below.
        outRect.top = if (lookup.getSpanGroupIndex(position, spanCount) > 0) margin else 0
    }

    companion object {
        @JvmStatic
        fun create(margin: Int, layoutManager: GridLayoutManager) = GridSpanMarginDecoration(margin, layoutManager)
    }
}
