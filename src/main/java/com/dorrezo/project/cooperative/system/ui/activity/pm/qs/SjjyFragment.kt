/*
 * Shows a project's safety education summary: three personnel counts and a list of education
 * records. onViewCreated puts the loading layout into its loading state, hooks pull-to-refresh to
 * this fragment, attaches the record adapter and wires the back, more and add buttons. init asks
 * the presenter for data using the project id stored in SPUtil, and the presenter answers through
 * showData, which ends the loading and refresh states and fills the list and counts. Every view is
 * looked up again with requireView on each use, so these methods need the fragment's view to exist
 * when they run.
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
import com.dorrezo.project.cooperative.system.bean.pm.EduHistoryBean
import com.dorrezo.project.cooperative.system.bean.pm.TertiaryEduBean
import com.dorrezo.project.cooperative.system.contract.pm.QSManageContract
import com.dorrezo.project.cooperative.system.presenter.pm.SjjyPresenterImpl
import com.dorrezo.project.cooperative.system.ui.activity.pm.LazyFragment
import com.dorrezo.project.cooperative.system.ui.activity.safetyeducation.SafetyEducationAddActivity
import com.dorrezo.project.cooperative.system.ui.activity.safetyeducation.SafetyEducationWorkActivity
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.widget.LoadingLayout

class SjjyFragment :
    LazyFragment<QSManageContract.SjjyView, QSManageContract.SjjyPresenter>(),
    QSManageContract.SjjyView {
    /**
     * Binds one education record per row; it is built with no data, so rows come only from setList
     * in showData.
     */
    private val adapter = object :
        BaseQuickAdapter<EduHistoryBean, BaseViewHolder>(
            R.layout.item_qs_sjjy_jdjl, data = null
        ) {
        override fun convert(holder: BaseViewHolder, item: EduHistoryBean) {
            // The start time is cut to its first ten characters and dashes become dots, so a value
            // shaped like yyyy-MM-dd HH:mm:ss shows as yyyy.MM.dd, and a null start time passes
            // null through the safe calls. The divider is hidden only on the last row: with three
            // rows, positions 0 and 1 show it and position 2 does not.
            holder.setText(R.id.team, item.teamName)
                .setText(R.id.time, item.safetyEducationStartTime?.substring(0, 10)?.replace("-", "."))
                .setText(R.id.content, item.educationContent)
                .setVisible(R.id.line, holder.adapterPosition != itemCount - 1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<LoadingLayout>(R.id.loadingLayout).setStatus(LoadingLayout.Loading)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(this)
        requireView().findViewById<RecyclerView>(R.id.recycler_jdjl).adapter = adapter
        // The adapter shows this layout whenever its list is empty, which includes the case where
        // a null response clears the list.
        adapter.setEmptyView(R.layout.empty_page)
        requireView().findViewById<TextView>(R.id.back_project).setOnClickListener {
            requireActivity().finish()
        }
        requireView().findViewById<RelativeLayout>(R.id.rlMore).setOnClickListener {
            startActivity(Intent(requireContext(), SafetyEducationWorkActivity::class.java))
        }
        requireView().findViewById<ImageView>(R.id.btn_add).setOnClickListener {
            startActivity(Intent(requireContext(), SafetyEducationAddActivity::class.java))
        }
    }

    override fun getLayoutId() = R.layout.fragment_qs_sjjy

    override fun initPresenter(): QSManageContract.SjjyPresenter = SjjyPresenterImpl()

    override fun init() {
        presenter.getData(SPUtil.getProjectId())
    }

    override fun showData(data: TertiaryEduBean?) {
        requireView().findViewById<LoadingLayout>(R.id.loadingLayout).setStatus(LoadingLayout.Success)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadmore()
        // A null response empties the list and blanks all three counts, so no values from an
        // earlier load stay on screen.
        if (data != null) {
            adapter.setList(data.educationDetailsHistoryVos)
            requireView().findViewById<TextView>(R.id.tv_lwry_count).text = data.allLaborPersonnel.toString()
            requireView().findViewById<TextView>(R.id.tv_yjy_count).text = data.educationPersonnel.toString()
            requireView().findViewById<TextView>(R.id.tv_wjy_count).text = data.noEducationPersonnel.toString()

        } else adapter.setList(emptyList()).apply {
            requireView().findViewById<TextView>(R.id.tv_lwry_count).text = ""
            requireView().findViewById<TextView>(R.id.tv_yjy_count).text = ""
            requireView().findViewById<TextView>(R.id.tv_wjy_count).text = ""
        }
    }

    override fun onClick(v: View) {}

    companion object {
        fun newInstance() = SjjyFragment()
    }
}
