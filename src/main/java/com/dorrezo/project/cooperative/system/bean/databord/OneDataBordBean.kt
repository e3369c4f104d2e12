/*
 * Holds a response envelope (success flag, code, description, an optional redirect and one nested
 * record of project figures) as nullable mutable properties. Every field therefore starts null and
 * stays null unless assigned. Both classes implement Serializable so a whole instance can go
 * through Java serialization.
 */
package com.dorrezo.project.cooperative.system.bean.databord

import java.io.Serializable

class OneDataBordBean : Serializable {

    var sid: String? = null
    var success: Boolean? = null
    var code: String? = null
    var description: String? = null
    var needRedirect: Boolean? = null
    var redirectUrl: String? = null
    var data: DataBean? = null

    /**
     * Must stay Serializable itself, or serializing an outer bean whose data is set fails.
     */
    class DataBean : Serializable {

        var id: Int? = null
        var projectDangerousNum: String? = null
        var projectRiskLevel: Int? = null
        var preEducationExecuteRate: String? = null
        var progressNow: String? = null
        var progressNowState: String? = null
        var progressNowCompletedRate: String? = null
        var progressNextMoth: String? = null
        var primaryResponsibilityCompletedRate: String? = null
        var qualityInspectionDataCompletedRate: String? = null
        var securityInspectionDataCompeletedRate: String? = null
        var fileTransferDataCompletedRate: String? = null
        var primaryResponsibilityNum: String? = null
        var createTime: String? = null
        var updateTime: String? = null
        var projectId: String? = null
        var inspectionFailedNum: String? = null
        var removeInspectionFailedNumRate: String? = null
    }
}
