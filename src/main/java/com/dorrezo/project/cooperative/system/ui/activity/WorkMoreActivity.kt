/*
 * Lets the user choose which functions appear on the home page: a four-column grid of chosen
 * "main" functions (mainFuncList) and a list of function groups (otherFuncList), each with its own
 * three-column grid of children. initView sets up both adapters, then asks the presenter for the
 * main functions. showMainFunc fills the grid and, when it is not empty, asks for all functions.
 * showAllFunc then flags every child whose id is already in the grid as isMain, which hides its
 * add button. Adding a child, or removing an item, keeps those isMain flags in step with the
 * grid's model list. The save button sends the grid's ids to the presenter, and showAddSuccess
 * closes the screen.
 */
package com.dorrezo.project.cooperative.system.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.drake.brv.utils.*
import com.drake.statelayout.StateLayout
import com.drake.statelayout.state
import com.hjq.toast.ToastUtils
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.WeatherResultBean
import com.dorrezo.project.cooperative.system.bean.leaderbord.AddMainFuncDto
import com.dorrezo.project.cooperative.system.bean.leaderbord.AllFuncBean
import com.dorrezo.project.cooperative.system.bean.leaderbord.AllFuncBeanItem
import com.dorrezo.project.cooperative.system.bean.leaderbord.AllFuncChildren
import com.dorrezo.project.cooperative.system.bean.leaderbord.MainFuncBean
import com.dorrezo.project.cooperative.system.contract.WorkMoreContract
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.http.MySubscriber
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener
import com.dorrezo.project.cooperative.system.http.site.SiteResult
import com.dorrezo.project.cooperative.system.http.site.SiteRetrofit
import com.dorrezo.project.cooperative.system.model.site.SiteLoginModel
import com.dorrezo.project.cooperative.system.presenter.WorkMorePresenter
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.environmental.EnvironmentalActivity
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.laborer.LaborerActivity
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.meeting.MeetingActivity
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.specialdevice.SpecialDeviceActivity
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.video.VideoActivity
import com.dorrezo.project.cooperative.system.ui.activity.monthlyOverView.MonthlyOverviewActivity
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.LocationTools
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.widget.MessageDialog
import io.reactivex.observers.DisposableObserver

/**
 * Acts as the contract's view, so the presenter reports its results through the show* callbacks
 * below.
 */
class WorkMoreActivity : BaseActivity<WorkMoreContract.View, WorkMorePresenter>(), WorkMoreContract.View {

    /**
     * Empty until initLocationPer runs from initView; after that it always holds the same five
     * permissions, only in a different order.
     */
    var locationPer = arrayOf<String>()
    /**
     * Assigned in initView; switches the page between its empty and content states once presenter
     * results arrive.
     */
    lateinit var state: StateLayout


    override fun initPresenter(): WorkMorePresenter {
        return WorkMorePresenter()
    }

    /**
     * The adapters must be set up before getMainFunc is called, because the show* callbacks only
     * assign models to the RecyclerViews configured here.
     */
    override fun initView() {
        title = "管理首页工作台"
        showBackwardViewIco(R.drawable.back)
        // The forward view reads "save", and a tap on it is handled in onForward.
        showForwardView("保存", resources.getColor(R.color.baseblue), true)
        state = state()
        initAdapter()
        initLocationPer()
        presenter.getMainFunc()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_work_more2
    }

    /**
     * Marks the catalogue against the main grid by comparing each child's id, as a string, with
     * every MainFuncBean id. For example, main ids ["3","7"] and a child with id 7 give "7" ==
     * "7", so that child gets isMain = true and no add button.
     */
    override fun showAllFunc(t: AllFuncBean) {
        if (t.size == 0) {
            state.showEmpty()
            return
        }
        t.forEach {
            it.children?.forEach { children ->
                findViewById<RecyclerView>(R.id.mainFuncList).mutable.forEach { m ->
                    if (((m as MainFuncBean).id) == children.id.toString()) {
                        children.isMain = true
                    }
                }
            }
        }
        // The models are assigned only after marking, so the first bind already sees the isMain
        // flags.
        findViewById<RecyclerView>(R.id.otherFuncList).models = t
        state.showContent()
    }

