package com.dorrezo.project.cooperative.system.bean.databord

import java.io.Serializable

/**
 * Answer of the board token request: data.accessToken on success, description otherwise.
 */
class AccessTokenBean : Serializable {
    var success: Boolean? = null
    var code: String? = null
    var description: String? = null
    var data: DataBean? = null

    class DataBean : Serializable {
        var accessToken: String? = null
    }
}
