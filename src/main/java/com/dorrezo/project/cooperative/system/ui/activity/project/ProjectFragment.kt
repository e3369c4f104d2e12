/*
 * Drives a project home screen. Each time the fragment resumes, it reads the selected project id
 * from SPUtil, wires the click handlers and starts a batch of requests: most go through
 * ProjectMainPresenter, and one goes straight to HttpMethod for the project's users. Results come
 * back through the MainProjectContract.View callbacks. These fill in the project summary, the
 * latest notice, the newest progress plan and a site-dynamics carousel, switching each section
 * between its content view and its empty view. Direct HttpMethod calls are added to
 * compositeDisposable, and each of their callbacks dismisses the shared loading dialog.
 */
package com.dorrezo.project.cooperative.system.ui.activity.project

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.LifecycleOwner
import com.hjq.toast.ToastUtils
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.util.BannerUtils
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.ImageTitleAdapter
import com.dorrezo.project.cooperative.system.adapter.SiteBannerAdapter
import com.dorrezo.project.cooperative.system.base.BaseFragment
import com.dorrezo.project.cooperative.system.bean.BannerBean
import com.dorrezo.project.cooperative.system.bean.Bean
import com.dorrezo.project.cooperative.system.bean.ClickMaxBean
import com.dorrezo.project.cooperative.system.bean.CooperationPersonnelBean
import com.dorrezo.project.cooperative.system.bean.IndexProjectInfoBean
import com.dorrezo.project.cooperative.system.bean.IndexProjectInfoBean2
import com.dorrezo.project.cooperative.system.bean.IndexTitleInfoBean
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.NoticeBean
import com.dorrezo.project.cooperative.system.bean.ProjectNewestProgressBean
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
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.environmental.EnvironmentalActivity
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.laborer.LaborerActivity
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.meeting.MeetingActivity
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.specialdevice.SpecialDeviceActivity
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.video.VideoActivity
import com.dorrezo.project.cooperative.system.ui.activity.monthlyOverView.MonthlyOverviewActivity
import com.dorrezo.project.cooperative.system.ui.activity.plan.ProjectProgressActivity
import com.dorrezo.project.cooperative.system.ui.activity.siteDynamics.SiteDynamicsListActivity
import com.dorrezo.project.cooperative.system.ui.fragment.ProjectDetailBottomSheetDialogFragment
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.Spanny
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import io.reactivex.observers.DisposableObserver
import org.jetbrains.anko.textColorResource

