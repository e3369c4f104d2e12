// Stand-in for drake StateLayout (not served): only the members this app calls.
package com.drake.statelayout

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Shows either its content (the first child, or the view given to state()) or the empty layout
 * (own emptyLayout, else StateConfig.emptyLayout), inflated on first use.
 */
open class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var emptyLayout: Int = View_NO_ID
    var errorLayout: Int = View_NO_ID
    private var content: View? = null
    private val inflated = HashMap<Int, View>()

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (content == null && childCount > 0) content = getChildAt(0)
    }

    internal fun setContent(view: View) {
        content = view
    }

    private fun show(target: View?) {
        if (content == null && childCount > 0) content = getChildAt(0)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.visibility = if (child === target) View.VISIBLE else View.GONE
        }
    }

    private fun stateView(layout: Int): View? {
        if (layout == View_NO_ID) return null
        return inflated.getOrPut(layout) {
            LayoutInflater.from(context).inflate(layout, this, false).also { addView(it) }
        }
    }

    fun showContent(tag: Any? = null) {
        show(content)
    }

    fun showEmpty(tag: Any? = null) {
        val layout = if (emptyLayout != View_NO_ID) emptyLayout else StateConfig.emptyLayout
        stateView(layout)?.let { show(it) } ?: show(content)
    }
}

/** Wraps the activity's content view in a StateLayout (in its place) and returns it. */
fun Activity.state(): StateLayout {
    val view = (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
    if (view is StateLayout) return view
    return view.state()
}

/** Puts this view inside a new StateLayout at its place in the parent and returns the StateLayout. */
fun View.state(): StateLayout {
    val parent = parent as ViewGroup
    val index = parent.indexOfChild(this)
    val params = layoutParams
    parent.removeViewAt(index)
    val stateLayout = StateLayout(context)
    parent.addView(stateLayout, index, params)
    stateLayout.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    stateLayout.setContent(this)
    return stateLayout
}
