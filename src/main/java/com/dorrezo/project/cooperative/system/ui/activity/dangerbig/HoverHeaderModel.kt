/*
 * Models a group header for a BRV list that stays pinned while scrolling and expands to show its
 * DataModel rows.
 */
package com.dorrezo.project.cooperative.system.ui.activity.dangerbig

import androidx.databinding.BaseObservable
import com.drake.brv.item.ItemExpand
import com.drake.brv.item.ItemHover
import com.drake.brv.item.ItemPosition
import com.dorrezo.project.cooperative.system.R

class HoverHeaderModel(
        var name: String? = null,
        var num: String? = null,
        var list: List<DataModel>? = null
) :
        BaseObservable(), ItemHover, ItemExpand,
        ItemPosition {

    override var itemHover: Boolean = true

    /**
     * Setting the flag calls notifyChange, so bound views such as the expandIcon binding redraw.
     */
    override var itemExpand: Boolean = false
        set(value) {
            field = value
            notifyChange()
        }

    override var itemGroupPosition: Int = 0
    override var itemPosition: Int = 0

    /**
     * itemSublist reads and writes list directly, so expanding the header shows these DataModel
     * rows.
     */
    override var itemSublist: List<Any?>?
        get() = list
        set(value) {
            list = value as List<DataModel>
        }

    /**
     * The icon is shangla while the header is expanded and xialalz while it is collapsed.
     */
    val expandIcon: Int
        get() = if (itemExpand) R.drawable.shangla else R.drawable.xialalz
}
