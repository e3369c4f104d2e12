/*
 * Serializable response holder whose data is a list of DataBean records, each linking a project id
 * to a business project and a target project id.
 */
package com.dorrezo.project.cooperative.system.bean.databord

import java.io.Serializable

class GetIdBean:Serializable {
    var success: Boolean? = null
    var errorCode: Any? = null
    var errorMessage: String? = null
    var page: Any? = null
    var limit: Any? = null
    var totalSize: Any? = null
    var needRedirect: Boolean? = null
    var redirectUrl: Any? = null
    var data: List<DataBean>? = null
    /**
     * Every field starts as null, so callers must null-check before use.
     */
    class DataBean:Serializable {

        var relationId: Int? = null
        var projectId: String? = null
        var businessProjectId: String? = null
        var businessProjectName: String? = null
        var source: Int? = null
        var isDelete: Int? = null
        var createTime: String? = null
        var updateTime: String? = null
        var targetSource: Any? = null
        var targetProjectId: String? = null

    }

}
