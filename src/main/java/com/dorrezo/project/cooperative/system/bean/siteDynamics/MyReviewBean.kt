package com.dorrezo.project.cooperative.system.bean.siteDynamics

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

/**
 * @param code 当前用户userCode
 * @param size 当前用户待处理数量
 * @param verifyAudit 当前用户是否进入审核页面。
 * */
class MyReviewBean : Serializable {
    @JSONField(name = "code")
    var code: String? = null

    /**
     * Int stays null when size is absent from the response, so null differs from zero.
     */
    @JSONField(name = "size")
    var size: Int? = null

    @JSONField(name = "verifyAudit")
    var verifyAudit: Boolean? = null
}
