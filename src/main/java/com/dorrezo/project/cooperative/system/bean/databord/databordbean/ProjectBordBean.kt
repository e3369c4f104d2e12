/*
 * Four non-null strings default to empty and an Int rate defaults to 0, so no field accepts null.
 */
package com.dorrezo.project.cooperative.system.bean.databord.databordbean

data class ProjectBordBean(
        var count: String = "",
        var sCount: String = "",
        var mCount: String = "",
        var eCount: String = "",
        var rate: Int = 0
)
