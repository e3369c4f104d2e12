/*
 * Shows personnel attendance for the current project as a per-person summary list, a per-day
 * detail list and a calendar whose days carry coloured marks. Filter state lives in filterParams,
 * which holds the period, and personFilterParams, which holds the company and person. The two
 * picker screens return new values through onActivityResult with request codes 1001 and 1002; that
 * handler updates the header labels and calls loadData. loadData sends one presenter request for
 * the summary and, only once a person has been picked, a second request for the details. The
 * presenter answers through showRykqTopData and showRykqMx, which fill the adapters and the
 * calendar built by initCalendar.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pm.ry

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.haibin.calendarview.CalendarView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.KqFilterParams
import com.dorrezo.project.cooperative.system.bean.KqPersonParams
import com.dorrezo.project.cooperative.system.bean.cooperation.CompanyBean
import com.dorrezo.project.cooperative.system.bean.pm.RykqItemBean
import com.dorrezo.project.cooperative.system.bean.pm.RykqMxDataBean
import com.dorrezo.project.cooperative.system.bean.pm.RykqMxItemBean
import com.dorrezo.project.cooperative.system.contract.pm.RYManageContract
import com.dorrezo.project.cooperative.system.presenter.pm.RykqPresenterImpl
import com.dorrezo.project.cooperative.system.ui.activity.pm.LazyFragment
import com.dorrezo.project.cooperative.system.ui.activity.resumption.RepairActivity
import com.dorrezo.project.cooperative.system.utils.DateUtil
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.widget.LoadingLayout
import java.util.Calendar

/**
 * Acts both as the view of the attendance contract and as its host fragment, and creates its own
 * presenter through initPresenter.
 */
class RykqFragment : LazyFragment<RYManageContract.RykqView, RYManageContract.RykqPresenter>(), RYManageContract.RykqView {

    companion object {
        fun newInstance(): RykqFragment {
            return RykqFragment()
        }
    }

    /**
     * 周考核和月考核的界面绑定，不同点是CalendarView的Range不同
     */
    private var calendarView: CalendarView? = null
    /**
     * Current period; it is null until setupWithMonth fills it, which happens after the first
     * initCalendar run in onViewCreated.
     */
    private var filterParams: KqFilterParams? = null
    /**
     * Chosen company and person; stays null until request 1002 returns, so no detail request is
     * sent before that.
     */
    private var personFilterParams: KqPersonParams? = null
    private var companyId: String = ""
    /**
     * Read once when the fragment object is constructed and sent as projectId in every request.
     */
    private val projectId: String? = SPUtil.getProjectId()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the loading state until one of the presenter callbacks sets it to Success.
        requireView().findViewById<LoadingLayout>(R.id.loadingLayout).status = LoadingLayout.Loading
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(this)
        // The adapters are property initializers, so they already exist when the views are bound
        // here.
        requireView().findViewById<RecyclerView>(R.id.recycler_ykh).adapter = ykhAdapter
        requireView().findViewById<RecyclerView>(R.id.recycler_kqmx).adapter = kqmxAdapter

        ykhAdapter?.setEmptyView(R.layout.empty_page)
        kqmxAdapter?.setEmptyView(R.layout.empty_page)


        requireView().findViewById<RelativeLayout>(R.id.rlFilter).setOnClickListener {
            KqDateRangeActivity.startActivityForResult(this,filterParams,1001)
        }
        requireView().findViewById<LinearLayout>(R.id.rlPersonFilter).setOnClickListener {
            KqPersonFilterActivity.startActivityForResult(this,personFilterParams,1002)
        }
        requireView().findViewById<TextView>(R.id.back_project).setOnClickListener {
            requireActivity().finish()
        }

        // Runs while filterParams is still null, so the calendar first takes the fallback layout
        // and range in initCalendar; setupWithMonth fills filterParams only afterwards.
        initCalendar()

