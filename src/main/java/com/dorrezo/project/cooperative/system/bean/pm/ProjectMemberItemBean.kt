/*
 * Serializable record of a user's id, type, name, post, company and tel; every field may be null.
 */
package com.dorrezo.project.cooperative.system.bean.pm

data class ProjectMemberItemBean(
    val userId:String?,
    val type:String?,
    val username:String?,
    val postId:Int?,
    val postName:String?,
    val companyName:String?,
    val tel:String?
) : java.io.Serializable{
}
