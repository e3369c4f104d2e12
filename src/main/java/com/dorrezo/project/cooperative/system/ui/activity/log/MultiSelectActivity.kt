/*
 * Lets the user tick any number of template enum entries in a list and sends the ticked names to
 * whoever listens on EventBus. start() packs an id, a title and the entries into the Intent, and
 * onCreate unpacks them into the adapter. Each bean's isSelected flag is the only selection state.
 * Tapping a row flips that flag; the submit button posts a LogsValueEvent with the id and the
 * comma-joined selected names, then closes the screen.
 */
package com.dorrezo.project.cooperative.system.ui.activity.log

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.TitleActivity
import com.dorrezo.project.cooperative.system.bean.event.LogsValueEvent
import com.dorrezo.project.cooperative.system.bean.logs.LogsTemplateEnumBean
import org.greenrobot.eventbus.EventBus

class MultiSelectActivity : TitleActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context, id: String, title: String, items: ArrayList<LogsTemplateEnumBean>) {
            val intent = Intent(context, MultiSelectActivity::class.java)
                .putExtra("id", id)
                .putExtra("title", title)
                .putParcelableArrayListExtra("items", items)
            context.startActivity(intent)
        }
    }

    val adapter: BaseQuickAdapter<LogsTemplateEnumBean, BaseViewHolder> = object :
        BaseQuickAdapter<LogsTemplateEnumBean, BaseViewHolder>(R.layout.item_logs_filter) {
        override fun convert(holder: BaseViewHolder, item: LogsTemplateEnumBean) {
            // Checked state is shown through View.isSelected on the icon, not through a CheckBox
            // widget.
            holder.getView<ImageView>(android.R.id.checkbox).isSelected = item.isSelected
            holder.setText(android.R.id.text1, item.name)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_log_multiselect)
        showBackwardViewIco(R.drawable.back)
        Log.e("TAG", "进入多选页面")
        findViewById<RecyclerView>(R.id.recyclerList).addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        findViewById<RecyclerView>(R.id.recyclerList).adapter = adapter

        // Declared outside the let block so the submit listener can read it later; it stays null
        // when there is no Intent.
        var id: String? = null

        intent?.let { intent ->
            val title = intent.getStringExtra("title")
            id = intent.getStringExtra("id")
            setTitle(title)
            val items = intent.getParcelableArrayListExtra<LogsTemplateEnumBean>("items")
            adapter.setList(items)
        }

        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position).apply {
                // Flips the flag on the bean held in the adapter's own list, so the filter in the
                // submit handler sees the change.
                isSelected = !isSelected
            }
            adapter.notifyItemChanged(position)
        }

        findViewById<TextView>(R.id.btnSubmit).setOnClickListener {
            val items = adapter.data.filter { it.isSelected }
            // Names keep list order. For example, entries A, B and C with A and C ticked give
            // "A,C", and none ticked gives an empty string.
            val selected = items.joinToString(",") { it.name }
            Log.e("TAG", "当前选中：$selected")
            // A null id is posted as an empty string.
            EventBus.getDefault().post(LogsValueEvent(id ?: "", selected))
            finish()
        }
    }

    override fun onBackward(backwardView: View?) {
        super.onBackward(backwardView)
        // Leaving through the back icon posts no event, so listeners receive nothing.
        finish()
    }
}
