/*
 * Carries the certification status as an Int and, in nested classes, one certification's person
 * details, projects with their posts, attached files and operator history. Every class here is a
 * Serializable data class, so instances compare by value and can be put into a Bundle or Intent
 * extra.
 */
package com.dorrezo.project.cooperative.system.bean.certification

import java.io.Serializable

/**
 * 实名认证状态 (verified: 3 = 需要认证), and the detail of one certification as BaseInfoBean.
 */
data class CertificationInfoBean(var verified: Int = 0) : Serializable {

    /**
     * companyName, auditStatus and both lists default to non-null values, so Kotlin readers skip
     * null checks on them. operatorHistory alone is nullable and defaults to null.
     */
    data class BaseInfoBean(
        var userName: String? = null,
        var tel: String? = null,
        var idCardNumber: String? = null,
        var companyName: String = "",
        var auditStatus: Int = 0,
        var projectList: List<ProjectListBean> = emptyList(),
        var fileList: List<FileListBean> = emptyList(),
        var operatorHistory: List<OperatorHistoryBean>? = null,
    ) : Serializable {

        data class ProjectListBean(
            var projectName: String? = null,
            var postList: List<PostBean> = emptyList(),
        ) : Serializable

        data class PostBean(var postName: String? = null) : Serializable

        /**
         * id and path are non-null and default to empty strings, unlike name and type.
         */
        data class FileListBean(
            var id: String = "",
            var name: String? = null,
            var path: String = "",
            var type: String? = null,
        ) : Serializable

        data class OperatorHistoryBean(
            var operator: String? = null,
            var operatorStatus: String? = null,
            var operatorTime: String? = null,
            var opinion: String? = null,
        ) : Serializable
    }
}
