/*
 * A filter screen where the user picks a project and a start and end date, then hands the choices
 * back to the caller as an activity result. Callers launch it through start with a request code,
 * passing startTime, endTime and project extras. initView reads those extras back, falling back to
 * the project stored for the logged-in user. The project list is fetched on the first tap of the
 * project row, cached in projectList, and shown in a popup whose adapter callback updates
 * projectBean. Confirm validates the dates and returns the same three extra keys with RESULT_OK.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pm.dm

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

import java.util.HashMap

class DmFilterActivity : BaseActivity<BaseView, BasePresenter<BaseView>>() {
    /**
     * Cached project list; when it is null or empty, getProjects fetches from the network,
     * otherwise it reuses the cache.
     */
    var projectList: List<MyProjectBean.ListBeanX>? = null
    lateinit var indexMyProjectAdapter: IndexMyProjectAdapter
    private var projectPopupWindow: PopupWindow? = null
    /**
     * Keeps the pending project request so that a new fetch or onDestroy can dispose it first.
     */
    private var projectsObserver: DisposableObserver<MyProjectBean>? = null
    /**
     * The selected project; initView guarantees it is non-null, and it is what confirm returns
     * under "project".
     */
    var projectBean: MyProjectBean.ListBeanX? = null
    /**
     * An empty string means no date has been chosen; the end-date click handler and confirm both
     * test for emptiness.
     */
    var startDate = ""
    var endDate = ""

    override fun initPresenter(): BasePresenter<BaseView> {
        return SimplePresenter()
    }

    override fun initView() {
        setTitle("筛选")
        showBackwardView(true)
        // A missing extra becomes an empty string, so the emptiness checks below work the same for
        // "not passed" and "not chosen".
        startDate = intent.getStringExtra("startTime") ?: ""
        findViewById<TextView>(R.id.startTime).text = startDate
        endDate = intent.getStringExtra("endTime") ?: ""
        findViewById<TextView>(R.id.endTime).text = endDate
        showBackwardViewIco(R.drawable.back)
        // The cast is to a nullable type, so a missing extra yields null instead of throwing.
        projectBean = intent.getSerializableExtra("project") as MyProjectBean.ListBeanX?

        // Fall back to the current project of the logged-in user
        if (projectBean == null) {
            val listBean = MyProjectBean.ListBeanX()
            listBean.id = SPUtil.getProjectId().toInt()
            listBean.projectName = SPUtil.getUserInfo().projectName
            projectBean = listBean
        }

        val view = findViewById<TextView>(R.id.type)
        view.text = projectBean?.projectName


        findViewById<RelativeLayout>(R.id.rlType).setOnClickListener {
            getProjects(this, true)
        }


        findViewById<RelativeLayout>(R.id.rlStartTime).setOnClickListener {
            showSelectDate(this) { time ->
                startDate = time
                findViewById<TextView>(R.id.startTime).text = time
            }
        }

        findViewById<RelativeLayout>(R.id.rlEndTime).setOnClickListener {
            // The end date can only be picked after a start date; choosing a new start date does
            // not clear an end date already set.
            if (startDate.isEmpty()) {
                showToast("请先选择开始时间")
                return@setOnClickListener
            }

            // The end date is not compared with the start date here; the order is checked only on
            // confirm.
            showSelectDate(this) { time ->
                findViewById<TextView>(R.id.endTime).text = time
                endDate = time
            }
        }




        findViewById<TextView>(R.id.tv_reset).setOnClickListener {
            if (MyUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }

            // Reset goes back to the stored user project, not to the project passed in the
            // launching intent.
            findViewById<TextView>(R.id.startTime).text = ""
            findViewById<TextView>(R.id.endTime).text = ""
            startDate = ""
            endDate = ""
            val listBean = MyProjectBean.ListBeanX()
            listBean.id = SPUtil.getProjectId().toInt()
            listBean.projectName = SPUtil.getUserInfo().projectName
            projectBean = listBean
            val view = findViewById<TextView>(R.id.type)
            view.text = projectBean?.projectName

        }

        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            if (MyUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }

            // Either both dates are set or neither is; a half-filled range blocks the result.
            if (startDate.isNotEmpty() && endDate.isEmpty()) {
                ToastUtil.toast(this, "请选择完整时间")
                return@setOnClickListener
            }

            if (startDate.isEmpty() && endDate.isNotEmpty()) {
                ToastUtil.toast(this, "请选择完整时间")
                return@setOnClickListener

            }

            if (startDate.isNotEmpty() && endDate.isNotEmpty()) {
                // Both strings are parsed as yyyy-MM-dd; equal dates pass because after returns
                // false for them, so only a start later than the end is rejected.
                val date1 = DateUtil.string2Date(startDate, "yyyy-MM-dd")
                val date2 = DateUtil.string2Date(endDate, "yyyy-MM-dd")
                if (date1.after(date2)) {
                    showToast("开始时间不能小于结束时间")
                    return@setOnClickListener
                }
            }

            // The result uses the same keys as start, so the caller can pass these values straight
            // back on the next launch.
            val intent = Intent()
            intent.putExtra("startTime", startDate)
            intent.putExtra("endTime", endDate)
            intent.putExtra("project", projectBean)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }


        // The selection callback updates the label and projectBean, then closes the popup if one
        // is open.
        indexMyProjectAdapter = IndexMyProjectAdapter(R.layout.list_item_index_project) { projectBean ->
            findViewById<TextView>(R.id.type).text = projectBean.projectName
            this.projectBean = projectBean
            projectPopupWindow?.dismiss()
        }

    }


    fun showPopupWindow() {
        // Any earlier popup is dismissed first, so repeated taps do not stack popups.
        projectPopupWindow?.dismiss()
        val layout = findViewById<RelativeLayout>(R.id.rlType)
        projectPopupWindow = PopupUtils.showProjectPopupWindow(this, indexMyProjectAdapter, layout)
    }


    private fun getProjects(context: Context, showPopup: Boolean) {
        // A network fetch happens only when there is no cached list.
        if (projectList == null || projectList!!.isEmpty()) {
            val map: MutableMap<String, String> = HashMap()
            val userId = SPUtil.getUserId()
            map["companyUserId"] = userId
            // Disposing the previous observer stops an older response from overwriting the list or
            // opening a second popup.
            projectsObserver?.dispose()
            val observer = object : DisposableObserver<MyProjectBean>() {
                override fun onError(e: Throwable) {
                    LoadingDialogUtil.cancelProgressDialog()
                    ToastUtil.showHttpError(e, context)
                }

                override fun onComplete() {
                    LoadingDialogUtil.cancelProgressDialog()
                }

                override fun onNext(resourceBeanHttpResult: MyProjectBean) {
                    LoadingDialogUtil.cancelProgressDialog()
                    if (resourceBeanHttpResult.code == 200) {
                        if (resourceBeanHttpResult.list != null) {
                            // Marks as checked only the item whose id matches the current
                            // selection; all other items are unchecked.
                            for (listBean in resourceBeanHttpResult.list) {
                                listBean.isIscheck = projectBean != null && listBean.id == projectBean!!.id
                            }
                            projectList = resourceBeanHttpResult.list
                            indexMyProjectAdapter._setItemToUpdate(projectList)
                            if (showPopup) {
                                showPopupWindow()
                            }
                        }
                    } else if (resourceBeanHttpResult.code == 401) {
                        ToastUtil.showExitDialog(context)
                    } else {
                        ToastUtil.toast(context, resourceBeanHttpResult.msg)
                    }
                }
            }
            projectsObserver = observer
            HttpMethod.getInstance().myProjects(observer, map)
        } else {
            // With a cached list, the popup reuses it and makes no request; when showPopup is
            // false, nothing else happens.
            LoadingDialogUtil.cancelProgressDialog()
            if (showPopup) {
                if (projectList != null) {
                    // Check flags are recomputed because the selection may have changed since the
                    // list was fetched.
                    for (listBean in projectList!!) {
                        listBean.isIscheck = projectBean != null && listBean.id == projectBean!!.id
                    }
                }
                indexMyProjectAdapter._setItemToUpdate(projectList)
                showPopupWindow()
            }
        }
    }

    override fun onDestroy() {
        // Disposing here keeps a late response from touching views after the activity is
        // destroyed.
        projectsObserver?.dispose()
        super.onDestroy()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_pm_check_filter
    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, DmFilterActivity::class.java)
            context.startActivity(starter)

        }

        /**
         * The dates and project are forwarded as extras, and the result arrives in the caller's
         * onActivityResult under requestCode.
         */
        fun start(activity: Activity, requestCode: Int, startTime: String?, endTime: String?, project: MyProjectBean.ListBeanX?) {
            val intent = Intent(activity, DmFilterActivity::class.java)
            intent.putExtra("startTime", startTime)
            intent.putExtra("endTime", endTime)
            intent.putExtra("project", project)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
