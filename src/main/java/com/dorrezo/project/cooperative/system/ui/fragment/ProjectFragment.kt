/*
 * Drives the project home screen: on every resume it reads the stored user and project, asks the
 * presenter for messages, title data, function shortcuts, weather and per-project data, and fills
 * the views when the presenter calls back through the MainProjectContract.View methods. Switching
 * projects goes through a popup list whose adapter reloads every per-project section and writes
 * the new project into the stored user info. Several views are also loaded directly through
 * HttpMethod with DisposableObserver instances added to compositeDisposable. initAdapter must run
 * before initListener and before any presenter callback, because those paths dereference the
 * adapters it creates with !!.
 */
package com.dorrezo.project.cooperative.system.ui.fragment

import android.Manifest
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.amap.api.location.AMapLocation
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.hjq.toast.ToastUtils
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.util.BannerUtils
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.HomeMessageAdapter
import com.dorrezo.project.cooperative.system.adapter.ImageTitleAdapter
import com.dorrezo.project.cooperative.system.adapter.IndexMyProjectAdapter
import com.dorrezo.project.cooperative.system.adapter.MyFunctionAdapter2
import com.dorrezo.project.cooperative.system.adapter.SiteBannerAdapter
import com.dorrezo.project.cooperative.system.base.BaseFragment
import com.dorrezo.project.cooperative.system.bean.BannerBean
import com.dorrezo.project.cooperative.system.bean.Bean
import com.dorrezo.project.cooperative.system.bean.ChartBean
import com.dorrezo.project.cooperative.system.bean.ClickMaxBean
import com.dorrezo.project.cooperative.system.bean.CooperationPersonnelBean
import com.dorrezo.project.cooperative.system.bean.IndexProjectInfoBean
import com.dorrezo.project.cooperative.system.bean.IndexProjectInfoBean2
import com.dorrezo.project.cooperative.system.bean.IndexTitleInfoBean
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.NoticeBean
import com.dorrezo.project.cooperative.system.bean.ProjectNewestProgressBean
import com.dorrezo.project.cooperative.system.bean.UserInfo
import com.dorrezo.project.cooperative.system.bean.WeatherResultBean
import com.dorrezo.project.cooperative.system.bean.leaderbord.MainFuncBean
import com.dorrezo.project.cooperative.system.bean.main.HomeMessageBean
import com.dorrezo.project.cooperative.system.bean.main.LastOperateProjectBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.SiteBannerBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.SiteDynamicsListBean
import com.dorrezo.project.cooperative.system.contract.main.MainProjectContract
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.http.MySubscriber
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener
import com.dorrezo.project.cooperative.system.http.site.SiteResult
import com.dorrezo.project.cooperative.system.http.site.SiteRetrofit
import com.dorrezo.project.cooperative.system.model.site.SiteLoginModel
import com.dorrezo.project.cooperative.system.presenter.main.ProjectMainPresenter
import com.dorrezo.project.cooperative.system.ui.activity.MainActivity
import com.dorrezo.project.cooperative.system.ui.activity.WorkMoreActivity
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.environmental.EnvironmentalActivity
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.laborer.LaborerActivity
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.meeting.MeetingActivity
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.specialdevice.SpecialDeviceActivity
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.video.VideoActivity
import com.dorrezo.project.cooperative.system.ui.activity.monthlyOverView.MonthlyOverviewActivity
import com.dorrezo.project.cooperative.system.ui.activity.plan.ProjectProgressActivity
import com.dorrezo.project.cooperative.system.ui.activity.project.ProjectIndexWebActivity
import com.dorrezo.project.cooperative.system.ui.activity.siteDynamics.SiteDynamicsListActivity
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.dorrezo.project.cooperative.system.utils.GDLocationUtil
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.LocationTools
import com.dorrezo.project.cooperative.system.utils.RouterUtils
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.Spanny
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.widget.CircleImageView
import com.dorrezo.project.cooperative.system.widget.MessageDialog
import com.dorrezo.project.cooperative.system.widget.WeatherView

import io.reactivex.observers.DisposableObserver

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColorResource

/**
 * Fragment for the project overview tab, acting as the View side of the MainProjectContract with
 * ProjectMainPresenter built by initPresenter.
 */
