/*
 * Wraps a list of DataModel rows with a list position; it has no expand support.
 */
package com.dorrezo.project.cooperative.system.ui.activity.dangerbig

import com.drake.brv.item.ItemPosition

class DataParentModel(
    override var itemPosition: Int = 0,
    var list: List<DataModel>
) : ItemPosition {
}
