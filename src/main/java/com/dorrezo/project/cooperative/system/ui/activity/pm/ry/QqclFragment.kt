/*
 * Shows three short preview lists of ProjectAbsenceBean records on one screen, each capped at
 * three rows, with buttons that open RepairActivity for more. init reads the project id from
 * SPUtil and asks the presenter for types "1", "2" and "3". Each reply comes back through showData
 * with the same type string, and that string picks which adapter to fill. Adapters, empty views
 * and click handlers are wired in onViewCreated. Every showData call also ends the refresh and
 * sets the loading layout to Success, whichever list it carries.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pm.ry

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.pm.ProjectAbsenceBean
import com.dorrezo.project.cooperative.system.contract.pm.RYManageContract
import com.dorrezo.project.cooperative.system.presenter.pm.QqclPresenterImpl
import com.dorrezo.project.cooperative.system.ui.activity.pm.LazyFragment
import com.dorrezo.project.cooperative.system.ui.activity.resumption.RepairActivity
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.widget.LoadingLayout
import kotlinx.android.synthetic.main.fragment_ry_qqcl.*

class QqclFragment : LazyFragment<RYManageContract.QqclView, RYManageContract.QqclPresenter>(), RYManageContract.QqclView {

    // There is one adapter per request type: adapterApply takes "1", adapterAudit takes "2" and
    // adapterAll takes "3", matching the routing in showData.
    private val adapterApply = LeaveAdapter()
    private val adapterAudit = LeaveAdapter()
    private val adapterAll = LeaveAdapter()

    override fun initView(view: View, savedInstanceState: Bundle?) {

    }

    override fun onClick(v: View?) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts in the Loading state; showData is the only place here that switches it to
        // Success.
        loadingLayout.setStatus(LoadingLayout.Loading)
        refreshLayout.setOnRefreshListener(this)
        recycler_apply.adapter = adapterApply
        recycler_audit.adapter = adapterAudit
        recycler_all.adapter = adapterAll
        adapterApply?.setEmptyView(R.layout.empty_page)
        adapterAudit?.setEmptyView(R.layout.empty_page)
        adapterAll?.setEmptyView(R.layout.empty_page)
        back_project.setOnClickListener { requireActivity().finish() }
        // The two "more" buttons open RepairActivity with an "index" extra of 2 or 3. The all
        // button below passes no extra, so RepairActivity runs with whatever it does when the
        // extra is absent.
        rlApplyMore.setOnClickListener {
            startActivity(Intent(requireContext(), RepairActivity::class.java).apply {
                putExtra("index", 2)
            })
        }
        rlAuditMore.setOnClickListener {
            startActivity(Intent(requireContext(), RepairActivity::class.java).apply {
                putExtra("index", 3)
            })
        }
        rlAllMore.setOnClickListener {
            startActivity(Intent(requireContext(), RepairActivity::class.java))
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_ry_qqcl
    }

    override fun initPresenter(): RYManageContract.QqclPresenter? {
        return QqclPresenterImpl()
    }

    override fun init() {
        val projectId = SPUtil.getProjectId()
        // These are three separate requests with the same project id, and each reply is routed by
        // its own type, so the three lists fill independently.
        presenter.getData(projectId, "1")
        presenter.getData(projectId, "2")
        presenter.getData(projectId, "3")
    }


    override fun showData(data: List<ProjectAbsenceBean>?, type: String) {
        loadingLayout.setStatus(LoadingLayout.Success)
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadmore()

        // A type other than "1", "2" or "3" updates no list, although the loading and refresh
        // states above have already been reset.
        when (type) {
            "1" -> {
                adapterApply?.setList(data)
            }
            "2" -> {
                adapterAudit?.setList(data)
            }
            "3" -> {
                adapterAll?.setList(data)
            }
        }
    }

    inner class LeaveAdapter : BaseQuickAdapter<ProjectAbsenceBean, BaseViewHolder>(R.layout.item_ry_qjjl, null) {
        override fun convert(holder: BaseViewHolder, item: ProjectAbsenceBean) {
            // Each "-" in the dates becomes ".", so "a-b-c" shows as "a.b.c", and the start and
            // end are joined with 至. The head count gets the 人 suffix.
            holder.setText(R.id.postName, item.participantName)
                .setText(R.id.time, item.startTime?.replace("-", ".") + "至" + item.endTime?.replace("-", "."))
                .setText(R.id.days, item.userCount.toString() + "人")
                .setText(R.id.status, item.penaltyState)
            // Compares against the capped itemCount, so with five records only rows 0 and 1 get a
            // divider, and row 2, the last visible one, has none.
            holder.setVisible(R.id.divider, holder.adapterPosition != itemCount - 1)
            // Branches are tested in order by substring match and the first hit wins, so a state
            // containing text from both the first and third groups gets color_E25170. A null
            // penaltyState fails every contains check and reaches else.
            when {
                item.penaltyState?.contains("待审核") == true ||
                        item.penaltyState?.contains("审核中") == true ||
                        item.penaltyState?.contains("审核未通过") == true -> {
                    holder.setTextColorRes(R.id.status, R.color.color_E25170)
                }
                item.penaltyState?.contains("处罚中") == true ||
                        item.penaltyState?.contains("处罚中") == true -> {
                    holder.setTextColorRes(R.id.status, R.color.color_FFB000)
                }
                item.penaltyState?.contains("不处罚") == true ||
                        item.penaltyState?.contains("已通过") == true ||
                        item.penaltyState?.contains("处罚完毕") == true ||
                        item.penaltyState?.contains("处罚完成") == true -> {
                    holder.setTextColorRes(R.id.status, R.color.color_24C68E)
                }
                else -> {
                    holder.setTextColorRes(R.id.status, R.color.color_24C68E)
                }
            }
        }

        // Only the first three entries are shown in this preview list
        override fun getItemCount(): Int {
            return Math.min(3, super.getItemCount())
        }
    }

    companion object {
        fun newInstance(): QqclFragment {
            return QqclFragment()
        }
    }
}
