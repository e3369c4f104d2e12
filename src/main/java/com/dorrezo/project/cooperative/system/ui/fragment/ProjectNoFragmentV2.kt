/*
 * Drives a home screen that shows a user's name, avatar, weather, messages, followed projects, a
 * project picker and a banner of site news, all filled by presenter callbacks. Each onResume
 * starts location lookup, builds the adapters, wires the listeners and fires seven presenter
 * requests; the View methods below then receive the results. The projectList cache links the
 * search tap, showProjectList and showRecentOperateProject. Picking a project writes it into the
 * stored user info, asks the presenter for a target id and opens the project web page. The nested
 * LeaderProjectAdapter renders followed projects and colours them by progress status.
 */
package com.dorrezo.project.cooperative.system.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.toast.ToastUtils
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.util.BannerUtils
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.ChartAdapter
import com.dorrezo.project.cooperative.system.adapter.HomeMessageAdapter
import com.dorrezo.project.cooperative.system.adapter.IndexHiddenAdapter
import com.dorrezo.project.cooperative.system.adapter.IndexMyProjectAdapter
import com.dorrezo.project.cooperative.system.adapter.MyFunctionAdapter2
import com.dorrezo.project.cooperative.system.adapter.SiteBannerAdapter
import com.dorrezo.project.cooperative.system.adapter.TopLineAdapter
import com.dorrezo.project.cooperative.system.base.BaseFragment
import com.dorrezo.project.cooperative.system.bean.Bean
import com.dorrezo.project.cooperative.system.bean.ClickMaxBean
import com.dorrezo.project.cooperative.system.bean.FollowProjectBean
import com.dorrezo.project.cooperative.system.bean.IndexTitleInfoBean
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.UserInfo
import com.dorrezo.project.cooperative.system.bean.WeatherResultBean
import com.dorrezo.project.cooperative.system.bean.databord.databordbean.GHSJBordBean
import com.dorrezo.project.cooperative.system.bean.databord.databordbean.JSGCBordBean
import com.dorrezo.project.cooperative.system.bean.databord.databordbean.PlanBordBean
import com.dorrezo.project.cooperative.system.bean.databord.databordbean.ProjectBordBean
import com.dorrezo.project.cooperative.system.bean.databord.databordbean.TZBordBean
import com.dorrezo.project.cooperative.system.bean.databord.databordbean.ZBHTBordBean
import com.dorrezo.project.cooperative.system.bean.leaderbord.MainFuncBean
import com.dorrezo.project.cooperative.system.bean.main.HomeMessageBean
import com.dorrezo.project.cooperative.system.bean.main.LastOperateProjectBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.SiteBannerBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.SiteDynamicsListBean
import com.dorrezo.project.cooperative.system.contract.main.MainProjectNoContractV2
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.http.MySubscriber
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener
import com.dorrezo.project.cooperative.system.http.site.SiteResult
import com.dorrezo.project.cooperative.system.http.site.SiteRetrofit
import com.dorrezo.project.cooperative.system.model.site.SiteLoginModel
import com.dorrezo.project.cooperative.system.presenter.main.ProjectMainNoPresenterV2
import com.dorrezo.project.cooperative.system.ui.activity.MainActivity
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.environmental.EnvironmentalActivity
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.laborer.LaborerActivity
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.meeting.MeetingActivity
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.specialdevice.SpecialDeviceActivity
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.video.VideoActivity
import com.dorrezo.project.cooperative.system.ui.activity.monthlyOverView.MonthlyOverviewActivity
import com.dorrezo.project.cooperative.system.ui.activity.project.ProjectIndexWebActivity
import com.dorrezo.project.cooperative.system.ui.activity.siteDynamics.SiteDynamicsListActivity
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.dorrezo.project.cooperative.system.utils.GDLocationUtil
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.LocationTools
import com.dorrezo.project.cooperative.system.utils.MyUtils
import com.dorrezo.project.cooperative.system.utils.RouterUtils
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.view.PopupUtils
import com.dorrezo.project.cooperative.system.widget.CircleImageView
import com.dorrezo.project.cooperative.system.widget.MessageDialog
import com.dorrezo.project.cooperative.system.widget.WeatherView

import io.reactivex.observers.DisposableObserver

/**
 * Home fragment bound to ProjectMainNoPresenterV2 through the MainProjectNoContractV2 View
 * callbacks; it reads and writes the logged-in user's current project through SPUtil.
 */
