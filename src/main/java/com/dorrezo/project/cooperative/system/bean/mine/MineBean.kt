package com.dorrezo.project.cooperative.system.bean.mine

/**
 * 我的
 */
data class MineBean (
    var title: String? = null,
    var img: Int = 0
)
