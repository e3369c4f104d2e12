/*
 * Shows a project's materials as rows of name and quantity, with buttons to add a material or open
 * the full material list. onViewCreated sets the loading state, connects pull-to-refresh to this
 * fragment, attaches the adapter with its empty view and wires the back, add and title-row clicks.
 * init fetches data for the project id read from SPUtil, and the presenter returns it through
 * showData, which ends the loading and refresh states and replaces the rows.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pm.qs

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.pm.ProjectMaterialBean
import com.dorrezo.project.cooperative.system.contract.pm.QSManageContract
import com.dorrezo.project.cooperative.system.presenter.pm.XmwzPresenterImpl
import com.dorrezo.project.cooperative.system.ui.activity.contingencymanagement.material.MaterialAddActivity
import com.dorrezo.project.cooperative.system.ui.activity.contingencymanagement.material.MaterialListActivity
import com.dorrezo.project.cooperative.system.ui.activity.pm.LazyFragment
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.widget.LoadingLayout

class XmwzFragment :
    LazyFragment<QSManageContract.XmwzView, QSManageContract.XmwzPresenter>(),
    QSManageContract.XmwzView {
    private val adapter = object :
        BaseQuickAdapter<ProjectMaterialBean, BaseViewHolder>(
            R.layout.item_qs_clgl_xmwz, data = null
        ) {
        override fun convert(holder: BaseViewHolder, item: ProjectMaterialBean) {
            holder.setText(R.id.title, item.name)
                .setText(R.id.count, item.num?.toString())
                .setVisible(R.id.line, holder.adapterPosition != itemCount - 1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading state stays on screen until the first showData call switches it to Success.
        requireView().findViewById<LoadingLayout>(R.id.loadingLayout).setStatus(LoadingLayout.Loading)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(this)
        requireView().findViewById<RecyclerView>(R.id.recycler_xmwz).adapter = adapter
        adapter.setEmptyView(R.layout.empty_page)
        requireView().findViewById<TextView>(R.id.back_project).setOnClickListener {
            requireActivity().finish()
        }
        requireView().findViewById<ImageView>(R.id.btn_add).setOnClickListener {
            startActivity(Intent(requireContext(), MaterialAddActivity::class.java))
        }
        requireView().findViewById<RelativeLayout>(R.id.rlTitle).setOnClickListener {
            startActivity(Intent(requireContext(), MaterialListActivity::class.java))
        }
    }

    override fun getLayoutId() = R.layout.fragment_qs_xmwz

    override fun initPresenter(): QSManageContract.XmwzPresenter = XmwzPresenterImpl()

    override fun init() {
        presenter.getData(SPUtil.getProjectId())
    }

    override fun showData(list: List<ProjectMaterialBean>?) {
        // Both finishRefresh and finishLoadmore are called so the refresh layout leaves whichever
        // of the two states it is in before the new rows replace the old ones.
        requireView().findViewById<LoadingLayout>(R.id.loadingLayout).setStatus(LoadingLayout.Success)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadmore()
        adapter.setList(list)
    }

    override fun onClick(v: View) {}

    companion object {
        fun newInstance() = XmwzFragment()
    }
}
