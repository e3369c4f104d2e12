/*
 * Mutable username and password pair; both are null unless set.
 */
package com.dorrezo.project.cooperative.system.bean

data class TenantRequest(
    var password: String? = null,
    var username: String? = null
)
