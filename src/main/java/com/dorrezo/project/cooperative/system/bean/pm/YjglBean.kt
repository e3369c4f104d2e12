/*
 * Serializable record with non-null id, type name and Int num, plus a nullable list of
 * ChangeFileBean images.
 */
package com.dorrezo.project.cooperative.system.bean.pm

import com.dorrezo.project.cooperative.system.bean.ChangeFileBean

import java.io.Serializable

data class YjglBean(
    val id: String,//id
    val programmeTypeName: String,//应急类型名字
    val images: List<ChangeFileBean>?,//图片路径
    val num: Int
) : Serializable {
}
