/*
 * Holds one row for a BRV list, carrying a file name, write and upload times, an operator and a
 * file URL, plus the position and expand fields its interfaces require.
 */
package com.dorrezo.project.cooperative.system.ui.activity.dangerbig

import androidx.databinding.BaseObservable
import com.drake.brv.item.ItemExpand
import com.drake.brv.item.ItemPosition

class DataModel (
    override var itemPosition: Int = 0,
    var fileName: String? = null,
    var writeTime: String? = null,
    var operator: String? = null,
    var uploadTime: String? = null,
    var fileUrl: String? = null
) : BaseObservable(), ItemPosition, ItemExpand {

    override var itemGroupPosition: Int = 0
    override var itemExpand: Boolean = false
    override var itemSublist: List<Any?>? = null
}
