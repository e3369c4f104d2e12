/*
 * Four nullable strings, where changeMoney and changeScale default to "0" and the two counts
 * default to empty.
 */
package com.dorrezo.project.cooperative.system.bean.databord.databordbean

data class GHSJBordBean(
        var lossCount: String? = "",
        var changeCount: String? = "",
        var changeMoney: String? = "0",
        var changeScale: String? = "0")
