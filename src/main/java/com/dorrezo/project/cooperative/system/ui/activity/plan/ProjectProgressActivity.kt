/*
 * Shows the progress entries of one project in a list. The list can be filtered by audit state and
 * by cycle, refreshed by pulling down and extended page by page. The activity keeps only view
 * state. List, project and audit-state requests go through the presenter, which holds projectId,
 * auditState and dateType and answers through showListData, showProjectList or getFailed. Each
 * filter or project change first writes the presenter field and then asks for a fresh first page,
 * so the request carries the new value. The project picker is a PopupWindow under the title bar,
 * filtered live by its search box.
 */
package com.dorrezo.project.cooperative.system.ui.activity.plan

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.KeyboardUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.FilterAdapter
import com.dorrezo.project.cooperative.system.adapter.StateFilterAdapter
import com.dorrezo.project.cooperative.system.adapter.IndexMyProjectAdapter
import com.dorrezo.project.cooperative.system.adapter.PlanProgressAdapter
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.enum_.ProgressCycleEnum
import com.dorrezo.project.cooperative.system.bean.plan.ProjectProgressBean
import com.dorrezo.project.cooperative.system.contract.plan.ProjectProgressContract
import com.dorrezo.project.cooperative.system.presenter.plan.ProjectProgressPresenter
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils
import com.dorrezo.project.cooperative.system.utils.DialogUtil
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.widget.LoadingLayout
import com.dorrezo.project.cooperative.system.widget.decorator.LinearMarginDecoration

import org.jetbrains.anko.dip

class ProjectProgressActivity : BaseActivity<ProjectProgressContract.View, ProjectProgressPresenter>(), ProjectProgressContract.View {

	/**
	 * Built in initAdapter and reused by every popup. onForward and showProjectList dereference it
	 * with !!, so initAdapter must run first, as initView ensures.
	 */
	private var indexMyProjectAdapter: IndexMyProjectAdapter? = null
	/**
	 * Holds the popup currently shown. showPopuwindow dismisses the old one before replacing it,
	 * and the project row click dismisses it with !!, since rows only exist inside a shown popup.
	 */
	var pop_micro: PopupWindow? = null
	private val adapter = PlanProgressAdapter()
	/**
	 * Cache of the last project list. onForward opens the popup straight from it when it is not
	 * empty, and otherwise requests it with showPopup true.
	 */
	var projectList = mutableListOf<MyProjectBean.ListBeanX>()
	override fun initPresenter() = ProjectProgressPresenter()

	companion object {
		@JvmStatic
		fun start(mContext: Context) {
			val intent = Intent(mContext, ProjectProgressActivity::class.java)
			mContext.startActivity(intent)
		}
	}

	override fun initView() {
		title = "进度管理"
		showBackwardViewIco(R.drawable.back)
		showForwardView("切换项目", resources.getColor(R.color.color_3495FF), true)
		showTitleLine()
		initListener()
		initAdapter()
		//在网络请求前显示加载框
		LoadingDialogUtil.showLoadingProgressDialog(this)
		// The audit-state list feeds the state filter. The project list is fetched with showPopup
		// false, so it only fills projectList without opening the popup.
		presenter.getAuditState(mAc)
		presenter.getProjectList(false, mAc)
	}

	@SuppressLint("CheckResult")
	private fun initListener() {
		findViewById<TextView>(R.id.tv_progress_add).setOnClickListener {
			AddProjectProgressActivity.start(this, presenter.projectId)
		}
		findViewById<TextView>(R.id.tv_state_filter).setOnClickListener {
			showStateFilter()
		}
		findViewById<TextView>(R.id.tv_cycle_filter).setOnClickListener {
			showCycleFilter()
		}
		// true asks for the first page, which replaces the list. false asks for the next page,
		// which showListData appends.
		findViewById<SmartRefreshLayout>(R.id.smart).setOnRefreshListener {
			presenter.getListData(true, mAc)
		}
		findViewById<SmartRefreshLayout>(R.id.smart).setOnLoadmoreListener {
			presenter.getListData(false, mAc)
		}
	}

