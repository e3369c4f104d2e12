/*
 * Loads the data for a project home screen through `service`, runs each request with `subscribe0`
 * and hands the results to `mView`. Most handlers follow one pattern: on success they pass the
 * body to a view method, on a 401 they call `showExit`, and otherwise they toast the server
 * message. The board data comes from a chain (getBord, getAccessToken, getTargetId,
 * getContractManagement, getProgressOverview), where each step starts from the previous step's
 * onNext, so the steps run strictly in that order. getMsgNum merges three requests into one
 * HomeMessageBean, and the other methods are single requests that read the user and project ids
 * from SPUtil.
 */
package com.dorrezo.project.cooperative.system.presenter.main

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.Bean
import com.dorrezo.project.cooperative.system.bean.IndexProjectInfoBean2
import com.dorrezo.project.cooperative.system.bean.IndexTitleInfoBean
import com.dorrezo.project.cooperative.system.bean.MsgNumBean
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.NoticeBean
import com.dorrezo.project.cooperative.system.bean.ProjectNewestBean
import com.dorrezo.project.cooperative.system.bean.databord.AccessTokenBean
import com.dorrezo.project.cooperative.system.bean.databord.ContractManagementBean
import com.dorrezo.project.cooperative.system.bean.databord.GetIdBean
import com.dorrezo.project.cooperative.system.bean.databord.OneDataBordBean
import com.dorrezo.project.cooperative.system.bean.databord.databordbean.RYLZBordBean
import com.dorrezo.project.cooperative.system.bean.ClickMaxBean
import com.dorrezo.project.cooperative.system.bean.leaderbord.MainFuncBean
import com.dorrezo.project.cooperative.system.bean.main.HomeMessageBean
import com.dorrezo.project.cooperative.system.bean.main.LastOperateProjectBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.SiteDynamicsListBean
import com.dorrezo.project.cooperative.system.contract.main.MainProjectContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.utils.WeatherCacheUtils

import io.reactivex.Observable
import io.reactivex.functions.Function3

class ProjectMainPresenter : MainProjectContract.Presenter() {

    override fun getTQ(city: String) {
        // Hands the lookup to WeatherCacheUtils and forwards whatever the callback delivers
        // straight to the view.
        WeatherCacheUtils.getWeather(city){
            mView?.showTQ(it)
        }
    }