        setupWithMonth()
    }


    override fun initPresenter(): RYManageContract.RykqPresenter {
        return RykqPresenterImpl()
    }

    /**
     * Only delegates to loadData, so whether anything is requested depends on filterParams being
     * set by then.
     */
    override fun init() {
        loadData()
    }

    /**
     * Both requests use the same startDate and endDate from filterParams; if no period is set
     * nothing is sent, not even the detail request.
     */
    private fun loadData(){
        filterParams?.run {
            presenter.getRykqTop(mapOf(
                "projectId" to projectId,
                "dateType" to type.toString(),//1周考核 2月考核
                "startDate" to startTime,
                "endDate" to endTime
            ))
            // Inside this block, this refers to the person params, which is why the dates are read
            // from filterParams explicitly.
            personFilterParams?.run {
                presenter.getRykqMx(
                    mapOf(
                        "projectId" to projectId,
                        "userId" to person?.userId,
                        "postId" to person?.postId.toString(),
                        "startDate" to filterParams?.startTime,
                        "endDate" to filterParams?.endTime
                    )
                )
            }
        }
    }

    /**
     * Passes 1, so the initial period is the current natural week, not a month; the labels take
     * the type text and the params' toString.
     */
    private fun setupWithMonth() {
        val instance = Calendar.getInstance()
        filterParams = generateFilterParams(1)
        requireView().findViewById<TextView>(R.id.tv_khts_title).setText("要求${filterParams?.typeStr}天数")
        requireView().findViewById<TextView>(R.id.typeFilter).setText(filterParams?.typeStr)
        requireView().findViewById<TextView>(R.id.monthFilter).setText(filterParams?.toString())
    }


    /**
     * 生成
     * weekType 1：生成周考核时间段 2；生成月考核
     */
    private fun generateFilterParams(weekType: Int):KqFilterParams{
        val instance = Calendar.getInstance()

        // Because of the two settings below, week 1 of the year is the first week that has all
        // seven days from Monday on; p2 is that week number.
        if (weekType == 1) {
            //考勤按周归档 自然周
            val params = KqFilterParams()
            instance!!.firstDayOfWeek = Calendar.MONDAY//设置周一为一周的开始
            instance!!.minimalDaysInFirstWeek = 7//设置一年中第一周的天数
            params.p1 = instance!!.get(Calendar.YEAR)
            params.p2 = instance!!.get(Calendar.WEEK_OF_YEAR)
            // Moving DAY_OF_WEEK stays inside the current Monday-first week: on a Wednesday the
            // start goes back two days and the end moves forward four days to Sunday.
            instance!!.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)//设置周一为一周开始的第一天
            params.startTime=DateUtil.date2yyyy_MM_dd(instance!!.time)
            instance!!.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)//设置周日为一周中的最后一天
            params.endTime=DateUtil.date2yyyy_MM_dd(instance!!.time)
            params.type = 1
            params.typeStr = "周考核"
            return params
        }else{
            val params = KqFilterParams()
            params.p1 = instance!!.get(Calendar.YEAR)
            // Calendar.MONTH counts from 0, so one is added to get the usual month number.
            params.p2 = instance!!.get(Calendar.MONTH)+1
            instance!!.add(Calendar.MONTH,0)
            instance!!.set(Calendar.DAY_OF_MONTH, 1)
            params.startTime=DateUtil.date2yyyy_MM_dd(instance!!.time)
            // Day 0 of the next month is read leniently as the last day of the current month, for
            // example the 30th for a 30-day month, so the end date needs no month-length table.
            instance!!.add(Calendar.MONTH, 1)
            instance!!.set(Calendar.DAY_OF_MONTH, 0)
            params.endTime=DateUtil.date2yyyy_MM_dd(instance!!.time)
            params.type = 2
            params.typeStr = "月考核"
            return params

        }
    }

    /**
     * Rebuilds the calendar widget for the current period: the week or month layout is inflated
     * fresh into frame_calendar and its CalendarView replaces calendarView, so any scheme marks
     * added before are gone.
     */
    private fun initCalendar() {
        if (filterParams != null) {
            var start =Calendar.getInstance()
            start.time = DateUtil.string2Date(filterParams?.startTime, "yyyy-MM-dd")
            var end =Calendar.getInstance()
            end.time = DateUtil.string2Date(filterParams?.endTime, "yyyy-MM-dd")
            requireView().findViewById<FrameLayout>(R.id.frame_calendar).removeAllViews()
            if (filterParams?.type == 1) {
                requireView().findViewById<TextView>(R.id.tv_khts_title).setText("要求周考核天数")
                layoutInflater.inflate(R.layout.view_kaoqin_calendar_week, requireView().findViewById<FrameLayout>(
                    R.id.frame_calendar), true)
            }else {
                requireView().findViewById<TextView>(R.id.tv_khts_title).setText("要求月考核天数")
                layoutInflater.inflate(R.layout.view_kaoqin_calendar, requireView().findViewById<FrameLayout>(
                    R.id.frame_calendar), true)
            }
            calendarView = requireView().findViewById<FrameLayout>(R.id.frame_calendar).findViewById<CalendarView>(R.id.calendarView)
            if (calendarView != null) {
                // CalendarView months are 1-based while java.util.Calendar months are 0-based,
                // hence the +1 on both ends.
                calendarView?.setRange(start.get(Calendar.YEAR), start.get(Calendar.MONTH)+1,start.get(Calendar.DAY_OF_MONTH),
                    end.get(Calendar.YEAR), end.get(Calendar.MONTH)+1,end.get(Calendar.DAY_OF_MONTH))
                return
            }
        }

        // 没有筛选条件或找不到日历控件时，使用周考核布局，范围为本月1日至今天
        requireView().findViewById<TextView> (R.id.tv_khts_title).setText("要求周考核天数")
        requireView().findViewById<FrameLayout>(R.id.frame_calendar).removeAllViews()
        layoutInflater.inflate(R.layout.view_kaoqin_calendar_week, requireView().findViewById<FrameLayout>(
            R.id.frame_calendar), true)
        calendarView = requireView().findViewById<FrameLayout>(R.id.frame_calendar).findViewById<CalendarView>(R.id.calendarView)
        // Uses the widget's own current date, so the range runs from day 1 of this month to today.
        calendarView?.setRange(calendarView!!.curYear, calendarView!!.curMonth,1,
            calendarView!!.curYear, calendarView!!.curMonth, calendarView!!.curDay)
    }


    inner class DateAdapter : BaseQuickAdapter<RykqMxItemBean, BaseViewHolder>(R.layout.list_item_day,null) {

        override fun convert(holder: BaseViewHolder, item: RykqMxItemBean) {
            val dateTv = holder.getView<TextView>(R.id.tvDay)
            val statusIv = holder.getView<View>(R.id.number)
            val dayBg = holder.getView<RelativeLayout>(R.id.rlMonth)

            if (TextUtils.isEmpty(item.date)){
                dateTv.text = ""
                dayBg.setBackgroundResource(R.drawable.whitenull)
                dateTv.setTextColor(context.resources.getColor(R.color.color_28343C))
                statusIv.visibility = View.INVISIBLE
            }else {
                dateTv.text = item.date?.substring(item.date.length-2)?.toInt().toString()
            }

            if (item.workCard=="已签到" && item.clockOutCard == "已签退"){
                statusIv.setBackgroundResource(R.drawable.circle_green)
                statusIv.visibility = View.VISIBLE
            }else if(item.workCard=="未签到" || item.clockOutCard == "未签退") {
                statusIv.setBackgroundResource(R.drawable.circle_red)
                statusIv.visibility = View.VISIBLE
            }else if(item.workCard=="迟到" || item.clockOutCard == "早退"){
                statusIv.setBackgroundResource(R.drawable.circle_huang)
                statusIv.visibility = View.VISIBLE
            }else {
                statusIv.visibility = View.INVISIBLE
            }

        }
    }

    private val dayAdapter = DateAdapter()


    /**
     * Summary rows; numeric fields go through formatString so whole numbers lose their zero
     * fraction.
     */
    private val ykhAdapter: BaseQuickAdapter<RykqItemBean, BaseViewHolder>? = object : BaseQuickAdapter<RykqItemBean, BaseViewHolder>(R.layout.item_ry_rykq_ykh, null){
        override fun convert(holder: BaseViewHolder, item: RykqItemBean) {
            holder.setText(R.id.participate,item.participate)
                .setText(R.id.postName,item.postName)
                .setText(R.id.num,item.num)
                .setText(R.id.shouldDays,formatString(item.shouldDays))
                .setText(R.id.realDays,formatString(item.realDays))
                .setText(R.id.leave,formatString(item.leave))
                .setText(R.id.absence,formatString(item.absence))
            // An absence that is null or not a number counts as 0 and gets the green colours; any
            // positive value gets the red ones.
            if ((item.absence?.toFloatOrNull() ?: 0f) >0){
                holder.setTextColorRes(R.id.absence, R.color.color_E25170)
                    .setBackgroundResource(R.id.absence,R.color.color_33E25170)
            }else{
                holder.setTextColorRes(R.id.absence, R.color.color_24C68E)
                    .setBackgroundResource(R.id.absence,R.color.color_3324C68E)
            }
        }



        // Returns "" for null or empty input and drops a zero fraction, so "5.0" becomes "5" while
        // "5.5" stays. It returns the text unchanged when toFloat throws on non-numeric text.
        fun formatString(str:String?):String{
            try {
                str?.run {
                    if (isEmpty()) return ""
                    if (isFloatInt(toFloat())) return toFloat().toInt().toString()
                    return str
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
            return str?:""
        }

        // True when truncating to Int loses nothing, for example 3.0f but not 3.5f.
        fun isFloatInt(f:Float):Boolean{
            return f.toInt().toFloat()==f
        }
    }

    /**
     * Detail rows, one per day.
     */
    private val kqmxAdapter: BaseQuickAdapter<RykqMxItemBean, BaseViewHolder>? = object :
        BaseQuickAdapter<RykqMxItemBean, BaseViewHolder>(R.layout.item_ry_rykq_kqmx,null){
        override fun convert(holder: BaseViewHolder, item: RykqMxItemBean) {
            // Expects a yyyy-MM-dd date of at least ten characters; substring(5,10) keeps MM-dd
            // and the dash becomes a dot.
            holder.setText(R.id.tv_week,item.date?.substring(5,10)?.replace("-","."))
                .setText(R.id.tv_month,DateUtil.date2Week(item.date))
                .setText(R.id.workCard,item.workCard)
                .setText(R.id.clockOutCard,item.clockOutCard)
            // "迟到" and "早退" take the amber colour, texts containing "已" take green, and everything
            // else, including null, takes red; the same rule follows for the clock-out column.
            if (item.workCard == "迟到" || item.workCard == "早退") {
                holder.setTextColorRes(R.id.workCard, R.color.color_FFB000)
            }else if (item.workCard?.contains("已") == true){
                holder.setTextColorRes(R.id.workCard, R.color.color_24C68E)
            }else {
                holder.setTextColorRes(R.id.workCard, R.color.color_E25170)
            }
            if (item.clockOutCard == "迟到" || item.clockOutCard == "早退") {
                holder.setTextColorRes(R.id.clockOutCard, R.color.color_FFB000)
            }else if (item.clockOutCard?.contains("已") == true){
                holder.setTextColorRes(R.id.clockOutCard, R.color.color_24C68E)
            }else {
                holder.setTextColorRes(R.id.clockOutCard, R.color.color_E25170)
            }
        }
    }


    /**
     * Results are taken only with RESULT_OK and a non-null Serializable under "bean"; the cast
     * assumes each picker returns its own params type.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK){
            when(requestCode){
                 1001->{
                    data?.getSerializableExtra("bean")?.run {
                        filterParams = this as KqFilterParams
                        requireView().findViewById<TextView>(R.id.typeFilter).setText(filterParams?.typeStr)
                        requireView().findViewById<TextView>(R.id.monthFilter).setText(filterParams?.toString())
                        // A period change can switch between week and month, so the calendar is
                        // rebuilt before the data is reloaded.
                        initCalendar()
                        loadData()
                    }

                }
                1002 -> {
                    data?.getSerializableExtra("bean")?.run {
                        personFilterParams = this as KqPersonParams
                        requireView().findViewById<TextView>(R.id.companyFilter).setText(personFilterParams?.getCompanyNameStr())
                        requireView().findViewById<TextView>(R.id.personFilter).setText(personFilterParams?.getPersonNameStr())
                        // A person change keeps the period and the calendar layout, so only the
                        // data is reloaded.
                        loadData()
                    }

                }
            }
        }
    }

    override fun showCompanyData(data: List<CompanyBean>) {

    }

    /**
     * Ends both refresh and load-more on the refresh layout before the summary list is replaced.
     */
    override fun showRykqTopData(data: List<RykqItemBean>) {
        requireView().findViewById<LoadingLayout>(R.id.loadingLayout).status = LoadingLayout.Success
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadmore()
        ykhAdapter?.setList(data)
    }

    /**
     * Reveals the detail area and, when data is present, fills the list, the required days, the
     * result text and the calendar marks.
     */
    override fun showRykqMx(data: RykqMxDataBean?) {
        requireView().findViewById<LinearLayout>(R.id.kqLayout).visibility = View.VISIBLE
        requireView().findViewById<LoadingLayout>(R.id.loadingLayout).status = LoadingLayout.Success
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadmore()
        requireView().findViewById<RecyclerView>(R.id.recycler_kqmx).visibility = View.VISIBLE
        data?.run {
            kqmxAdapter?.setList(list)
            requireView().findViewById<TextView>(R.id.tv_khts_title_value).setText("≥${days}")
            // A result containing "异常" is shown with "次异常" removed and with the separate unit
            // label visible; any other result is shown as is with the unit hidden.
            if (result?.contains("异常") == true) {
                requireView().findViewById<TextView>(R.id.tv_khjg_title_value).setText("${result?.replace("次异常","")}")
                requireView().findViewById<TextView>(R.id.tv_khjg_title_unit).visibility = View.VISIBLE
            }else{
                requireView().findViewById<TextView>(R.id.tv_khjg_title_value).setText(result)
                requireView().findViewById<TextView>(R.id.tv_khjg_title_unit).visibility = View.INVISIBLE
            }
            // The listener is set again on each response, replacing the previous one; it opens
            // RepairActivity with index 1.
            requireView().findViewById<TextView>(R.id.tvHandle).setOnClickListener {
                var intent = Intent(requireContext(), RepairActivity::class.java)
                intent.putExtra("index",1)
                startActivity(intent)
            }

            // Old marks are cleared first so that days from an earlier person or period do not
            // stay coloured.
            calendarView?.clearSchemeDate()
            list?.map {
                val calendar = com.haibin.calendarview.Calendar()
                val instance = Calendar.getInstance()
                instance.time  = DateUtil.string2Date(it.date, "yyyy-MM-dd")
                calendar.year = instance.get(Calendar.YEAR) // 年
                calendar.month = instance.get(Calendar.MONTH)+1 // 月份，Calendar.MONTH从0开始算
                calendar.day = instance.get(Calendar.DAY_OF_MONTH) // 日

                // The first matching branch wins. A day with "已签到" and "早退" fails the first and
                // second tests and is marked "orange", and a day matching no branch gets an empty
                // scheme.
                calendar.scheme = when {
                    it.workCard == "已签到" && it.clockOutCard == "已签退" -> "green"
                    it.workCard == "未签到" || it.clockOutCard == "未签退" -> "red"
                    it.workCard == "迟到" || it.clockOutCard == "早退" -> "orange"
                    else -> ""
                }
                calendar
            }?.forEach {
                calendarView?.addSchemeDate(it)
            }
        }
    }

    /**
     * Layout resource that holds every view this fragment looks up by id.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_ry_rykq
    }

    override fun onClick(v: View) {

    }

}