class ProjectNoFragmentV2 : BaseFragment<MainProjectNoContractV2.View, ProjectMainNoPresenterV2>(), MainProjectNoContractV2.View {
    private var endRate = 0f
    private var chartAdapter: ChartAdapter? = null
    private var myFunctionAdapter: MyFunctionAdapter2? = null
    private var indexHiddenAdapter: IndexHiddenAdapter? = null
    private lateinit var indexMyProjectAdapter: IndexMyProjectAdapter
    /**
     * Request code checked in onActivityResult; only a RESULT_OK result carrying this code
     * triggers a project switch.
     */
    private val REQESTPROJECTCODE = 1001
    private val leaderProjectAdapter = LeaderProjectAdapter()
    /**
     * Filled by initLocationPer on every resume; the array is replaced, never appended to.
     */
    var locationPer = arrayOf<String>()
    /**
     * Cached project list shared by the search tap, showProjectList and showRecentOperateProject;
     * an empty cache makes the search tap load from the server first.
     */
    var projectList = mutableListOf<MyProjectBean.ListBeanX>()
    /**
     * Only one popup is kept; showProjectPopupWindow dismisses the old one before storing the new
     * one, and the project item click dismisses it through this field.
     */
    var projectPopup: PopupWindow? = null
    private val msgAdapter = HomeMessageAdapter()
    override fun getLayoutId(): Int {
        return R.layout.project_no_fragment_v2
    }

