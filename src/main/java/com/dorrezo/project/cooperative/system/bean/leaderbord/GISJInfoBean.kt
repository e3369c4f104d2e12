/*
 * Mutable ArrayList of GISJInfoBeanItem entries with an index-removal helper.
 */
package com.dorrezo.project.cooperative.system.bean.leaderbord

class GISJInfoBean : ArrayList<GISJInfoBeanItem>(){
    /**
     * Delegates to removeAt, so a bad index throws IndexOutOfBoundsException.
     */
    fun remove_2(index: Int): GISJInfoBeanItem {
        return removeAt(index)
    }
}
