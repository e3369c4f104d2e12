package com.dorrezo.project.cooperative.system.utils

import android.view.View
import androidx.databinding.BindingAdapter

/**
 * `app:isVisible` in data-binding layouts: true shows the view, false makes it GONE.
 */
@BindingAdapter("isVisible")
fun isVisible(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
}
