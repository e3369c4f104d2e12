/*
 * Shows a full-screen, bottom-anchored list of ListItemModel rows and hands the chosen rows to a
 * callback in single or multi-select mode. The companion show loads the list, sets the mode and
 * callback, then calls show, which runs onCreate. onCreate reads single to decide whether the
 * confirm button and divider appear. In single mode a click marks only that row, reports it at
 * once and dismisses; in multi mode clicks toggle rows and the confirm button reports every
 * selected one. Selection lives in each model's isSelected flag, which the adapter copies to the
 * row view's selected state.
 */
package com.dorrezo.project.cooperative.system.widget

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.model.ListItemModel
import com.dorrezo.project.cooperative.system.utils.StatusBarUtils

class ListDialog<T : ListItemModel>(context: Context) : Dialog(context) {

    /**
     * Assigned in onCreate; reading btn before the dialog is created throws for an uninitialized
     * lateinit.
     */
    private lateinit var _btn: TextView

    private var callback: ((List<T>) -> Unit)? = null

    lateinit var recyclerView: RecyclerView

    private val adapter = Adapter<T>()

    /**
     * Must be set before onCreate runs, because the visibility of btn1 and the divider is read
     * only there.
     */
    private var single: Boolean = true

    fun getAdapter(): Adapter<T> {
        return adapter
    }

    val btn: TextView
        get() = _btn

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(
            window,
            ContextCompat.getColor(context, R.color.baseTitleBarColor)
        )
        setContentView(R.layout.dialog_list)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        _btn = findViewById<TextView>(R.id.btn)
        // Closes without calling the callback, as do taps on the root view.
        _btn.setOnClickListener {
            dismiss()
        }
        window?.setGravity(Gravity.BOTTOM)
        // With a transparent background and a full-size layout, taps on empty parts of the root
        // view reach its dismiss listener and act as an outside tap.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        findViewById<View>(R.id.root).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.btn1).isVisible = !single
        findViewById<View>(R.id.line).isVisible = !single
        findViewById<TextView>(R.id.btn1).setOnClickListener {
            // Reports every row flagged selected, in list order; the list may be empty.
            callback?.invoke(adapter.data.filter { it.isSelected })
            dismiss()
        }
        adapter.setOnItemClickListener(OnItemClickListener { _, _, position ->
            val model = adapter.getItem(position)
            if (single) {
                model.isSelected = true
                adapter.notifyItemChanged(position)
                // Taken after the clicked row is flagged: with row 1 already selected and row 3
                // clicked, last is 1, and row 1 is redrawn unselected once the loop clears every
                // other flag.
                var last = adapter.data.indexOfFirst { it.isSelected }
                adapter.data.forEachIndexed { index, iListItem ->
                    iListItem.isSelected = position == index
                }
                if (last >= 0) adapter.notifyItemChanged(last)
                callback?.invoke(listOf(model))
                dismiss()
                return@OnItemClickListener
            }
            // Multi mode only toggles the flag; nothing is reported until btn1 is pressed.
            model.isSelected = !model.isSelected
            adapter.notifyItemChanged(position)
        })
    }

    fun setList(list: List<T>): ListDialog<T> {
        adapter.setList(list)
        return this
    }

    class Adapter<T : ListItemModel> : BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_list) {
        override fun convert(holder: BaseViewHolder, item: T) {
            (holder.itemView as TextView).text = item.text
            holder.itemView.isSelected = item.isSelected
        }
    }

    companion object {
        fun <T : ListItemModel> show(
            context: Context,
            list: List<T>?,
            single: Boolean = true,
            block: (List<T>) -> Unit
        ): ListDialog<T> {
            val listDialog = ListDialog<T>(context)
            // A null list becomes empty; these settings come before show so that onCreate sees
            // them.
            listDialog.setList(list ?: listOf())
            listDialog.single = single
            listDialog.callback = block
            listDialog.show()
            return listDialog
        }
    }
}