    /**
     * An empty main list shows the empty state and returns early, so getAllFunc is never requested
     * and the catalogue stays unloaded.
     */
    override fun showMainFunc(t: List<MainFuncBean>) {
        if (t.isEmpty()) {
            state.showEmpty()
            return
        }
        presenter.getAllFunc()
        findViewById<RecyclerView>(R.id.mainFuncList).models = t
        state.showContent()
    }

    override fun showAddSuccess() {
        finish()
    }

    override fun showExit() {

    }

    /**
     * Gathers the ids in the grid's current order, which drag and drop may have changed, and sends
     * them as one AddMainFuncDto.
     */
    override fun onForward(forwardView: View) {
        super.onForward(forwardView)
        val dto = AddMainFuncDto()
        val models = findViewById<RecyclerView>(R.id.mainFuncList).mutable
        if (models.isNotEmpty()) {
            // For example, a grid showing ids "5" then "2" produces a dto of ["5","2"].
            dto.addAll(models.map { (it as MainFuncBean).id })
            presenter.addMainFunc(dto)
        } else {
            // The toast says that at least one application must be added to the home page.
            showToast("最少需要添加1个应用到首页")
        }
    }

    private fun initLocationPer() {
        // Both branches request camera, storage and location permissions; from Android Q onward,
        // coarse location comes before fine location.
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
     * 处理授权流程
     */
    private fun requestPermissions() {
        // Opens the monthly overview only after the server confirms access. A true result starts
        // MonthlyOverviewActivity, a false one shows a "no permission for this feature" toast, and
        // every outcome closes the loading dialog.
        LoadingDialogUtil.showLoadingProgressDialog(mAc)
        // The subscription is added to compositeDisposable, alongside the other requests this
        // activity starts.
        compositeDisposable!!.add(HttpMethod.getInstance().isGetFunction(MySubscriber(object:SubscriberOnNextListener<Boolean>{
            override fun onError(code: String, msg: String) {
                LoadingDialogUtil.cancelProgressDialog()
                ToastUtil.toast(mAc,msg)
            }

            override fun onNext(t: Boolean?) {
                LoadingDialogUtil.cancelProgressDialog()
                if(t!!){
                    startActivity(Intent(mAc, MonthlyOverviewActivity::class.java))
                }else{
                    ToastUtil.toast(mAc,"暂无使用该功能的权限！")
                }
            }

        },mAc)))
    }

    /**
     * 打开定位功能
     */
    private fun openLocation() {
        // Asks whether to turn on location. OK closes the dialog and opens the location settings
        // through LocationTools; cancel only closes the dialog.
        MessageDialog(mAc)
            .setMessage("你尚未开启定位功能，去开启?")
            .setOnViewClickListener(object : MessageDialog.OnViewClickListener {
                override fun onOkButtonClick(dialog: MessageDialog) {
                    dialog.dismiss()
                    LocationTools.startLocationSettings(mAc)
                }

                override fun onCancelButtonClick(dialog: MessageDialog) {
                    dialog.dismiss()
                }

            })
            .show()
    }



    /**
     * 施工工地登录
     */
    private fun siteLogin(type: String) {
        // With no site service configured, the user is told the feature is unavailable, any
        // loading dialog is closed, and no request is made.
        if (SiteRetrofit.siteService == null) {
            ToastUtil.toast(this, "该项目暂时无法使用此功能，请联系系统管理员！")
            LoadingDialogUtil.cancelProgressDialog()
            return
        }
        compositeDisposable!!.add(HttpMethod.getInstance()
            .siteLogin(object : DisposableObserver<SiteResult<SiteLoginModel>>() {
                override fun onNext(siteLoginModelHttpResult: SiteResult<SiteLoginModel>) {
                    LoadingDialogUtil.cancelProgressDialog()
                    // On "200", the site token, project id, phone and name are saved through
                    // SPUtil before the screen is opened, so the screen that starts can read them.
                    // A type not listed in the when only saves the values and opens no screen.
                    if (siteLoginModelHttpResult.code == "200") {
                        SPUtil.putSiteToken(
                            mAc,
                            siteLoginModelHttpResult.data!!.smartSiteToken
                        )
                        SPUtil.putSiteId(
                            mAc,
                            siteLoginModelHttpResult.data!!.projectInfo!!.projectId
                        )
                        SPUtil.putSitePhone(
                            mAc,
                            siteLoginModelHttpResult.data!!.projectInfo!!.phone
                        )
                        SPUtil.putSiteName(
                            mAc,
                            siteLoginModelHttpResult.data!!.projectInfo!!.name
                        )
                        when (type) {
                            "HJJC" -> {
                                startActivity(
                                    Intent(
                                        mAc,
                                        EnvironmentalActivity::class.java
                                    )
                                )
                            }
                            "SPJK" -> {
                                startActivity(
                                    Intent(
                                        mAc,
                                        VideoActivity::class.java
                                    )
                                )
                            }
                            "LWRYSMZ" -> {
                                startActivity(
                                    Intent(
                                        mAc,
                                        LaborerActivity::class.java
                                    )
                                )
                            }
                            "SPHY" -> {
                                startActivity(
                                    Intent(
                                        mAc,
                                        MeetingActivity::class.java
                                    )
                                )
                            }
                            "SBJK" -> {
                                startActivity(
                                    Intent(
                                        mAc,
                                        SpecialDeviceActivity::class.java
                                    )
                                )
                            }
                        }
                    } else if (siteLoginModelHttpResult.code == "401") {
                        // A "401" code opens the exit dialog; "500" shows the server's
                        // description; any other code does nothing beyond closing the dialog.
                        ToastUtil.showExitDialog(mAc)
                    } else if ("500" == siteLoginModelHttpResult.code) {
                        ToastUtils.show(siteLoginModelHttpResult.description)
                    }
                }

                override fun onError(e: Throwable) {
                    LoadingDialogUtil.cancelProgressDialog()
                    ToastUtil.showHttpError(e, mAc)
                }

                override fun onComplete() {
                    LoadingDialogUtil.cancelProgressDialog()
                }

                // The loading dialog is shown when the subscription starts and closed in onNext,
                // onError and onComplete.
                override fun onStart() {
                    LoadingDialogUtil.showLoadingProgressDialog(mAc)
                }
            }))
    }


    private fun initAdapter() {
        // The main grid has four columns, matching the limit of four enforced when adding.
        findViewById<RecyclerView>(R.id.mainFuncList).grid(4).setup {
            addType<MainFuncBean>(R.layout.list_item_function_more_main)
            onBind {
                val model = (getModel<MainFuncBean>())
                findView<TextView>(R.id.functionName).text = model.name
                Glide.with(findView<ImageView>(R.id.functionMainIcon))
                    .load(FileUtils.parseImage(model.iconUrl))
                    .into(findView(R.id.functionMainIcon))
                // Pressing the drag handle starts a drag through itemTouchHelper; if that helper
                // is null, nothing happens. Returning true consumes every touch on the handle.
                findView<ImageView>(R.id.drag).setOnTouchListener { _, event ->
                    if ((event!!.action == MotionEvent.ACTION_DOWN)) {
                        itemTouchHelper?.startDrag(this)
                    }
                    true
                }
            }
            // Removal is refused below two items, so the grid never becomes empty. Otherwise the
            // matching child in every group gets isMain = false, and the catalogue is refreshed so
            // its add button shows again.
            onClick(R.id.remove_main) {
                if (this@WorkMoreActivity.findViewById<RecyclerView>(R.id.mainFuncList).mutable.size < 2) {
                    this@WorkMoreActivity.showToast("最少需要添加1个应用到首页")
                    return@onClick
                }
                this@WorkMoreActivity.findViewById<RecyclerView>(R.id.otherFuncList).mutable.forEach { m ->
                    ((m as AllFuncBeanItem).children)?.forEach { c ->
                        if (getModel<MainFuncBean>().id == c.id.toString()) {
                            c.isMain = false
                        }
                    }
                }
                this@WorkMoreActivity.findViewById<RecyclerView>(R.id.otherFuncList).adapter?.notifyDataSetChanged()
                // The model is removed at modelPosition, then the same position is notified,
                // keeping the adapter in step with the list.
                this@WorkMoreActivity.findViewById<RecyclerView>(R.id.mainFuncList).mutable.removeAt(modelPosition)
                notifyItemRemoved(modelPosition)
            }
        }

        // Each group row sets up its nested child grid again on every bind and feeds it that
        // group's children.
        findViewById<RecyclerView>(R.id.otherFuncList).linear().setup {
            addType<AllFuncBeanItem>(R.layout.list_item_function_more)
            onBind {
                findView<TextView>(R.id.workName).text = getModel<AllFuncBeanItem>().name
                val childList = findView<RecyclerView>(R.id.functionChildrenList)
                childList.grid(3).setup {
                    addType<AllFuncChildren>(R.layout.list_item_function_more_childen)
                    onBind {
                        val model = getModel<AllFuncChildren>()
                        findView<TextView>(R.id.functionChildenName).text = model.name
                        Glide.with(findView<ImageView>(R.id.functionMainIcon)).load(
                            FileUtils.parseImage(model.iconUrl)
                        ).apply(
                            RequestOptions()
                                .error(R.drawable.ic_banner_empty)
                                .placeholder(R.drawable.ic_banner_empty)
                                .fallback(R.drawable.ic_banner_empty)
                        )
                            .into(findView(R.id.functionMainIcon))
                        // A child already on the home page hides its add button, which stops it
                        // from being added twice.
                        findView<View>(R.id.add_all).visibility =
                            if (getModel<AllFuncChildren>().isMain) View.GONE else View.VISIBLE
                    }

                    onClick(R.id.add_all) {
                        // Adding is allowed while the grid has no models or its size is not 4.
                        // With 3 items the child is added and the size becomes 4; with 4 the "at
                        // most 4 applications" toast is shown.
                        if (this@WorkMoreActivity.findViewById<RecyclerView>(R.id.mainFuncList).models.isNullOrEmpty()
                            || this@WorkMoreActivity.findViewById<RecyclerView>(R.id.mainFuncList).mutable.size != 4
                        ) {
                            // Copies the icon and name; the id and permission are stored as
                            // strings, so later matches against children.id.toString() succeed.
                            val bean = MainFuncBean()
                            bean.iconUrl = getModel<AllFuncChildren>().iconUrl
                            bean.name = getModel<AllFuncChildren>().name
                            bean.permission = getModel<AllFuncChildren>().isPermission.toString()
                            bean.id = getModel<AllFuncChildren>().id.toString()
                            // The child is flagged and its own grid is refreshed so the add button
                            // disappears, then the new bean is appended to the end of the main
                            // grid.
                            getModel<AllFuncChildren>().isMain = true
                            notifyDataSetChanged()
                            this@WorkMoreActivity.findViewById<RecyclerView>(R.id.mainFuncList).addModels(
                                mutableListOf(bean)
                            )
                        } else {
                            this@WorkMoreActivity.showToast("最多只能添加4个应用到首页")
                        }
                    }
                }.models = getModel<AllFuncBeanItem>().children
            }
        }
    }

    override fun showWeather(bean: WeatherResultBean) {
    }
}
