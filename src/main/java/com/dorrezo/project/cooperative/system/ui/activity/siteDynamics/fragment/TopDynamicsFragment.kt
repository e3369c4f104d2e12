/*
 * Shows a paged, searchable and filterable list of site dynamics for the current project, always
 * querying with approveStatus "2". initData builds the query map from the search box text, the
 * filter fields and mPage, then hands it to the presenter. The presenter answers through
 * showSiteDynamicsList, which replaces the list on page 0 and appends on later pages.
 * Pull-to-refresh, search, cancel and returning from the filter or detail screen go through
 * getInitData to restart at page 0, while load-more only advances mPage. Every step looks widgets
 * up through view!!, so the view must exist whenever these run.
 */
package com.dorrezo.project.cooperative.system.ui.activity.siteDynamics.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.ProjectSiteAdapter
import com.dorrezo.project.cooperative.system.base.BaseFragment
import com.dorrezo.project.cooperative.system.bean.siteDynamics.SiteDynamicsListBean
import com.dorrezo.project.cooperative.system.contract.siteDynamics.SiteDynamicsListContract
import com.dorrezo.project.cooperative.system.presenter.siteDynamics.SiteDynamicsListPresenter
import com.dorrezo.project.cooperative.system.ui.activity.siteDynamics.ApprovalDynamicsActivity
import com.dorrezo.project.cooperative.system.ui.activity.siteDynamics.DynamicsFliterActivity
import com.dorrezo.project.cooperative.system.utils.MyUtils
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.widget.LoadingLayout

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class TopDynamicsFragment : BaseFragment<SiteDynamicsListContract.View, SiteDynamicsListPresenter>(), SiteDynamicsListContract.View {

    private var param1: String? = null
    private var param2: String? = null

    /**
     * Zero-based page index sent as pageNum; 0 also tells showSiteDynamicsList to replace the list
     * rather than append to it.
     */
    private var mPage = 0
    private var startTime = ""
    private var endTime = ""
    private var type = ""
    /**
     * -1 means no topping filter, so initData leaves "topping" out; any other value from the
     * filter screen is sent as it is.
     */
    private var top = -1

    private val adapter: ProjectSiteAdapter = ProjectSiteAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initAdapter()
        initLisenter()
        initData()
    }

    private fun initAdapter() {
        adapter.mySiteStatus = 2
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // Request code 1009 makes onActivityResult clear all filters and reload when the
            // detail screen returns, whatever its result code.
            startActivityForResult(Intent(activity, ApprovalDynamicsActivity::class.java)
                .putExtra("beanId", item.id)
                .putExtra("intoType", 2),
                1009)
        }
        view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(activity)
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    private fun initData() {
        val map: MutableMap<String, String> = HashMap()
        map["projectId"] = SPUtil.getProjectId()
        map["approveStatus"] = "2"
        // The search text goes out as userName only when it is non-empty, so an empty box leaves
        // the key out instead of sending "".
        if (view!!.findViewById<EditText>(R.id.search).text.toString().isNotEmpty()) map["userName"] = view!!.findViewById<EditText>(R.id.search).text.toString()
        if (!TextUtils.isEmpty(type)) map["type"] = type
        if (!TextUtils.isEmpty(startTime)) map["startTime"] = startTime
        if (!TextUtils.isEmpty(endTime)) map["endTime"] = endTime
        // This page size of 15 is matched by the size < 15 check in showSiteDynamicsList that
        // decides whether more pages exist.
        map["pageSize"] = "15"
        map["pageNum"] = mPage.toString()
        if (top != -1) map["topping"] = top.toString()
        presenter.getSiteDynamicsList(map)
    }

    private fun initLisenter() {
        view!!.findViewById<TextView>(R.id.filter).setOnClickListener {
            startActivityForResult(Intent(mActivity, DynamicsFliterActivity::class.java)
                .putExtra("isTop", true), 33)
        }
        view!!.findViewById<SmartRefreshLayout>(R.id.smart).setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {

            override fun onLoadmore(refreshlayout: RefreshLayout) {
                // Only the page number advances, while the filters and search text stay as they
                // are, so the next page uses the same query.
                mPage++
                initData()
            }

            // Refresh clears the filters and the search text before reloading page 0, so a
            // pull-down always shows the unfiltered list.
            override fun onRefresh(refreshlayout: RefreshLayout) {
                startTime = ""
                endTime = ""
                type = ""
                top = -1
                view!!.findViewById<EditText>(R.id.search).setText("")
                getInitData()
            }
        })
        view!!.findViewById<TextView>(R.id.textScreen).setOnClickListener {
            view!!.findViewById<RelativeLayout>(R.id.rlSearch).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.textScreen).visibility = View.INVISIBLE
        }
        view!!.findViewById<TextView>(R.id.cancel).setOnClickListener {
            view!!.findViewById<RelativeLayout>(R.id.rlSearch).visibility = View.INVISIBLE
            view!!.findViewById<TextView>(R.id.textScreen).visibility = View.VISIBLE
            getInitData()
        }
        // Returning true only for the search action consumes it, and other IME actions fall
        // through to default handling.
        view!!.findViewById<EditText>(R.id.search).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                MyUtils.hideKeyboard(view!!.findViewById<EditText>(R.id.search))
                getInitData()
                return@setOnEditorActionListener true
            } else
                return@setOnEditorActionListener false
        }
    }

    override fun initPresenter(): SiteDynamicsListPresenter {
        return SiteDynamicsListPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_approval_dynamics
    }

    override fun showSiteDynamicsList(data: SiteDynamicsListBean) {
        // Both spinners are stopped first so that they end even when the response carries no list.
        view!!.findViewById<SmartRefreshLayout>(R.id.smart).finishRefresh()
        view!!.findViewById<SmartRefreshLayout>(R.id.smart).finishLoadmore()
        if (data.list == null) return
        // A short page, such as 9 items, marks load-more finished, while a full 15 leaves it on;
        // with exactly 30 items, a third load returns 0 items and only then stops.
        view!!.findViewById<SmartRefreshLayout>(R.id.smart).setLoadmoreFinished(data.list != null && data.list.size < 15)
        if (mPage == 0) {
            adapter.setList(data.list)
        } else {
            adapter.addData(data.list)
        }
        // The empty state is shown only when the adapter still holds nothing after this page is
        // applied.
        view!!.findViewById<LoadingLayout>(R.id.loading).setStatus(if (adapter.itemCount > 0) LoadingLayout.Success else LoadingLayout.Empty)
    }

    override fun showExit() {
        ToastUtil.showExitDialog(mActivity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any RESULT_OK result, from the filter screen or the detail screen, adopts the returned
        // filter extras and reloads page 0, and a missing top extra falls back to -1.
        if (resultCode == Activity.RESULT_OK) {
            startTime = data!!.getStringExtra("startTime").toString()
            endTime = data.getStringExtra("endTime").toString()
            type = data.getStringExtra("type").toString()
            top = data.getIntExtra("top", -1)
            getInitData()
        }
        // The detail screen's return then clears the filters and reloads, after the block above if
        // that also ran, so the list ends up unfiltered.
        if (requestCode == 1009) {
            startTime = ""
            endTime = ""
            type = ""
            top = -1
            getInitData()
        }
    }

    /**
     * Resets to page 0 and empties the adapter before requesting, so the old rows disappear while
     * the first page loads and the mPage == 0 branch of showSiteDynamicsList replaces the list.
     */
    private fun getInitData() {
        mPage = 0
        if (adapter != null) adapter.data?.clear()
        if (adapter != null) adapter.notifyDataSetChanged()
        initData()
    }
}
