/*
 * Shows a project attendance leaderboard for a chosen week or month, plus four clock-in counters
 * for a chosen week, both loaded through LeaderRYLZPresenter with the stored project id. initView
 * sets the week labels and the week list, builds the adapters, wires the click listeners, then
 * requests both data sets. The presenter answers through showList and
 * showSingleItemClockStatistics. dateType and dateTime are shared state: the week/month switch and
 * the period pickers write them, and initData reads them on every reload. The counters use their
 * own week, which is passed as an argument and never kept in a field.
 */
package com.dorrezo.project.cooperative.system.ui.activity.leaderBord.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.ScreenTypeAdapter
import com.dorrezo.project.cooperative.system.base.BaseFragment
import com.dorrezo.project.cooperative.system.bean.ScreenBean
import com.dorrezo.project.cooperative.system.bean.leaderbord.RYLZListBean
import com.dorrezo.project.cooperative.system.bean.main.MsgBean
import com.dorrezo.project.cooperative.system.contract.leaderbord.LeaderRYLZContract
import com.dorrezo.project.cooperative.system.presenter.leaderbord.LeaderRYLZPresenter
import com.dorrezo.project.cooperative.system.tools.showSelectDateYYMMEndDate
import com.dorrezo.project.cooperative.system.ui.activity.leaderBord.DaKaInfoActivity
import com.dorrezo.project.cooperative.system.utils.DateUtil
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils
import com.dorrezo.project.cooperative.system.utils.DialogUtil
import com.dorrezo.project.cooperative.system.utils.MyUtils
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.utils.WeekUtils
import java.util.ArrayList
import java.util.Date

/**
 * Bundle key that newInstance writes and onCreate reads back.
 */
private const val ARG_PARAM2 = "param2"

