// Stand-in for drake BRV (not served): only the members this app calls.
package com.drake.brv.item

/** A model that can show its sublist below itself (expandOrCollapse()). */
interface ItemExpand {
    var itemGroupPosition: Int
    var itemExpand: Boolean
    val itemSublist: List<Any?>?
}
