/*
 * Loads the option lists for an addition form (projects, people per project, posts and companies
 * per person, and types) and passes each list to the view. Each load method first checks its
 * in-memory cache and, on a hit, shows the cached list with no request. On a miss it shows
 * loading, subscribes to the service call, and in onNext stores the result (null data becomes an
 * empty list) before showing it. The caches live as long as this presenter instance. Image upload,
 * leave-day counting and submission call the service directly, with no caching.
 */
package com.dorrezo.project.cooperative.system.ui.activity.resumption.addition

import android.content.Context

import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.contract.AdditionContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.SPUtil

import java.io.File
import java.text.SimpleDateFormat

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class AdditionPresenter : AdditionContract.Presenter() {

    /**
     * An empty list counts as not loaded, so if the server returns no projects, the next call
     * requests them again.
     */
    var projects: List<MyProjectBean.ListBeanX> = listOf()
    val personMap = mutableMapOf<Int, List<ProjectUserListModel>>()//key1=项目id
    val postMap = mutableMapOf<String, List<ProjectUserListModel>>()//key1=人员id
    var companyMap = mutableMapOf<String, List<ProjectUserListModel>>()
    var typeList = emptyList<ProjectUserListModel>()

    override fun loadProjects() {
        if (projects.isNotEmpty()) {
            view.showProjects(projects)
            return
        }
        view.showLoading()
        val obs = service.myProjects(mapOf("companyUserId" to SPUtil.getUserId()))
        obs.subscribe0(object : SimpleObserver<MyProjectBean>() {
            override fun onNext(t: MyProjectBean) {
                val list = t.list
                projects = list
                view.showProjects(t.list)
            }
        })
    }

    override fun loadPerson(projectId: Int) {
        // containsKey is used so that a project whose reply was null or empty is cached as an
        // empty list and not fetched again.
        if (personMap.containsKey(projectId)) {
            view.showPerson(personMap[projectId]!!)
            return
        }
        view.showLoading()
        val obs = service.projectUserList(projectId)
        obs.subscribe0(object : SimpleObserver<HttpResult<List<ProjectUserListModel>>>() {
            override fun onNext(t: HttpResult<List<ProjectUserListModel>>) {
                personMap[projectId] = t.data ?: emptyList()
                view.showPerson(t.data ?: emptyList())
            }
        })
    }

    override fun loadPost(projectId: Int, personId: String) {
        // The cache key is the person id alone, so a later call for the same person under another
        // projectId returns the first stored list.
        if (postMap.containsKey(personId)) {
            view.showPost(postMap[personId] ?: emptyList())
            return
        }
        view.showLoading()
        val obs = service.getPostList(projectId, personId)
        obs.subscribe0(object : SimpleObserver<HttpResult<List<ProjectUserListModel>>>(){
            override fun onNext(t: HttpResult<List<ProjectUserListModel>>) {
                postMap[personId] = t.data ?: listOf()
                view.showPost(t.data ?: listOf())
            }
        })
    }

    override fun loadCompany(personId: String) {
        // The !! cannot fail here, because the only writer stores a non-null list for every key it
        // adds.
        if (companyMap.containsKey(personId)){
            view.showCompanys(companyMap[personId]!!)
            return
        }
        view.showLoading()
        val obs = service.getCompanyInfo(personId)
        obs.subscribe0(object : SimpleObserver<HttpResult<List<ProjectUserListModel>>>(){
            override fun onNext(t: HttpResult<List<ProjectUserListModel>>) {
                companyMap[personId] = t.data ?: listOf()
                view.showCompanys(t.data ?: listOf())
            }
        })
    }

    override fun loadType() {
        // As with projects, an empty type list is never treated as cached and is fetched again on
        // each call.
        if (typeList.isNotEmpty()){
            view.showTypeList(typeList)
            return
        }
        view.showLoading()
        val obs = service.loadLeaveInstanceType()
        obs.subscribe0(object : SimpleObserver<HttpResult<List<ProjectUserListModel>>>(){
            override fun onNext(t: HttpResult<List<ProjectUserListModel>>) {
                typeList = t.data ?: emptyList()
                view.showTypeList(typeList)
            }
        })
    }

    override fun uploadImg(absolutePath: String) {
        view?.showLoading()
        val file = File(absolutePath)
        val mediaType = "image/*".toMediaTypeOrNull()
        val body = MultipartBody.Builder()
                .addFormDataPart("file", file.name, file.asRequestBody(mediaType))
                .addFormDataPart("type", "vacation")
                .build()
        val observable = service.uploadFile4(body)
        observable.subscribe0(object : SimpleObserver<HttpResult<List<ImageResult>>>() {
            override fun onNext(result: HttpResult<List<ImageResult>>) {
                view.uploadResult(result)
            }
        })
    }

    override fun countLeaveDays(startTime: Long, startTimeState: Int, endTime: Long, endTimeState: Int) {
        // Only the calendar date is sent, so a start at 09:00 and at 18:00 on the same day both
        // format as that same day; the time of day is dropped.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val map = mapOf(Pair("startTime", sdf.format(startTime)),
                Pair("startTimeState", startTimeState.toString()),
                Pair("endTime", sdf.format(endTime)),
                Pair("endTimeState", endTimeState.toString()))
        val obs = service.countLeaveDays(map)
        obs.subscribe0(object : SimpleObserver<HttpResult<Map<String, Float>>>() {
            override fun onNext(t: HttpResult<Map<String, Float>>) {
                // If the data or its "day" key is missing, the view is shown 0.
                val day = t.data?.get("day") ?: 0F
                view.showLeaveDays(day)
            }
        })
    }

    /**
     * This clears the flag on the cached objects themselves, so the next loadPerson for this
     * project shows them unselected; for a project not yet cached it does nothing.
     */
    override fun unselectedPerson(id: Int) {
        personMap[id]?.forEach {
            it.isSelected = false
        }
    }

    override fun submit(params: Any,context: Context) {
        val obs = service.submitAddition(params)
        // The reply is handed to view::success through collect, with true and the context passed
        // along.
        obs.collect(true, context, view::success)
    }
}
