package com.dorrezo.project.cooperative.system.bean.main

import java.io.Serializable

/**
 * 代办信息集合
 */
data class HomeMessageBean(
    val undo: Int,//待办件
    val redo: Int,//已办件
    val entry: Int,//待录件
    val works: Int//作业服务
): Serializable {
}
