package com.dorrezo.project.cooperative.system.bean.risk

import java.io.Serializable

/**
 * 隐患列表
 */
data class DutyItemBean(
    val id: String,
    val entry: String,//隐患内容
    val content: String,
    val planFinishTime: String?,//计划完成时间
    val actualFinishTime:String?,//实际整改完成时间
    /**
     * 隐患状态 (0待审核 1待整改 2整改中 3已整改 4待复查 5已复查)
     * */
    val status:Int,
    /**
     * 整改责任人ID
     */
    val operateId:String?,
    /**
     * 整改责任人姓名
     */
    val operator:String?,
    /**
     * 复查人员ID
     */
    val verifierId:String?,
    /**
     * 复查责任人姓名
     */
    val verifierName:String?,
    /**
     * 项目id
     */
    val projectId:String,
    /**
     * 项目名称
     */
   val projectName:String,
    /**
     * 是否可以无限整改
     * canVerified: true是可复查 不可以整改(可复查时代表都整改完成)，false是不可复查 可以整改(同一时间只能复查一条)
     */
    val canVerified:Boolean,
    /**
     * 整改要求 整改材料上传
     */
    val uploadFiles: List<DutyDocListBean>?
    ) : Serializable{
        /**
         * True when no upload requirement lacks files; a null or empty uploadFiles also returns
         * true.
         */
        fun isFinish():Boolean{
            var i = uploadFiles?.filter {
                // Null and empty fileList both count as missing: three requirements, one empty,
                // gives 1, so false.
                null == it.fileList || it.fileList!!.isEmpty()
            }?.size?:0
            return i <= 0
        }
    }
