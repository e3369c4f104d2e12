// Stand-in for drake BRV (not served): only the members this app calls.
package com.drake.brv.listener

import android.view.View

/** Called when a hover item gets pinned (attach) and released (detach). */
interface OnHoverAttachListener {
    fun attachHover(v: View)
    fun detachHover(v: View)
}
