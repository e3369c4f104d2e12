/*
 * Six nullable strings defaulting to empty; as a data class it compares by value and supports
 * copy.
 */
package com.dorrezo.project.cooperative.system.bean.databord.databordbean

data class JSGCBordBean(
        var xjCount: String? = "",
        var yhCount: String? = "",
        var yhRate: String? = "",
        var educationCount: String? = "",
        var jsCount: String? = "",
        var dgRate: String? = ""
)
