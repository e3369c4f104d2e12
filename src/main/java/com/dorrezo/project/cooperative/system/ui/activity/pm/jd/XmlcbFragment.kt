/*
 * Lists the milestones of the project whose id is stored in SPUtil, using a lazily loaded
 * fragment. onViewCreated puts the loading layout into its loading state, attaches the adapter and
 * wires the back, add and row clicks. init asks the presenter for the project's milestones. The
 * two view callbacks, showData and onShowToast, both end the loading and refresh states; only
 * showData fills the list.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pm.jd

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.pm.ProjectMilePostBean
import com.dorrezo.project.cooperative.system.contract.pm.ProjectJDContract
import com.dorrezo.project.cooperative.system.presenter.pm.XmlcbPresenterImpl
import com.dorrezo.project.cooperative.system.ui.activity.plan.AddMilepostActivity
import com.dorrezo.project.cooperative.system.ui.activity.plan.ProjectPlanActivity
import com.dorrezo.project.cooperative.system.ui.activity.pm.LazyFragment
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.widget.LoadingLayout

/**
 * 项目里程碑: the project's milestones with planned and actual dates and their state. A row opens
 * the project plan; the add button a new milestone.
 */
class XmlcbFragment : LazyFragment<ProjectJDContract.XmlcbView, ProjectJDContract.XmlcbPresenter>(),
    ProjectJDContract.XmlcbView {
    companion object {
        fun newInstance(): XmlcbFragment {
            return XmlcbFragment()
        }
    }

    /**
     * This is read once, when the fragment is constructed, so this instance keeps that project
     * both for loading and for the add button.
     */
    private val projectId = SPUtil.getProjectId()

    private val adapter = object : BaseQuickAdapter<ProjectMilePostBean, BaseViewHolder>(R.layout.item_jd_xmlcb) {
        override fun convert(holder: BaseViewHolder, item: ProjectMilePostBean) {
            // With no actual start the row shows a dash. With a start but no end it shows "start 至
            // ", leaving the end blank.
            val actual = if (item.actualStartTime.isNullOrEmpty()) "—"
            else "${item.actualStartTime} 至 ${item.actualEndTime ?: ""}"
            holder.setText(R.id.tv_milepost_name, item.name)
                .setText(R.id.tv_milepost_state, item.stateCN)
                .setText(R.id.tv_milepost_plan, "计划时间：${item.plannedStartTime ?: ""} 至 ${item.plannedEndTime ?: ""}")
                .setText(R.id.tv_milepost_actual, "实际时间：$actual")
                .setText(R.id.tv_milepost_standard, "完成标准：${item.completionCriteria ?: ""}")
        }
    }

    override fun initPresenter(): ProjectJDContract.XmlcbPresenter {
        return XmlcbPresenterImpl()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<LoadingLayout>(R.id.loadingLayout).setStatus(LoadingLayout.Loading)
        view.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(this)
        view.findViewById<RecyclerView>(R.id.recycler_xmlcb).adapter = adapter
        // BaseQuickAdapter shows this layout in place of rows whenever the list is empty.
        adapter.setEmptyView(R.layout.empty_page)
        // Every row opens the same plan screen, and the clicked item is not passed on.
        adapter.setOnItemClickListener { _, _, _ -> ProjectPlanActivity.start(requireContext()) }
        view.findViewById<TextView>(R.id.back_project).setOnClickListener { requireActivity().finish() }
        view.findViewById<TextView>(R.id.add_milepost).setOnClickListener {
            AddMilepostActivity.start(requireContext(), projectId)
        }
    }

    override fun init() {
        // Asks for the milestones of the stored project. showData or onShowToast then ends the
        // loading state.
        presenter.getData(projectId)
    }

    override fun showData(list: MutableList<ProjectMilePostBean>) {
        requireView().findViewById<LoadingLayout>(R.id.loadingLayout).setStatus(LoadingLayout.Success)
        // This ends both pull-to-refresh and load-more, so neither indicator keeps running.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh().finishLoadmore()
        adapter.setList(list)
    }

    override fun onShowToast(toast: String) {
        requireView().findViewById<LoadingLayout>(R.id.loadingLayout).setStatus(LoadingLayout.Success)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh().finishLoadmore()
        // The two lines above make sure an error does not leave the loading page and the refresh
        // spinner showing.
        super.onShowToast(toast)
    }

    /**
     * Clicks are set with lambdas in onViewCreated, so this override does nothing.
     */
    override fun onClick(v: View?) {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_jd_xmlcb
    }
}
