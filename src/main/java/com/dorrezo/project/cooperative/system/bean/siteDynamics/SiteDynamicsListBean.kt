/*
 * One page of site updates; each item shares LookDynamicsBean.MyImagesBean for its cover.
 */
package com.dorrezo.project.cooperative.system.bean.siteDynamics

/**
 * 现场动态列表 (one page). approveStatus is the status text ("待审核", "通过", …).
 */
data class SiteDynamicsListBean(val list: List<ListBean>? = null) {

    /**
     * Without a cover argument, myCover is a MyImagesBean with path "" and null id rather than
     * null.
     */
    data class ListBean(
        val id: String? = null,
        val title: String? = null,
        val type: String? = null,
        val nodeTime: String? = null,
        val releaseTime: String? = null,
        val createUserName: String? = null,
        val projectName: String? = null,
        val topping: Int? = null,
        val approveStatus: String? = null,
        val myCover: LookDynamicsBean.MyImagesBean = LookDynamicsBean.MyImagesBean(),
    )
}
