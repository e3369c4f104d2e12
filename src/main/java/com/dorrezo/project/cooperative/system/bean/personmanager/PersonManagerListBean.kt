/*
 * One page of person records: paging numbers such as pageSize, pageNum, pages and totalNum sit
 * beside a datas list of DatasBean rows, all mapped to fastjson keys by JSONField.
 */
package com.dorrezo.project.cooperative.system.bean.personmanager

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * sort and orderBy are typed Any, so they take any JSON value type, while the paging counts are
 * non-null Int.
 */
class PersonManagerListBean(@field:JSONField(name = "sort") var sort: Any,
                            @field:JSONField(name = "pageSize") var pageSize: Int,
                            @field:JSONField(name = "orderBy") var orderBy: Any,
                            @field:JSONField(name = "firstNum") var firstNum: Int,
                            @field:JSONField(name = "totalNum") var totalNum: Int,
                            @field:JSONField(name = "pageNum") var pageNum: Int,
                            @field:JSONField(name = "pages") var pages: Int,
                            @field:JSONField(name = "datas") var datas: List<DatasBean>) : Serializable {

    /**
     * One person row; every property is nullable with a null default, so a key absent from the
     * JSON leaves it null.
     */
    class DatasBean : Serializable {
        @JSONField(name = "detailNeedId")
        var detailNeedId: String? = null
        @JSONField(name = "hasClaim")
        var hasClaim: Boolean? = null
        /**
         * id is a Long, while the other identifiers here are Strings.
         */
        @JSONField(name = "id")
        var id: Long? = null
        @JSONField(name = "jobTitle")
        var jobTitle: String? = null
        @JSONField(name = "postId")
        var postId: String? = null
        @JSONField(name = "postName")
        var postName: String? = null
        @JSONField(name = "projectId")
        var projectId: String? = null
        @JSONField(name = "state")
        var state: String? = null
        @JSONField(name = "tel")
        var tel: String? = null
        @JSONField(name = "userName")
        var userName: String? = null
        @JSONField(name = "workYears")
        var workYears: Int? = null
    }
}
