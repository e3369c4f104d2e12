package com.dorrezo.project.cooperative.system.bean.enum_

import com.dorrezo.project.cooperative.system.bean.IFilterEnum

/**
 * 进度填报周期; code "" means all cycles.
 */
enum class ProgressCycleEnum(override val code: String, override val text: String) : IFilterEnum {
    ALL("", "全部"),
    WEEK("1", "周"),
    MONTH("2", "月"),
}
