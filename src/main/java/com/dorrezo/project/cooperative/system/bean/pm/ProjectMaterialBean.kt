/*
 * Holds a nullable count and name; both may be absent, and instances are Java-serializable.
 */
package com.dorrezo.project.cooperative.system.bean.pm

data class ProjectMaterialBean(
    val num:Int?,//人员总数
    val name:String?,//单位名称
) : java.io.Serializable{
}
