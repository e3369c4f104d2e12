/*
 * Lets the user pick a date range and a project to filter by, then returns those choices to the
 * calling screen as an activity result. The result-based start overload packs the current start
 * time, end time and project into extras. initView reads them back under the same keys, and the
 * confirm handler writes them out again, so the caller can reopen the screen with its last filter.
 * The project list is fetched from the server by getProjects, cached in projectList and shown
 * through IndexMyProjectAdapter in a popup. Picking an item there updates projectBean and closes
 * the popup.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pm.ce

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.IndexMyProjectAdapter
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.base.BasePresenter
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.presenter.SimplePresenter
import com.dorrezo.project.cooperative.system.tools.showSelectDate
import com.dorrezo.project.cooperative.system.utils.DateUtil
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.MyUtils
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.view.PopupUtils

import io.reactivex.observers.DisposableObserver

import java.io.Serializable
import java.util.HashMap

import kotlin.jvm.JvmStatic

class CheckFilterActivity :BaseActivity<BaseView, BasePresenter<BaseView>>() {


    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, CheckFilterActivity::class.java))
        }

        /**
         * The keys "startTime", "endTime" and "project" must match those read in initView. The
         * project is cast to Serializable so it travels as a serializable extra, and a null
         * project is allowed.
         */
        fun start(
            activity: Activity, requestCode: Int, startTime: String?,
            endTime: String?,
            project: MyProjectBean.ListBeanX?
        ) {
            val intent = Intent(activity, CheckFilterActivity::class.java)
            intent.putExtra("startTime", startTime)
            intent.putExtra("endTime", endTime)
            intent.putExtra("project", project as Serializable?)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * startDate and endDate hold the picked date strings, with the empty string meaning not
     * chosen. The confirm handler relies on that, and parses set values as yyyy-MM-dd.
     */
    var startDate = ""
    var endDate = ""
    var projectBean : MyProjectBean.ListBeanX? = null
    /**
     * Cached server list of projects. When it is null or empty, getProjects requests it again;
     * otherwise the cached list is reused.
     */
    var projectList: MutableList<MyProjectBean.ListBeanX>? = null
    private var projectPopupWindow: PopupWindow? = null

    private lateinit var indexMyProjectAdapter: IndexMyProjectAdapter

    override fun initPresenter(): BasePresenter<BaseView>? {
        return SimplePresenter()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_pm_check_filter
    }

    override fun initView() {
        setTitle("筛选")
        showBackwardView(true)
        startDate = intent.getStringExtra("startTime") ?: ""
        findViewById<TextView>(R.id.startTime).text = startDate
        endDate = intent.getStringExtra("endTime") ?: ""
        findViewById<TextView>(R.id.endTime).text = endDate

        showBackwardViewIco(R.drawable.back)
        // When the intent carries no project, a default bean is built from the stored project id
        // and the user's project name, so a project label is always shown; reset builds the same
        // default.
        projectBean = intent.getSerializableExtra("project") as MyProjectBean.ListBeanX?
        if (projectBean == null) {
            val bean= MyProjectBean.ListBeanX()
            bean.id = SPUtil.getProjectId().toInt()
            bean.projectName = SPUtil.getUserInfo().projectName
            projectBean = bean
        }
        findViewById<TextView>(R.id.type).text = projectBean?.projectName

        findViewById<RelativeLayout>(R.id.rlType).setOnClickListener {
            getProjects(this, true)
        }
        findViewById<RelativeLayout>(R.id.rlStartTime).setOnClickListener {
            showSelectDate(this) {
                startDate = it
                findViewById<TextView>(R.id.startTime).text = it
            }
        }
        findViewById<RelativeLayout>(R.id.rlEndTime).setOnClickListener {
            // An end date can only be picked once a start date exists.
            if (startDate.isEmpty()) {
                showToast("请先选择开始时间")
                return@setOnClickListener
            }
            showSelectDate(this) {
                findViewById<TextView>(R.id.endTime).text = it
                endDate = it
            }
        }
        findViewById<TextView>(R.id.tv_reset).setOnClickListener {
            if (MyUtils.isFastDoubleClick()) return@setOnClickListener
            findViewById<TextView>(R.id.startTime).text = ""
            findViewById<TextView>(R.id.endTime).text = ""
            startDate = ""
            endDate = ""
            val bean= MyProjectBean.ListBeanX()
            bean.id = SPUtil.getProjectId().toInt()
            bean.projectName = SPUtil.getUserInfo().projectName
            projectBean = bean
            findViewById<TextView>(R.id.type).text = projectBean?.projectName
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            if (MyUtils.isFastDoubleClick()) return@setOnClickListener
            // Confirm accepts either both dates or neither, so a range with only one end is
            // rejected here and in the next check.
            if (startDate.isNotEmpty() && endDate.isEmpty()) {
                ToastUtil.toast(this, "请选择完整时间")
                return@setOnClickListener
            }
            if (startDate.isEmpty() && endDate.isNotEmpty()) {
                ToastUtil.toast(this, "请选择完整时间")
                return@setOnClickListener
            }
            // When both dates are set, they are parsed as yyyy-MM-dd and rejected only if the
            // start is strictly after the end, so a range that starts and ends on the same day
            // passes.
            if (startDate.isNotEmpty() && endDate.isNotEmpty()){
                if (DateUtil.string2Date(startDate, "yyyy-MM-dd")
                        .after(DateUtil.string2Date(endDate, "yyyy-MM-dd"))
                )
                {
                    showToast("开始时间不能小于结束时间")
                    return@setOnClickListener
                }
            }
            // The result uses the same extra keys as start, so the caller reads back the names it
            // sent.
            val intent = Intent()
            intent.putExtra("startTime", startDate)
            intent.putExtra("endTime", endDate)
            intent.putExtra("project", projectBean as Serializable?)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        // Item clicks show the chosen name, store the bean as projectBean and dismiss the popup.
        // The safe call covers the case where no popup has been created yet.
        indexMyProjectAdapter = IndexMyProjectAdapter(R.layout.list_item_index_project) {
            findViewById<TextView>(R.id.type).text = it.projectName
            projectBean = it
            projectPopupWindow?.dismiss()
        }
    }

    /**
     * 显示项目选择弹窗
     */
    fun showPopupWindow() {
        // Any earlier popup is dismissed before a new one is created, so only one is open at a
        // time.
        projectPopupWindow?.dismiss()
        projectPopupWindow = PopupUtils.showProjectPopupWindow(
            this, indexMyProjectAdapter,
            findViewById(R.id.rlType)
        )
    }

    /**
     * Without a cached list, requests the user's projects keyed by companyUserId. On code 200 it
     * marks as checked the entry whose id equals projectBean's id, caches the list, feeds the
     * adapter and, when show is true, opens the popup. Code 401 shows the exit dialog, and other
     * codes toast msg. A null list changes nothing and opens no popup.
     */
    private fun getProjects(context: Context, show: Boolean) {
        if (projectList.isNullOrEmpty()) {
            val params: MutableMap<String, String> = HashMap()
            params["companyUserId"] = SPUtil.getUserId()
            // The subscription is added to compositeDisposable, so it is tracked alongside the
            // activity's other requests.
            compositeDisposable.add(HttpMethod.getInstance().myProjects(object : DisposableObserver<MyProjectBean>() {
                override fun onError(e: Throwable) {
                    LoadingDialogUtil.cancelProgressDialog()
                    ToastUtil.showHttpError(e, context)
                }

                override fun onComplete() {
                    LoadingDialogUtil.cancelProgressDialog()
                }

                override fun onNext(bean: MyProjectBean) {
                    LoadingDialogUtil.cancelProgressDialog()
                    if (bean.code == 200) {
                        if (bean.list != null) {
                            bean.list.forEach {
                                it.ischeck = it.id ==projectBean?.id
                            }
                            projectList = bean.list
                            indexMyProjectAdapter._setItemToUpdate(projectList)
                            if (show) {
                                showPopupWindow()
                            }
                        }
                    } else if (bean.code == 401) {
                        ToastUtil.showExitDialog(context)
                    } else {
                        ToastUtil.toast(context, bean.msg)
                    }
                }
            }, params))
        } else {
            // On the cached path, the checked marks are recomputed against the current
            // projectBean, because the choice may have changed since loading, for example after
            // reset. With show false nothing else happens.
            LoadingDialogUtil.cancelProgressDialog()
            if (show) {
                projectList?.forEach {
                    it.ischeck = it.id == projectBean?.id
                }
                indexMyProjectAdapter._setItemToUpdate(projectList)
                showPopupWindow()
            }
        }
    }
}