	private fun initAdapter() {
		findViewById<RecyclerView>(R.id.recycler_progress).addItemDecoration(LinearMarginDecoration.createVertical(dip(16)))
		findViewById<RecyclerView>(R.id.recycler_progress).adapter = adapter
		adapter.addChildClickViewIds(R.id.tv_progress_edit)
		// The edit button opens the editor for that entry, passing its id and audit state.
		adapter.setOnItemChildClickListener { _, _, position ->
			AddProjectProgressActivity.start(mAc, presenter.projectId, this.adapter.getItem(position).id, this.adapter.getItem(position).auditState)
		}
		adapter.setOnItemClickListener { _, _, position ->
			val item = this.adapter.getItem(position)
			// Entries not in state "1" open the read-only detail screen. Entries in state "1" open
			// the editor only for their creator, and a tap by anyone else does nothing.
			if (item.auditState != "1") {
				ProgressDetailActivity.start(mAc, item.id)
			} else {
				if (item.auditState == "1" && item.createId == SPUtil.getUserId()) {
					AddProjectProgressActivity.start(mAc, presenter.projectId, item.id, item.auditState)
				}
			}
		}
		indexMyProjectAdapter = IndexMyProjectAdapter(R.layout.list_item_index_project) {
			// Switching projects is refused unless the stored verification value is 1. The value
			// -1 is the fallback when nothing is stored.
			if (SPUtil.getVerify(mAc, -1) != 1) {
				ToastUtil.toast(mAc, "实名认证暂未通过")
			} else {
				presenter.projectId = it.id.toString()
				val et_search = pop_micro?.contentView?.findViewById<EditText>(R.id.edit_search)
				et_search?.let { it1 -> KeyboardUtils.hideSoftInput(it1) }
				pop_micro!!.dismiss()
				// Both filters and their labels go back to "all", so the new project's first page
				// loads unfiltered.
				presenter.auditState = ""
				presenter.dateType = ""
				findViewById<TextView>(R.id.tv_cycle_filter).text = "全部"
				findViewById<TextView>(R.id.tv_state_filter).text = "全部"
				presenter.getListData(true, mAc)
			}
		}
	}

	override fun onResume() {
		super.onResume()
		// Reloads the first page every time the screen returns, for example after adding or
		// editing an entry. This also runs once right after initView on launch.
		presenter.getListData(true, mAc)
	}

	@SuppressLint("CheckResult")
	private fun showStateFilter() {
		// While the states are not loaded, a tap only requests them again. The dialog opens on a
		// later tap.
		if (presenter.auditStateList == null || presenter.auditStateList?.isEmpty()!!) {
			presenter.getAuditState(mAc)
		} else {
			val adapter = StateFilterAdapter()
			adapter.setList(presenter.auditStateList)
			adapter.setOnItemClickListener { _, _, position ->
				findViewById<TextView>(R.id.tv_state_filter).text = adapter.getItem(position).msg
				DialogUtil.dismissDialog()
				// The chosen state's code is stored before the reload so the request uses it.
				presenter.auditState = adapter.getItem(position).code
				LoadingDialogUtil.showLoadingProgressDialog(this)
				presenter.getListData(true, mAc)
			}
			DialogShowUtils.showBottomListDialog(this, adapter)
		}
	}

	private fun showCycleFilter() {
		val adapter = FilterAdapter()
		// Cycle options come from the enum in declaration order and need no network call.
		adapter.setList(ProgressCycleEnum.values().toList())
		adapter.setOnItemClickListener { _, _, position ->
			findViewById<TextView>(R.id.tv_cycle_filter).text = adapter.getItem(position).text
			DialogUtil.dismissDialog()
			presenter.dateType = adapter.getItem(position).code
			LoadingDialogUtil.showLoadingProgressDialog(this)
			presenter.getListData(true, mAc)
		}
		DialogShowUtils.showBottomListDialog(this, adapter)
	}

	override fun showListData(isRefresh: Boolean, list: List<ProjectProgressBean>?) {
		findViewById<SmartRefreshLayout>(R.id.smart)?.finishRefresh()
		findViewById<SmartRefreshLayout>(R.id.smart)?.finishLoadmore()
		LoadingDialogUtil.cancelProgressDialog()
		// Refresh replaces the list and load-more appends to it. A null page counts as empty.
		if (isRefresh) {
			adapter.setList(list ?: emptyList())
		} else {
			adapter.addData(list ?: emptyList())
		}
		// An empty or null page turns load-more off. For example, a page with 0 items stops paging
		// until a refresh returns items again.
		findViewById<SmartRefreshLayout>(R.id.smart).setEnableLoadmore(!(list == null || list.isEmpty()))
		// The empty view depends on the adapter's total count, not on this page. An empty later
		// page therefore keeps the loaded items visible.
		findViewById<LoadingLayout>(R.id.loading).setStatus(if (adapter.itemCount <= 0) LoadingLayout.Empty else LoadingLayout.Success)
	}

