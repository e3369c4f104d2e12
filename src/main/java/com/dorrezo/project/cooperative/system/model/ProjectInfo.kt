package com.dorrezo.project.cooperative.system.model

/**
 * 考勤组距离信息
 * @property checkPosition     签到地址
 * @property checkRang         签到范围
 * @property latitude         纬度
 * @property longitude        经度
 */
data class ProjectInfo(
    val checkPosition: String?,
    val checkRang: Int,
    val latitude: Double,
    val longitude: Double
)
