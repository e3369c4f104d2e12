/*
 * Four nullable strings defaulting to empty; equality and copy work by value.
 */
package com.dorrezo.project.cooperative.system.bean.databord.databordbean

data class PlanBordBean(
        var project: String? = "",
        var task: String? = "",
        var taskErr: String? = "",
        var projectErr: String? = ""
)
