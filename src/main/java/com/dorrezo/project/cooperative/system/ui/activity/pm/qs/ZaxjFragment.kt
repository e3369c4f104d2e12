/*
 * Shows quality and safety inspection figures for the stored project in three parts: today's
 * counts, totals for a date range with one row per party, and the list of open inspections. init
 * sends two presenter requests. Each result callback fills its own part and calls loaded to end
 * the loading and refresh states. The range starts at this month and changes only through
 * DateRangeActivity, whose result reloads only the totals.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pm.qs

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.ScreenStatementBean
import com.dorrezo.project.cooperative.system.bean.pm.InspectionTodayBean
import com.dorrezo.project.cooperative.system.bean.pm.InspectionTotalBean
import com.dorrezo.project.cooperative.system.bean.pm.InspectionTotalEntryBean
import com.dorrezo.project.cooperative.system.bean.pm.ProjectInspectionBean
import com.dorrezo.project.cooperative.system.contract.pm.QSManageContract
import com.dorrezo.project.cooperative.system.presenter.pm.ZaxjPresenterImpl
import com.dorrezo.project.cooperative.system.ui.activity.pm.LazyFragment
import com.dorrezo.project.cooperative.system.ui.activity.quality.QualityListActivity
import com.dorrezo.project.cooperative.system.utils.DateUtil
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.widget.LoadingLayout

/**
 * 质安巡检: today's inspection counts, the totals of a date range (this month until a range is
 * picked) per party, and the project's open inspection items.
 */
