/*
 * BindingAdapter over untyped items, with accessors that cast to the type the caller asks for.
 */
package com.dorrezo.project.cooperative.system.base

import androidx.databinding.ViewDataBinding

open class SimpleAdapter<VDB: ViewDataBinding>(layoutId: Int, data: MutableList<Any>? = null) : BindingAdapter<Any, VDB>(layoutId, data) {


    /**
     * Returns null when the position is out of range. The cast is unchecked, so a wrong T fails
     * only where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getElement(positon: Int): T? {
        return data.getOrNull(positon) as T?
    }

    /**
     * Unchecked cast of the whole list; the element types are not verified.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T>getList(): List<T> {
        return data as? List<T> ?: emptyList();
    }

}
