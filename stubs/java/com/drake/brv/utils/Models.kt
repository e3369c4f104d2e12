// Stand-in for drake BRV (not served): only the members this app calls.
package com.drake.brv.utils

import androidx.recyclerview.widget.RecyclerView

/** Same as `models = list` (DaKaInfoActivity imports this name). */
fun RecyclerView.setModels(models: List<Any?>?) {
    this.models = models
}
