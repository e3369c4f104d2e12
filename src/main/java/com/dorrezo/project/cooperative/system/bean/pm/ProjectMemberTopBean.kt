package com.dorrezo.project.cooperative.system.bean.pm

/**
 * Unlike the sibling beans, every count here is a non-nullable Int.
 */
data class ProjectMemberTopBean(
    val projectNumTotal:Int,//人员总数
    val manageNum:Int,//管理人员
    val laborNum:Int,//劳务人员
    val educationNum:Int,//安全教育人数
    val access:Int//通行权限
) : java.io.Serializable{
}
