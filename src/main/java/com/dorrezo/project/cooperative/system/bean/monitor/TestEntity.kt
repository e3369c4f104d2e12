package com.dorrezo.project.cooperative.system.bean.monitor

import com.zhusx.core.interfaces.IHttpResult
import com.zhusx.core.interfaces.IPageData

/**
 * Fixed mock result: always successful, code "200", eleven items "0" to "10".
 */
class TestEntity : IHttpResult<TestEntity>, IPageData<String> {
    override val listData: List<String>
        get() = (0..10).map { it.toString() }

    override val code: String
        get() = "200"

    override val data: TestEntity
        get() = this

    override val message: String
        get() = "模拟请求完成"

    override val isSuccess: Boolean
        get() = true

    /**
     * Paging stops once page reaches 3; any lower page reports more.
     */
    override fun hasNextPage(page: Int): Boolean = page < 3
}
