/*
 * Describes one record with its name, module key, directory, file count, optional creation time
 * and optional file list.
 */
package com.dorrezo.project.cooperative.system.bean.pm

import com.google.gson.annotations.SerializedName
import com.dorrezo.project.cooperative.system.bean.ChangeFileBean
import java.io.Serializable

/**
 * Gson reads directoryName from the capitalized key DirectoryName, and fileCount is stored on its
 * own rather than taken from the size of file.
 */
data class CheckEvaluationBean(
    val name:String,
    /**
     * 当前模块主键
     */
    val resultsDataId: String,
    @SerializedName("DirectoryName")
    /**
     * 目录
     */
    val directoryName:String,
    /**
     * 文件数量
     */
    val fileCount: Int,
    val createTime: String?,
    val file:List<ChangeFileBean>?
):Serializable