class ProjectFragment : BaseFragment<MainProjectContract.View, ProjectMainPresenter>(),
    MainProjectContract.View{


    companion object {
        fun newInstance() = ProjectFragment()
    }

    override fun getLayoutId(): Int {
        return R.layout.project_fragment3
    }

    override fun initPresenter() = ProjectMainPresenter()

    /**
     * Nothing is bound here; all view setup happens in the private initView, which onResume calls.
     */
    override fun initView(view: View?, savedInstanceState: Bundle?) {
    }

    /**
     * Setup runs on every resume, not once. Listeners are replaced and every request is sent
     * again, so a project id changed in SPUtil while the fragment was hidden is picked up on
     * return.
     */
    override fun onResume() {
        super.onResume()
        initView()
    }
    private fun initView() {
        initAdapter()
        initListener()
        val p = SPUtil.getProjectId()
        changeGetData(p)
        // The site list opens only for users whose verification flag is exactly 1.
        requireView().findViewById<TextView>(R.id.tvSiteMore).setOnClickListener {
            //判断是否实名认证通过
            if (SPUtil.getVerify(activity as Context, -1) != 1) {
                ToastUtil.toast(context, "实名认证暂未通过")
                return@setOnClickListener
            }
            val intent = Intent(activity as Context, SiteDynamicsListActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Central entry point for loading the screen's data for one project.
     */
    private fun changeGetData(projectId: String?) {
        // A null or empty id shows a toast asking the user to select a project, and no request is
        // sent. The sections then keep whatever they showed before.
        if (projectId.isNullOrEmpty()) {
            ToastUtil.toast(context,"请选择项目")
            return
        }
        // Each call is its own asynchronous request. Its result arrives later through one of the
        // View callbacks below, so no section may assume another has already been filled.
        presenter.loadingDynamics(projectId)
        presenter.getProjectInfo(projectId)
        presenter.getNotice(projectId)
        presenter.getNewestProgress(projectId)
        // Project users are fetched directly through HttpMethod instead of the presenter. See
        // loadingUserData for how its result is handled.
        loadingUserData(projectId)
        presenter.getInfomationId(projectId)
        presenter.getRYLZBord(projectId)
    }

    private fun siteBanner(coverList: List<BannerBean>) {
        // The lazy delegate resolves R.id.banner on first access, which is the setAdapter call
        // just below, so the view must already exist at that point.
        val banner: Banner<BannerBean,ImageTitleAdapter> by lazy { requireView().findViewById(R.id.banner)  }
        banner.setAdapter(ImageTitleAdapter(coverList))
        // The indicator is created inside the banner here. showDynamics instead reuses a separate
        // indicator view from the layout.
        banner.setIndicator(RectangleIndicator(activity as Context))
        banner.setIndicatorSelectedColorRes(R.color.white)
        banner.setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
        banner.setIndicatorNormalColorRes(R.color.color_DDE0E3)
        // The selected dot is drawn 15dp wide and the others 5dp, so the current page stands out
        // by width as well as colour.
        banner.setIndicatorSelectedWidth(BannerUtils.dp2px(15f))
        banner.setIndicatorNormalWidth(BannerUtils.dp2px(5f))

        banner.setIndicatorHeight(BannerUtils.dp2px(5f))
        // Margins are passed as left, top, right, bottom, placing the indicator 15dp from the
        // right and 10dp from the bottom edge.
        banner.setIndicatorMargins(
            IndicatorConfig.Margins(
                BannerUtils.dp2px(0f),
                BannerUtils.dp2px(0f),
                BannerUtils.dp2px(15f),
                BannerUtils.dp2px(10f)
            )
        )
        // This observer is bound to the host activity, so this banner's auto-play follows the
        // activity's lifecycle rather than the fragment view's.
        banner.addBannerLifecycleObserver(activity as LifecycleOwner)
    }
    private fun initAdapter() {
    }

    /**
     * Both handlers are set again on every resume. This is harmless because setOnClickListener
     * replaces the previous listener.
     */
    private fun initListener() {
        requireView().findViewById<AppCompatButton>(R.id.project_detail).setOnClickListener {
            // A new bottom sheet is created per click and shown on the child fragment manager with
            // the tag "ProjectDetail".
            val dialog = ProjectDetailBottomSheetDialogFragment()
            dialog.show(childFragmentManager, "ProjectDetail")
        }
        requireView().findViewById<TextView>(R.id.tvProgressMore).setOnClickListener {
            ProjectProgressActivity.start(requireContext())
        }
    }
    /**
     * Sends the id of a clicked button to the server. The response body is ignored: each of the
     * three callbacks only dismisses the loading dialog, and errors are also reported through
     * showHttpError.
     */
    private fun sendButtonClick(buttonId:String?){
        compositeDisposable!!.add(HttpMethod.getInstance().sendButtonClick(object :
            DisposableObserver<HttpResult<Any>>() {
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
     * Logs in to the site service and, on success, opens the site screen that matches the given
     * type code.
     */
    private fun siteLogin(type: String) {
        // When SiteRetrofit has no siteService, the user sees a toast and no request is made. The
        // dialog is cancelled here because a caller may have shown it already.
        if(SiteRetrofit.siteService ==null){
            ToastUtil.toast(activity as Context, "该项目暂时无法使用此功能，请联系系统管理员！")
            LoadingDialogUtil.cancelProgressDialog()
            return
        }
        compositeDisposable!!.add(HttpMethod.getInstance().siteLogin(object :
            DisposableObserver<SiteResult<SiteLoginModel>>() {
            override fun onError(e: Throwable) {
                LoadingDialogUtil.cancelProgressDialog()
                ToastUtil.showHttpError(e, activity as Context)
            }

            override fun onComplete() {
                LoadingDialogUtil.cancelProgressDialog()
            }

            // onStart shows the loading dialog as the request begins. onNext, onError and
            // onComplete each cancel it.
            override fun onStart() {
                LoadingDialogUtil.showLoadingProgressDialog(activity as Activity)
            }

            override fun onNext(resourceBeanHttpResult: SiteResult<SiteLoginModel>) {
                LoadingDialogUtil.cancelProgressDialog()
                if ("200" == resourceBeanHttpResult.code) {
                    // The token and the project id, phone and name are written to SPUtil before
                    // any screen starts, so they are stored by the time the chosen activity opens.
                    SPUtil.putSiteToken(
                        activity as Context, resourceBeanHttpResult.data!!
                            .smartSiteToken
                    )
                    SPUtil.putSiteId(
                        activity as Context, resourceBeanHttpResult.data!!
                            .projectInfo!!.projectId
                    )
                    SPUtil.putSitePhone(
                        activity as Context, resourceBeanHttpResult.data!!
                            .projectInfo!!.phone
                    )
                    SPUtil.putSiteName(
                        activity as Context, resourceBeanHttpResult.data!!
                            .projectInfo!!.name
                    )

                    // The type code picks the activity. A code matching none of the five branches
                    // still stores the credentials, but no screen opens.
                    when (type) {
                        "SPJK" -> startActivity(Intent(context,VideoActivity::class.java))
                        "HJJC" -> startActivity(Intent(context, EnvironmentalActivity::class.java))
                        "SPHY" ->startActivity(Intent(context,MeetingActivity::class.java))
                        "SBJK" -> startActivity(Intent(context, SpecialDeviceActivity::class.java))
                        "LWRYSMZ" -> startActivity(Intent(context, LaborerActivity::class.java))
                    }
                } else if ("401" == resourceBeanHttpResult.code) {
                    // A 401 code shows the exit dialog. A 500 code shows the server's description
                    // as a toast. Any other code only dismisses the loading dialog.
                    ToastUtil.showExitDialog(activity as Context)
                } else if ("500" == resourceBeanHttpResult.code) {
                    ToastUtils.show(resourceBeanHttpResult.description)
                }
            }
        }))
    }
    /**
     * Asks the server whether the user may use a function, then opens MonthlyOverviewActivity or
     * explains the refusal.
     */
    private fun requestPermissions() {

        // The dialog is shown before the request, and both listener callbacks dismiss it.
        LoadingDialogUtil.showLoadingProgressDialog(requireActivity())
        compositeDisposable!!.add(HttpMethod.getInstance().isGetFunction(
            MySubscriber(
                object : SubscriberOnNextListener<Boolean> {
                    override fun onNext(b: Boolean?) {
                        LoadingDialogUtil.cancelProgressDialog()
                        // true opens the monthly overview. false shows a toast saying the user
                        // lacks permission for this function.
                        if (b!!) {
                            startActivity(Intent(context, MonthlyOverviewActivity::class.java))
                        } else {
                            ToastUtil.toast(context, "暂无使用该功能的权限！")
                        }
                    }

                    override fun onError(s: String, s1: String) {
                        LoadingDialogUtil.cancelProgressDialog()
                        // On error, the second string argument is shown to the user as the
                        // message.
                        ToastUtil.toast(context, s1)
                    }
                }
                , requireActivity() as Context)
        ))
    }
    //项目人员列表
    private fun loadingUserData(projectId: String?) {
        // The request body carries only projectId. The map allows a null value, but changeGetData
        // never passes one.
        val params: MutableMap<String, String?> = HashMap()
        params["projectId"] = projectId
        compositeDisposable.add(
            HttpMethod.getInstance().listProjectUser(object : DisposableObserver<CooperationPersonnelBean>() {
                override fun onNext(resourceBeanHttpResult: CooperationPersonnelBean) {
                    LoadingDialogUtil.cancelProgressDialog()
                    // Code 200 triggers no UI change here. Only failure codes produce feedback.
                    if (resourceBeanHttpResult.code == 200) {
                    } else {
                        if (resourceBeanHttpResult.code == 401) {
                            ToastUtil.showExitDialog(context)
                        } else {
                            // Other codes show the numeric code joined directly to msg; for
                            // example, code 500 with msg "busy" shows "500busy".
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
            }, params)
        )
    }




    /**
     * Several contract callbacks below have empty bodies. They must exist to satisfy
     * MainProjectContract.View, but this screen shows nothing for them.
     */
    override fun contractManagement(bordList: List<Bean>) {

    }

    /**
     * Shows the project name, then persists the project's id and name into the stored user info
     * under the "userinfo" key.
     */
    override fun showLastProject(lastOperateProjectBean: LastOperateProjectBean?) {
        requireView().findViewById<TextView>(R.id.projectName).text = lastOperateProjectBean?.name
        val userInfo = SPUtil.getUserInfo()
        // The name is written through a safe call, but the id is read with !!, so a null bean or
        // id throws here.
        userInfo.projectId = lastOperateProjectBean!!.id!!
        userInfo.projectName = lastOperateProjectBean!!.name
        SPUtil.putObject("userinfo", userInfo)
    }

    override fun showMsgBean(bean: HomeMessageBean) {
    }

    /**
     * A null bean leaves the notice section as it was. A bean whose data is null or empty switches
     * to the empty view and clears both texts.
     */
    override fun showNotice(info: NoticeBean?) {
        if (info != null) {
            if (info.data.isNullOrEmpty()) {
                // 无公告
                requireView().findViewById<RelativeLayout>(R.id.view_notice_content).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.view_notice_empty).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvNoticeTitle).text = null
                requireView().findViewById<TextView>(R.id.tvNoticeMessage).text = null
            } else {
                requireView().findViewById<RelativeLayout>(R.id.view_notice_content).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.view_notice_empty).visibility = View.GONE
                // Only the first notice in the list is shown, using its title and context fields.
                requireView().findViewById<TextView>(R.id.tvNoticeTitle).text = info.data.first().title
                requireView().findViewById<TextView>(R.id.tvNoticeMessage).text = info.data.first().context
            }
        }
    }

    override fun showProjectNewest(data: ProjectNewestProgressBean?) {
        // Content is shown only when all three hold: the bean is non-null, its id is non-empty and
        // its dateType is set. Anything else shows the empty view.
        if (data!=null && !data.id.isNullOrEmpty() && data.dateType != null) {
            // 更新进度计划
            requireView().findViewById<RelativeLayout>(R.id.view_progress_content).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.view_progress_empty).visibility = View.GONE
            // A dateType of 1 labels the plan as weekly progress. Any other value, for example 2,
            // labels it as monthly.
            val type = if (data.dateType?.toInt() == 1) "周进度" else "月进度"
            // Hyphens are removed from both ends of the range. With dateType 1, a start of
            // "YYYY-MM-DD" and an end of "YYYY-MM-DD" produce the weekly label followed by
            // "YYYYMMDD", the word for "to" and "YYYYMMDD". A missing end shows "-".
            requireView().findViewById<TextView>(R.id.tvProgressTitle).text = "$type" +
                    "${data.startTime?.replace("-", "") ?: "-"}至" +
                    "${data.endTime?.replace("-", "") ?: "-"}"
            requireView().findViewById<TextView>(R.id.tvProgressMessage).text = data.currentCyclePlan
            // Keeps the first ten characters of createTime, so "YYYY-MM-DD hh:mm:ss" becomes
            // "YYYY-MM-DD", followed by the word for "updated". A null createTime leaves only that
            // word.
            requireView().findViewById<TextView>(R.id.tvProgressUpdateTime).text = "${data.createTime?.subSequence(0,10) ?: ""} 更新"
        } else {
            // 无进度计划
            requireView().findViewById<TextView>(R.id.tvProgressUpdateTime).text = ""
            requireView().findViewById<RelativeLayout>(R.id.view_progress_content).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.view_progress_empty).visibility = View.VISIBLE
        }
    }

    override fun showDynamics(bean: SiteDynamicsListBean?) {
        // Covers a null bean, a null list and an empty list. All three hide the carousel and its
        // indicator and show the noSite view.
        if (bean?.list.isNullOrEmpty()) {
            // 无工地动态
            requireView().findViewById<Banner<*, *>>(R.id.siteBanner).visibility = View.GONE
            requireView().findViewById<RectangleIndicator>(R.id.siteIndicator).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.noSite).visibility = View.VISIBLE
        } else {
            requireView().findViewById<Banner<*, *>>(R.id.siteBanner).visibility = View.VISIBLE
            requireView().findViewById<RectangleIndicator>(R.id.siteIndicator).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.noSite).visibility = View.GONE

            val banner: Banner<SiteBannerBean, SiteBannerAdapter> by lazy { requireView().findViewById(R.id.siteBanner)  }
            // Each list item becomes a SiteBannerBean built from its cover path, title, type, node
            // time, release time and creator name.
            val data = bean?.list?.map { SiteBannerBean(it.myCover.path, it.title, it.type, it.nodeTime, it.releaseTime, it.createUserName) }
                ?.toList() ?: emptyList()
            banner.setAdapter(SiteBannerAdapter(data))
            // false keeps siteIndicator as the separate view from the layout instead of adding it
            // inside the banner.
            banner.setIndicator(requireView().findViewById<RectangleIndicator>(R.id.siteIndicator), false)
            // Unlike siteBanner, the selected dot here uses color_3495FF. Sizes and margins match
            // siteBanner: 15dp selected, 5dp normal, offset 15dp right and 10dp bottom.
            banner.setIndicatorSelectedColorRes(R.color.color_3495FF)
            banner.setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
            banner.setIndicatorNormalColorRes(R.color.color_DDE0E3)
            banner.setIndicatorSelectedWidth(BannerUtils.dp2px(15f))
            banner.setIndicatorNormalWidth(BannerUtils.dp2px(5f))

            banner.setIndicatorHeight(BannerUtils.dp2px(5f))
            banner.setIndicatorMargins(
                IndicatorConfig.Margins(
                    BannerUtils.dp2px(0f),
                    BannerUtils.dp2px(0f),
                    BannerUtils.dp2px(15f),
                    BannerUtils.dp2px(10f)
                )
            )
            // The gallery effect is applied only when there are at least two items. A single item
            // is shown without it.
            if (data.size > 1) {
                banner.setBannerGalleryEffect(0, 30, 10, 0f)
            }
            // Registered against this fragment's view lifecycle, not the host activity's.
            banner.addBannerLifecycleObserver(viewLifecycleOwner)
        }
    }

    override fun showProjectList(myProjectBean: MyProjectBean) {
    }

    override fun showProjectInfo(info: IndexProjectInfoBean?) {
    }

    override fun showProjectInfo2(data: IndexProjectInfoBean2?) {
        // A null bean leaves the summary unchanged. Every field below is read through data.data,
        // so a null inner object writes null text.
        if(data!=null) {
            requireView().findViewById<ViewGroup>(R.id.project_info)
                    .findViewById<TextView>(R.id.projectName).text = data.data?.name
            // Only state "1" shows the completed label in green on a tinted background. Any other
            // value, including null, shows the under-construction label in blue.
            if (data.data?.state == "1") {
                requireView().findViewById<ViewGroup>(R.id.project_info)
                        .findViewById<TextView>(R.id.state).text =  "完工"
                requireView().findViewById<ViewGroup>(R.id.project_info)
                        .findViewById<TextView>(R.id.state).textColorResource = R.color.color_24C68E
                requireView().findViewById<ViewGroup>(R.id.project_info)
                        .findViewById<TextView>(R.id.state).setBackgroundResource(R.color.color_3324C68E)
            } else {
                requireView().findViewById<ViewGroup>(R.id.project_info)
                        .findViewById<TextView>(R.id.state).text =  "在建"
                requireView().findViewById<ViewGroup>(R.id.project_info)
                        .findViewById<TextView>(R.id.state).textColorResource = R.color.color_3495FF
                requireView().findViewById<ViewGroup>(R.id.project_info)
                        .findViewById<TextView>(R.id.state).setBackgroundResource(R.color.color_333495FF)
            }
            requireView().findViewById<ViewGroup>(R.id.project_info)
                    .findViewById<TextView>(R.id.address).text = data.data?.address
            requireView().findViewById<ViewGroup>(R.id.project_info)
                    .findViewById<TextView>(R.id.type).text = data.data?.type
            requireView().findViewById<ViewGroup>(R.id.project_info)
                    .findViewById<TextView>(R.id.current_level).text = data.data?.currentStage ?: ""

            // Each date is shown after a fixed label, with hyphens turned into dots; for example,
            // "YYYY-MM-DD" becomes "YYYY.MM.DD". The date part is coloured color_28343C through
            // Spanny.
            requireView().findViewById<ViewGroup>(R.id.project_info)
                    .findViewById<TextView>(R.id.tv_summary_plan_start).text =
                    Spanny("计划开工：")
                    .append(data.data?.startTime?.replace("-", "."), ForegroundColorSpan(resources.getColor(R.color.color_28343C)))
            requireView().findViewById<ViewGroup>(R.id.project_info)
                    .findViewById<TextView>(R.id.tv_summary_plan_end).text =
                    Spanny("计划完工：")
                    .append(data.data?.endTime?.replace("-", "."), ForegroundColorSpan(resources.getColor(R.color.color_28343C)))

            requireView().findViewById<ViewGroup>(R.id.project_info)
                    .findViewById<TextView>(R.id.day).text = data.data?.days
            // The five personnel counters are looked up from the fragment root, not from inside
            // project_info.
            requireView().findViewById<TextView>(R.id.tv_number1).text = data?.data?.totalNum
            requireView().findViewById<TextView>(R.id.tv_number2).text = data?.data?.managerNum
            requireView().findViewById<TextView>(R.id.tv_number3).text = data?.data?.laborNum
            requireView().findViewById<TextView>(R.id.tv_number4).text = data?.data?.educationNum
            requireView().findViewById<TextView>(R.id.tv_number5).text = data?.data?.mobilizationNum

        }
    }

    override fun showTitleData(bean: IndexTitleInfoBean?) {
    }

    override fun showBord(bordList: List<Bean>) {
    }

    override fun showRYLZ(bordList: List<Bean>) {
    }

    override fun showMainFunc(list: List<MainFuncBean>) {
    }

    override fun showTQ(bean: WeatherResultBean) {
    }

    /**
     * Opens the shared exit dialog, the same one the 401 responses above use.
     */
    override fun showExit() {
        ToastUtil.showExitDialog(activity as Context)
    }

    override fun showClickMax(list: List<ClickMaxBean>?) {
    }
}
