/*
 * Shows a paged list of site dynamics from the presenter, in one of two modes, with optional type
 * and time filters. Each tab click, filter result, pull-to-refresh, load-more or return from the
 * detail screen changes the shared state (mPage, mySiteDynamics, startTime, endTime, type) and
 * then calls initData. initData turns that state into request parameters for
 * SiteDynamicsListPresenter. The response comes back through showSiteDynamicsList, which replaces
 * the list when mPage is 0 and appends to it otherwise.
 */
package com.dorrezo.project.cooperative.system.ui.activity.siteDynamics.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.widget.LoadingLayout
import kotlinx.android.synthetic.main.fragment_look_dynamics.view.*
import java.util.HashMap

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class LookDynamicsFragment : BaseFragment<SiteDynamicsListContract.View, SiteDynamicsListPresenter>(),
    SiteDynamicsListContract.View {

    private var param1: String? = null
    private var param2: String? = null
    /**
     * Zero-based page index sent as pageNum; 0 also tells showSiteDynamicsList to replace the list
     * instead of appending.
     */
    private var mPage = 0
    /**
     * Mode flag, either 0 or 1; 1 adds approveStatus=2 to the request and makes item clicks pass
     * intoType 3 instead of 0.
     */
    private var mySiteDynamics = 0
    /**
     * Filter values set from the filter screen's result; while empty they are left out of the
     * request entirely.
     */
    private var startTime = ""
    private var endTime = ""
    private var type = ""
    private val adapter = ProjectSiteAdapter()
    override fun getLayoutId(): Int {
        return R.layout.fragment_look_dynamics
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    /**
     * The adapter is attached before the first request so that the response has a list to fill.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        //初始化adapter
        initAdapter()
        //初始化数据
        initData()
        //初始化监听
        initListener()
    }

    private fun initListener() {
        // Switching mode clears the list and all filters and restarts at page 0, keeping the
        // adapter's mySiteStatus equal to the fragment's mode before reloading.
        view.myDynamics.setOnClickListener {
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            view.myView.visibility = View.VISIBLE
            view.allView.visibility = View.GONE
            mPage = 0
            startTime = ""
            endTime = ""
            type = ""
            mySiteDynamics = 0
            adapter.mySiteStatus = mySiteDynamics
            initData()
        }
        view.allDynamics.setOnClickListener {
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            view.myView.visibility = View.GONE
            view.allView.visibility = View.VISIBLE
            mPage = 0
            startTime = ""
            endTime = ""
            type = ""
            mySiteDynamics = 1
            adapter.mySiteStatus = mySiteDynamics
            initData()
        }
        view.filter.setOnClickListener {
            // Request code 33 is matched in onActivityResult to apply the returned filters.
            startActivityForResult(Intent(mActivity, DynamicsFliterActivity::class.java), 33)
        }
        view.smart.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) { // 上拉加载更多
                // The next page's response is appended because mPage is no longer 0.
                mPage++
                initData()
            }

            override fun onRefresh(refreshlayout: RefreshLayout) { // 下拉刷新
                // A refresh also drops any active filters, so it reloads the unfiltered first page
                // of the current mode.
                mPage = 0
                startTime = ""
                endTime = ""
                type = ""
                pageSize = 0
                adapter.data?.clear()
                adapter.notifyDataSetChanged()
                initData()
            }
        })
    }

    private fun initAdapter() {
        adapter.mySiteStatus = mySiteDynamics
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.getItem(position)
            // Opens the detail screen with request code 1009; any return from it triggers a full
            // reload in onActivityResult.
            val status = if (mySiteDynamics == 1) 3 else 0
            startActivityForResult(
                Intent(activity, ApprovalDynamicsActivity::class.java)
                    .putExtra("beanId", bean.id)
                    .putExtra("intoType", status), 1009
            )
        }
        view.recyclerView.layoutManager = LinearLayoutManager(activity)
        view.recyclerView.adapter = adapter

    }

    /**
     * Builds the query from current state, for example mode 1, page 2, no filters gives projectId,
     * approveStatus=2, mySiteDynamics=1, pageSize=15, pageNum=2.
     */
    private fun initData() {
        val param = HashMap<String, String>()
        val projectId = SPUtil.getProjectId()
        param["projectId"] = projectId
        if (mySiteDynamics == 1) {
            param.put("approveStatus", "2")
        }
        param.put("mySiteDynamics", mySiteDynamics.toString())
        if (!TextUtils.isEmpty(type)) {
            param.put("type", type)
        }
        if (!TextUtils.isEmpty(startTime)) {
            param.put("startTime", startTime)
        }
        if (!TextUtils.isEmpty(endTime)) {
            param.put("endTime", endTime)
        }
        // The fixed size of 15 must match the threshold showSiteDynamicsList uses to detect the
        // last page.
        param.put("pageSize", "15")
        param["pageNum"] = mPage.toString()
        presenter.getSiteDynamicsList(param)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment LookDynamicsFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            LookDynamicsFragment().apply {
                // Both strings are read back into param1 and param2 in onCreate.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    override fun initPresenter(): SiteDynamicsListPresenter {
        return SiteDynamicsListPresenter()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result from the filter screen only takes effect with RESULT_OK; its three extras
        // replace the current filters and the list reloads from page 0.
        if (requestCode == 33) {
            if (resultCode == Activity.RESULT_OK) {
                startTime = data!!.getStringExtra("startTime").toString()
                endTime = data.getStringExtra("endTime").toString()
                type = data.getStringExtra("type").toString()
                mPage = 0
                adapter.data?.clear()
                adapter.notifyDataSetChanged()
                initData()
            }
        }
        // Returning from the detail screen reloads from page 0 with filters cleared, whatever the
        // result code.
        if (requestCode == 1009) {
            startTime = ""
            endTime = ""
            type = ""
            mPage = 0
            adapter.data?.clear()
            adapter.notifyDataSetChanged()
            initData()
        }
    }

    override fun showSiteDynamicsList(data: SiteDynamicsListBean) {
        // Both spinners are stopped before the null check so they end even when no list arrives.
        view.smart.finishRefresh()
        view.smart.finishLoadmore()
        if (data.list == null) {
            return
        }
        // A short page ends paging: 9 items marks loading finished, while exactly 15 still allows
        // another load-more.
        view.smart.setLoadmoreFinished(data.list != null && data.list.size < 15)
        // Page 0 replaces the adapter's contents; later pages add to them.
        if (mPage == 0) {
            adapter.setList(data.list)
        } else {
            adapter.addData(data.list)
        }
        // 0: content shown, 1: empty
        view.loading.setStatus(if (adapter.itemCount > 0) LoadingLayout.Success else LoadingLayout.Empty)
    }

    /**
     * Shows the exit dialog through ToastUtil, using the host activity.
     */
    override fun showExit() {
        ToastUtil.showExitDialog(mActivity)
    }
}
