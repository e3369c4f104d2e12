/*
 * Groups participants by five nullable roles, each described by the same Deputy record of company,
 * post and user names.
 */
package com.dorrezo.project.cooperative.system.bean.monitor

//参与人
data class RoleUserInfoEntity(
    val deputy: Deputy?,
    val manager: Deputy?,
    val monitor: Deputy?,
    val supervision: Deputy?,
    val technical: Deputy?
) {
    data class Deputy(
        val companyId: String,
        val companyUserId: String,
        val cooperationName: String,
        val postName: String,
        val userName: String
    )
}
