/*
 * Shows a tabbed, paged list of log entries for one project. All loading goes through
 * LogManagePresenter, and results come back through the LogManageContract.View callbacks. Choosing
 * a tab sets the presenter's list type and drops any filter. Pull-to-refresh and load-more page
 * through getLogsList, and getLogsNext or getLogsFailed end each load by closing the refresh,
 * load-more and progress indicators. The companion projectId is shared state: it is read from
 * SPUtil on creation and destruction, and replaced when a project is picked from the dialog.
 */
package com.dorrezo.project.cooperative.system.ui.activity.log

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.tabs.TabLayout
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.LogsListAdapter
import com.dorrezo.project.cooperative.system.adapter.ScreenProjectAdapter
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.logs.LogFilterEntity
import com.dorrezo.project.cooperative.system.bean.logs.LogsDataBean
import com.dorrezo.project.cooperative.system.bean.logs.LogsFillTypeBean
import com.dorrezo.project.cooperative.system.contract.log.LogManageContract
import com.dorrezo.project.cooperative.system.presenter.log.LogManagePresenter
import com.dorrezo.project.cooperative.system.tools.Tools
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils
import com.dorrezo.project.cooperative.system.utils.DialogUtil
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.widget.LoadingLayout
import kotlinx.android.synthetic.main.activity_log_manage.*

