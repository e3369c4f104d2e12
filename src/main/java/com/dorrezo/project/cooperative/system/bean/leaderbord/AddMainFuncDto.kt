/*
 * A string list whose every override only forwards to ArrayList, so its behaviour is unchanged.
 */
package com.dorrezo.project.cooperative.system.bean.leaderbord

/**
 * remove and indexOf use string equality, and remove drops only the first of any duplicates.
 */
class AddMainFuncDto: ArrayList<String>(){
    override fun contains(element: String): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: String): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: String): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: String): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): String {
        return super.removeAt(index)
    }
}
