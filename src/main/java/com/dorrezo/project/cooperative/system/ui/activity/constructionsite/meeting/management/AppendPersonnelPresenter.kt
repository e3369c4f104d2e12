/*
 * Turns the personnel form into a request body wrapped under a "data" key, adds the current
 * project id and name, and sends it as an edit or an add call.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.meeting.management

import android.annotation.SuppressLint
import android.content.Context

import com.dorrezo.project.cooperative.system.http.site.SiteResult
import com.dorrezo.project.cooperative.system.http.site.SiteRetrofit
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.ProjectId
import com.dorrezo.project.cooperative.system.utils.SPUtil

import io.reactivex.Observable

class AppendPersonnelPresenter : AppendPersonnelContract.Presenter() {
    @SuppressLint("CheckResult")
    override fun submit(id: Int?, name: String, phone: String, post: String, context: Context) {
        // The project name comes from the stored user info, and the project id comes from a new
        // ProjectId instance.
        val userInfo = SPUtil.getUserInfo()
        val map = mapOf(
            "data" to mapOf(
                "id" to id,
                "name" to name,
                "phone" to phone,
                "post" to post,
                "projectId" to ProjectId().id,
                "projectName" to userInfo.projectName
            )
        )
        // an existing id means editing, otherwise a new person is added
        val observable: Observable<SiteResult<Any>>? = if (id != null) {
            SiteRetrofit.siteService?.edit(map)
        } else {
            SiteRetrofit.siteService?.add(map)
        }
        // If siteService is null, observable is null, so no request is made and the view's success
        // is never called.
        observable?.collect(true, context, view::success)
    }
}