class LogManagerActivity : BaseActivity<LogManageContract.View, LogManagePresenter>(),
        LogManageContract.View, ScreenProjectAdapter.OnItemClick {

    val logAdapter = LogsListAdapter()
    val screenProjectAdapter = ScreenProjectAdapter(this, R.layout.list_item_deal_project, this)

    companion object {
        // Static, so it outlives each activity instance; onItemClickListener overwrites it and
        // onDestroy restores the saved value.
        var projectId: String = SPUtil.getProjectId()
    }

    override fun getContentViewId() = R.layout.activity_log_manage

    override fun initView() {
        setTitle("日志管理")
        showBackwardViewIco(R.drawable.back)

        tabLayout.addTab(tabLayout.newTab().setText("我审批"))
        tabLayout.addTab(tabLayout.newTab().setText("我填报"))
        tabLayout.addTab(tabLayout.newTab().setText("所有日志"))
        tabLayout.addTab(tabLayout.newTab().setText("草稿箱"))

        projectId = SPUtil.getProjectId()
        tvProjectName.text = SPUtil.getUserInfo().projectName ?: ""

        recyclerView.adapter = logAdapter

        // The first tab was already selected by addTab before this listener exists, so the first
        // load does not come from here; it comes from onResume.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Map the selected tab to the list type requested from the presenter
                val type = when (tab?.position) {
                    // For example, the drafts tab at position 3 requests type "4". A null tab
                    // falls back to "2", the same as the approval tab.
                    0 -> "2"
                    1 -> "1"
                    2 -> "3"
                    3 -> "4"
                    else -> "2"
                }
                // The old rows and any filter from another tab are cleared before the request, so
                // stale entries never show under the new tab.
                logAdapter.setList(emptyList())
                presenter.setFilterEntity(null)
                presenter.setListType1(type)
                LoadingDialogUtil.showLoadingProgressDialog(mAc)
                presenter.getLogsList(true, mAc)
            }
        })

        textScreen.setOnClickListener {
            val intent = Intent(this, LogFilterActivity::class.java)
            // The flag is true only while the "所有日志" tab, position 2, is selected. Request code 10
            // is matched again in onActivityResult.
            intent.putExtra("isAll", tabLayout.selectedTabPosition == 2)
            startActivityForResult(intent, 10)
        }

        btnAddLog.setOnClickListener {
            // If the presenter has no templates yet, they are requested again with true, where the
            // startup call passes false. Otherwise the cached list is shown directly.
            if (presenter?.fillTypes.isNullOrEmpty()) {
                presenter.getLogsFillType(true, mAc)
            } else {
                showFillTypesDialog(presenter?.fillTypes)
            }
        }

        smart.setOnRefreshListener {
            presenter.getLogsList(true, mAc)
        }
        smart.setOnLoadmoreListener {
            presenter.getLogsList(false, mAc)
        }

        tvProjectName.setOnClickListener {
            LoadingDialogUtil.showLoadingProgressDialog(mAc)
            presenter.getProjects(mAc)
        }

        logAdapter.setOnItemClickListener { adapter, view, position ->
            val item = logAdapter.getItem(position)
            // Drafts, position 3, open in the editor. Every other tab opens the read-only detail
            // with the item's modify flag.
            if (tabLayout.selectedTabPosition == 3) {
                AddLogActivity.startEditLog(mAc, item.id)
            } else {
                LogsDetailActivity.start(mAc, item.id, item.modify)
            }
        }

        // Only the fill types are fetched here. The first page of logs follows from onResume,
        // which runs after creation.
        LoadingDialogUtil.showLoadingProgressDialog(this)
        presenter.getLogsFillType(false, mAc)
    }

    override fun onResume() {
        super.onResume()
        // Every return to this screen reloads page one. This includes coming back from the filter,
        // editor or detail screens.
        presenter.getLogsList(true, mAc)
    }

    override fun initPresenter() = LogManagePresenter()

    override fun getLogsNext(isRefresh: Boolean, list: List<LogsDataBean>?) {
        smart?.finishRefresh()
        smart?.finishLoadmore()
        LoadingDialogUtil.cancelProgressDialog()
        if (isRefresh) {
            logAdapter.setList(list ?: emptyList())
        } else {
            logAdapter.addData(list ?: emptyList())
        }
        // Load-more stays enabled only while the last page returned rows. An empty or null page
        // turns it off.
        smart.setEnableLoadmore(!list.isNullOrEmpty())
        // The status depends on the total row count, so a failed load-more after earlier pages
        // still shows Success.
        loading.setStatus(if (logAdapter.itemCount > 0) LoadingLayout.Success else LoadingLayout.Empty)
    }

    override fun getLogsFailed(errorMsg: String?) {
        smart?.finishRefresh()
        smart?.finishLoadmore()
        LoadingDialogUtil.cancelProgressDialog()
        loading.setStatus(LoadingLayout.Error)
        ToastUtil.toast(this, errorMsg)
    }

    override fun showFillTypesDialog(list: List<LogsFillTypeBean>?) {
        if (list.isNullOrEmpty()) {
            showToast("暂无模板可选择")
        } else {
            Tools.showSelectItem2(this, list.map { it.dicName }) {
                // The picked index maps back into the same list. If that template has no id, the
                // callback returns without opening the editor.
                AddLogActivity.start(mAc, list[it].id ?: return@showSelectItem2)
            }
        }
    }

    override fun showProjectDialog(list: List<MyProjectBean.ListBeanX>) {
        screenProjectAdapter.setData(list)
        DialogShowUtils.showProjectDialog(mAc, screenProjectAdapter)
    }

    override fun showBadge(num: Int) {
        tabLayout.getTabAt(0)?.orCreateBadge?.apply {
            backgroundColor = ContextCompat.getColor(mAc, R.color.lib_red)
            badgeTextColor = ContextCompat.getColor(mAc, R.color.white)
            badgeGravity = BadgeDrawable.TOP_END
            // The count is always stored on the first tab's badge, but the badge is hidden when
            // num is zero or negative.
            number = num
            isVisible = num > 0
        }
    }

    override fun onItemClickListener(listBeanX: MyProjectBean.ListBeanX?) {
        listBeanX?.apply {
            // This overrides the shared project until onDestroy restores it. The list is then
            // reloaded from page one.
            LogManagerActivity.projectId = id.toString()
            tvProjectName.text = projectName
            DialogUtil.dismissDialog()
            LoadingDialogUtil.showLoadingProgressDialog(mAc)
            presenter.getLogsList(true, mAc)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10) {
                val filterEntity = data?.getParcelableExtra<LogFilterEntity>("data")
                filterEntity?.apply {
                    // The filter is only stored here. Android calls onResume after
                    // onActivityResult, and that call performs the reload.
                    presenter.setFilterEntity(this)
                }
            }
        }
    }

    override fun onDestroy() {
        // This restores the saved project, so a project picked on this screen does not carry over
        // after it closes.
        projectId = SPUtil.getProjectId()
        super.onDestroy()
    }

    override fun onBackward(backwardView: View?) {
        super.onBackward(backwardView)
        finish()
    }
}