class RYLZFragment : BaseFragment<LeaderRYLZContract.View, LeaderRYLZPresenter>(),
    LeaderRYLZContract.View {

    private lateinit var listAdapter: BaseQuickAdapter<RYLZListBean, BaseViewHolder>
    private lateinit var msgAdapter: BaseQuickAdapter<MsgBean, BaseViewHolder>
    private var param2: String? = null

    /**
     * 1 means week and 2 means month, matching the ids offered by the week/month switch dialog;
     * initData sends it unchanged as dateType.
     */
    var dateType = 1 // 周或月
    /**
     * Starts at the current week. Week values are always passed to getStartDayOfWeekNo as the
     * displayed week number plus one, as the pickers do. In month mode it holds a yyyy-MM-dd
     * string instead.
     */
    var dateTime = WeekUtils.getStartDayOfWeekNo(WeekUtils.getWeek() + 1)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param2 = it.getString(ARG_PARAM2)
        }
    }

    companion object {

        /**
         * Only param2 is put into the arguments bundle, under ARG_PARAM2.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            RYLZFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    override fun initPresenter() = LeaderRYLZPresenter()
    override fun getLayoutId(): Int {
        return R.layout.fragment_rylz_bord
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        view?.findViewById<TextView>(R.id.dateInfo)?.text = "第${WeekUtils.getWeek()}周"
        view?.findViewById<TextView>(R.id.tody)?.text = "第${WeekUtils.getWeek()}周"
        // Must run before initData and initSingleBoard, because the presenter callbacks write to
        // the lateinit adapters. It must also run before any click, since the listeners reach the
        // screen adapters through safe calls and do nothing while those are null.
        initAdapter()
       val week = WeekUtils.getWeek()
        // Cleared first so a second initView does not duplicate entries. With current week N, it
        // holds N labels, 第1周 to 第N周; a week of 0 leaves it empty.
        weekList.clear()
        for (index in 1..week) {
            weekList.add("第${index}周")
        }
        initListener()
        initData()
        initSingleBoard()
        view?.findViewById<SmartRefreshLayout>(R.id.smart)?.setEnableLoadmore(false)
        view?.findViewById<SmartRefreshLayout>(R.id.smart)?.setHeaderHeight(100F)
        // The refresh indicator is finished at once, not when the presenter answers. The
        // leaderboard reloads with the current dateType and dateTime, and the counters reload for
        // the current week through the default argument.
        view?.findViewById<SmartRefreshLayout>(R.id.smart)?.setOnRefreshListener {
            initData()
            initSingleBoard()
            it.finishRefresh()
        }
    }

    /**
     * week is the displayed week number, and the range uses week plus one. For example, week 5
     * sends getStartDayOfWeekNo(6) and getEndDayOfWeekNo(6).
     */
    private fun initSingleBoard(week: Int = WeekUtils.getWeek()) {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["startTime"] =
            WeekUtils.getStartDayOfWeekNo(week + 1)
        params["endTime"] =
            WeekUtils.getEndDayOfWeekNo(week + 1)
        params["projectId"] = SPUtil.getProjectId()
        presenter.getSingleItemClockStatistics(params)
    }

    /**
     * Reads dateType and dateTime when called, so every picker updates them first and calls this
     * afterwards.
     */
    fun initData() {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["dateType"] = dateType
        params["date"] = dateTime // 获取哪周或哪月
        params["projectId"] = SPUtil.getProjectId()
        presenter.getSingleProjectAttendanceLeaderBoard(params)
    }

    private fun initListener() {
        view.findViewById<RelativeLayout>(R.id.rl1).setOnClickListener {
            if (MyUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            startActivity(Intent(activity, DaKaInfoActivity::class.java))

        }
        // The ids 1 and 2 chosen here become dateType in the screenType1Adapter callback.
        view.findViewById<TextView>(R.id.weekOrMonth).setOnClickListener {
            val screenList: MutableList<ScreenBean> = ArrayList()
            screenList.add(ScreenBean("按周", "按周", 1))
            screenList.add(ScreenBean("按月", "按月", 2))
            screenType1Adapter?.setData(screenList)
            DialogShowUtils.showProjectDialog(activity, screenType1Adapter)
        }
        // Ids are index plus one, so choosing 第3周 calls initSingleBoard(3); only the counters
        // change.
        view.findViewById<TextView>(R.id.tody).setOnClickListener {
            val screenList: MutableList<ScreenBean> = ArrayList()
            for (index in 0..weekList.size - 1) {
                screenList.add(ScreenBean(weekList[index], weekList[index], index + 1))
            }
            screenType2Adapter?.setData(screenList)
            DialogShowUtils.showProjectDialog(activity, screenType2Adapter)
        }
        view.findViewById<TextView>(R.id.dateInfo).setOnClickListener {
            // Week mode reuses weekList with screenTypeAdapter; month mode opens a year-month
            // picker instead.
            if (dateType == 1) {
                val screenList: MutableList<ScreenBean> = ArrayList()
                for (index in 0..weekList.size - 1) {
                    screenList.add(ScreenBean(weekList[index], weekList[index], index + 1))
                }
                screenTypeAdapter?.setData(screenList)
                DialogShowUtils.showProjectDialog(activity, screenTypeAdapter)
            } else {
                showSelectDateYYMMEndDate { time ->
                    dateTime = "$time-01"
                    view.findViewById<TextView>(R.id.dateInfo)
                        .setText("第${time.split("-")[1]}月")
                    initData()
                }
            }
        }
    }
    private fun initAdapter() {
        msgAdapter =
            object : BaseQuickAdapter<MsgBean, BaseViewHolder>(R.layout.layout_daka_item) {
                override fun convert(holder: BaseViewHolder, item: MsgBean) {
                    holder.setText(R.id.msgNum, "${item.msgNum}")
                    holder.setText(R.id.msgType, item.msgType)
                }
            }
        // Four counters start at zero and keep this order until showSingleItemClockStatistics
        // replaces the whole list.
        val list = mutableListOf<MsgBean>()
        list.add(MsgBean(0, "未打卡"))
        list.add(MsgBean(0, "迟到"))
        list.add(MsgBean(0, "早退"))
        list.add(MsgBean(0, "已打卡"))
        view.findViewById<RecyclerView>(R.id.totalList).adapter = msgAdapter
        msgAdapter.setList(list)
        // Opens the same detail screen as the rl1 header, with the same double-click guard.
        msgAdapter.setOnItemClickListener { adapter, view, position ->
            if (MyUtils.isFastDoubleClick()) {
                return@setOnItemClickListener
            }
            startActivity(Intent(activity, DaKaInfoActivity::class.java))

        }
        listAdapter =
            object : BaseQuickAdapter<RYLZListBean, BaseViewHolder>(R.layout.item_bord_rylz_layout) {
                override fun convert(holder: BaseViewHolder, item: RYLZListBean) {
                    holder.getView<TextView>(R.id.bidding_count).text = "${item.percent}"
                    holder.getView<TextView>(R.id.error_count).text = "${item.absentNum}"
                    holder.getView<TextView>(R.id.unit).text = "${item.name}"
                }
            }
        view.findViewById<RecyclerView>(R.id.listShow).adapter = listAdapter

        // Inflated without a parent; the adapter shows it whenever the leaderboard list is empty.
        val empty: View = LayoutInflater.from(activity).inflate(R.layout.empty_page, null)
        listAdapter.setEmptyView(empty)
        screenTypeAdapter = ScreenTypeAdapter(activity, R.layout.list_item_deal_project) { item ->
            view.findViewById<TextView>(R.id.dateInfo).setText(item.title)
            // item.id is the week number, so dateTime is derived the same way as its initial
            // value. For example, 第4周 gives getStartDayOfWeekNo(5).
            dateTime = WeekUtils.getStartDayOfWeekNo(item.id + 1)
            DialogUtil.dismissDialog()
            initData()
        }
        // Updates only the counters' label and data; dateTime and the leaderboard stay as they
        // were.
        screenType2Adapter = ScreenTypeAdapter(activity, R.layout.list_item_deal_project) { item ->
            view.findViewById<TextView>(R.id.tody).setText(item.title)
            initSingleBoard(item.id)
            DialogUtil.dismissDialog()
        }
        screenType1Adapter = ScreenTypeAdapter(activity, R.layout.list_item_deal_project) { item ->
            view.findViewById<TextView>(R.id.weekOrMonth).setText(item.title)
            // Switching mode resets the period to the current week or to today's month and
            // relabels dateInfo before reloading. An earlier pick is therefore discarded.
            dateType = item.id
            if (item.id == 1) {
                dateTime = WeekUtils.getStartDayOfWeekNo(WeekUtils.getWeek() + 1)
                view.findViewById<TextView>(R.id.dateInfo).setText("第${WeekUtils.getWeek()}周")
            } else {
                // Today's date as yyyy-MM-dd; the month label comes from its middle part.
                dateTime = DateUtil.getStringByFormat(Date(), "yyyy-MM-dd")
                view.findViewById<TextView>(R.id.dateInfo)
                    .setText("第${dateTime.split("-")[1]}月")
            }
            DialogUtil.dismissDialog()
            initData()

        }
    }

    private var screenTypeAdapter: ScreenTypeAdapter? = null
    private var screenType1Adapter: ScreenTypeAdapter? = null
    private var screenType2Adapter: ScreenTypeAdapter? = null
    /**
     * Filled in initView with weeks 1 to the current week and shared by both week pickers.
     */
    var weekList: MutableList<String> = ArrayList()
    /**
     * Called by the presenter with the leaderboard rows; the list is handed to the adapter as
     * received.
     */
    override fun showList(list: List<RYLZListBean>?) {
        listAdapter.setList(list)
    }

    /**
     * Replaces the four placeholder counters with whatever list the presenter returns.
     */
    override fun showSingleItemClockStatistics(bean: List<MsgBean>) {
        msgAdapter.setList(bean)
        msgAdapter.notifyDataSetChanged()
    }

    /**
     * Presenter hook that shows the exit dialog on the host activity.
     */
    override fun showExit() {
        ToastUtil.showExitDialog(activity)
    }
}