    override fun getMainFunc() {
        val observable = service.mainWorkbench
        subscribe0(observable, object : SimpleObserver<HttpResult<List<MainFuncBean>>>() {
            override fun onNext(t: HttpResult<List<MainFuncBean>>) {
                // Data must be non-null here because `!!` follows. A success with null data fails
                // both earlier checks and ends in the toast branch.
                if (t.isSuccess && t.data != null) {
                    mView?.showMainFunc(t.data!!)
                } else if (t.is401()) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }
            }
        })
    }

    override fun getBord(id: String) {
        getAccessToken(id)
    }

    fun getTargetId(token: String, id: String){
        // `id.toInt()` throws NumberFormatException for a non-numeric id such as "12a", before any
        // request is sent.
        val map : MutableMap<String, Int> = mutableMapOf("businessProjectId" to id.toInt(), "source" to 1)
        // This list is created once per chain and passed down to getContractManagement, which adds
        // the contract entry to it. getProgressOverview builds its own list instead.
        val bordList = mutableListOf<Bean>()
        val observable = service.getTargetId(map)
        subscribe0(observable, object :SimpleObserver<GetIdBean>(){
            override fun onNext(t: GetIdBean) {
                if (t.success == true){
                    // Only the first match is used. A null or empty list ends the chain quietly,
                    // with no view call and no toast.
                    if (t.data?.isNotEmpty() == true) {
                        getContractManagement(token, t.data?.first()?.projectId.toString(), id, bordList)
                    }
                }else if (t.errorCode == 401){
                    mView?.showExit()
                }else{
                    ToastUtil.toast(MyApplication.getInstance(), t.errorMessage.toString())
                }
            }
        })
    }

    override fun getInfomationId(id: String) {
        // Sends the same query as getTargetId plus "targetSource" set to 2. This result is not
        // shown in the view: the first match's targetProjectId is stored through SPUtil.
        val map : MutableMap<String, Int> = mutableMapOf("businessProjectId" to id.toInt(), "source" to 1, "targetSource" to 2)
        val observable = service.getTargetId(map)
        subscribe0(observable, object :SimpleObserver<GetIdBean>(){
            override fun onNext(t: GetIdBean) {
                if (t.success == true){
                    if (t.data?.isNotEmpty() == true) {
                        SPUtil.putInformationId(MyApplication.getInstance(),t.data?.first()?.targetProjectId.toString())
                    }
                }else if (t.errorCode == 401){
                    mView?.showExit()
                }else{
                    ToastUtil.toast(MyApplication.getInstance(), t.errorMessage.toString())
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }

        })
    }

    // Board loading chain: access token, then target id, contract management and progress overview.
    fun getAccessToken(id1:String){
        // The body is nested under a "data" key, the same shape the contract and progress requests
        // use for their projectId.
        val map = mapOf("data" to mapOf("appId" to "YOUR_APP_ID", "secret" to "YOUR_APP_SECRET"))
        val observable = service.getAccessToken(map)
        subscribe0(observable, object :SimpleObserver<AccessTokenBean>(){
            override fun onNext(t: AccessTokenBean) {
                // This response reports failure with a String code, so 401 is matched as "401"
                // rather than through is401().
                if (t.success == true){
                    // The returned token is passed along with the caller's business project id,
                    // which getTargetId converts into the target projectId.
                    getTargetId(t.data?.accessToken.toString(), id1)
                }else if (t.code == "401"){
                    mView?.showExit()
                }else{
                    ToastUtil.toast(MyApplication.getInstance(), t.description.toString())
                }
            }
        })
    }

    fun getContractManagement(token: String, targetId:String, id: String, bordList:MutableList<Bean>){
        val map : Map<String, Map<String, String>> = mapOf("data" to mapOf("projectId" to targetId))
        // The token goes to the service call as a separate argument, apart from the body map.
        val observable = service.contractManagement(token, map)
        subscribe0(observable, object : SimpleObserver<ContractManagementBean>(){
            override fun onNext(t: ContractManagementBean) {
                if (t.success==true){
                    // Adds one entry tagged 7 to the list shared with getTargetId, then shows the
                    // list at once, before the progress data arrives.
                    bordList.add(Bean(7, t.data!!))
                    mView?.contractManagement(bordList)
                    // The progress request starts here on success or from onError below. A 401 or
                    // another server failure stops the chain at this point.
                    getProgressOverview(token, targetId)
                }else if (t.code == "401"){
                    mView?.showExit()
                }else{
                    ToastUtil.toast(MyApplication.getInstance(), t.description.toString())
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // A transport error on the contract request still moves on to the progress board,
                // so that board can load even when this one fails.
                getProgressOverview(token, targetId)
            }
        })

    }

    override fun getRYLZBord(id: String) {
        val bordList = mutableListOf<Bean>()
        // The cast to Any makes the map a MutableMap<String, Any>, which is the type the
        // attendance request takes.
        val map = mutableMapOf("projectId" to id as Any)
        val observable = service.projectCurrentDayAttendance(map)
        subscribe0(observable, object : SimpleObserver<HttpResult<RYLZBordBean>>(){
            override fun onNext(t: HttpResult<RYLZBordBean>) {
                if (t.isSuccess){
                    // `!!` throws if the server reports success but sends no data.
                    bordList.add(Bean(8, t.data!!))
                    mView?.showRYLZ(bordList)
                }else if (t.is401()){
                    mView?.showExit()
                }else{
                    ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }
            }
        })
    }

    fun getProgressOverview(token: String, targetId:String){
        val map : Map<String, Map<String, String>> = mapOf("data" to mapOf("projectId" to targetId))
        // A new list, so this view call carries only the progress entries and not the contract
        // entry that was shown earlier.
        val bordList = mutableListOf<Bean>()
        val observable = service.getProgressOverview(token, map)
        subscribe0(observable, object : SimpleObserver<OneDataBordBean>(){
            override fun onNext(t: OneDataBordBean) {
                if (t.success == true){
                    // The same data object is added twice, with tags 9 and 10, so the view gets
                    // two entries that share one payload.
                    bordList.add(Bean(9, t.data!!))
                    bordList.add(Bean(10, t.data!!))
                    mView?.showBord(bordList)
                }else if ("401" == t.code){
                    mView?.showExit()
                }else{
                    ToastUtil.toast(MyApplication.getInstance(), t.description.toString())
                }
            }
        })
    }

    override fun getProjectList() {
        // The project list is looked up by the stored user id. Success is a numeric code of 200,
        // not an isSuccess flag.
        val map = mutableMapOf("companyUserId" to SPUtil.getUserId())
        val observable = service.myProjects(map)
        subscribe0(observable, object :SimpleObserver<MyProjectBean>(){
            override fun onNext(t: MyProjectBean) {
                if (t.code == 200){
                    mView?.showProjectList(t)
                }else if (401 == t.code){
                    mView?.showExit()
                }else{
                    ToastUtil.toast(MyApplication.getInstance(), t.msg.toString())
                }
            }

        })
    }

    override fun getClickMax() {
        val observable = service.clickMax
        subscribe0(observable, object :SimpleObserver<HttpResult<List<ClickMaxBean>>>(){
            override fun onNext(t: HttpResult<List<ClickMaxBean>>) {
                if (t.isSuccess){
                    // On success data is passed on unchecked, so showClickMax may receive null.
                    mView?.showClickMax(t.data)
                }else if (t.is401()){
                    mView?.showExit()
                }else{
                    ToastUtil.toast(MyApplication.getInstance(), t.msg.toString())
                }
            }
        })
    }

    override fun getTitleData() {
        // The id is read from the stored user info object, whereas most other calls use
        // SPUtil.getUserId().
        val id = SPUtil.getUserInfo().user.id
        val observable = service.indexInfo(id)
        subscribe0(observable, object : SimpleObserver<IndexTitleInfoBean>(){
            override fun onNext(t: IndexTitleInfoBean) {
                if (t.code == 200){
                    mView?.showTitleData(t)
                }else if (t.code == 401){
                    mView?.showExit()
                }else{
                    ToastUtil.toast(MyApplication.getInstance(), t.msg.toString())
                }
            }

        })
    }

    override fun getMsgNum() {
        // Both message-count requests get this same map of user id and current project id.
        val data = mapOf("companyUserId" to  SPUtil.getUserId(), "projectId" to SPUtil.getProjectId())
        val o1 = service.getMsgNum(data)
        val o2 = service.getMsgNumOther(data)
        val o3 = service.workByLeader
        // zip waits until all three sources have emitted and pairs their first items. If any one
        // of them fails, the merged stream fails and onError runs instead of onNext.
        val observable: Observable<HomeMessageBean> = Observable.zip(
                o1, o2, o3,
                Function3 { t1: MsgNumBean, t2: MsgNumBean, t3: HttpResult<*> ->
                    HomeMessageBean(
                            t1.data.todoSize,
                            t1.data.toBeReadSize,
                            t2.data.entry,
                            (t3.data as List<*>?)?.size ?: 0
                    )
                })
        subscribe0(
                observable, object : SimpleObserver<HomeMessageBean>() {
            override fun onNext(bean: HomeMessageBean) {
                mView?.showMsgBean(bean)
            }

            // After the base handling, the exception message is toasted. Unlike the other methods,
            // there is no 401 branch on this path, because the lambda never inspects response
            // codes.
            override fun onError(e: Throwable) {
                super.onError(e)
                ToastUtil.toast(MyApplication.getInstance(), e.message)
            }
        }
        )
    }

    override fun lastOperateProject() {
        val id = SPUtil.getUserId()
        // Asks for the last project the stored user worked on. The result may be null and is
        // passed to showLastProject unchecked.
        val observable = service.lastOperateProject(id)
        subscribe0(observable, object : SimpleObserver<HttpResult<LastOperateProjectBean>>(){
            override fun onNext(t: HttpResult<LastOperateProjectBean>) {
                if (t.isSuccess){
                    mView?.showLastProject(t.data)
                }else if (t.is401()){
                    mView?.showExit()
                }else{
                    ToastUtil.toast(MyApplication.getInstance(), t.msg.toString())
                }
            }
        })
    }

    override fun operateProject(id: String) {
        val observable = service.operateProject(id)
        subscribe0(observable, object : SimpleObserver<HttpResult<Any>>(){
            override fun onNext(t: HttpResult<Any>) {
                // This `if` has no braces, so the inner if/else is its whole body. A success
                // produces no view call at all.
                if (!t.isSuccess)
                    if (t.is401()) {
                        mView?.showExit()
                    }else {
                        ToastUtil.toast(MyApplication.getInstance(), t.msg.toString())
                    }
            }
        })
    }

    override fun getNotice(id: String) {
        // The project id is cast to Any to build the map type the announcement request takes.
        val map = mutableMapOf("projectId" to id as Any)
        val observable = service.listProjectsAnnouncement(map)
        subscribe0(observable, object : SimpleObserver<NoticeBean>(){
            override fun onNext(t: NoticeBean) {
                if (t.code == 200){
                    mView?.showNotice(t)
                }else if (t.code == 401){
                    mView?.showExit()
                }else{
                    ToastUtil.toast(MyApplication.getInstance(), t.msg.toString())
                }
            }

        })
    }

    override fun getProjectInfo(id: String) {
        // The whole response object goes to the view, not just its data field.
        val observable = service.projectsIndexInfo2(id)
        subscribe0(observable, object : SimpleObserver<IndexProjectInfoBean2>(){
            override fun onNext(t: IndexProjectInfoBean2) {
                if (t.code == 200){
                    mView?.showProjectInfo2(t)
                }else if (t.code == 401){
                    mView?.showExit()
                }else{
                    ToastUtil.toast(MyApplication.getInstance(), t.msg.toString())
                }
            }

        })
    }

    override fun loadingDynamics(id: String) {
        // Every value is a string because the map is HashMap<String, String>. pageSize "5" limits
        // the request to five items per page.
        val map = HashMap<String, String>()
        map["projectId"] = id
        map["topping"] = "0"
        map["pageSize"] = "5"
        map["pageNum"] = "0"
        val observable = service.getSiteDynamicsList(map)
        subscribe0(observable, object :SimpleObserver<HttpResult<SiteDynamicsListBean>>(){
            override fun onNext(t: HttpResult<SiteDynamicsListBean>) {
                if (t.isSuccess){
                    mView?.showDynamics(t.data)
                }else if (t.is401()){
                    mView?.showExit()
                }else{
                    ToastUtil.toast(MyApplication.getInstance(), t.msg.toString())
                }
            }
        })
    }

    override fun getNewestProgress(id: String) {
        // Only the data field goes to the view, and it is not checked for null.
        val observable = service.projectNewestProgress(id)
        subscribe0(observable, object :SimpleObserver<ProjectNewestBean>(){
            override fun onNext(t: ProjectNewestBean) {
                if (t.code == 200){
                    mView?.showProjectNewest(t.data)
                }else if (t.code == 401){
                    mView?.showExit()
                }else{
                    ToastUtil.toast(MyApplication.getInstance(), t.msg.toString())
                }
            }
        })
    }

}
