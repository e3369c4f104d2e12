package com.dorrezo.project.cooperative.system.bean.enum_

/**
 * 进度填报周期; code "" means all cycles.
 */
enum class ProgressCycleEnum(val code: String, val text: String) {
    ALL("", "全部"),
    WEEK("1", "周"),
    MONTH("2", "月"),
}
