/*
 * Shows the current project's weekly and monthly progress as at most two cards. init asks the
 * presenter for data, and showData turns the week and month entries of one XmjdBean into the
 * adapter's list, dropping any that are null. The adapter uses each entry's dateType to choose the
 * labels and which views are visible. It formats the start date as a year-and-week or
 * year-and-month label and falls back to the raw string if that fails. A button opens the
 * add-progress screen for the same project id.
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
import com.dorrezo.project.cooperative.system.bean.pm.XmjdBean
import com.dorrezo.project.cooperative.system.bean.pm.XmjdWeekBean
import com.dorrezo.project.cooperative.system.contract.pm.ProjectJDContract
import com.dorrezo.project.cooperative.system.presenter.pm.XmjdPresenterImpl
import com.dorrezo.project.cooperative.system.ui.activity.plan.AddProjectProgressActivity
import com.dorrezo.project.cooperative.system.ui.activity.pm.LazyFragment
import com.dorrezo.project.cooperative.system.utils.DateUtil
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.widget.LoadingLayout
import java.util.Calendar

class XmjdFragment : LazyFragment<ProjectJDContract.XmjdView, ProjectJDContract.XmjdPresenter>(), ProjectJDContract.XmjdView {

    companion object {
        fun newInstance(): XmjdFragment {
            return XmjdFragment()
        }
    }

    private val projectId = SPUtil.getProjectId()
    /**
     * One row layout serves both the week and the month entry; convert switches the labels and
     * which date views are visible.
     */
    private val adapter = object : BaseQuickAdapter<XmjdWeekBean, BaseViewHolder>(R.layout.item_jd_xmjd_group) {
        override fun convert(holder: BaseViewHolder, item: XmjdWeekBean) {
            // The dashes in each date become dots, so yyyy-MM-dd is shown as yyyy.MM.dd in a
            // start-end range.
            holder.setText(R.id.times, item.startTime?.replace("-", ".") + "-" + item.endTime?.replace("-", "."))
                .setText(R.id.tv_month_plan_completion, item.currentCyclePlan)
                .setText(R.id.tv_month_actual_completion, item.completion)
            // Only dateType 1 (week) and 2 (month) set titles and visibility; any other value sets
            // neither.
            when (item.dateType) {
                1 -> {
                    holder.setText(R.id.tv_title, "周进度")
                        .setText(R.id.title1, "[本周计划]")
                        .setText(R.id.title2, "[本周实际完成]")
                        .setVisible(R.id.tv_month, false)
                        .setVisible(R.id.times, true)
                        .setVisible(R.id.tv_week, true)
                        .setText(R.id.tv_week, formatWeek(item.startTime))
                }
                2 -> {
                    holder.setText(R.id.tv_title, "月进度")
                        .setText(R.id.title1, "[本月计划]")
                        .setText(R.id.title2, "[本月实际完成]")
                        .setVisible(R.id.tv_month, true)
                        .setVisible(R.id.times, false)
                        .setVisible(R.id.tv_week, false)
                        .setText(R.id.tv_month, formatMonth(item.startTime))
                }
            }
        }


        private fun formatWeek(date: String?): String {
            return try {
                val calendar = Calendar.getInstance()
                calendar.time = DateUtil.string2Date(date, "yyyy-MM-dd")
                // With Monday as the first day and 7 minimal days, week 1 is the first full
                // Monday-to-Sunday week, so a start date on the year's first Monday formats as
                // "<year>年01周".
                calendar.firstDayOfWeek = Calendar.MONDAY
                calendar.minimalDaysInFirstWeek = 7
                String.format(
                    "%04d年%02d周", calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.WEEK_OF_YEAR)
                )
            } catch (e: Exception) {
                // If parsing or formatting throws, the raw string is shown, or an empty string
                // when the date is null.
                date ?: ""
            }
        }

        private fun formatMonth(date: String?): String {
            return try {
                // For example, a yyyy-MM-dd start date is shown as "yyyy年MM月", keeping only the
                // year and month.
                DateUtil.formatDate(DateUtil.string2Date(date, "yyyy-MM-dd"), "yyyy年MM月")
            } catch (e: Exception) {
                date ?: ""
            }
        }
    }

    override fun initPresenter(): ProjectJDContract.XmjdPresenter {
        return XmjdPresenterImpl()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<LoadingLayout>(R.id.loadingLayout)
            .setStatus(LoadingLayout.Loading)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(this)
        requireView().findViewById<RecyclerView>(R.id.recycler_xmjd).adapter = adapter
        adapter.setEmptyView(R.layout.empty_page)
        requireView().findViewById<TextView>(R.id.back_project).setOnClickListener { requireActivity().finish() }
        requireView().findViewById<TextView>(R.id.add_progress).setOnClickListener {
            // Passes the same project id that this list was loaded for.
            AddProjectProgressActivity.start(requireContext(), projectId)
        }
    }

    override fun init() {
        presenter.getData(projectId)
    }

    override fun showData(data: XmjdBean?) {
        requireView().findViewById<LoadingLayout>(R.id.loadingLayout).setStatus(LoadingLayout.Success)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh().finishLoadmore()

        if (data != null) {
            // The week entry comes first, then the month, so the list holds 0 to 2 items; an empty
            // list brings up the empty page.
            adapter.setList(listOfNotNull(data.week, data.month))
        } else {
            adapter.setList(emptyList())
        }
    }

    override fun onClick(v: View) {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_jd_xmjd
    }
}