class ProjectFragment : BaseFragment<MainProjectContract.View, ProjectMainPresenter>(),
    MainProjectContract.View {
    private var myFunctionAdapter: MyFunctionAdapter2? = null
    /**
     * The popup currently showing the project picker, or null before the first one; it is replaced
     * each time showPopuwindow runs.
     */
    var pop_micro: PopupWindow? = null
    var locationPer = arrayOf<String>()
    private val msgAdapter: HomeMessageAdapter = HomeMessageAdapter()
    var tabList: MutableList<String> = mutableListOf("项目概况", "项目公告", "现场动态")
    /**
     * Cached project list for the picker; while it is empty a tap on the project name fetches it
     * from the presenter instead of opening the popup.
     */
    var myProjectList: List<MyProjectBean.ListBeanX> = ArrayList()
    var indexMap: Map<String, Int> = LinkedHashMap()
    private var endRate = 0f


    /**
     * Setup and every data request run here rather than in initView(view, savedInstanceState), so
     * each return to this fragment reloads all sections and rebinds the adapters and listeners.
     */
    override fun onResume() {
        super.onResume()

        initView()
    }


    override fun getLayoutId(): Int {
        return R.layout.project_fragment2

    }

    /**
     * Left empty; the work happens in the private initView called from onResume.
     */
    override fun initView(view: View?, savedInstanceState: Bundle?) {


    }


    /**
     * Order matters here: initAdapter creates myFunctionAdapter and indexMyProjectAdapter before
     * initListener and the presenter requests, whose callbacks use those adapters with !!.
     */
    private fun initView() {

        GDLocationUtil.init(activity)
        // The location result arrives asynchronously; a missing or empty city only shows a toast
        // and no weather request is made.
        GDLocationUtil.getCurrentLocation { aMapLocation: AMapLocation ->
            val currentCity = aMapLocation.city
            if (currentCity == null || currentCity.isEmpty()) {
                showToast("未获取到定位")
            } else {
                // The last character of the city name is dropped before the weather query, so a
                // city string of length 5 is sent as its first 4 characters.
                presenter.getTQ(currentCity.substring(0, currentCity.length - 1))
            }
        }


        // Name and project name come from the stored user info first; showTitleData and
        // showLastProject may overwrite them once the presenter answers.
        view.findViewById<TextView>(R.id.name).text = SPUtil.getUserInfo().user.userName
        view.findViewById<TextView>(R.id.projectName).text =
            SPUtil.getUserInfo().projectName

        initLocationPer()

        initAdapter()

        //初始化监听
        initListener()

        presenter.getMsgNum()
        presenter.getTitleData()

        presenter.getMainFunc()

        // The stored project id decides which project's overview, notices, progress, dynamics and
        // team are loaded on this pass.
        val projectId = SPUtil.getProjectId()
        changeGetData(projectId)



        view.findViewById<TextView>(R.id.tvSiteMore).setOnClickListener {

            // A verify value other than 1, including the default -1 when nothing is stored, blocks
            // opening the site dynamics list.
            if (SPUtil.getVerify(activity, -1) != 1) {

                ToastUtil.toast(context, "实名认证暂未通过")
                return@setOnClickListener
            }

            startActivity(Intent(activity, SiteDynamicsListActivity::class.java))
        }

        // The project board entry is shown only when the stored tenant state is exactly 1; any
        // other value hides it and removes it from layout.
        val siteVisibility = if (SPUtil.getTenantState(mActivity) == 1) {
            View.VISIBLE
        } else {
            View.GONE
        }

        view.findViewById<TextView>(R.id.projectKb).visibility = siteVisibility

        view.findViewById<TextView>(R.id.projectKb).setOnClickListener {
            ProjectIndexWebActivity.start(requireContext())
        }
    }

    /**
     * Issues every per-project request for the given id; it is used both on resume and whenever
     * the user picks another project in the popup.
     */
    private fun changeGetData(projectId: String) {
        presenter.loadingDynamics(projectId)
        presenter.getProjectInfo(projectId)
        presenter.getNotice(projectId)
        presenter.getNewestProgress(projectId)
        loadingUserData(projectId)

        presenter.getInfomationId(projectId)
    }


    /**
     * 加载团队人员信息
     */
    private fun loadingUserData(projectId: String) {
        val map: MutableMap<String, String> = HashMap()
        map["projectId"] = projectId
        compositeDisposable.add(
            HttpMethod.getInstance().listProjectUser(object :
                DisposableObserver<CooperationPersonnelBean>() {
                override fun onNext(resourceBeanHttpResult: CooperationPersonnelBean) {
                    // Every callback cancels the loading dialog, so a dialog left open by another
                    // request is closed when this one answers.
                    LoadingDialogUtil.cancelProgressDialog()
                    // Code 401 shows the exit dialog, and any other non-200 code is toasted as the
                    // code followed by the message.
                    if (resourceBeanHttpResult.code != 200) {
                        if (resourceBeanHttpResult.code == 401) {
                            ToastUtil.showExitDialog(context)
                        } else {
                            ToastUtil.toast(
                                context,
                                resourceBeanHttpResult.code.toString() + resourceBeanHttpResult.msg
                            )
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    LoadingDialogUtil.cancelProgressDialog()

                    ToastUtil.showHttpError(e, context)
                }

                override fun onComplete() {
                    LoadingDialogUtil.cancelProgressDialog()
                }
            }, map)
        )
    }



    private fun siteBanner(coverList: List<BannerBean>) {
        // 初始化工地动态
        val banner = view.findViewById<Banner<BannerBean, ImageTitleAdapter>>(R.id.banner)
        banner.setAdapter(ImageTitleAdapter(coverList))
        banner.setIndicator(RectangleIndicator(activity))
        banner.setIndicatorSelectedColorRes(R.color.white)
        banner.setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
        banner.setIndicatorNormalColorRes(R.color.color_DDE0E3)
        banner.setIndicatorSelectedWidth(BannerUtils.dp2px(15f))
        banner.setIndicatorNormalWidth(BannerUtils.dp2px(5f))
        banner.setIndicatorHeight(BannerUtils.dp2px(5f))
        banner.setIndicatorMargins(
            IndicatorConfig.Margins(
                0,
                0,
                BannerUtils.dp2px(15f),
                BannerUtils.dp2px(10f)
            )
        )
        banner.addBannerLifecycleObserver(activity)
    }


    /**
     * Binds the header and section click handlers; indexMyProjectAdapter must already exist
     * because the project name handler uses it with !!.
     */
    private fun initListener() {

        view.findViewById<TextView>(R.id.func_more_txt).setOnClickListener {
            (requireActivity() as MainActivity).changeWorkFragment()
        }

        view.findViewById<TextView>(R.id.projectName).setOnClickListener {
            // With a cached list the old popup is closed and a new one opened on the full list,
            // which also clears any earlier search filter; with no list the presenter fetches it
            // and showProjectList opens the popup.
            if (myProjectList.size > 0) {
                pop_micro?.dismiss()
                indexMyProjectAdapter!!._setItemToUpdate(myProjectList)
                showPopuwindow()
            } else {
                presenter.getProjectList()
            }

        }

        view.findViewById<ImageView>(R.id.goToMore).setOnClickListener {
            startActivity(Intent(context, WorkMoreActivity::class.java))
        }

        view.findViewById<AppCompatButton>(R.id.project_detail).setOnClickListener {
            ProjectDetailBottomSheetDialogFragment().show(childFragmentManager, "ProjectDetail")
        }
        view.findViewById<TextView>(R.id.tvProgressMore).setOnClickListener {
            ProjectProgressActivity.start(requireContext())
        }
    }


    /**
     * Reports a button click by id to the server; the response body is ignored and only errors are
     * shown.
     */
    private fun sendButtonClick(buttonId: String?) {
        compositeDisposable!!.add(
            HttpMethod.getInstance()
                .sendButtonClick(object : DisposableObserver<HttpResult<Any>>() {
                    override fun onNext(resourceBeanHttpResult: HttpResult<Any>) {
                        LoadingDialogUtil.cancelProgressDialog()

                    }

                    override fun onError(e: Throwable) {
                        LoadingDialogUtil.cancelProgressDialog()
                        ToastUtil.showHttpError(e, context)
                    }

                    override fun onComplete() {
                        LoadingDialogUtil.cancelProgressDialog()
                    }
                }, buttonId)
        )
    }


    /**
     * Fills locationPer with camera, storage and location permissions; both branches hold the same
     * five entries and differ only in the order of the two location ones.
     */
    private fun initLocationPer() {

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


    /**
     * Creates the message list, the function grid and the project picker adapter, then fills the
     * grid with a fixed set of shortcuts until showMainFunc replaces it.
     */
    private fun initAdapter() {
        initBordBanner()
        //信息
        view.findViewById<RecyclerView>(R.id.messageList).adapter = msgAdapter
        // Message taps go to a listener bound to the host, so this fragment must be hosted by
        // MainActivity or the cast fails.
        msgAdapter.setOnItemClickListener(HomeMessageClickListener(holdingActivity as MainActivity))

        //常用功能

        myFunctionAdapter = MyFunctionAdapter2(activity, R.layout.list_item_index_function){
            //跳转逻辑路由
            RouterUtils.route(it, requireActivity())
        }
        view.findViewById<RecyclerView>(R.id.funcList).setHasFixedSize(true)
        view.findViewById<RecyclerView>(R.id.funcList).isNestedScrollingEnabled = false
        // A four column grid; with fixed size and nested scrolling off the grid scrolls with the
        // page instead of on its own.
        view.findViewById<RecyclerView>(R.id.funcList).layoutManager =
            GridLayoutManager(context, 4)
        view.findViewById<RecyclerView>(R.id.funcList).adapter = myFunctionAdapter


        //固定的常用功能
        val arrayOf = arrayOf(
            MainFuncBean().apply {
                // Each fixed shortcut is matched to a configured function by its router code in
                // setFunction; a code with no match in the stored app functions adds nothing.
                router = "RYGL-WDKQ"
                nativeOrNot = true
                nonNativeAddr = null
            },

            MainFuncBean().apply {
                router = "ZAGL-ZAXJ"
                nativeOrNot = true
                nonNativeAddr = null

            },
            MainFuncBean().apply {
                router = "ZAGL-GQJY"
                nativeOrNot = true
                nonNativeAddr = null

            },
            MainFuncBean().apply {
                router = "ZAGL-ZAJSJD"
                nativeOrNot = true
                nonNativeAddr = null
            }
        )

        setFunction(arrayOf.asList(), false)


        // Tapping a project in the picker, when the user is verified, reports the choice, reloads
        // every section for that id, stores the new project in the saved user info and updates the
        // title.
        indexMyProjectAdapter = IndexMyProjectAdapter(R.layout.list_item_index_project){
            if (SPUtil.getVerify(getActivity(), -1) != 1) {

                ToastUtil.toast(getContext(), "实名认证暂未通过")
                return@IndexMyProjectAdapter
            }
            presenter.operateProject(it.id.toString())
            changeGetData(it.id.toString())
            val userInfo = SPUtil.getUserInfo()
            userInfo.projectId = it.id
            userInfo.projectName = it.projectName
            SPUtil.putObject("userinfo", userInfo)

            view.findViewById<TextView>(R.id.projectName).text = it.projectName
            // The popup exists here because this adapter is only attached to a list inside
            // showPopuwindow.
            pop_micro!!.dismiss()
        }

    }


    private var indexMyProjectAdapter: IndexMyProjectAdapter? = null

    /**
     * Inflates a new picker popup each call; callers dismiss the previous one first so only one
     * stays open.
     */
    private fun showPopuwindow() {
        val view = layoutInflater.inflate(R.layout.dialog_project, null)
        // Width -1 and height -2 are the match-parent and wrap-content layout values, and true
        // makes the popup focusable so the search field can take input.
        pop_micro = PopupWindow(view, -1, -2, true)
        val dw = ColorDrawable(resources.getColor(R.color.transparent5))
        pop_micro?.setBackgroundDrawable(dw)
        pop_micro?.setFocusable(true)
        pop_micro?.setAnimationStyle(R.style.AnimationPreview)
        // Drops down below the user name view of the fragment, not below the tapped project name.
        pop_micro?.showAsDropDown(this.view.findViewById<TextView>(R.id.name))


        val projectRecyclerView = view.findViewById<RecyclerView>(R.id.projectRecyclerView)

        projectRecyclerView.layoutManager = LinearLayoutManager(context)
        projectRecyclerView.adapter = indexMyProjectAdapter

        val layout_search = view.findViewById<ViewGroup>(R.id.layout_search)

        val edit_search = view.findViewById<EditText>(R.id.edit_search)

        // The search box border turns blue while focused and grey otherwise.
        edit_search.onFocusChangeListener =
            View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    layout_search.setBackgroundResource(R.drawable.circular_4_blue_border)
                } else {
                    layout_search.setBackgroundResource(R.drawable.circular_4_gray_1)
                }
            }

        edit_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Every keystroke filters the project list through the adapter's filter; the search
            // button applies the same filter to the current text.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                indexMyProjectAdapter!!.filter.filter(s)
            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        view.findViewById<View>(R.id.tv_search).setOnClickListener {
            val search: String = edit_search.getText().toString()
            indexMyProjectAdapter!!.filter.filter(search)
        }
    }

    /**
     * Logs into the site service and then opens the screen chosen by type; without a site service
     * it only shows a toast and closes the loading dialog.
     */
    private fun siteLogin(type: String) {
        if (SiteRetrofit.siteService == null) {
            ToastUtil.toast(activity, "该项目暂时无法使用此功能，请联系系统管理员！")
            LoadingDialogUtil.cancelProgressDialog()
            return
        }
        compositeDisposable!!.add(
            HttpMethod.getInstance()
                .siteLogin(object : DisposableObserver<SiteResult<SiteLoginModel>>() {
                    override fun onStart() {
                        LoadingDialogUtil.showLoadingProgressDialog(activity)
                    }

                    override fun onNext(resourceBeanHttpResult: SiteResult<SiteLoginModel>) {
                        LoadingDialogUtil.cancelProgressDialog()
                        // Result codes are strings here; on "200" the site token, project id,
                        // phone and name are stored before the screen opens, so those screens can
                        // read them.
                        if (resourceBeanHttpResult.code == "200") {
                            SPUtil.putSiteToken(activity, resourceBeanHttpResult.data!!.smartSiteToken)
                            SPUtil.putSiteId(activity, resourceBeanHttpResult.data.projectInfo!!.projectId)
                            SPUtil.putSitePhone(activity, resourceBeanHttpResult.data.projectInfo!!.phone)
                            SPUtil.putSiteName(activity, resourceBeanHttpResult.data.projectInfo!!.name)
                            // A type other than the five listed still stores the login data but
                            // opens nothing.
                            when (type) {
                                "HJJC" -> startActivity(Intent(context, EnvironmentalActivity::class.java))
                                "SBJK" -> startActivity(Intent(context, SpecialDeviceActivity::class.java))
                                "SPHY" -> startActivity(Intent(context, MeetingActivity::class.java))
                                "SPJK" -> startActivity(Intent(context, VideoActivity::class.java))
                                "LWRYSMZ" -> startActivity(Intent(context, LaborerActivity::class.java))
                            }
                        } else if (resourceBeanHttpResult.code == "401") {
                            ToastUtil.showExitDialog(activity)
                        } else if ("500" == resourceBeanHttpResult.code) {
                            ToastUtils.show(resourceBeanHttpResult.description)
                        }
                    }

                    override fun onError(e: Throwable) {
                        LoadingDialogUtil.cancelProgressDialog()
                        ToastUtil.showHttpError(e, activity)
                    }

                    override fun onComplete() {
                        LoadingDialogUtil.cancelProgressDialog()
                    }
                })
        )
    }

    /**
     * Asks the server whether the user may use the monthly overview; true opens it, false toasts
     * that access is missing, and an error toasts the server message.
     */
    private fun requestPermissions() {
        LoadingDialogUtil.showLoadingProgressDialog(requireActivity())
        compositeDisposable!!.add(
            HttpMethod.getInstance().isGetFunction(
                MySubscriber(object : SubscriberOnNextListener<Boolean> {
                    override fun onNext(b: Boolean?) {
                        LoadingDialogUtil.cancelProgressDialog()
                        if (b!!) {
                            startActivity(Intent(context, MonthlyOverviewActivity::class.java))
                        } else {
                            ToastUtil.toast(context, "暂无使用该功能的权限！")
                        }
                    }

                    override fun onError(code: String, msg: String) {
                        LoadingDialogUtil.cancelProgressDialog()
                        ToastUtil.toast(context, msg)
                    }
                }, requireActivity())
            )
        )
    }

    /**
     * Offers to open the system location settings; cancel only closes the dialog.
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
     * 按配置匹配用户可用的功能，check 为 true 时只取可显示的功能
     */
    private fun setFunction(list: List<MainFuncBean>, check: Boolean = false) {
        val functionList: MutableList<UserInfo.AppFunctions2> = ArrayList()
        val appFunctions = SPUtil.getAppFunctions()
        if (appFunctions != null) {
            for (bean in list) {
                for (group in appFunctions) {
                    for (child in group.children) {
                        // With check false every child is considered; with check true only
                        // children whose isShow is 1.
                        if (check && child.getIsShow() == 1 || !check) {
                            if (bean.id == child.id.toString()) {
                                child.setNativeOrNot(bean.nativeOrNot)
                                child.setNonNativeAddr(bean.nonNativeAddr)
                                functionList.add(child)
                                // After an id match the router test is skipped for that child so
                                // it is not added a second time.
                                continue
                            }
                            if (bean.router == child.router) {
                                child.setNativeOrNot(bean.nativeOrNot)
                                child.setNonNativeAddr(bean.nonNativeAddr)
                                functionList.add(child)
                            }
                        }
                    }
                }
            }
        }
        // Replaces the grid contents, so the fixed shortcuts from initAdapter are replaced when
        // showMainFunc arrives.
        myFunctionAdapter!!.setData(functionList)
    }

    companion object {
        fun newInstance(): ProjectFragment {

            return ProjectFragment()
        }
    }

    override fun initPresenter(): ProjectMainPresenter {
        return ProjectMainPresenter()
    }

    /**
     * Caches the list so later taps open the popup without fetching, then reopens the popup on the
     * new data.
     */
    override fun showProjectList(myProjectBean: MyProjectBean) {
        myProjectList = myProjectBean.list
        indexMyProjectAdapter!!._setItemToUpdate(myProjectBean.list)
        pop_micro?.dismiss()
        showPopuwindow()
    }


    /**
     * Shows the user's name and avatar; a missing photo loads the default head, and a failed photo
     * load falls back to the same image.
     */
    override fun showTitleData(bean: IndexTitleInfoBean?) {
        view.findViewById<TextView>(R.id.name).setText(bean?.userName)

        val options = RequestOptions().error(R.drawable.defaulthead)
        if (bean?.photo != null) {
            Glide.with(mActivity as FragmentActivity)
                .load(FileUtils.parseImage(bean.photo))
                .apply(options)
                .into(view?.findViewById<CircleImageView>(R.id.head)!!)
        } else {
            Glide.with(mActivity as FragmentActivity)
                .load(R.drawable.defaulthead)
                .into(view?.findViewById<CircleImageView>(R.id.head)!!)
        }
    }

    override fun showMsgBean(bean: HomeMessageBean) {
        msgAdapter.setBean(bean)
    }

    /**
     * Shows the last operated project and saves its id and name as the current project in the
     * stored user info.
     */
    override fun showLastProject(lastOperateProjectBean: LastOperateProjectBean?) {
        view.findViewById<TextView>(R.id.projectName).text = lastOperateProjectBean?.name
        val userInfo = SPUtil.getUserInfo()
        userInfo.projectId = lastOperateProjectBean?.id!!
        userInfo.projectName = lastOperateProjectBean.name
        SPUtil.putObject("userinfo", userInfo)
    }

    override fun showProjectInfo(info: IndexProjectInfoBean?) {
    }

    override fun showBord(bordList: List<Bean>) {
    }

    /**
     * 初始化看板
     */
    private fun initBordBanner() {



    }

    private fun loadingChart() {
    }

    private fun loadingDeal() {
    }

    private fun setChart(chart: List<ChartBean.ListBean.DataBean>) {
    }

    override fun showClickMax(list: List<ClickMaxBean>?) {

    }

    override fun contractManagement(bordList: List<Bean>) {

    }

    override fun showRYLZ(bordList: List<Bean>) {


    }

    /**
     * Fills the project overview card; a null result leaves the card as it was.
     */
    override fun showProjectInfo2(data: IndexProjectInfoBean2?) {
        if (data != null) {
            view.findViewById<View>(R.id.project_info).findViewById<TextView>(R.id.projectName)
                .setText(data.data?.name)
            // A state of "1" shows the completed label in green; any other state, null included,
            // shows the under construction label in blue.
            if (data.data?.state.equals("1")) {
                view.findViewById<View>(R.id.project_info).findViewById<TextView>(R.id.state)
                    .text = "完工"
                view.findViewById<View>(R.id.project_info).findViewById<TextView>(R.id.state)
                    .textColorResource = R.color.color_24C68E
                view.findViewById<View>(R.id.project_info).findViewById<TextView>(R.id.state)
                    .backgroundResource = R.color.color_3324C68E
            } else {
                view.findViewById<View>(R.id.project_info).findViewById<TextView>(R.id.state)
                    .text = "在建"
                view.findViewById<View>(R.id.project_info).findViewById<TextView>(R.id.state)
                    .textColorResource = R.color.color_3495FF
                view.findViewById<View>(R.id.project_info).findViewById<TextView>(R.id.state)
                    .backgroundResource = R.color.color_333495FF
            }
            view.findViewById<View>(R.id.project_info).findViewById<TextView>(R.id.address)
                .setText(data.data?.address)
            view.findViewById<View>(R.id.project_info).findViewById<TextView>(R.id.type)
                .setText(data.data?.type)
            view.findViewById<View>(R.id.project_info).findViewById<TextView>(R.id.current_level).text = data.data?.currentStage?:""


            // Planned dates have their hyphens replaced by dots and are appended in a darker color
            // after the label, so "a-b-c" shows as "a.b.c"; a null date leaves only the label.
            var spanny = Spanny("计划开工：")
            spanny = spanny.append(
                data.data?.startTime?.replace("-", "."),
                ForegroundColorSpan(resources.getColor(R.color.color_28343C))
            )
            view.findViewById<View>(R.id.project_info).findViewById<TextView>(R.id.tv_summary_plan_start)
                .setText(spanny)

            spanny = Spanny("计划完工：")
            spanny = spanny.append(
                data.data?.endTime?.replace("-", "."),
                ForegroundColorSpan(
                    resources.getColor(R.color.color_28343C)
                )
            )
            view.findViewById<View>(R.id.project_info).findViewById<TextView>(R.id.tv_summary_plan_end)
                .setText(spanny)

            view.findViewById<View>(R.id.project_info).findViewById<TextView>(R.id.day)
                .setText(data.data?.days)

            // The five counters take the server strings as they are; a null clears the text.
            view.findViewById<TextView>(R.id.tv_number1).text =
                data.data?.totalNum
            view.findViewById<TextView>(R.id.tv_number2).text =
                data.data?.managerNum
            view.findViewById<TextView>(R.id.tv_number3).text =
                data.data?.laborNum
            view.findViewById<TextView>(R.id.tv_number4).text =
                data.data?.educationNum
            view.findViewById<TextView>(R.id.tv_number5).text =
                data.data?.mobilizationNum
        }
    }

    /**
     * Only the first notice is shown; a null result changes nothing, and an empty or null data
     * list shows the empty state and clears the old title and message.
     */
    override fun showNotice(info: NoticeBean?) {
        if (info != null) {
            if (info?.data.isNullOrEmpty()) {
                //无通知消息
                getView()!!.findViewById<RelativeLayout>(R.id.view_notice_content).visibility = View.GONE
                getView()!!.findViewById<LinearLayout>(R.id.view_notice_empty).visibility = View.VISIBLE

                getView()!!.findViewById<TextView>(R.id.tvNoticeTitle).text = null
                getView()!!.findViewById<TextView>(R.id.tvNoticeMessage).text = null
            } else {
                //有通知消息
                getView()!!.findViewById<RelativeLayout>(R.id.view_notice_content).visibility = View.VISIBLE
                getView()!!.findViewById<LinearLayout>(R.id.view_notice_empty).visibility = View.GONE

                getView()!!.findViewById<TextView>(R.id.tvNoticeTitle).text = info.data.first().title
                getView()!!.findViewById<TextView>(R.id.tvNoticeMessage).text =
                    info.data.first().context
            }
        }


    }

    /**
     * Skips the update once the fragment is detached, since the weather reply may arrive after the
     * user has left.
     */
    override fun showTQ(bean: WeatherResultBean) {
        if (isDetached) {
            return
        }
        view.findViewById<WeatherView>(R.id.v_weather).setData(bean)
    }

    /**
     * A null bean or an empty list hides the banner and indicator and shows the empty view
     * instead.
     */
    override fun showDynamics(bean: SiteDynamicsListBean?) {
        if (bean?.list.isNullOrEmpty()) {
            view.findViewById<Banner<*, *>>(R.id.siteBanner).visibility = View.GONE
            view.findViewById<RectangleIndicator>(R.id.siteIndicator).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.noSite).visibility = View.VISIBLE
        } else {
            view.findViewById<Banner<*, *>>(R.id.siteBanner).visibility = View.VISIBLE
            view.findViewById<RectangleIndicator>(R.id.siteIndicator).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.noSite).visibility = View.GONE

            // Each dynamic becomes a banner item from its cover path, title, type, node time,
            // release time and creator name.
            val list = bean?.list?.map {
                SiteBannerBean(
                    it.myCover.path,
                    it.title,
                    it.type,
                    it.nodeTime,
                    it.releaseTime,
                    it.createUserName
                )
            }?.toList() ?: emptyList()

            val banner = view.findViewById<Banner<SiteBannerBean, SiteBannerAdapter>>(2131298496)
            banner.setAdapter(SiteBannerAdapter(list))
            // The indicator is a view from the layout, so false keeps the banner from adding its
            // own indicator.
            banner.setIndicator(view.findViewById<RectangleIndicator>(R.id.siteIndicator), false)
            banner.setIndicatorSelectedColorRes(R.color.color_3495FF)
            banner.setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
            banner.setIndicatorNormalColorRes(R.color.color_DDE0E3)
            banner.setIndicatorSelectedWidth(BannerUtils.dp2px(15f))
            banner.setIndicatorNormalWidth(BannerUtils.dp2px(5f))
            banner.setIndicatorHeight(BannerUtils.dp2px(5f))
            banner.setIndicatorMargins(
                IndicatorConfig.Margins(
                    0,
                    0,
                    BannerUtils.dp2px(15f),
                    BannerUtils.dp2px(10f)
                )
            )
            // 多于一条时使用画廊效果
            if (list.size > 1) {
                // The gallery effect, showing parts of neighbouring pages, is applied only when
                // there are two or more items.
                banner.setBannerGalleryEffect(0, 30, 10, 0f)
            }
            // Ties the banner's autoplay to the host activity's lifecycle.
            banner.addBannerLifecycleObserver(activity)
        }
    }

    override fun showExit() {
        ToastUtil.showExitDialog(activity)
    }

    /**
     * Replaces the fixed shortcuts with the configured function list, matched without the isShow
     * filter.
     */
    override fun showMainFunc(list: List<MainFuncBean>) {
        setFunction(list)
    }

    /**
     * The progress card is shown only when the record has a non-empty id and a date type;
     * otherwise the update time is cleared and the empty state shown.
     */
    override fun showProjectNewest(data: ProjectNewestProgressBean?) {
        if (data != null && !data.id.isNullOrEmpty() && data.dateType != null) {
            getView()!!.findViewById<RelativeLayout>(R.id.view_progress_content).visibility = View.VISIBLE
            getView()!!.findViewById<LinearLayout>(R.id.view_progress_empty).visibility = View.GONE

            // Date type 1 is labelled as weekly progress; any other value as monthly.
            val typeName = if (data.dateType == 1) "周进度" else "月进度"
            // Hyphens are removed from both dates and a missing date shows as "-", so the title
            // reads type, start, the character 至, then end, for example "YYYY-MM-DD" becomes
            // "YYYYMMDD".
            getView()!!.findViewById<TextView>(R.id.tvProgressTitle).text =
                typeName + (data.startTime?.replace("-", "") ?: "-") + '至' +
                        (data.endTime?.replace("-", "") ?: "-")
            getView()!!.findViewById<TextView>(R.id.tvProgressMessage).text = data.currentCyclePlan
            // The first ten characters of the creation time are used as the date before the update
            // suffix; a null time leaves just the suffix.
            getView()!!.findViewById<TextView>(R.id.tvProgressUpdateTime).text =
                "${data.createTime?.subSequence(0, 10) ?: ""} 更新"
            return
        }
        getView()!!.findViewById<TextView>(R.id.tvProgressUpdateTime).text = ""
        getView()!!.findViewById<RelativeLayout>(R.id.view_progress_content).visibility = View.GONE
        getView()!!.findViewById<LinearLayout>(R.id.view_progress_empty).visibility = View.VISIBLE
    }

    private fun loadingHidden() {
    }
}