class ZaxjFragment : LazyFragment<QSManageContract.ZaxjView, QSManageContract.ZaxjPresenter>(),
    QSManageContract.ZaxjView {
    companion object {
        /**
         * onActivityResult compares against this code to recognise a result from the date range
         * picker.
         */
        private const val REQUEST_RANGE = 31
        fun newInstance() = ZaxjFragment()
    }

    /**
     * This is read once at construction, so the fragment keeps that project for every request.
     */
    private val projectId = SPUtil.getProjectId()
    /**
     * The range starts at the first day of the current month and runs through today.
     * onActivityResult overwrites its two fields in place, so the next picker launch receives the
     * last chosen range.
     */
    private val range = ScreenStatementBean().apply {
        startTime = DateUtil.getFirstDayOfMonth("yyyy-MM-dd")
        endTime = DateUtil.getCurrentTime("yyyy-MM-dd")
    }

    private val inspectionAdapter =
        object : BaseQuickAdapter<ProjectInspectionBean, BaseViewHolder>(R.layout.item_qs_zaxj_inspection) {
            override fun convert(holder: BaseViewHolder, item: ProjectInspectionBean) {
                holder.setText(R.id.tv_content, item.content)
                    .setText(R.id.tv_out_msg, item.outMsg)
                    .setText(R.id.tv_time_limit, "整改时限：${item.timeLimit}天")
            }
        }

    private val partyAdapter =
        object : BaseQuickAdapter<InspectionTotalEntryBean, BaseViewHolder>(R.layout.item_qs_zaxj_party) {
            override fun convert(holder: BaseViewHolder, item: InspectionTotalEntryBean) {
                holder.setText(R.id.tv_party_name, item.name)
                    .setText(R.id.tv_party_inspection, item.inspectionNum.toString())
                    .setText(R.id.tv_party_entry, item.entryNum.toString())
                    .setText(R.id.tv_party_undeal, item.unDeal.toString())
            }
        }

    override fun getLayoutId(): Int = R.layout.fragment_qs_zaxj

    override fun initPresenter(): QSManageContract.ZaxjPresenter = ZaxjPresenterImpl()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<LoadingLayout>(R.id.loadingLayout).setStatus(LoadingLayout.Loading)
        view.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(this)
        view.findViewById<RecyclerView>(R.id.recycler_inspection).adapter = inspectionAdapter
        view.findViewById<RecyclerView>(R.id.recycler_party).adapter = partyAdapter
        // Only the inspection list gets an empty page; an empty party list simply shows no rows.
        inspectionAdapter.setEmptyView(R.layout.empty_page)
        view.findViewById<TextView>(R.id.back_project).setOnClickListener { requireActivity().finish() }
        view.findViewById<View>(R.id.rlMore).setOnClickListener {
            startActivity(Intent(requireContext(), QualityListActivity::class.java))
        }
        view.findViewById<TextView>(R.id.tv_date_range).setOnClickListener {
            // The picker receives the current range under "bean" and must return its choice under
            // the same key.
            val intent = Intent(requireContext(), DateRangeActivity::class.java).putExtra("bean", range)
            startActivityForResult(intent, REQUEST_RANGE)
        }
        // Shows the starting range straight away. showRange reads requireView, which is already
        // set by this point.
        showRange()
    }

    override fun init() {
        presenter.getData(projectId)
        // The totals use the range as it stands, so they match the text in tv_date_range.
        presenter.getTotalData(projectId, range.startTime, range.endTime)
    }

    private fun showRange() {
        requireView().findViewById<TextView>(R.id.tv_date_range).text = "${range.startTime} 至 ${range.endTime}"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_RANGE && resultCode == Activity.RESULT_OK) {
            // A null intent, or an extra of another type, returns without touching the range.
            val picked = data?.getSerializableExtra("bean") as? ScreenStatementBean ?: return
            range.startTime = picked.startTime
            range.endTime = picked.endTime
            showRange()
            // Only the totals depend on the range, so the inspection list and today's counts are
            // not reloaded.
            presenter.getTotalData(projectId, range.startTime, range.endTime)
        }
    }

    /**
     * Every result callback and onShowToast call this. Repeated calls just set the same finished
     * states.
     */
    private fun loaded() {
        requireView().findViewById<LoadingLayout>(R.id.loadingLayout).setStatus(LoadingLayout.Success)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh().finishLoadmore()
    }

    override fun showInspectionData(list: List<ProjectInspectionBean>) {
        loaded()
        inspectionAdapter.setList(list)
    }

    override fun showTodayInspection(data: InspectionTodayBean) {
        loaded()
        val view = requireView()
        view.findViewById<TextView>(R.id.tv_supervisor_inspection).text = data.supervisorInspectionNum.toString()
        view.findViewById<TextView>(R.id.tv_supervisor_entry).text = data.supervisorEntryNum.toString()
        view.findViewById<TextView>(R.id.tv_construction_inspection).text = data.constructionInspectionNum.toString()
        view.findViewById<TextView>(R.id.tv_construction_entry).text = data.constructionEntryNum.toString()
    }

    override fun showTotalInspection(data: InspectionTotalBean) {
        loaded()
        val view = requireView()
        view.findViewById<TextView>(R.id.tv_total_inspection).text = data.inspectionNum.toString()
        // dailyNum is nullable text, shown as it is or as "0" when absent. passRate gets a percent
        // sign, so null shows "0%".
        view.findViewById<TextView>(R.id.tv_total_daily).text = data.dailyNum ?: "0"
        view.findViewById<TextView>(R.id.tv_total_entry).text = data.entryNum.toString()
        view.findViewById<TextView>(R.id.tv_total_pass_rate).text = "${data.passRate ?: "0"}%"
        // Rows keep the order supervisor, construction, owner. A missing party is dropped, and a
        // party with no name gets a default written into the received bean itself. Example: a
        // supervisor with no name plus an owner gives two rows, "监理" and the owner's own name.
        partyAdapter.setList(
            listOfNotNull(
                data.supervisor?.apply { if (name == null) name = "监理" },
                data.construction?.apply { if (name == null) name = "施工" },
                data.owner?.apply { if (name == null) name = "业主" }
            )
        )
    }

    override fun onShowToast(msg: String) {
        loaded()
        // Ends loading and refresh before the message is shown, so an error does not leave the
        // page spinning.
        super.onShowToast(msg)
    }

    /**
     * Clicks use lambdas set in onViewCreated, so nothing reaches this method.
     */
    override fun onClick(v: View?) {
    }
}
