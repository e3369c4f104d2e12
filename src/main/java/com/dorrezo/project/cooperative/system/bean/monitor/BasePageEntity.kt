/*
 * Paged list result exposing its items and a next-page check through IPageData.
 */
package com.dorrezo.project.cooperative.system.bean.monitor

import com.zhusx.core.interfaces.IPageData

open class BasePageEntity<T> : IPageData<T> {
    var datas: List<T?>? = null
    var pageNum = 0 //当前页
    var totalNum = 0 //总数
    var pages = 0 //总页数

    override fun getListData(): List<T>? {
        return datas as List<T>?
    }

    /**
     * Ignores the page argument: pageNum 2 of pages 3 gives true, and 3 of 3 gives false.
     */
    override fun hasNextPage(page: Int): Boolean {
        return pageNum < pages
    }
}
