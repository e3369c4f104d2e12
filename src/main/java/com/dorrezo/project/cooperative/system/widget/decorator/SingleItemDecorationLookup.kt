/*
 * Skips decoration only for a lone item, meaning position 0 when itemCount is exactly 1; any other
 * case is decorated.
 */
package com.dorrezo.project.cooperative.system.widget.decorator

import androidx.recyclerview.widget.RecyclerView

class SingleItemDecorationLookup : DecorationLookup {
    override fun shouldApplyDecoration(viewHolder: RecyclerView.ViewHolder, itemCount: Int): Boolean {
        return viewHolder.layoutPosition != 0 || itemCount != 1
    }
}
