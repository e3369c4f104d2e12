/*
 * Keeps one process-wide SiteService, which initRetrofit rebuilds from the shared Retrofit each
 * time it sets the site base URL.
 */
package com.dorrezo.project.cooperative.system.http.site

import com.dorrezo.project.cooperative.system.http.HttpMethod

object SiteRetrofit {

    var siteService: SiteService? = null
        private set

    private var siteBaseUrl: String? = null

    fun initRetrofit(url: String?) {
        siteBaseUrl = url
        val newRetofit = try {
            // Every path resolves under url plus "/app/". A null or empty url, or any exception
            // while building, leaves siteService null, while siteBaseUrl still keeps the raw
            // value.
            if (!url.isNullOrEmpty()) HttpMethod.getInstance().retrofit.newBuilder()
                    .baseUrl("$url/app/")
                    .build()
                    .create(SiteService::class.java) else {
                null
            }
        } catch (e: Exception) {
            null
        }
        siteService = newRetofit
    }

    fun getSiteBaseUrl(): String? {
        return siteBaseUrl
    }

}
