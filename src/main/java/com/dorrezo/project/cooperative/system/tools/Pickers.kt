package com.dorrezo.project.cooperative.system.tools

import android.app.Activity
import android.content.Context

import com.dorrezo.project.cooperative.system.bean.monitor.IdName

/*
 * The pickers of Utils.kt in call form, for callers that pass the context as the first argument;
 * each one opens the same picker as its receiver form.
 */

/** The chosen item is both the receiver and the argument of click. */
fun selectItem(context: Context, list: List<IdName>, click: IdName.(IdName) -> Unit) {
    context.selectItem(list) { click(this, this) }
}

fun showSelectDate(context: Context, callback: (time: String) -> Unit) = context.showSelectDate(callback)

fun showSelectDateYYMM(context: Context, callback: (time: String) -> Unit) = context.showSelectDateYYMM(callback)

fun showSelectDateHHmm(context: Context, callback: (time: String) -> Unit) = context.showSelectDateHHmm(callback)

fun showSelectDateAll(context: Context, callback: (time: String) -> Unit) = context.showSelectDateAll(callback)

/** Does nothing without an activity. */
fun startActivityToPreview(activity: Activity?, list: List<String>, position: Int = 0) {
    activity?.startActivityToPreview(list, position)
}
