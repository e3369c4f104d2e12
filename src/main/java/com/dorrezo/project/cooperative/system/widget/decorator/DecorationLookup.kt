package com.dorrezo.project.cooperative.system.widget.decorator

import androidx.recyclerview.widget.RecyclerView

/**
 * Decides per item whether a decoration applies to it.
 */
interface DecorationLookup {
    fun shouldApplyDecoration(viewHolder: RecyclerView.ViewHolder, itemCount: Int): Boolean
}
