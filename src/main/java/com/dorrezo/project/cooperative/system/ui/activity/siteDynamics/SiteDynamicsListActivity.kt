/*
 * Shows a paged list of site dynamics, always queried with approveStatus "2", that can be narrowed
 * by a user name, by a type and time range from the filter screen, and by the saved project unless
 * the activity was started with showAll. Every full reload goes through getInitData, which resets
 * mPage to 0 and empties the adapter before initData builds the query map and hands it to the
 * presenter. Load-more instead raises mPage and calls initData directly. The presenter answers
 * through showSiteDynamicsList, which replaces the list on page 0 and appends on later pages.
 */
package com.dorrezo.project.cooperative.system.ui.activity.siteDynamics

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.ProjectSiteAdapter
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.siteDynamics.SiteDynamicsListBean
import com.dorrezo.project.cooperative.system.contract.siteDynamics.SiteDynamicsListContract
import com.dorrezo.project.cooperative.system.presenter.siteDynamics.SiteDynamicsListPresenter
import com.dorrezo.project.cooperative.system.utils.MyUtils
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.widget.LoadingLayout

import kotlinx.android.synthetic.main.activity_site_dynamics_list.*

import kotlin.jvm.JvmStatic

class SiteDynamicsListActivity :
    BaseActivity<SiteDynamicsListContract.View, SiteDynamicsListPresenter>(),
    SiteDynamicsListContract.View {

    /**
     * Page 0 is the first page: showSiteDynamicsList replaces the adapter's list when mPage is 0
     * and appends otherwise.
     */
    private var mPage: Int = 0
    /**
     * The filter values below stay empty until the filter screen returns them, and an empty value
     * keeps its key out of the request.
     */
    private var startTime: String = ""
    private var endTime: String = ""
    private var type: String = ""
    private var adapter = ProjectSiteAdapter()

    companion object {
        @JvmStatic
        fun start(context: Context, showAll: Boolean? = false) {
            val intent = Intent(context, SiteDynamicsListActivity::class.java)
                .putExtra("showAll", showAll)
            context.startActivity(intent)
        }
    }

    override fun initPresenter(): SiteDynamicsListPresenter {
        return SiteDynamicsListPresenter()
    }

    override fun initView() {
        title = "现场动态"
        showBackwardViewIco(R.drawable.back)
        initAdapter()
        initLisenter()
        initData()

    }

    private fun initAdapter() {
        adapter.mySiteStatus = 1
        adapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
            val item = adapter.getItem(position)
            // Opens the detail screen with request code 1009, and onActivityResult clears the
            // filters and reloads on any return with that code.
            startActivityForResult(
                Intent(
                    this,
                    ApprovalDynamicsActivity::class.java
                ).putExtra("beanId", item.id)
                    .putExtra("intoType", 3), 1009
            )
        }
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

    private fun initData() {
        val map = HashMap<String, String>()
        if (!intent.getBooleanExtra(
                "showAll",
                false
            )
        ) {
            map["projectId"] = SPUtil.getProjectId()
        }
        // The search text is read each time a request is built, so load-more pages keep the same
        // name filter.
        if (search.text.toString().isNotEmpty()) {
            map["userName"] = search.text.toString()
        }
        map["approveStatus"] = "2"
        if (!TextUtils.isEmpty(type)) {
            map["type"] = type
        }
        if (!TextUtils.isEmpty(startTime)) {
            map["startTime"] = startTime
        }
        if (!TextUtils.isEmpty(endTime)) {
            map["endTime"] = endTime
        }
        // Must match the 15 in showSiteDynamicsList: a page with fewer items than this marks the
        // end of the list.
        map["pageSize"] = "15"
        // For example, after two load-mores the request carries pageNum "2".
        map["pageNum"] = mPage.toString() + ""
        presenter.getSiteDynamicsList(map)
    }

    private fun initLisenter() {
        filter.setOnClickListener {
            // Request code 33 has no branch of its own; its result is read by the RESULT_OK branch
            // of onActivityResult.
            startActivityForResult(
                Intent(
                    this,
                    DynamicsFliterActivity::class.java
                ), 33
            )
        }
        smart.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            // Pull-to-refresh drops every filter, including the search text, then reloads from
            // page 0.
            override fun onRefresh(refreshlayout: RefreshLayout) {
                //下拉刷新调接口
                startTime = ""
                endTime = ""
                type = ""
                search.setText("")
                getInitData()
            }

            override fun onLoadmore(refreshlayout: RefreshLayout) {
                //加载更多调接口
                mPage += 1
                initData()
            }
        })

        textScreen.setOnClickListener {
            filter.visibility = View.GONE
            rlSearch.visibility = View.VISIBLE
            textScreen.visibility = View.INVISIBLE
        }
        cancel.setOnClickListener {
            search.setText("")
            filter.visibility = View.VISIBLE
            rlSearch.visibility = View.INVISIBLE
            textScreen.visibility = View.VISIBLE
            // Cancel clears only the search text; type and time filters stay in effect for the
            // reload.
            getInitData()
        }

        // Only the search action is consumed here; other actions return false and get default
        // handling.
        search.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                MyUtils.hideKeyboard(search)
                getInitData()
                return@setOnEditorActionListener true
            }
            false
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_site_dynamics_list
    }

    override fun showSiteDynamicsList(data: SiteDynamicsListBean) {
        // Both indicators are stopped whichever gesture started the request, even when the
        // response has no list.
        smart.finishRefresh()
        smart.finishLoadmore()
        if (data.list == null) {
            return
        }
        // For example, a 15-item page leaves load-more enabled, while a 7-item page marks it
        // finished.
        smart.setLoadmoreFinished(data.list != null && data.list.size < 15)
        if (mPage == 0) {
            adapter.setList(data.list)
        } else {
            adapter.addData(data.list)
        }
        // 0: content, 1: empty
        loading.setStatus(if (adapter.itemCount > 0) LoadingLayout.Success else LoadingLayout.Empty)
    }

    override fun showExit() {
        ToastUtil.showExitDialog(this)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any RESULT_OK is read as filter data, whatever the request code. When the detail screen
        // returns RESULT_OK, both branches run: the filters are set, then cleared, and the list
        // reloads twice.
        if (resultCode == RESULT_OK) {
            startTime = data!!.getStringExtra("startTime").toString()
            endTime = data.getStringExtra("endTime").toString()
            type = data.getStringExtra("type").toString()
            getInitData()
        }
        if (requestCode == 1009) {
            startTime = ""
            endTime = ""
            type = ""
            getInitData()
        }
    }

    private fun getInitData() {
        // The page is reset before initData so that the response replaces the list instead of
        // appending to it.
        mPage = 0
        adapter.data?.clear()
        adapter.notifyDataSetChanged()
        initData()
    }
}
