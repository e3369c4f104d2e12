/*
 * Adds divider space to grid cells and paints it. getItemOffsets gives each cell a right gap of
 * size unless it is in the last column and a bottom gap unless it is in the last row. onDraw calls
 * getItemOffsets again for every visible child and fills those gaps with the paint. A
 * DecorationLookup, when set, can veto a cell, which then gets neither space nor divider.
 */
package com.dorrezo.project.cooperative.system.widget.decorator

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Divider lines of `size` pixels in `color` between the cells of a grid: right of every cell but
 * the last column, below every cell but the last row.
 */
class GridDividerDecoration private constructor(
    color: Int,
    private val size: Int,
    private val columnProvider: ColumnProvider
) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }
    var decorationLookup: DecorationLookup? = null

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val holder = parent.getChildViewHolder(view)
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        if (decorationLookup?.shouldApplyDecoration(holder, state.itemCount) == false) return
        // A column count below 1 is treated as 1, avoiding division by zero.
        val columns = columnProvider.getNumberOfColumns().coerceAtLeast(1)
        // First index of the last row: 10 items in 3 columns gives 9 / 3 * 3 = 9, so item 9 alone
        // has no bottom gap.
        val lastRowStart = (state.itemCount - 1) / columns * columns
        outRect.right = if (position % columns != columns - 1) size else 0
        outRect.bottom = if (position < lastRowStart) size else 0
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val offsets = Rect()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            offsets.setEmpty()
            getItemOffsets(offsets, child, parent, state)
            val left = child.left.toFloat()
            val top = child.top.toFloat()
            val right = child.right.toFloat()
            val bottom = child.bottom.toFloat()
            // The right divider runs down through the bottom gap so the two strips meet at the
            // corner.
            if (offsets.right > 0) c.drawRect(right, top, right + offsets.right, bottom + offsets.bottom, paint)
            if (offsets.bottom > 0) c.drawRect(left, bottom, right + offsets.right, bottom + offsets.bottom, paint)
        }
    }

    companion object {
        @JvmStatic
        fun create(color: Int, size: Int, columnProvider: ColumnProvider) = GridDividerDecoration(color, size, columnProvider)
    }
}
