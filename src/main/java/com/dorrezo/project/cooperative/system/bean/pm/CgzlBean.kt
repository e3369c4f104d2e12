/*
 * Carries one directory entry with its information name, latest uploader and attached files.
 */
package com.dorrezo.project.cooperative.system.bean.pm

import com.dorrezo.project.cooperative.system.bean.ChangeFileBean
import java.io.Serializable

/**
 * Every field, id included, may be null, so readers must check each one before use.
 */
data class CgzlBean(
    val id:String?,
    /**
     * 目录名称
     */
    val directoryName: String?,
    /**
     * 资料名称
     */
    val informationName: String?,
    /**
     * 最近上传人
     */
    val recentlyUserName: String?,
    /**
     * 文件信息
     */
    val fileList:List<ChangeFileBean>?
):Serializable
