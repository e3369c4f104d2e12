// Stand-in for drake BRV (not served): only the members this app calls.
package com.drake.brv.item

/** A model that may stay pinned at the top while the list scrolls. */
interface ItemHover {
    var itemHover: Boolean
}
