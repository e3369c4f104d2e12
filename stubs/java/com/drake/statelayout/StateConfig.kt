// Stand-in for drake StateLayout (not served): only the members this app calls.
package com.drake.statelayout

import androidx.annotation.LayoutRes

/** Global default layouts of every StateLayout. */
object StateConfig {
    @JvmStatic
    @LayoutRes
    var emptyLayout: Int = View_NO_ID

    @JvmStatic
    @LayoutRes
    var errorLayout: Int = View_NO_ID
}

internal const val View_NO_ID = -1
