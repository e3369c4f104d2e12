/*
 * Holds one risk patrol record with its control, risk level, handling choice, deadline and files,
 * and derives a short display date.
 */
package com.dorrezo.project.cooperative.system.bean.risk

import com.dorrezo.project.cooperative.system.bean.FileBean

import java.io.Serializable

data class RiskPatrolItemBean(
    val id: String,//主键
    val controlId: String,//风险管控id
    val controlName: String,//风险管控名称
    val hasRisk: Boolean,//是否有风险
    val riskLevel: Int?,//风险等级
    val patrolRecord: String,//巡检记录
    val createTime: String,//创建时间yyyy-MM-dd HH:mm:ss
    val dealWith: Int,//处理结果（1：时限整改，2：立即整改）
    val patrolFile: List<FileBean>?,//巡查文件
    val createName: String?,//发起人
    val createUserType: String,
    val operateId: String?,//措施id
    val operateName: String?,//措施名称
    val projectName: String,
    val dealRecord: String,
    val timeLimit: Int?,//时限
    val timeOut: Boolean?,//是否超时
    val overDate: Int?,//超期天数
    val needDemonstrate: Boolean,//需要论证
    val dealImages: List<FileBean>?,//处置图片
) : Serializable {
    /**
     * Keeps the first ten characters of createTime, the yyyy-MM-dd part, and swaps dashes for dots
     * to give yyyy.MM.dd.
     */
    fun toSimpleDate():String{
        // A createTime shorter than ten characters makes substring throw, which is caught and
        // yields an empty string.
        return try {
            createTime.substring(0,10).replace("-",".")
        } catch (e:Exception){
            ""
        }
    }
}
