/*
 * Shows a list of rows for the project id stored in SPUtil, each with three numeric fields and a
 * unit label whose background depends on the unit kind. init makes a single presenter request. The
 * reply reaches showData, which ends the loading and refresh states and replaces the adapter's
 * list.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pm.ry

import android.os.Bundle
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.pm.QqcfBean
import com.dorrezo.project.cooperative.system.contract.pm.RYManageContract
import com.dorrezo.project.cooperative.system.presenter.pm.QqcfPresenterImpl
import com.dorrezo.project.cooperative.system.ui.activity.pm.LazyFragment
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.widget.LoadingLayout
import kotlinx.android.synthetic.main.fragment_ry_qqcf.*

class QqcfFragment : LazyFragment<RYManageContract.QqcfView, RYManageContract.QqcfPresenter>(), RYManageContract.QqcfView {
    companion object {
        fun newInstance():QqcfFragment{
            return QqcfFragment()
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_ry_qqcf
    }

    override fun initPresenter(): RYManageContract.QqcfPresenter {
        return QqcfPresenterImpl()
    }
    private val adapter = object :   BaseQuickAdapter<QqcfBean, BaseViewHolder>(R.layout.item_ry_qqcl){
        override fun convert(holder: BaseViewHolder, item: QqcfBean) {
            // The three numbers are shown through toString, in their default formatting.
            holder.setText(R.id.text1, item.numberPerformance.toString())
                .setText(R.id.text2, item.penaltyAmount.toString())
                .setText(R.id.text3, item.unpaidAmount.toString())
            // 单位 is appended only when it is missing, so a value that already contains it is shown
            // unchanged, while a value X becomes X单位.
            if (item.constructionUnit.contains("单位")) {
                holder.setText(R.id.good_unit, item.constructionUnit)
            } else {
                holder.setText(R.id.good_unit, item.constructionUnit + "单位")
            }
            when {
                // The checks run in order, so a unit containing both 施工 and 监理 gets the orange
                // background; a unit that matches none of the three gets no background set here.
                item.constructionUnit.contains("施工") -> {
                    holder.setBackgroundResource(R.id.good_unit, R.mipmap.sgdw_orange)
                }
                item.constructionUnit.contains("监理") -> {
                    holder.setBackgroundResource(R.id.good_unit, R.mipmap.jldw_green)
                }
                item.constructionUnit.contains("设计") -> {
                    holder.setBackgroundResource(R.id.good_unit, R.mipmap.sjdw_red)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page stays in the loading state until showData switches it to success.
        loadingLayout.setStatus(LoadingLayout.Loading)
        refreshLayout.setOnRefreshListener(this)
        recycler_qqcl.adapter = adapter
        adapter.setEmptyView(R.layout.empty_page)
        back_project.setOnClickListener { requireActivity().finish() }
    }

    override fun init() {
        val projectId = SPUtil.getProjectId()
        // The reply arrives in showData.
        presenter.getData(projectId)
    }

    // Each reply ends both refresh and load-more and replaces the whole list rather than appending
    // to it.
    override fun showData(data: List<QqcfBean>?) {
        loadingLayout.setStatus(LoadingLayout.Success)
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadmore()
        adapter.setList(data)
    }

    override fun onClick(v: View?) {

    }
}
