// Stand-in for drake BRV (not served): only the members this app calls.
package com.drake.brv.item

/** A model that is told its adapter position when it is bound. */
interface ItemPosition {
    var itemPosition: Int
}
