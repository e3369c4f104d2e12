/*
 * Shows the current project's key-node inspection summary: a list of key nodes plus three
 * counters. init asks the presenter for data using the project id stored in SPUtil, and the
 * presenter answers through showData. onViewCreated first puts the loading layout into its Loading
 * state and wires the refresh layout, adapter, empty view and navigation clicks. showData then
 * switches the layout to Success and fills the list and counters.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pm.qs

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.pm.KeyNoteBean
import com.dorrezo.project.cooperative.system.bean.pm.KeyNoteListBean
import com.dorrezo.project.cooperative.system.contract.pm.QSManageContract
import com.dorrezo.project.cooperative.system.presenter.pm.GjjdjcPresenterImpl
import com.dorrezo.project.cooperative.system.ui.activity.keynode.KeyNodeInfoActivity
import com.dorrezo.project.cooperative.system.ui.activity.keynode.KeyNodeListActivity
import com.dorrezo.project.cooperative.system.ui.activity.pm.LazyFragment
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.widget.LoadingLayout

import kotlinx.android.synthetic.main.fragment_qs_gjjdjc.*

class GjjdjcFragment : LazyFragment<QSManageContract.GjjdjcView, QSManageContract.GjjdjcPresenter>(), QSManageContract.GjjdjcView {
    // Binds each KeyNoteListBean's type and name, and hides the divider on the last row only. With
    // 3 items, positions 0 and 1 show the line and position 2 hides it.
    private val adapter = object : BaseQuickAdapter<KeyNoteListBean, BaseViewHolder>(R.layout.item_qs_gjjdjc_hcys, null) {
        override fun convert(holder: BaseViewHolder, item: KeyNoteListBean) {
            holder.setText(R.id.type, item.type)
                    .setText(R.id.keyNodeName, item.keyNodeName)
                    .setVisible(R.id.line, holder.adapterPosition != itemCount - 1)
        }
    }

    companion object {
        fun newInstance() = GjjdjcFragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_qs_gjjdjc

    override fun initPresenter(): QSManageContract.GjjdjcPresenter = GjjdjcPresenterImpl()

    override fun init() {
        presenter.getData(SPUtil.getProjectId())
    }

    // Stops the refresh and load-more animations whether or not data arrived. When data is null,
    // the list and counters keep whatever they showed before.
    override fun showData(data: KeyNoteBean?) {
        loadingLayout.setStatus(LoadingLayout.Success)
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadmore()

        data?.let {
            // setList replaces the whole list, so the empty_page view set in onViewCreated appears
            // when returnList has no items.
            adapter.setList(it.returnList)
            tv_gjjd_value.text = it.count.toString()
            tv_yhcys_value.text = it.check.toString()
            tv_whcys_value.text = it.noCheck.toString()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingLayout.setStatus(LoadingLayout.Loading)
        refreshLayout.setOnRefreshListener(this)
        recycler_hcyc.adapter = adapter
        adapter.setEmptyView(R.layout.empty_page)
        back_project.setOnClickListener { requireActivity().finish() }
        rlMore.setOnClickListener {
            startActivity(Intent(requireContext(), KeyNodeListActivity::class.java))
        }
        // The row is looked up in adapter.data at the clicked position, so the id and status
        // passed to the detail screen match what the row shows.
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.data[position]
            startActivity(Intent(requireContext(), KeyNodeInfoActivity::class.java)
                    .putExtra("beanId", bean.id)
                    .putExtra("status", bean.status))
        }
        btn_add.setOnClickListener {
        }
    }

    override fun onClick(p0: View?) {
    }
}
