/*
 * Holds one site update: text fields, status integers, and media as one optional cover, a non-null
 * image list and a nullable video list.
 */
package com.dorrezo.project.cooperative.system.bean.siteDynamics

/**
 * 现场动态详情. approveStatus 2 = 通过, -1 = 驳回; topping 0 = 置顶; isExamineState 0 = 需要审批.
 */
data class LookDynamicsBean(
    val title: String? = null,
    val substance: String? = null,
    val type: String? = null,
    val typeValue: String? = null,
    val nodeTime: String? = null,
    val releaseTime: String = "",
    val projectIds: String? = null,
    val projectName: String? = null,
    val createUserName: String? = null,
    val approvePeopleId: String? = null,
    val approveStatus: Int? = null,
    val isExamineState: Int? = null,
    val topping: Int? = null,
    val myCover: MyImagesBean? = null,
    val myImages: List<MyImagesBean> = emptyList(),
    val myVideos: List<MyImagesBean>? = null,
) {
    /**
     * path defaults to an empty string, so a MyImagesBean() built with no arguments has an empty
     * path and a null id.
     */
    data class MyImagesBean(
        val id: String? = null,
        val path: String = "",
    )
}
