/*
 * Wraps one page of ProjectProgressBean results along with its page number and page size, each
 * read by fastjson from the same-named JSON key.
 */
package com.dorrezo.project.cooperative.system.bean.plan

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

data class ProjectProgressPageBean(
    @JSONField(name = "pageNum") val pageNum: Int,
    @JSONField(name = "pageSize") val pageSize: Int,
    @JSONField(name = "list") val list: List<ProjectProgressBean>,
) : Serializable {
}
