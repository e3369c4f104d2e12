package com.dorrezo.project.cooperative.system.bean.leaderbord

/**
 * Request and answer of the token-URL lookup for a non-native module.
 */
data class TokenUrlBean(
    var tenantId: String? = null,
    var appCode: String? = null,
    var apiAddr: String? = null,
)
