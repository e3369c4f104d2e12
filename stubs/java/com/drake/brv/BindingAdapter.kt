// Stand-in for drake BRV (not served): only the members this app calls.
package com.drake.brv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.item.ItemExpand
import com.drake.brv.item.ItemPosition
import com.drake.brv.listener.OnHoverAttachListener
import java.util.Collections

/**
 * RecyclerView adapter over a list of models of any type: addType<M>(layout) picks the layout per
 * model class (the layout id is the view type), onBind{} fills a row, onClick(id){} handles clicks.
 * Data-binding layouts also get the model as variable modelId (when set). Models that are
 * ItemExpand with itemExpand = true are shown followed by their sublist.
 */
open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** Model class to layout. */
    val typePool = HashMap<Class<*>, Any?.(Int) -> Int>()

    /** Data-binding variable id the model is bound to; -1 binds nothing. */
    var modelId: Int = -1

    var rv: RecyclerView? = null
        private set

    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private val clickListeners = LinkedHashMap<Int, BindingViewHolder.(Int) -> Unit>()
    private var onHoverAttachListener: OnHoverAttachListener? = null

    /** Drags started with startDrag(holder) move the model within models. */
    var itemTouchHelper: ItemTouchHelper? = ItemTouchHelper(DragCallback())
        set(value) {
            field?.attachToRecyclerView(null)
            field = value
            rv?.let { value?.attachToRecyclerView(it) }
        }

    var models: List<Any?>? = null
        set(value) {
            field = when (value) {
                null -> null
                else -> flat(if (value is ArrayList) value else ArrayList(value))
            }
            notifyDataSetChanged()
        }

    inline fun <reified M> addType(@LayoutRes layout: Int) {
        typePool[M::class.java] = { layout }
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    fun onClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (i in id) clickListeners[i] = block
    }

    fun setOnHoverAttachListener(listener: OnHoverAttachListener) {
        onHoverAttachListener = listener
    }

    /** Appends models (or inserts them at index). */
    fun addModels(models: List<Any?>?, animation: Boolean = true, index: Int = -1) {
        if (models.isNullOrEmpty()) return
        val added = flat(ArrayList(models))
        val list = mutableModels()
        val at = if (index < 0 || index > list.size) list.size else index
        list.addAll(at, added)
        if (animation) notifyItemRangeInserted(at, added.size) else notifyDataSetChanged()
    }

    @Suppress("UNCHECKED_CAST")
    internal fun mutableModels(): ArrayList<Any?> =
        (models as? ArrayList<Any?>) ?: ArrayList<Any?>(models ?: emptyList()).also { models = it }

    /** The list plus, after each expanded ItemExpand, its (flattened) sublist. */
    private fun flat(list: ArrayList<Any?>): ArrayList<Any?> {
        var i = 0
        while (i < list.size) {
            val item = list[i++]
            if (item is ItemExpand && item.itemExpand) {
                val sub = item.itemSublist
                if (!sub.isNullOrEmpty()) {
                    val flatSub = flat(ArrayList(sub))
                    list.addAll(i, flatSub)
                    i += flatSub.size
                }
            }
        }
        return list
    }

    override fun getItemCount(): Int = models?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        val model = models!![position]
        val type: Class<*> = (model ?: throw IllegalStateException("Null model at $position")).javaClass
        val layout = typePool[type]
            ?: typePool.entries.firstOrNull { it.key.isAssignableFrom(type) }?.value
            ?: throw IllegalStateException("No addType for model $type at $position")
        return layout.invoke(model, position)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        rv = recyclerView
        itemTouchHelper?.attachToRecyclerView(recyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val binding: ViewDataBinding? = if ((view.tag as? String)?.startsWith("layout/") == true) {
            try {
                DataBindingUtil.bind(view)
            } catch (e: IllegalArgumentException) {
                null
            }
        } else null
        val holder = BindingViewHolder(view, binding)
        for ((id, block) in clickListeners) {
            view.findViewById<View>(id)?.setOnClickListener {
                if (holder.adapterPosition != RecyclerView.NO_POSITION) holder.block(id)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val model = models!![position]
        if (model is ItemPosition) model.itemPosition = position
        holder.bind(model)
    }

    inner class BindingViewHolder(itemView: View, val viewBinding: ViewDataBinding?) : RecyclerView.ViewHolder(itemView) {
        val context: Context = itemView.context
        val adapter: BindingAdapter = this@BindingAdapter
        private var _data: Any? = null

        val modelPosition: Int
            get() = layoutPosition

        internal fun bind(model: Any?) {
            _data = model
            if (viewBinding != null && modelId != -1) viewBinding.setVariable(modelId, model)
            onBind?.invoke(this)
            viewBinding?.executePendingBindings()
        }

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = _data as M

        fun <V : View> findView(@IdRes id: Int): V = itemView.findViewById<V>(id)!!

        @Suppress("UNCHECKED_CAST")
        fun <B : ViewDataBinding> getBinding(): B = viewBinding as B

        /** Collapses an expanded model or expands a collapsed one; returns the rows added or removed. */
        fun expandOrCollapse(): Int {
            val model = _data as? ItemExpand ?: return 0
            val position = layoutPosition
            val sub = model.itemSublist
            val list = mutableModels()
            val count: Int
            if (model.itemExpand) {
                count = if (sub.isNullOrEmpty()) 0 else flat(ArrayList(sub)).size
                model.itemExpand = false
                if (count > 0) {
                    list.subList(position + 1, position + 1 + count).clear()
                    notifyItemRangeRemoved(position + 1, count)
                }
            } else {
                model.itemExpand = true
                val added = if (sub.isNullOrEmpty()) ArrayList() else flat(ArrayList(sub))
                count = added.size
                if (count > 0) {
                    list.addAll(position + 1, added)
                    notifyItemRangeInserted(position + 1, count)
                }
            }
            notifyItemChanged(position)
            return count
        }
    }

    /** Drag in every direction, only through startDrag(); moves the model and the row. */
    private inner class DragCallback : ItemTouchHelper.Callback() {
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
            makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)

        override fun isLongPressDragEnabled(): Boolean = false

        override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            val from = source.adapterPosition
            val to = target.adapterPosition
            val list = models as? MutableList<Any?> ?: return false
            if (from !in list.indices || to !in list.indices) return false
            if (from < to) for (i in from until to) Collections.swap(list, i, i + 1)
            else for (i in from downTo to + 1) Collections.swap(list, i, i - 1)
            notifyItemMoved(from, to)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
    }
}