	override fun getFailed(errorMsg: String) {
		findViewById<SmartRefreshLayout>(R.id.smart)?.finishRefresh()
		findViewById<SmartRefreshLayout>(R.id.smart)?.finishLoadmore()
		LoadingDialogUtil.cancelProgressDialog()
		// Switches the layout to its error status even if items were already loaded.
		findViewById<LoadingLayout>(R.id.loading).setStatus(LoadingLayout.Error)
		ToastUtil.toast(this, errorMsg)
	}

	override fun onForward(forwardView: View) {
		super.onForward(forwardView)
		// Reuses the cached projects. Without a cache, the popup opens later from showProjectList.
		if (!projectList.isEmpty()) {
			//已经有数据时传给adapter显示
			indexMyProjectAdapter!!._setItemToUpdate(projectList)
			showPopuwindow()
		} else {
			//在网络请求前显示加载框
			LoadingDialogUtil.showLoadingProgressDialog(mAc)
			//请求网络数据填充弹出框
			presenter.getProjectList(true, mAc)
		}
	}

	override fun showProjectList(myProjectBean: MyProjectBean, showPopup: Boolean) {
		// A null list leaves both the cache and the popup untouched.
		if (myProjectBean.list != null) {
			projectList.clear()
			projectList.addAll(myProjectBean.list)
			if (showPopup) {
				indexMyProjectAdapter!!._setItemToUpdate(projectList)
				showPopuwindow()
			}

		}
	}

	override fun showExit() {
		ToastUtil.showExitDialog(mAc)
	}

	//将选择的项目保存进SharedPreferences
	private fun saveProject(projectId: Int, projectName: String) {
		val userinfo = SPUtil.getUserInfo()
		userinfo.projectId = projectId
		userinfo.projectName = projectName
		SPUtil.putObject("userinfo", userinfo)
	}

	private fun showPopuwindow() {
		//加载布局
		val view = layoutInflater.inflate(R.layout.dialog_project, null)
		//实例化PopupWindow
		pop_micro?.dismiss()
		// Passing true makes the window focusable, so its search box can take keyboard input.
		pop_micro = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
		//设置PopupWindow的背景
		val colorDrawable = ColorDrawable(resources.getColor(R.color.transparent5))
		pop_micro?.setBackgroundDrawable(colorDrawable)
		//设置是否允许在外点击使其消失，用于实现点击外部关闭窗口
		pop_micro?.isFocusable = true
		//进入退出的动画
		pop_micro?.animationStyle = R.style.AnimationPreview
		//在标题栏以下显示
		pop_micro?.showAsDropDown(findViewById<RelativeLayout>(R.id.layout_titlebar))
		val recyclerView = view.findViewById<RecyclerView>(R.id.projectRecyclerView)
		recyclerView.layoutManager = LinearLayoutManager(mAc)
		recyclerView.adapter = indexMyProjectAdapter
		val layoutSearch = view.findViewById<ViewGroup>(R.id.layout_search)
		val editSearch = view.findViewById<EditText>(R.id.edit_search)
		//控制输入框边框颜色变化
		editSearch.onFocusChangeListener = View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
			if (hasFocus) {
				layoutSearch.setBackgroundResource(R.drawable.circular_4_blue_border)
			} else {
				layoutSearch.setBackgroundResource(R.drawable.circular_4_gray_1)
			}
		}
		//添加输入变化的监听,监听实时输入内容
		editSearch.addTextChangedListener(object : TextWatcher {
			override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
				// Each keystroke filters the adapter by the whole current text. The search button
				// on the next lines applies the same filter again.
				indexMyProjectAdapter!!.filter.filter(s)
			}

			override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
			override fun afterTextChanged(s: Editable) {}
		})
		view.findViewById<View>(R.id.tv_search).setOnClickListener {
			val searchStr = editSearch.text.toString()
			indexMyProjectAdapter!!.filter.filter(searchStr)
		}
	}

	override fun getContentViewId() = R.layout.activity_project_progress
}
