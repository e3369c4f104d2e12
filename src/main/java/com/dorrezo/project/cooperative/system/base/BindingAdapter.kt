/*
 * BaseQuickAdapter whose rows use data binding. createBaseViewHolder binds the inflated item
 * layout when it matches layoutId. convert first calls the bindItem hook, then sets binding
 * variable 1 to the item and flushes bindings at once.
 */
package com.dorrezo.project.cooperative.system.base

import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class BindingAdapter<T, VDB: ViewDataBinding>  constructor(private val layoutId: Int, data: MutableList<T>? = null) : BaseQuickAdapter<T, BindingAdapter.ViewHolder<VDB>>(layoutId, data) {


    override fun convert(holder: ViewHolder<VDB>, item: T) {
        // Subclass hook; it runs before the item variable is set.
        bindItem(holder.dataBinding, item, holder.bindingAdapterPosition);
        // binding variable id 1 receives the item
        holder.dataBinding.setVariable(1, item);
        // Applies the bindings now, so a recycled row does not briefly show the previous item.
        holder.dataBinding.executePendingBindings()
    }

    open fun bindItem(binding: VDB, item: T,  position: Int) {

    }

    override fun createBaseViewHolder(parent: ViewGroup, layoutResId: Int): ViewHolder<VDB> {
        // Any other layout id is left to the base class to create.
        if (layoutResId != layoutId) {
            return super.createBaseViewHolder(parent, layoutResId)
        }
        return ViewHolder(DataBindingUtil.bind<VDB>(parent.getItemView(layoutResId))!!)
    }


    class ViewHolder<VDB: ViewDataBinding>(val dataBinding: VDB) : BaseViewHolder(dataBinding.root)
}
