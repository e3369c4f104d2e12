package com.dorrezo.project.cooperative.system.widget.decorator

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Margins around the items of a linear list. The constructor puts the four margins around every
 * item; createVertical(m) leaves m above the first item and below every item.
 */
class LinearMarginDecoration(
    private val leftMargin: Int,
    private val topMargin: Int,
    private val rightMargin: Int,
    private val bottomMargin: Int
) : RecyclerView.ItemDecoration() {
    private var firstTopOnly = false
    var decorationLookup: DecorationLookup? = null

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val holder = parent.getChildViewHolder(view)
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        if (decorationLookup?.shouldApplyDecoration(holder, state.itemCount) == false) return
        val top = if (firstTopOnly && position != 0) 0 else topMargin
        outRect.set(leftMargin, top, rightMargin, bottomMargin)
    }

    companion object {
        @JvmStatic
        fun createVertical(verticalMargin: Int): LinearMarginDecoration =
            LinearMarginDecoration(0, verticalMargin, 0, verticalMargin).apply { firstTopOnly = true }
    }
}
