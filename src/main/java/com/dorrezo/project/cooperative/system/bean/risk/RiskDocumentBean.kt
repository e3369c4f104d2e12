/*
 * Groups the nullable file lists attached to one risk record into a single serializable value.
 */
package com.dorrezo.project.cooperative.system.bean.risk

import com.dorrezo.project.cooperative.system.bean.FileBean

import java.io.Serializable

/**
 * Any of these lists may be null when absent.
 */
data class RiskDocumentBean(
    val inspectionImages: List<FileBean>?,//问题图片
    val dealImages: List<FileBean>?,//处理图片
    val dealFiles: List<FileBean>?,//处理文件
    val argumentationImages: List<FileBean>?,//论证图片
    val argumentationFiles: List<FileBean>?//论证文件

) : Serializable
