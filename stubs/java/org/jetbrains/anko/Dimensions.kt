// Stand-in for Anko (not served): only the members this app calls.
package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.view.ViewGroup

/** ViewGroup.LayoutParams.WRAP_CONTENT. */
const val wrapContent: Int = ViewGroup.LayoutParams.WRAP_CONTENT

/** dp to px with the display density. */
fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

fun Context.dip(value: Float): Int = (value * resources.displayMetrics.density).toInt()

fun View.dip(value: Int): Int = context.dip(value)

fun View.dip(value: Float): Int = context.dip(value)
