/*
 * Carries one site server reply and exposes it to generic callers through ResultVerifier.
 */
package com.dorrezo.project.cooperative.system.http.site

import com.dorrezo.project.cooperative.system.model.ResultVerifier

/**
 * isSuccess reads the success flag and ignores code; getResult returns data and getErrorMsg
 * returns description, and either may be null. The paging and redirect fields are carried along
 * without checks.
 */
data class SiteResult<T>(val code: String, val data: T?, val description: String?,
                         val needRedirect: Boolean, val pageNumber: Int,
                         val pageSize: Int, val pages: Int, val redirectUrl: String?,
                         val sid: String?, val success: Boolean,
                         val total: Int) : ResultVerifier<T> {

    override fun isSuccess(): Boolean {
        return success
    }

    override fun getResult(): T? {
        return data
    }

    override fun getErrorMsg(): String? {
        return description
    }
}
