/*
 * Drives a home screen that shows the user's name and avatar, the weather for the current city, a
 * short list of projects, a popup project picker with search, a grid of function shortcuts and a
 * message list. All setup runs from onResume. It looks up the location, builds the adapters and
 * listeners, then fires several presenter requests whose results come back through the show*
 * callbacks and fill those adapters. Choosing a project follows one path each time: report it with
 * operateProject, store its id and name in the saved user info, then ask MainActivity to switch
 * fragments with changeIndexFragment.
 */
package com.dorrezo.project.cooperative.system.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.hjq.toast.ToastUtils
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.HomeMessageAdapter
import com.dorrezo.project.cooperative.system.adapter.IndexMoreProjectAdapter
import com.dorrezo.project.cooperative.system.adapter.IndexMyProjectAdapter
import com.dorrezo.project.cooperative.system.adapter.MyFunctionAdapter2
import com.dorrezo.project.cooperative.system.base.BaseFragment
import com.dorrezo.project.cooperative.system.bean.Bean
import com.dorrezo.project.cooperative.system.bean.ChartBean
import com.dorrezo.project.cooperative.system.bean.ClickMaxBean
import com.dorrezo.project.cooperative.system.bean.IndexTitleInfoBean
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.UserInfo
import com.dorrezo.project.cooperative.system.bean.WeatherResultBean
import com.dorrezo.project.cooperative.system.bean.leaderbord.MainFuncBean
import com.dorrezo.project.cooperative.system.bean.main.HomeMessageBean
import com.dorrezo.project.cooperative.system.bean.main.LastOperateProjectBean
import com.dorrezo.project.cooperative.system.contract.main.MainProjectNoContract
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.http.MySubscriber
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener
import com.dorrezo.project.cooperative.system.http.site.SiteResult
import com.dorrezo.project.cooperative.system.http.site.SiteRetrofit
import com.dorrezo.project.cooperative.system.model.site.SiteLoginModel
import com.dorrezo.project.cooperative.system.presenter.main.ProjectMainNoPresenter
import com.dorrezo.project.cooperative.system.ui.activity.MainActivity
import com.dorrezo.project.cooperative.system.ui.activity.ProjectListActivity
import com.dorrezo.project.cooperative.system.ui.activity.WorkMoreActivity
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.environmental.EnvironmentalActivity
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.laborer.LaborerActivity
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.meeting.MeetingActivity
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.specialdevice.SpecialDeviceActivity
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.video.VideoActivity
import com.dorrezo.project.cooperative.system.ui.activity.monthlyOverView.MonthlyOverviewActivity
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.dorrezo.project.cooperative.system.utils.GDLocationUtil
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.LocationTools
import com.dorrezo.project.cooperative.system.utils.RouterUtils
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.widget.CircleImageView
import com.dorrezo.project.cooperative.system.widget.MessageDialog
import com.dorrezo.project.cooperative.system.widget.WeatherView
import io.reactivex.observers.DisposableObserver
import java.util.ArrayList

