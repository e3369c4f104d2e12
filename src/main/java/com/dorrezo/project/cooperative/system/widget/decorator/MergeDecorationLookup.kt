/*
 * Wraps several DecorationLookup delegates into one that applies decoration only when every
 * delegate agrees; the of factories build it from varargs or a list.
 */
package com.dorrezo.project.cooperative.system.widget.decorator

import androidx.recyclerview.widget.RecyclerView

class MergeDecorationLookup private constructor(private val delegates: List<DecorationLookup>) :
    DecorationLookup {

    override fun shouldApplyDecoration(
        viewHolder: RecyclerView.ViewHolder,
        itemCount: Int
    ): Boolean {
        // all stops at the first delegate that returns false, and returns true for an empty list,
        // so merging nothing always decorates.
        return delegates.all {
            it.shouldApplyDecoration(
                viewHolder,
                itemCount
            )
        }
    }

    companion object{
        @JvmStatic
        fun of(vararg decorationLookups: DecorationLookup) = MergeDecorationLookup(decorationLookups.toList())

        @JvmStatic
        fun of(list:List<DecorationLookup>) = MergeDecorationLookup(list)
    }

}