    /**
     * initView runs on every resume, not once, so location, adapters, listeners and all presenter
     * requests are rebuilt or re-sent each time the fragment comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        initView()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
    }

    override fun onStart() {
        super.onStart()
    }

    private fun initView() {
        //开启定位
        GDLocationUtil.init(activity)
        // The callback ignores the result when the city is null or empty and shows a toast saying
        // no location was obtained.
        GDLocationUtil.getCurrentLocation { aMapLocation ->
            Log.e("Qs","initView: ${aMapLocation.city}")
            if (aMapLocation.city.isNullOrEmpty()) {
                showToast("未获取到定位")
            }else{
                // The last character of the city name is dropped before the weather request; a
                // four-character city name sends its first three characters. An empty name never
                // gets here, so the length minus one is never negative.
                presenter.getTQ(aMapLocation.city.take(aMapLocation.city.length - 1))
            }
        }
        // Shows the stored user name at once; showTitleData may overwrite it later with the server
        // value.
        view.findViewById<TextView>(R.id.name).text=SPUtil.getUserInfo().user.userName
        initLocationPer()
        // Adapters must exist before the listeners and presenter callbacks run, because the search
        // tap, showProjectList and setFunction use indexMyProjectAdapter and myFunctionAdapter.
        initAdapter()
        initListener()
        // Passing false loads the list into the cache without opening the picker popup.
        presenter.getProjectList(false)
        presenter.getFollowProject()
        presenter.getBordS()
        presenter.getBordE()
        presenter.getMsgNum()
        presenter.getTitleData()
        presenter.getProjectTrends()
    }
    var bannerList = mutableListOf<Bean>()
    /**
     * Maps each router code to the position of its page in bannerList, so a page can be found by
     * code after the list is built.
     */
    var indexMap = mutableMapOf<String, Int>()
    lateinit var topLineAdapter:TopLineAdapter
    /**
     * Rebuilds the data-board banner from the first appBoardAuth group; first() throws when that
     * list is empty. For each child with isShow equal to 1 and a known router, a page with type 1
     * to 6 is added in child order. For example, visible children M-JHJD then M-TZGL give pages of
     * type 2 and 3, and indexMap becomes M-JHJD to 0 and M-TZGL to 1. Unknown routers and hidden
     * children add nothing.
     */
    private fun bodrBanner() {
        bannerList.clear()
        indexMap.clear()
        val authBean = SPUtil.getUserInfo().appBoardAuth.first().children
        for (auth in authBean) {
            if (auth.isShow==1){
                when(auth.router){
                    "M-XMGL"->{
                        bannerList.add(Bean(1, ProjectBordBean()))
                        indexMap["M-XMGL"]=bannerList.size-1
                    }
                    "M-JHJD"->{
                        bannerList.add(Bean(2, PlanBordBean()))
                        indexMap["M-JHJD"]=bannerList.size-1
                    }
                    "M-TZGL"->{
                        bannerList.add(Bean(3, TZBordBean()))
                        indexMap["M-TZGL"]=bannerList.size-1
                    }
                    "M-GHSJ"->{
                        bannerList.add(Bean(4, GHSJBordBean()))
                        indexMap["M-GHSJ"]=bannerList.size-1
                    }
                    "M-ZBHT"->{
                        bannerList.add(Bean(5, ZBHTBordBean()))
                        indexMap["M-ZBHT"]=bannerList.size-1
                    }
                    "M-SGJS"->{
                        bannerList.add(Bean(6,JSGCBordBean()))
                        indexMap["M-SGJS"]=bannerList.size-1
                    }

                }
            }
        }
        // The adapter is created from the list filled above, so the loop must finish before this
        // line.
        topLineAdapter= TopLineAdapter(bannerList,activity)
        val banner: Banner<Bean, TopLineAdapter> by lazy { view.findViewById(com.dorrezo.project.cooperative.system.R.id.dataBordBanner) }
        banner.setAdapter(topLineAdapter)
        banner.setIndicator(view.findViewById<RectangleIndicator>(R.id.dataBordIndicator), false)
        banner.setIndicatorSelectedColorRes(R.color.color_3495FF)
        banner.setIndicatorGravity(2)
        banner.setIndicatorNormalColorRes(R.color.color_DDE0E3)
        banner.setIndicatorSelectedWidth(BannerUtils.dp2px(15F))
        banner.setIndicatorNormalWidth(BannerUtils.dp2px(5F))
        banner.setIndicatorHeight(BannerUtils.dp2px(5F))
        // The gallery side-peek effect is applied only when there are at least two pages.
        if (bannerList.size > 1) banner.setBannerGalleryEffect(0, 30, 10, 0f)
        // Ties the banner's auto-play to the activity's lifecycle.
        banner.addBannerLifecycleObserver(activity)
        banner.setOnBannerListener { _: Bean, _: Int ->
            if (MyUtils.isFastDoubleClick()) return@setOnBannerListener
            activity
        }
    }
    private fun initListener() {
        // With a cached list the popup opens at once. With an empty cache a loading dialog is
        // shown and the list is requested with true, so showProjectList opens the popup when the
        // data arrives.
        view.findViewById<LinearLayout>(R.id.ll_search)?.setOnClickListener {
            if (projectList.size > 0) {
                indexMyProjectAdapter._setItemToUpdate(projectList)
                showProjectPopupWindow()
            }else{
                LoadingDialogUtil.showLoadingProgressDialog(requireActivity())
                presenter.getProjectList(true)
            }
        }
        // Opens the site news list; the true flag is passed on to SiteDynamicsListActivity.start.
        view.findViewById<TextView>(R.id.tvSiteMore).setOnClickListener {
            SiteDynamicsListActivity.start(requireActivity(), true)
        }
    }
    /**
     * Reports a button click id to the server; the response body is ignored, and each of onNext,
     * onError and onComplete closes the loading dialog, with errors also shown as an HTTP error
     * toast.
     */
    private fun sendButtonClick(buttonId:String){
        // The observer is added to compositeDisposable so it is held with the fragment's other
        // subscriptions.
        compositeDisposable.add(HttpMethod.getInstance().sendButtonClick(object : DisposableObserver<HttpResult<Any>>() {
            override fun onError(e: Throwable) {
                LoadingDialogUtil.cancelProgressDialog()
                ToastUtil.showHttpError(e, context)
            }

            override fun onComplete() {
                LoadingDialogUtil.cancelProgressDialog()
            }

            override fun onNext(resourceBeanHttpResult: HttpResult<Any>) {
                LoadingDialogUtil.cancelProgressDialog()
            }
        }, buttonId))

    }
    /**
     * 相机、存储与定位权限列表
     */
    private fun initLocationPer() {
        // Both branches hold the same five permissions; they differ only in the order of the
        // coarse and fine location entries.
        locationPer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        } else {
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    private fun initAdapter() {
        chartAdapter = ChartAdapter(context, R.layout.list_item_index_result)
        indexHiddenAdapter = IndexHiddenAdapter(context, R.layout.list_item_index_hidden)
        view.findViewById<RecyclerView>(R.id.messageList).adapter = msgAdapter
        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException here.
        msgAdapter.setOnItemClickListener(HomeMessageClickListener(holdingActivity as MainActivity))
        //领导看板关注项目
        leaderProjectAdapter.setOnItemClickListener { adapter, view, position ->
            if (SPUtil.getVerify(this.requireActivity(), -1) != 1 && SPUtil.getUserInfo().newUser) {
                ToastUtil.toast(context, "实名认证暂未通过")
                return@setOnItemClickListener
            }
            val item = leaderProjectAdapter.getItem(position)
            // The operation is recorded with projectId, while the current project is saved with
            // cooperationProjectId.
            presenter.operateProject(item.projectId.toString())
            saveProject(item.cooperationProjectId,item.projectName)
            ProjectIndexWebActivity.start(mActivity)
        }
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = leaderProjectAdapter


        //我的功能
        myFunctionAdapter =
            MyFunctionAdapter2(activity, R.layout.list_item_index_function, object :
                MyFunctionAdapter2.OnItemClick {
                override fun onItemClickListener(bean: UserInfo.AppFunctions2) {
                    // Routing for a function item is handled by RouterUtils using the merged bean
                    // built in setFunction.
                    RouterUtils.route(bean,requireActivity())
                }
            })
        //切换项目
        indexMyProjectAdapter =
            IndexMyProjectAdapter(R.layout.list_item_index_project, object :
                IndexMyProjectAdapter.OnItemClick {
                override fun onItemClickListener(bean: MyProjectBean.ListBeanX) {
                    // Unlike the followed-project click, this check has no new-user condition: any
                    // user whose verify flag is not 1 is blocked.
                    if (SPUtil.getVerify(activity, -1) != 1 ) {
                        ToastUtil.toast(context, "实名认证暂未通过")
                        return
                    }
                    presenter.operateProject(bean.id.toString())
                    saveProject(bean.id,bean.projectName)
                    // This item click is reachable only from the popup, so projectPopup has been
                    // set by showProjectPopupWindow.
                    projectPopup!!.dismiss()
                    ProjectIndexWebActivity.start(mActivity)
                }
            })
    }

    /**
     * Reads the stored user info, sets the project id and name, writes it back under the userinfo
     * key, then asks the presenter for the target id of that project.
     */
    private fun saveProject(id:Int,name:String){
        val userInfo = SPUtil.getUserInfo()
        userInfo.projectId=id
        userInfo.projectName=name
        SPUtil.putObject("userinfo",userInfo)
        presenter.getTargetId(id.toString())
    }

    /**
     * Presenter callback after a successful project switch; it opens the same web page that the
     * item clicks open.
     */
    override fun switchProjectSuccess() {
        ProjectIndexWebActivity.start(mActivity)
    }

    /**
     * 展示项目弹窗
     */
    private fun showProjectPopupWindow() {
        // Dismissing first keeps two popups from stacking when the search area is tapped again.
        if (projectPopup != null) {
            projectPopup!!.dismiss()
        }
        // The popup shows indexMyProjectAdapter and is anchored to the search area.
        projectPopup = PopupUtils.showProjectPopupWindow(
            requireContext(), indexMyProjectAdapter, view.findViewById<LinearLayout>(R.id.ll_search), true
        )
    }

    /**
     * Logs into the site service and then opens the screen matching type. When no site service is
     * configured a toast asks the user to contact the administrator, any loading dialog is closed
     * and no request is sent.
     */
    private fun siteLogin(type: String) {
        if (SiteRetrofit.siteService == null) {
            ToastUtil.toast(activity, "该项目暂时无法使用此功能，请联系系统管理员！")
            LoadingDialogUtil.cancelProgressDialog()
            return
        }
        compositeDisposable.add(
            HttpMethod.getInstance().siteLogin(object :
                DisposableObserver<SiteResult<SiteLoginModel>>() {
                override fun onError(e: Throwable) {
                    LoadingDialogUtil.cancelProgressDialog()
                    ToastUtil.showHttpError(e, activity)
                }

                override fun onComplete() {
                    LoadingDialogUtil.cancelProgressDialog()
                }

                // The loading dialog is shown when the subscription starts, and each terminal
                // callback closes it.
                override fun onStart() {
                    LoadingDialogUtil.showLoadingProgressDialog(activity)
                }

                override fun onNext(resourceBeanHttpResult: SiteResult<SiteLoginModel>) {
                    LoadingDialogUtil.cancelProgressDialog()
                    // On code 200 the site token, site id, phone and site name are stored before
                    // the screen opens, so the target activity can read them. A type not listed
                    // below stores the values but opens nothing. The !! accesses throw if data or
                    // projectInfo is missing.
                    if (resourceBeanHttpResult.code == "200") {
                        SPUtil.putSiteToken(activity, resourceBeanHttpResult.data!!.smartSiteToken)
                        SPUtil.putSiteId(
                            activity,
                            resourceBeanHttpResult.data!!.projectInfo!!.projectId
                        )
                        SPUtil.putSitePhone(
                            activity,
                            resourceBeanHttpResult.data!!.projectInfo!!.phone
                        )
                        SPUtil.putSiteName(
                            activity,
                            resourceBeanHttpResult.data!!.projectInfo!!.name
                        )
                        when (type) {
                            "HJJC" -> startActivity(
                                Intent(
                                    context,
                                    EnvironmentalActivity::class.java
                                )
                            )

                            "SBJK" -> startActivity(
                                Intent(
                                    context,
                                    SpecialDeviceActivity::class.java
                                )
                            )

                            "SPHY" -> startActivity(
                                Intent(
                                    context,
                                    MeetingActivity::class.java
                                )
                            )

                            "SPJK" -> startActivity(
                                Intent(
                                    context,
                                    VideoActivity::class.java
                                )
                            )

                            "LWRYSMZ" -> startActivity(
                                Intent(
                                    context,
                                    LaborerActivity::class.java
                                )
                            )
                        }
                    } else if (resourceBeanHttpResult.code == "401")
                        // Code 401 shows the exit dialog, 500 shows the server's description, and
                        // any other code is silently ignored.
                        ToastUtil.showExitDialog(activity)
                    else if ("500" == resourceBeanHttpResult.code)
                        ToastUtils.show(resourceBeanHttpResult.description)
                }
            })
        )
    }
    /**
     * Rather than asking for runtime permissions, asks the server whether the user may use the
     * monthly overview. True opens MonthlyOverviewActivity; false shows a toast saying the user
     * lacks permission; a null value throws at the !! check.
     */
    private fun requestPermissions() {
        LoadingDialogUtil.showLoadingProgressDialog(requireActivity())
        compositeDisposable.add(
            HttpMethod.getInstance()
                .isGetFunction(
                    MySubscriber(object : SubscriberOnNextListener<Boolean> {
                        override fun onNext(aBoolean: Boolean?) {
                            LoadingDialogUtil.cancelProgressDialog()
                            if (aBoolean!!) {
                                startActivity(
                                    Intent(
                                        context,
                                        MonthlyOverviewActivity::class.java
                                    )
                                )
                            } else {
                                ToastUtil.toast(context, "暂无使用该功能的权限！")
                            }
                        }

                        override fun onError(code: String, message: String) {
                            LoadingDialogUtil.cancelProgressDialog()
                            // Errors close the loading dialog and show the message text from the
                            // subscriber.
                            ToastUtil.toast(context, message)
                        }
                    }, requireActivity())
                )
        )
    }

    /**
     * Asks the user whether to turn location on; OK opens the system location settings, Cancel
     * only closes the dialog.
     */
    private fun openLocation() {
        MessageDialog(requireContext())
            .setMessage("你尚未开启定位功能，去开启?")
            .setOnViewClickListener(object : MessageDialog.OnViewClickListener {
                override fun onOkButtonClick(dialog: MessageDialog) {
                    dialog.dismiss()
                    LocationTools.startLocationSettings(requireContext())
                }

                override fun onCancelButtonClick(dialog: MessageDialog) {
                    dialog.dismiss()
                }
            }).show()
    }

    /**
     * Called by BaseFragment to create the presenter that the other methods reach through
     * presenter.
     */
    override fun initPresenter(): ProjectMainNoPresenterV2 {
        return ProjectMainNoPresenterV2()
    }

    override fun showBord(bordList: List<Bean>) {

    }
    override fun showBordE(bordList: List<Bean>) {
    }
    override fun showProjectList(myProjectBean: MyProjectBean,showPopup:Boolean) {
        // A null list leaves the existing cache unchanged; otherwise the cache is replaced. The
        // popup opens only when the request came from the search tap with showPopup true.
        if (myProjectBean.list != null) {
            projectList.clear()
            projectList.addAll(myProjectBean.list!!)
            if (showPopup){
                indexMyProjectAdapter._setItemToUpdate(projectList)
                showProjectPopupWindow()
            }
        }
    }
    override fun showMainFunc(list: List<MainFuncBean>) {
        // Uses the default check of false, so child isShow flags are ignored for this list.
        setFunction(list)
    }

    override fun showTitleData(bean: IndexTitleInfoBean?) {
        // A null bean sets null text, replacing the name set in initView.
        view.findViewById<TextView>(R.id.name).text = bean?.userName
        // If loading the photo fails, the error option falls back to the default avatar.
        val options1 = RequestOptions().error(R.drawable.defaulthead)
        if (bean?.photo != null) {
            Glide.with(mActivity).load(FileUtils.parseImage(bean.photo)).apply(options1)
                .into(view?.findViewById<CircleImageView>(R.id.head)!!)
        } else {
            Glide.with(mActivity).load(R.drawable.defaulthead).into(view?.findViewById<CircleImageView>(R.id.head)!!)
        }
    }

    override fun showMsgBean(bean: HomeMessageBean) {
        msgAdapter.setBean(bean)
    }

    override fun showClickMax(list: List<ClickMaxBean>) {

    }

    /**
     * A null bean changes nothing. Otherwise it asks for the target id first and then stores the
     * id and name in the user info, the reverse order of saveProject.
     */
    override fun showLastProject(lastOperateProjectBean: LastOperateProjectBean?) {
        if (lastOperateProjectBean != null) {
            presenter.getTargetId(lastOperateProjectBean.id.toString())
            val userInfo = SPUtil.getUserInfo()
            userInfo.projectId=lastOperateProjectBean.id
            userInfo.projectName=lastOperateProjectBean.name
            SPUtil.putObject("userinfo",userInfo)
        }
    }


    override fun showRecentOperateProject(myProjectBean: MyProjectBean) {
        // Recent projects replace the cache when present; when data is null the full project list
        // is requested with the presenter's default arguments.
        if (myProjectBean.data != null) {
            projectList.clear()
            projectList.addAll(myProjectBean.data!!)
        } else {
            presenter.getProjectList()
        }
    }


    override fun showTQ(bean: WeatherResultBean) {
        // Skips the update once the fragment is detached, because the weather result arrives
        // asynchronously from the location callback.
        if (!isDetached)
            view.findViewById<WeatherView>(R.id.v_weather).setData(bean)
    }

    override fun showExit() {
        ToastUtil.showExitDialog(activity)
    }

    override fun showFollowProject(projects: List<FollowProjectBean>) {
        // Replaces the whole followed-project list shown by LeaderProjectAdapter.
        leaderProjectAdapter.setList(projects)
    }

    override fun showProjectTrends(bean: SiteDynamicsListBean?) {
        val dynamicList = bean?.list
        // A null bean or empty list hides the banner and its indicator and shows the placeholder
        // instead.
        if (dynamicList.isNullOrEmpty()) {
            view.findViewById<Banner<*, *>>(R.id.siteBanner).visibility = View.GONE
            view.findViewById<RectangleIndicator>(R.id.siteIndicator).visibility = View.GONE
            view.findViewById<RelativeLayout>(R.id.noSite).visibility = View.VISIBLE
        } else {
            view.findViewById<Banner<*, *>>(R.id.siteBanner).visibility = View.VISIBLE

            view.findViewById<RectangleIndicator>(R.id.siteIndicator).visibility = View.VISIBLE
            view.findViewById<RelativeLayout>(R.id.noSite).visibility = View.GONE
            // Each news item becomes a banner bean built from its cover path, title, type, node
            // time, release time and creator name, in list order.
            val list = bean?.list?.map {
                SiteBannerBean(it.myCover.path,it.title,it.type,it.nodeTime,it.releaseTime,it.createUserName)
            }?.toList() ?: emptyList()
            val siteBanner: Banner<SiteBannerBean, SiteBannerAdapter> by lazy { view.findViewById(R.id.siteBanner) }
            siteBanner.setAdapter(SiteBannerAdapter(list))
            siteBanner.setIndicator(view.findViewById<RectangleIndicator>(R.id.siteIndicator), false)
            siteBanner.setIndicatorSelectedColorRes(R.color.color_3495FF)
            siteBanner.setIndicatorGravity(2)
            siteBanner.setIndicatorNormalColorRes(R.color.color_DDE0E3)
            siteBanner.setIndicatorSelectedWidth(BannerUtils.dp2px(15F))
            siteBanner.setIndicatorNormalWidth(BannerUtils.dp2px(5F))
            siteBanner.setIndicatorHeight(BannerUtils.dp2px(5F))
            // Places the indicator 15dp from the right edge and 10dp from the bottom.
            siteBanner.setIndicatorMargins(
                IndicatorConfig.Margins(
                    0,
                    0,
                    BannerUtils.dp2px(15f),
                    BannerUtils.dp2px(10f)
                )
            )
            // As with the data board, the gallery effect is applied only for two or more pages.
            if (list.size > 1) siteBanner.setBannerGalleryEffect(0, 30, 10, 0f)
            siteBanner.addBannerLifecycleObserver(activity)
        }
    }
    /**
     * Builds the function list by matching each server entry against every child of the stored app
     * functions, by id string or, failing that, by router. Each match copies nativeOrNot and
     * nonNativeAddr onto the stored child and adds it, so result order follows list, and a child
     * matched by two entries appears twice. With check true, only children whose isShow is 1 are
     * considered. When no app functions are stored, an empty list is set.
     */
    private fun setFunction(list: List<MainFuncBean>,check:Boolean = false) {
        val dataList = mutableListOf<UserInfo.AppFunctions2>()
        val appFunctions = SPUtil.getAppFunctions()
        if (appFunctions != null) {
            list.forEach { set ->
                appFunctions.forEach { appFunction ->
                    appFunction.children.forEach { child ->
                        if((check && child.isShow==1) || !check){
                            if (set.id == child.id.toString()) {
                                child.nativeOrNot = set.nativeOrNot
                                child.nonNativeAddr = set.nonNativeAddr
                                dataList.add(child)
                            }else if (set.router == child.router) {
                                child.nativeOrNot = set.nativeOrNot
                                child.nonNativeAddr = set.nonNativeAddr
                                dataList.add(child)
                            }
                        }

                    }
                }

            }
        }
        // Requires initAdapter to have run; myFunctionAdapter is null before that.
        myFunctionAdapter!!.setData(dataList)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK result with REQESTPROJECTCODE acts: MainActivity switches its index
        // fragment with false, and the stored project id is sent to operateProject.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQESTPROJECTCODE) {
                (requireActivity() as MainActivity).changeIndexFragment(false)
                //切换项目
                val projectId = SPUtil.getProjectId()
                presenter.operateProject(projectId)
            }
        }
    }

    companion object {
        fun newInstance(): ProjectNoFragmentV2 {
            return ProjectNoFragmentV2()
        }
    }
    /**
     * Inner class, so it can reach the outer fragment. It binds each followed project's name and
     * progress status.
     */
    inner class LeaderProjectAdapter :
        BaseQuickAdapter<FollowProjectBean, BaseViewHolder>(R.layout.list_item_leader_project) {
        override fun convert(holder: BaseViewHolder, item: FollowProjectBean) {
            holder.setText(R.id.name, item.projectName)
            holder.setText(R.id.state, item.progressStatus)
            // The status view is hidden when progressStatus is null or empty.
            holder.setVisible(R.id.state, item.progressStatus?.isNotEmpty()?:false)
            // A status of normal (正常) uses the blue style and icon, lagging (滞后) uses red, and any
            // other value falls back to the blue style.
            when(item.progressStatus){
                "正常"->{
                    holder.setBackgroundResource(R.id.state,R.drawable.shape_blue_20).setTextColorRes(R.id.state,R.color.color_3495FF).setImageResource(R.id.image,R.mipmap.ic_bzjh)
                }
                "滞后"->{
                    holder.setBackgroundResource(R.id.state,R.drawable.shape_red_20).setTextColorRes(R.id.state,R.color.color_E25170).setImageResource(R.id.image,R.mipmap.ic_bzjh_red)
                }
                else->{
                    holder.setBackgroundResource(R.id.state,R.drawable.shape_blue_20).setTextColorRes(R.id.state,R.color.color_3495FF).setImageResource(R.id.image,R.mipmap.ic_bzjh)
                }
            }
        }
    }
}