class ProjectNoFragment : BaseFragment<MainProjectNoContract.View, ProjectMainNoPresenter>(),
    MainProjectNoContract.View {
    /**
     * Request code for the project list screen, matched again in onActivityResult.
     */
    private val REQESTPROJECTCODE = 1001
    private var myprojectAdapter: IndexMoreProjectAdapter? = null
    private var indexMyProjectAdapter: IndexMyProjectAdapter? = null
    /**
     * Filled by initLocationPer; starts empty until the first resume.
     */
    var locationPer: Array<String> = arrayOf()
    /**
     * Full project list from the last presenter callback; it feeds the popup picker and gates
     * whether the picker can open at all.
     */
    var projectList: MutableList<MyProjectBean.ListBeanX> = ArrayList()
    /**
     * The popup currently shown, if any; each open builds a new PopupWindow and replaces this
     * reference.
     */
    var pop_micro: PopupWindow? = null
    /**
     * Created once with the fragment, so it survives resumes, while the other adapters are rebuilt
     * each time initView runs.
     */
    private val msgAdapter = HomeMessageAdapter()
    private var myFunctionAdapter: MyFunctionAdapter2? = null
    var indexMap = mutableMapOf<String, Int>()
    private var endRate = 0.0f

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // Setup runs on every resume, not once. Listeners and adapters are rebuilt and all
        // presenter requests are sent again each time the fragment returns to the foreground.
        initView()
    }

    /**
     * Left empty; layout binding happens in the private initView called from onResume.
     */
    override fun initView(view: View?, savedInstanceState: Bundle?) {
    }

    private fun initView() {
        GDLocationUtil.init(activity)
        // The callback runs after the fix arrives, so the weather request starts asynchronously
        // and may finish after the other presenter calls.
        GDLocationUtil.getCurrentLocation { result ->
            Log.e("Qs", "initView: ${result.city}")
            if (result.city.isNullOrEmpty()) {
                showToast("未获取到定位")
            } else {
                // Drops the city's last character before asking for weather; a five-character city
                // string sends its first four. A one-character city sends an empty string.
                presenter.getTQ(result.city.substring(0, result.city.length - 1))
            }
        }
        // A first value taken from the stored user info; showTitleData overwrites it once the
        // title request answers.
        view.findViewById<TextView>(R.id.name).text = SPUtil.getUserInfo().user.userName
        initLocationPer()
        initAdapter()
        initListener()
        // These five requests run independently; each answer arrives through its matching show*
        // callback, so the order in which the views fill is not fixed.
        presenter.getProjectList()
        presenter.getMainFunc()
        presenter.getMsgNum()
        presenter.getTitleData()
        presenter.lastOperateProject()
    }

    private fun initListener() {
        view.findViewById<TextView>(R.id.project_more_txt).setOnClickListener {
            // Blocks the screen only when verification is not 1 and the stored user is flagged
            // newUser; a verified user or an existing unverified user passes.
            if (SPUtil.getVerify(activity, -1) != 1) {
                if (SPUtil.getUserInfo().newUser) {
                    ToastUtil.toast(context, "实名认证暂未通过")
                    return@setOnClickListener
                }
            }
            // The chosen project is handled in onActivityResult under REQESTPROJECTCODE.
            startActivityForResult(
                Intent(activity, ProjectListActivity::class.java),
                REQESTPROJECTCODE
            )
        }
        view.findViewById<TextView>(R.id.func_more_txt).setOnClickListener {
            (requireActivity() as MainActivity).changeWorkFragment()
        }
        view.findViewById<TextView>(R.id.projectName).setOnClickListener {
            // The picker opens only once a project callback has filled projectList. The adapter is
            // reloaded with it, and any open popup is dismissed before a new one is built so that
            // two never stack.
            if (projectList.size > 0) {
                indexMyProjectAdapter!!._setItemToUpdate(projectList)
                pop_micro?.dismiss()
                showPopuwindow()
            }
        }
        view.findViewById<ImageView>(R.id.goToMore).setOnClickListener {
            startActivity(Intent(context,WorkMoreActivity::class.java))
        }
    }

    /**
     * Reports a button id to the server and closes the loading dialog on every outcome; errors are
     * also shown as a toast.
     */
    private fun sendButtonClick(buttonId: String) {
        compositeDisposable!!.add(
            HttpMethod.getInstance().sendButtonClick(object :
                DisposableObserver<HttpResult<Any>>() {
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

    private fun initLocationPer() {
        // Both branches request the same five permissions; only the order of the two location
        // permissions differs.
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
        bodrBanner()
        view.findViewById<RecyclerView>(R.id.messageList).adapter = msgAdapter
        msgAdapter.setOnItemClickListener(
            HomeMessageClickListener(
                holdingActivity as MainActivity
            )
        )
        // Tapping a project in the short list applies the same verification rule as the "more"
        // link. It then reports the project, saves it locally and switches MainActivity's
        // fragment.
        myprojectAdapter = IndexMoreProjectAdapter(
            context,
            R.layout.list_item_last_project_project,
            IndexMoreProjectAdapter.OnItemClick { data ->
                if (SPUtil.getVerify(requireActivity(), -1) != 1) {
                    if (SPUtil.getUserInfo().newUser) {
                        ToastUtil.toast(context, "实名认证暂未通过")
                        return@OnItemClick
                    }
                }
                // The project is reported before the local save, and the local save comes before
                // the fragment switch, so the next screen reads the new id from SPUtil.
                presenter.operateProject(data.id.toString())
                saveProject(data.id, data.projectName)
                (requireActivity() as MainActivity).changeIndexFragment(true)
            })
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = myprojectAdapter
        myFunctionAdapter = MyFunctionAdapter2(activity as Context?,
            R.layout.list_item_index_function,
            MyFunctionAdapter2.OnItemClick { data ->
                RouterUtils.route(data, requireActivity())
            })
        view.findViewById<RecyclerView>(R.id.funcList).setHasFixedSize(true)
        view.findViewById<RecyclerView>(R.id.funcList).isNestedScrollingEnabled = false
        // Shortcuts are laid out four per row.
        view.findViewById<RecyclerView>(R.id.funcList).layoutManager = GridLayoutManager(context, 4)
        view.findViewById<RecyclerView>(R.id.funcList).adapter = myFunctionAdapter
        /**
         * 默认首页
         */
        val mainFuncBeans: List<MainFuncBean?> = listOf<MainFuncBean>(
            MainFuncBean().apply {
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
            })
        // init = true keeps only entries the stored function tree marks isShow == 1.
        setFunction(mainFuncBeans, true)
        // Adapter for the popup picker. Its click rule is stricter than the others: any unverified
        // user is blocked, not only users flagged newUser.
        indexMyProjectAdapter =
            IndexMyProjectAdapter(
                R.layout.list_item_index_project,
                IndexMyProjectAdapter.OnItemClick { item ->
                    if (SPUtil.getVerify(activity, -1) != 1) {
                        ToastUtil.toast(context, "实名认证暂未通过")
                    } else {
                        presenter.operateProject(item.id.toString())
                        saveProject(item.id, item.projectName)
                        view.findViewById<TextView>(R.id.projectName).text = item.projectName
                        // Safe to force here because this adapter is shown only inside the popup,
                        // so pop_micro is already set when an item is tapped.
                        pop_micro!!.dismiss()
                        (requireActivity() as MainActivity).changeIndexFragment(true)
                    }
                })
    }

    /**
     * Read-modify-write of the stored user info. The full object is written back under "userinfo"
     * with the new project id and name, so other fields are kept as they were read.
     */
    private fun saveProject(id: Int, projectName: String) {
        val info = SPUtil.getUserInfo()
        info.setProjectId(id)
        info.setProjectName(projectName)
        SPUtil.putObject("userinfo", info)
    }

    private fun showPopuwindow() {
        // This local view is the popup layout and shadows the fragment's view, which is why the
        // anchor below is reached through this.view.
        val view = layoutInflater.inflate(R.layout.dialog_project, null)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. The final true makes the popup
        // focusable, so the search field can take keyboard input.
        pop_micro = PopupWindow(view, -1, -2, true)
        val drawable = ColorDrawable(resources.getColor(R.color.transparent5))
        pop_micro?.setBackgroundDrawable(drawable)
        pop_micro?.isFocusable = true
        pop_micro?.animationStyle = R.style.AnimationPreview
        // The popup drops down under the user name text, not under the project name that was
        // tapped.
        pop_micro?.showAsDropDown(this.view.findViewById<TextView>(R.id.name))
        val projectRecyclerView = view.findViewById<RecyclerView>(R.id.projectRecyclerView)
        projectRecyclerView.layoutManager = LinearLayoutManager(context)
        projectRecyclerView.adapter = indexMyProjectAdapter
        val layout_search = view.findViewById<ViewGroup>(R.id.layout_search)
        val edit_search = view.findViewById<EditText>(R.id.edit_search)
        edit_search.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    layout_search.setBackgroundResource(R.drawable.circular_4_blue_border)
                } else {
                    layout_search.setBackgroundResource(R.drawable.circular_4_gray_1)
                }
            }
        edit_search.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Each keystroke runs the adapter's filter on the current text, and the search
                // button reruns it with the same text, so both paths give the same result.
                indexMyProjectAdapter!!.filter.filter(s)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
        view.findViewById<View>(R.id.tv_search)
            .setOnClickListener { indexMyProjectAdapter!!.filter.filter(edit_search.text.toString()) }
    }

    private fun siteLogin(type: String) {
        // Without a site service, no request is made; the user sees a message and any loading
        // dialog is closed.
        if (SiteRetrofit.siteService == null) {
            ToastUtil.toast(activity, "该项目暂时无法使用此功能，请联系系统管理员！")
            LoadingDialogUtil.cancelProgressDialog()
            return
        }
        compositeDisposable!!.add(
            HttpMethod.getInstance().siteLogin(object :
                DisposableObserver<SiteResult<SiteLoginModel>>() {

                // The loading dialog opens at subscription, and every callback closes it again.
                override fun onStart() {
                    LoadingDialogUtil.showLoadingProgressDialog(activity)
                }

                override fun onError(e: Throwable) {
                    LoadingDialogUtil.cancelProgressDialog()
                    ToastUtil.showHttpError(e, activity)
                }

                override fun onComplete() {
                    LoadingDialogUtil.cancelProgressDialog()
                }

                override fun onNext(resourceBeanHttpResult: SiteResult<SiteLoginModel>) {
                    LoadingDialogUtil.cancelProgressDialog()
                    // Only code "200" stores the site token, site id, phone and name and then
                    // opens a screen. "401" shows the exit dialog, "500" shows the server
                    // description, and any other code does nothing visible.
                    if (resourceBeanHttpResult.code == "200") {
                        SPUtil.putSiteToken(
                            activity,
                            resourceBeanHttpResult.data!!.smartSiteToken
                        )
                        SPUtil.putSiteId(
                            activity,
                            resourceBeanHttpResult.data.projectInfo!!.projectId
                        )
                        SPUtil.putSitePhone(
                            activity,
                            resourceBeanHttpResult.data.projectInfo!!.phone
                        )
                        SPUtil.putSiteName(
                            activity,
                            resourceBeanHttpResult.data.projectInfo!!.name
                        )
                        // type picks the screen to open; an unmatched type still keeps the stored
                        // site values but opens nothing.
                        when (type) {
                            "SPJK" -> startActivity(
                                Intent(
                                    context,
                                    VideoActivity::class.java
                                )
                            )
                            "SPHY" -> startActivity(
                                Intent(
                                    context,
                                    MeetingActivity::class.java
                                )
                            )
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
                            "LWRYSMZ" -> startActivity(
                                Intent(
                                    context,
                                    LaborerActivity::class.java
                                )
                            )
                        }
                    } else if (resourceBeanHttpResult.code == "401") {
                        ToastUtil.showExitDialog(activity)
                    } else if ("500" == resourceBeanHttpResult.code) {
                        ToastUtils.show(resourceBeanHttpResult.description)
                    }
                }
            })
        )
    }

    /**
     * Asks the server through isGetFunction whether the user may use the feature. It opens
     * MonthlyOverviewActivity on true and shows a no-permission toast on false.
     */
    private fun requestPermissions() {
        LoadingDialogUtil.showLoadingProgressDialog(requireActivity())
        compositeDisposable!!.add(
            HttpMethod.getInstance().isGetFunction(
                MySubscriber(
                    object : SubscriberOnNextListener<Boolean> {

                        override fun onNext(aBoolean: Boolean?) {
                            LoadingDialogUtil.cancelProgressDialog()
                            // A null answer would throw here, since the value is force-unwrapped.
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

                        override fun onError(code: String, msg: String) {
                            LoadingDialogUtil.cancelProgressDialog()
                            ToastUtil.toast(context, msg)
                        }
                    }, requireActivity()
                )
            )
        )
    }

    /**
     * Shows a confirm dialog whose OK button closes it and opens the system location settings
     * through LocationTools; Cancel only closes it.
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
     * Builds the shortcut grid by matching each requested bean against every child of every group
     * in the stored function tree. Each matched header takes the bean's native flag and address
     * and is added. Output order follows funcs first, then groups, then children, and a header
     * matched by two beans appears twice.
     */
    private fun setFunction(funcs: List<MainFuncBean?>?, init: Boolean = false) {
        val arrayList: MutableList<UserInfo.AppFunctions2> = ArrayList()
        val appFunctions = SPUtil.getAppFunctions()
        if (appFunctions != null) {
            // funcs is force-unwrapped, so a null list fails here whenever a stored function tree
            // exists; with no stored tree the grid is simply cleared.
            for (bean in funcs!!) {
                for (f in appFunctions) {
                    for (header in f.children) {
                        // For example, with one bean whose router is R and two children both using
                        // router R, init = true adds only the child with isShow == 1, while init =
                        // false adds both.
                        if (init) {
                            if (header.isShow == 1) {
                                // The id is compared as a string first, and the router only when
                                // ids differ; the else-if keeps one header from being added twice
                                // for the same bean.
                                if (bean!!.id == header.id.toString()) {
                                    header.nativeOrNot = bean.getNativeOrNot()
                                    header.setNonNativeAddr(bean.getNonNativeAddr())
                                    arrayList.add(header)
                                } else if (bean.router == header.router) {
                                    header.nativeOrNot = bean.getNativeOrNot()
                                    header.setNonNativeAddr(bean.getNonNativeAddr())
                                    arrayList.add(header)
                                }
                            }
                        } else {
                            if (bean!!.id == header.id.toString()) {
                                header.nativeOrNot = bean.getNativeOrNot()
                                header.setNonNativeAddr(bean.getNonNativeAddr())
                                arrayList.add(header)
                            } else if (bean.router == header.router) {
                                header.nativeOrNot = bean.getNativeOrNot()
                                header.setNonNativeAddr(bean.getNonNativeAddr())
                                arrayList.add(header)
                            }
                        }
                    }
                }
            }
        }
        // Called even when nothing matched, so an empty result clears the grid.
        myFunctionAdapter!!.setData(arrayList)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for the project list request counts. It switches fragments with false
        // and reports the project id currently stored in SPUtil.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQESTPROJECTCODE) {
                (requireActivity() as MainActivity).changeIndexFragment(false)
                presenter.operateProject(SPUtil.getProjectId())
            }
        }
    }

    override fun showExit() {
        ToastUtil.showExitDialog(activity)
    }

    override fun showBord(bordList: List<Bean>) {}

    override fun showBordE(bordList: List<Bean>) {}

    override fun showClickMax(list: List<ClickMaxBean>?) {}

    /**
     * An empty server list leaves the defaults from initAdapter in place.
     */
    override fun showMainFunc(list: List<MainFuncBean>) {
        if (list.isNotEmpty()) {
            setFunction(list)
        }
    }

    /**
     * The message adapter takes the whole bean and renders it itself.
     */
    override fun showMsgBean(bean: HomeMessageBean) {
        msgAdapter.setBean(bean)
    }

    override fun getLayoutId(): Int {
        return R.layout.project_no_fragment
    }

    override fun initPresenter(): ProjectMainNoPresenter {
        return ProjectMainNoPresenter()
    }

    override fun showRecentOperateProject(myProjectBean: MyProjectBean) {
        // Both list and data must be non-empty, but only data is shown; otherwise the full project
        // list is requested again.
        if (myProjectBean.list != null && myProjectBean.list.isNotEmpty() && !myProjectBean.data.isNullOrEmpty()) {
            // The displayed project is set and saved only while the name view is still empty, so
            // an existing choice is not overwritten on later callbacks.
            if (TextUtils.isEmpty(view.findViewById<TextView>(R.id.projectName).text.toString())) {
                saveProject(myProjectBean.data!!.first().id, myProjectBean.data!!.first().projectName)
                view.findViewById<TextView>(R.id.projectName).text = myProjectBean.data!!.first().projectName
            }
            projectList.clear()
            projectList.addAll(myProjectBean.data!!)
            // One recent project is appended to whatever the adapter already holds; two or more
            // clear the adapter first and show only the first two.
            if (myProjectBean.data!!.size < 2) {
                myprojectAdapter!!.addDataAll(myProjectBean.data!!)
            } else {
                myprojectAdapter!!.dataAll.clear()
                myprojectAdapter!!.notifyDataSetChanged()
                myprojectAdapter!!.addDataAll(myProjectBean.data!!.take(2))
            }
        } else {
            presenter.getProjectList()
        }
    }

    override fun showProjectList(myProjectBean: MyProjectBean) {
        /**
         * 设置项目列表
         */
        if (myProjectBean.list != null && myProjectBean.list.isNotEmpty()) {
            if (TextUtils.isEmpty(view.findViewById<TextView>(R.id.projectName).text.toString())) {
                saveProject(myProjectBean.list.first().id, myProjectBean.list.first().projectName)
                view.findViewById<TextView>(R.id.projectName).text = myProjectBean.list.first().projectName
            }
            projectList.clear()
            projectList.addAll(myProjectBean.list)
            myprojectAdapter!!.apply {
                dataAll.clear()
                notifyDataSetChanged()
            }
            if (myProjectBean.list.size < 5) {
                myprojectAdapter!!.addDataAll(myProjectBean.list)
            } else {
                myprojectAdapter!!.addDataAll(myProjectBean.list.take(5))
            }
        }
    }

    override fun showLastProject(lastOperateProjectBean: LastOperateProjectBean?) {
        // A null bean leaves the current project unchanged. Otherwise the target id is requested,
        // the name is shown, and the id and name are saved the same way saveProject does.
        if (lastOperateProjectBean != null) {
            presenter.getTargetId(lastOperateProjectBean.id.toString())
            view.findViewById<TextView>(R.id.projectName).text = lastOperateProjectBean.name
            val info = SPUtil.getUserInfo()
            info.setProjectId(lastOperateProjectBean.id)
            info.setProjectName(lastOperateProjectBean.name)
            SPUtil.putObject("userinfo", info)
        }
    }

    override fun showTitleData(bean: IndexTitleInfoBean?) {
        // Replaces the stored name with the server's; a null bean clears the text.
        view.findViewById<TextView>(R.id.name).text = bean?.userName
        val options: RequestOptions =
            RequestOptions()
                .error(R.drawable.defaulthead)
        // Without a photo the default head is loaded directly; with one, the default is shown only
        // if loading fails.
        if (bean?.photo != null)
            Glide.with(mActivity).load(FileUtils.parseImage(bean.photo)).apply(options)
                .into(view?.findViewById<CircleImageView>(R.id.head)!!)
        else
            Glide.with(mActivity).load(R.drawable.defaulthead)
                .into(view?.findViewById<CircleImageView>(R.id.head)!!)
    }

    private fun loadingChart() {}
    private fun setChart(bean: List<ChartBean.ListBean.DataBean>) {}
    private fun bodrBanner() {}
    private fun loadingHidden() {}
    private fun loadingDeal() {}

    companion object {
        fun newInstance(): ProjectNoFragment {
            return ProjectNoFragment()
        }
    }

    override fun showTQ(bean: WeatherResultBean) {
        // Returns early if the fragment is already detached, since the weather answer can arrive
        // after that.
        if (this.isDetached)return
        view.findViewById<WeatherView>(R.id.v_weather).setData(bean)
    }
}
