/*
 * Shows a project's leave records in three short sections, each fetched separately by type code
 * "1", "2" or "3" for the project id stored in SPUtil. init asks the presenter for all three
 * types. Each reply arrives in showData, which ends the loading and refresh states and routes the
 * list to the adapter for its type. Every section shows at most three rows, each with a status
 * colored by its text. The "more" links open LeaveRecordActivity with type "1", type "2", or no
 * type for the full record list.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pm.ry

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.pm.ProjectLeaveBean
import com.dorrezo.project.cooperative.system.contract.pm.RYManageContract
import com.dorrezo.project.cooperative.system.presenter.pm.QjglPresenterImpl
import com.dorrezo.project.cooperative.system.ui.activity.hr.LeaveRecordActivity
import com.dorrezo.project.cooperative.system.ui.activity.pm.LazyFragment
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.widget.LoadingLayout
import kotlinx.android.synthetic.main.fragment_ry_qjcl.*

class QjclFragment : LazyFragment<RYManageContract.QjglView, RYManageContract.QjglPresenter>(), RYManageContract.QjglView {
    companion object {
        fun newInstance(): QjclFragment {
            return QjclFragment()
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_ry_qjcl
    }

    override fun initPresenter(): RYManageContract.QjglPresenter {
        return QjglPresenterImpl()
    }

    // One adapter per section, created with the fragment so they already exist when onViewCreated
    // attaches them to their lists.
    private val adapterApply = LeaveAdapter()
    private val adapterAudit = LeaveAdapter()
    private val adapterAll = LeaveAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page stays in the loading state until the first showData call switches it to
        // success.
        loadingLayout.setStatus(LoadingLayout.Loading)
        refreshLayout.setOnRefreshListener(this)
        recycler_apply.adapter = adapterApply
        recycler_audit.adapter = adapterAudit
        recycler_all.adapter = adapterAll
        adapterApply.setEmptyView(R.layout.empty_page)
        adapterAudit.setEmptyView(R.layout.empty_page)
        adapterAll.setEmptyView(R.layout.empty_page)
        back_project.setOnClickListener { requireActivity().finish() }
        rlApplyMore.setOnClickListener {
            // Type "1" and "2" match the apply and audit sections; the all-records link below
            // passes no type extra.
            startActivity(Intent(requireContext(),LeaveRecordActivity::class.java).apply { putExtra("type","1") })
        }
        rlAuditMore.setOnClickListener {
            startActivity(Intent(requireContext(),LeaveRecordActivity::class.java).apply { putExtra("type","2") })
        }
        rlAllMore.setOnClickListener {
            startActivity(Intent(requireContext(),LeaveRecordActivity::class.java))
        }
    }

    override fun init() {
        val projectId = SPUtil.getProjectId()
        // These three requests are independent; showData sorts each reply by its type, so the
        // order in which replies arrive does not matter.
        presenter.getData(projectId,"1")
        presenter.getData(projectId,"2")
        presenter.getData(projectId,"3")

    }

    // Any single reply ends refresh and load-more and shows the page, even while other types are
    // still pending; a type other than "1" to "3" changes no list.
    override fun showData(data: List<ProjectLeaveBean>?, type: String) {
        loadingLayout.setStatus(LoadingLayout.Success)
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadmore()
        when(type){
            "1"->  adapterApply.setList(data)

            "2"-> adapterAudit.setList(data)

            "3"-> adapterAll.setList(data)
        }

    }

    override fun onClick(v: View?) {

    }

    inner class LeaveAdapter : BaseQuickAdapter<ProjectLeaveBean, BaseViewHolder>(R.layout.item_ry_qjjl) {
        // The overview shows at most three records
        override fun getItemCount(): Int {
            // The cap applies to the base adapter's count, so five records show three rows and two
            // records show two.
            return if (super.getItemCount() > 3) 3 else super.getItemCount()
        }

        /**
         * Dates have their dashes turned into dots for the time range. The divider is hidden on
         * the last visible row, which is judged by the capped count: with five records, the row at
         * position 2 has no divider.
         */
        override fun convert(holder: BaseViewHolder, item: ProjectLeaveBean) {
            (holder.setText(R.id.postName, item.postName)
                .setText(R.id.time, "${item.startLeaveTime?.replace("-", ".")}至${item.endLeaveTime?.replace("-", ".")}")
                .setText(R.id.days, "${item.leaveDays}天")
                .setText(R.id.status, item.state)
                .setVisible(R.id.line, holder.adapterPosition != itemCount - 1)).run {

                // The state text picks the status color.
                if (item.state != null) {
                    when {
                        // The 待 check runs first, so a state containing both 待 and 不 is treated as
                        // pending: its text is replaced to show the reviewer name, and it gets
                        // color_FFB000.
                        item.state!!.contains("待") -> {
                            holder.setText(R.id.status, "待[${item.reviewerUserName}]审核")
                                .setTextColorRes(R.id.status, R.color.color_FFB000)
                        }
                        // A state containing 不 or 未 keeps its text and gets color_E25170; any
                        // other state, like a null one, gets color_24C68E.
                        item.state!!.contains("不") || item.state!!.contains("未") -> {
                            holder.setTextColorRes(R.id.status, R.color.color_E25170)
                        }
                        else ->
                            holder.setTextColorRes(R.id.status, R.color.color_24C68E)
                    }
                } else {
                    holder.setTextColorRes(R.id.status, R.color.color_24C68E)
                }
            }
        }

    }

}
