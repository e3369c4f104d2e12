/*
 * Shows a monthly calendar of the current project's education records together with three
 * counters. The month field is the shared state: init fills it with the current month on the first
 * call and sends it, as "yyyy-MM", to the presenter with the project id. showData marks each
 * record's day on the calendar and fills the counters. showMonthDialog lets the user pick a year
 * and month, then stores it in month, resets the selectable range and calls init again to reload.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pm.qs

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.DayAdapter
import com.dorrezo.project.cooperative.system.bean.pm.ProjectEduData
import com.dorrezo.project.cooperative.system.contract.pm.QSManageContract
import com.dorrezo.project.cooperative.system.presenter.pm.GqjyPresenterImpl
import com.dorrezo.project.cooperative.system.ui.activity.education.AddEducationActivity
import com.dorrezo.project.cooperative.system.ui.activity.education.EducationListActivity
import com.dorrezo.project.cooperative.system.ui.activity.pm.LazyFragment
import com.dorrezo.project.cooperative.system.utils.DateUtil
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.widget.CustomMonthView2
import com.dorrezo.project.cooperative.system.widget.CustomWeekView2
import com.dorrezo.project.cooperative.system.widget.LoadingLayout

import kotlinx.android.synthetic.main.fragment_qs_gqjy.*

import java.util.Calendar

class GqjyFragment : LazyFragment<QSManageContract.GqjyView, QSManageContract.GqjyPresenter>(), QSManageContract.GqjyView {
    /**
     * Created in initView, so it must exist before showData(null) or the month picker touches it;
     * otherwise lateinit throws.
     */
    private lateinit var dayAdapter: DayAdapter
    /**
     * Null until init first sets it. After that, the picker overwrites it, and later init calls
     * reuse the chosen month instead of resetting it.
     */
    private var month: String? = null
    override fun showData(data: ProjectEduData?) {
        loadingLayout.setStatus(LoadingLayout.Success)
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadmore()

        data?.let {
            // Old marks are cleared first, so switching months leaves no markers from the previous
            // month.
            calendarView.clearSchemeDate()
            it.list?.let { list ->
                val schemeDates = list.map {
                    val schemeDate = com.haibin.calendarview.Calendar()
                    val instance = Calendar.getInstance()
                    instance.time = DateUtil.string2Date(it.createdAtYmd, "yyyy-MM-dd")
                    schemeDate.year = instance.get(Calendar.YEAR)
                    // Calendar.MONTH is zero-based while the calendar widget's month is one-based,
                    // so March comes back as 2 and is stored as 3.
                    schemeDate.month = instance.get(Calendar.MONTH) + 1
                    schemeDate.day = instance.get(Calendar.DAY_OF_MONTH)
                    // The record's processStatus string is attached to that day as its scheme.
                    schemeDate.setScheme(it.processStatus)
                    schemeDate
                }
                for (date in schemeDates) {
                    calendarView.addSchemeDate(date)
                }
            }
            tv_lwry_count.text = it.normal.toString()
            tv_yjy_count.text = it.noRecord.toString()
            tv_wjy_count.text = it.abnormal.toString()
        } ?: let {
            dayAdapter.setData(emptyList())
            tv_lwry_count.text = "0"
            tv_yjy_count.text = "0"
            tv_wjy_count.text = "0"
        }
    }


    companion object {
        fun newInstance() = GqjyFragment()
    }

    override fun getLayoutId() = R.layout.fragment_qs_gqjy

    override fun initView(view: View, savedInstanceState: Bundle?) {
        dayAdapter = DayAdapter(requireContext(), R.layout.list_item_day) {

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingLayout.setStatus(LoadingLayout.Loading)
        refreshLayout.setOnRefreshListener(this)
        tv_month.setOnClickListener {
            showMonthDialog()
        }
        back_project.setOnClickListener { requireActivity().finish() }
        btn_add.setOnClickListener {
            startActivity(Intent(requireActivity(), AddEducationActivity::class.java))
        }
        tvMore.setOnClickListener {
            startActivity(Intent(requireContext(), EducationListActivity::class.java))
        }
        calendarView.setMonthView(CustomMonthView2::class.java)
        calendarView.setWeekView(CustomWeekView2::class.java)
        // ViewPager clamps an index equal to the page count to the last page, so both pagers open
        // on their final page.
        calendarView.monthViewPager.currentItem = calendarView.monthViewPager.adapter!!.count
        calendarView.weekViewPager.currentItem = calendarView.weekViewPager.adapter!!.count
        calendarLayout.setModeOnlyMonthView()
    }

    override fun onClick(view: View?) {

    }

    override fun initPresenter(): QSManageContract.GqjyPresenter = GqjyPresenterImpl()

    override fun init() {
        // Only the first call sets the current month and limits selection to the 1st of this month
        // through today.
        if (month.isNullOrEmpty()) {
            val instance = Calendar.getInstance()
            tv_month.text = DateUtil.getStringByFormat(instance.time, "yyyy年MM月")
            month = DateUtil.getStringByFormat(instance.time, "yyyy-MM")
            //可选范围：本月1日至今天
            calendarView.setRange(calendarView.curYear, calendarView.curMonth, 1,
                    calendarView.curYear, calendarView.curMonth, calendarView.curDay)
        }
        // month is non-null here because it was set just above or by the month picker.
        presenter.getData(SPUtil.getProjectId(), month!!)
    }

    private fun showMonthDialog() {
        // Picker callback. setType enables only the year and month wheels, so date carries the
        // chosen year and month.
        val dataPicker = TimePickerBuilder(requireContext(), OnTimeSelectListener { date, v ->
            val calendar = Calendar.getInstance()
            calendar.time = date
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH) + 1

            // Moving forward one month and setting the day to 0 rolls back to the last day of the
            // chosen month; for February in a non-leap year, maxDay becomes 28.
            calendar.add(Calendar.MONTH, 1)
            calendar.set(Calendar.DAY_OF_MONTH, 0)
            //本月最大天
            val maxDay = calendar.get(Calendar.DAY_OF_MONTH)
            Log.e("TAG", DateUtil.formatDate(calendar.time, "yyyy-MM-dd"))
            tv_month.text = DateUtil.getStringByFormat(date, "yyyy年MM月")
            // this.month is the String field, not the Int local of the same name declared above.
            this.month = DateUtil.getStringByFormat(date, "yyyy-MM")
            dayAdapter.dataAll.clear()
            dayAdapter.notifyDataSetChanged()
            //设置当前可选的最大天数
            calendarView.setRange(year, month, 1, year, month, maxDay)
            // Reloads data; month is now set, so init skips its current-month range reset.
            init()

        })
                .setType(booleanArrayOf(true, true, false, false, false, false))
                .setSubmitText("完成")
                .setCancelText("取消")
                .setTitleText("日期")
                .setTitleColor(resources.getColor(R.color.color_313131))
                .setSubCalSize(17)
                .setSubmitColor(resources.getColor(R.color.baseblue))
                .setCancelColor(resources.getColor(R.color.color_717B81))
                .setTitleBgColor(resources.getColor(R.color.white))
                .setBgColor(resources.getColor(R.color.white))
                .setContentTextSize(18)
                .setBgColor(resources.getColor(R.color.white))
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)
                .build()
        dataPicker.show()
    }
}
