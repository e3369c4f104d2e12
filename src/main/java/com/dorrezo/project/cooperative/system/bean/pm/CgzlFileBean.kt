/*
 * Pairs a directory name, information name and latest uploader with exactly one file, unlike the
 * list in CgzlBean; only file is non-null.
 */
package com.dorrezo.project.cooperative.system.bean.pm

import com.dorrezo.project.cooperative.system.bean.ChangeFileBean
import java.io.Serializable

data class CgzlFileBean(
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
    val file:ChangeFileBean
):Serializable
