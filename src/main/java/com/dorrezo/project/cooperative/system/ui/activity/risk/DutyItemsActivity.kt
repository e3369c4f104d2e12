/*
 * Shows the duty-list screen as four tabs over a shared project picker. On start it takes the
 * stored project id and name from SPUtil and shows them in the title bar. Tapping the search row
 * loads the user's projects into a popup list. Picking one dismisses the popup, records that
 * project in projectId and projectName, and posts a DutyChangedEvent for any subscribers.
 */
package com.dorrezo.project.cooperative.system.ui.activity.risk

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.IndexMyProjectAdapter
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.event.DutyChangedEvent
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.ui.activity.pm.BasePagerActivity
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.view.PopupUtils

import io.reactivex.observers.DisposableObserver

import java.util.HashMap

import org.greenrobot.eventbus.EventBus

class DutyItemsActivity : BasePagerActivity() {
    override fun getContentViewId(): Int {
        return R.layout.activity_duty_pager
    }

    override fun initView() {
        super.initView()
        // The visible title and the tab titles are Chinese UI strings; the screen-filter button is
        // hidden on this page.
        setTitle("责任清单")
        showBackwardViewIco(R.drawable.back)
        findViewById<TextView>(R.id.textScreen).visibility = View.GONE
        val projectId = SPUtil.getProjectId()
        val projectName = SPUtil.getUserInfo().projectName
        initProject(projectId, projectName)

        findViewById<LinearLayout>(R.id.ll_search).setOnClickListener {
            requestProject()
        }
        // The click callback runs after requestProject has built and shown projectPopup. It
        // converts the item's numeric id to a String so it matches the stored project id format.
        indexMyProjectAdapter = IndexMyProjectAdapter(R.layout.list_item_index_project) {
            projectPopup!!.dismiss()
            initProject(
                it.id.toString() + "",
                it.projectName
            )
            EventBus.getDefault().post(DutyChangedEvent())
        }
    }

    /**
     * These hold the currently chosen project. requestProject compares against projectId to
     * pre-check the matching row in the list.
     */
    var projectId: String? = null
    var projectName: String? = null
    private fun initProject(projectId: String, projectName: String) {
        this.projectId = projectId
        this.projectName = projectName
        // An empty id means no project is chosen yet. The name view is hidden and the hint view is
        // shown instead.
        if (TextUtils.isEmpty(projectId)) {
            findViewById<TextView>(R.id.tvProjectName).visibility = View.GONE
            findViewById<TextView>(R.id.tvProjectNameHint).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvProjectName).text = projectName
            findViewById<TextView>(R.id.tvProjectName).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvProjectNameHint).visibility = View.GONE
        }
    }

    private fun requestProject() {
        LoadingDialogUtil.showLoadingProgressDialog(this)
        val paramsMap: MutableMap<String, String> =
            HashMap()
        val userId = SPUtil.getUserId()
        paramsMap["companyUserId"] = userId
        // The observer is added to compositeDisposable from the base class, so the request is
        // tracked together with the activity's other subscriptions.
        compositeDisposable.add(
            HttpMethod.getInstance().myProjects(object : DisposableObserver<MyProjectBean>() {
                override fun onError(e: Throwable) {
                    ToastUtil.showHttpError(e, mAc)
                    LoadingDialogUtil.cancelProgressDialog()
                }

                override fun onComplete() {
                    LoadingDialogUtil.cancelProgressDialog()
                }

                override fun onNext(resourceBeanHttpResult: MyProjectBean) {
                    LoadingDialogUtil.cancelProgressDialog()
                    // The code field decides the outcome. 200 fills and shows the list, 401 opens
                    // the exit dialog, and any other code is toasted as the code followed by msg,
                    // e.g. "500error".
                    if (resourceBeanHttpResult.code == 200) {
                        val list = resourceBeanHttpResult.list
                        for (x in list) {
                            // Ids are compared as strings, so item id 12 matches projectId "12".
                            // Only the first match is checked, because of the break.
                            if (TextUtils.equals("" + x.id, projectId)) {
                                x.ischeck = true
                                break
                            }
                        }
                        indexMyProjectAdapter!!._setItemToUpdate(list)
                        // Any popup still showing from an earlier tap is dismissed before a new
                        // one replaces the reference, so popups do not stack.
                        if (projectPopup != null) {
                            projectPopup?.dismiss()
                        }
                        projectPopup = PopupUtils.showProjectPopupWindow(
                            mAc,
                            indexMyProjectAdapter!!, findViewById(R.id.layout_titlebar), false
                        )
                    } else if (resourceBeanHttpResult.code == 401) {
                        //token异常
                        ToastUtil.showExitDialog(mAc)
                    } else {
                        ToastUtil.toast(mAc, resourceBeanHttpResult.code.toString() + resourceBeanHttpResult.msg)
                    }
                }
            }, paramsMap)
        )
    }

    /**
     * Both lists have four entries. The title at each index sits beside the fragment created for
     * the same position, with the empty filter argument under the first title.
     */
    override fun getTitles(): List<String> =
        listOf("全部", "未完成", "待验收", "已完成")

    override fun getFragments(): List<Fragment> =
        listOf(
            DutyItemFragment.newInstance(""),
            DutyItemFragment.newInstance("2"),
            DutyItemFragment.newInstance("3"),
            DutyItemFragment.newInstance("1")
        )

    private var projectPopup: PopupWindow? = null

    private var indexMyProjectAdapter: IndexMyProjectAdapter? = null

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, DutyItemsActivity::class.java))
        }
    }
}
