/*
 * Fakes a successful HTTP result that serves as its own page data.
 */
package com.dorrezo.project.cooperative.system.bean.monitor

import com.zhusx.core.interfaces.IHttpResult
import com.zhusx.core.interfaces.IPageData

class TestEntity : IHttpResult<TestEntity>, IPageData<String> {
    /**
     * Always yields eleven strings, "0" through "10".
     */
    override fun getListData(): List<String> = (0..10).map { it.toString() }

    override fun getCode(): String = "200"

    override fun getData(): TestEntity = this

    override fun getMessage(): String = "模拟请求完成"

    override fun isSuccess(): Boolean = true

    /**
     * Reports a next page only while page is below 3.
     */
    override fun hasNextPage(page: Int): Boolean = page < 3
}
