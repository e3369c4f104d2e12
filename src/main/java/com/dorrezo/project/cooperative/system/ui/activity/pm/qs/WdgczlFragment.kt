/*
 * Lists a project's document categories, each row showing a name and a file count, and opens a
 * category's files when it is tapped. onViewCreated sets the loading state, hooks pull-to-refresh
 * to this fragment, attaches the adapter with its empty view and wires the back button. init
 * requests data for the project id read from SPUtil, and showData ends the loading and refresh
 * states and hands the list to the adapter.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pm.qs

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.pm.BigDangerousBean
import com.dorrezo.project.cooperative.system.contract.pm.QSManageContract
import com.dorrezo.project.cooperative.system.presenter.pm.WdgczzPresenterImpl
import com.dorrezo.project.cooperative.system.ui.activity.pm.DocumentActivity
import com.dorrezo.project.cooperative.system.ui.activity.pm.LazyFragment
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.widget.LoadingLayout

class WdgczlFragment :
    LazyFragment<QSManageContract.WdgczzView, QSManageContract.WdgczzPresenter>(),
    QSManageContract.WdgczzView {
    private val adapter = object :
        BaseQuickAdapter<BigDangerousBean, BaseViewHolder>(R.layout.item_qs_wdgczl, data = null) {
        override fun convert(holder: BaseViewHolder, item: BigDangerousBean) {
            // The count is shown with the 份 suffix after the number, and the divider line is
            // hidden on the final row only.
            holder.setText(R.id.title, item.name)
                .setText(R.id.count, "${item.num}份")
                .setVisible(R.id.line, holder.adapterPosition != itemCount - 1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<LoadingLayout>(R.id.loadingLayout).setStatus(LoadingLayout.Loading)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(this)
        requireView().findViewById<RecyclerView>(R.id.recycler_wdgc).adapter = adapter
        adapter.setEmptyView(R.layout.empty_page)
        // A row whose file list is null or empty does nothing when tapped, and this check is also
        // what keeps the non-null assertion below from failing.
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.getItem(position)
            if (!bean.fileList.isNullOrEmpty()) {
                // The file list is copied into a new ArrayList so it can be handed to
                // DocumentActivity.start together with the category name.
                DocumentActivity.start(requireContext(), bean.name, ArrayList(bean.fileList!!))
            }
        }
        requireView().findViewById<TextView>(R.id.back_project).setOnClickListener {
            requireActivity().finish()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
    }

    override fun getLayoutId() = R.layout.fragment_qs_wdgczl

    override fun initPresenter(): QSManageContract.WdgczzPresenter = WdgczzPresenterImpl()

    override fun init() {
        presenter.getData(SPUtil.getProjectId())
    }

    override fun showData(list: List<BigDangerousBean>?) {
        requireView().findViewById<LoadingLayout>(R.id.loadingLayout).setStatus(LoadingLayout.Success)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadmore()
        // Each call replaces the adapter's rows rather than appending to them, so a
        // pull-to-refresh reload does not duplicate entries.
        adapter.setList(list)
    }

    override fun onClick(v: View) {}

    companion object {
        fun newInstance() = WdgczlFragment()
    }
}
