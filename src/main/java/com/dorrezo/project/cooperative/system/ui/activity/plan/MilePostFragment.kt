/*
 * Shows a project's milestone list in a pull-to-refresh list whose pages come from
 * MilePostPresenter. onResume and pull-down ask the presenter for the first page, and load-more
 * asks for the next one. The presenter answers through showListData or getListFailed. The edit and
 * add actions open AddMilepostActivity. The project id is copied from the hosting
 * ProjectPlanActivity in onViewCreated, which runs before onResume, so the first request already
 * carries it.
 */
package com.dorrezo.project.cooperative.system.ui.activity.plan

import android.os.Bundle
import android.view.View
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.MilePostAdapter
import com.dorrezo.project.cooperative.system.base.BaseFragment
import com.dorrezo.project.cooperative.system.bean.plan.MilePostBean
import com.dorrezo.project.cooperative.system.contract.plan.MilePostContract
import com.dorrezo.project.cooperative.system.presenter.plan.MilePostPresenter
import kotlinx.android.synthetic.main.fragment_project_milepost.*

class MilePostFragment : BaseFragment<MilePostContract.View, MilePostPresenter>(), MilePostContract.View,
    OnRefreshLoadmoreListener {

    // One adapter serves the fragment's whole life: a refresh replaces its items and a load-more
    // appends to them.
    private val adapter = MilePostAdapter()

    override fun getLayoutId(): Int {return R.layout.fragment_project_milepost}

    override fun initView(view: View?, savedInstanceState: Bundle?) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.empty_page)
        // Only taps on the edit view inside a row reach the child listener below, which passes
        // that row's bean so the add screen opens with the existing milestone.
        adapter.addChildClickViewIds(R.id.tv_milepost_edit)
        adapter.setOnItemChildClickListener { _, _, position ->
            val listBean = adapter.getItem(position)
            AddMilepostActivity.start(mActivity, presenter.projectId, listBean)
        }
        refreshLayout.setOnRefreshLoadmoreListener(this)
        // The cast throws if this fragment is hosted by any activity other than
        // ProjectPlanActivity.
        presenter.projectId = (activity as ProjectPlanActivity).projectId
        tv_milepost_add.setOnClickListener {
            AddMilepostActivity.start(requireContext(), presenter.projectId)
        }
    }

    override fun onResume() {
        super.onResume()
        // Requests the first page on every resume, so the list reloads after coming back from
        // AddMilepostActivity.
        presenter.getListData(true, mActivity)
    }


    override fun initPresenter(): MilePostPresenter {
        return MilePostPresenter()
    }

    override fun showListData(isRefresh: Boolean, list: List<MilePostBean>?) {
        // Both indicators are stopped because this response may answer either a refresh or a
        // load-more.
        refreshLayout.finishRefresh().finishLoadmore()
        if (isRefresh) {
            adapter.setList(list)
        } else {
            adapter.addData(list ?: emptyList())
        }
        // A null or empty page, such as the last page returning zero items, turns load-more off,
        // and any non-empty page keeps it on.
        refreshLayout.setEnableLoadmore(list.isNullOrEmpty().not())
    }

    override fun getListFailed(errorMsg: String) {
        // A failure only stops the indicators: the rows already shown stay, and errorMsg is not
        // displayed.
        refreshLayout.finishRefresh().finishLoadmore()
    }


    override fun onRefresh(refreshlayout: RefreshLayout?) {
        presenter.getListData(true, mActivity)
    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        presenter.getListData(false, mActivity)
    }
}
