/*
 * A list of AllFuncBeanItem entries whose overrides all forward to ArrayList without changing its
 * behaviour.
 */
package com.dorrezo.project.cooperative.system.bean.leaderbord

/**
 * contains, indexOf and remove match an item only when all eight data-class fields, children
 * included, are equal.
 */
class AllFuncBean : ArrayList<AllFuncBeanItem>(){
    override fun contains(element: AllFuncBeanItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: AllFuncBeanItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: AllFuncBeanItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: AllFuncBeanItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): AllFuncBeanItem {
        return super.removeAt(index)
    }
}
