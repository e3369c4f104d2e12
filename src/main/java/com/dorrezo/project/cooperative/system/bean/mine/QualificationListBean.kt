/*
 * One page of qualification requests whose items reuse QualificationInfoBean.FileVosBean, so the
 * list and the detail share the same file shape.
 */
package com.dorrezo.project.cooperative.system.bean.mine

/**
 * 资质审批列表 (one page).
 */
data class QualificationListBean(val list: List<ListBean>? = null) {

    data class ListBean(
        val id: String? = null,
        val userName: String? = null,
        val state: Int = 0,
        val fileVoList: List<QualificationInfoBean.FileVosBean>? = null,
    )
}
