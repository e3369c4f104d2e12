/*
 * Shows one tab of absence and penalty records, with the list layout and loading chosen by the
 * base class's index: 0 is selectable statistics, 2 and -1 open a status screen per row, 3 lists
 * examine items. initView builds the adapter, a shared header with participant, company and date
 * pickers, and click handlers. Each filter change resets pageNum and calls loadData, which asks
 * the presenter for one page. The presenter's answers come back through setStatistics,
 * setMyExamine, setDate and setParticipants. onDestroyView writes the list, date and participants
 * back into the arguments, so the next initView can restore them.
 */
package com.dorrezo.project.cooperative.system.ui.activity.resumption

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.contract.RepairResumptionContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.model.resumption.MyExamine
import com.dorrezo.project.cooperative.system.model.resumption.Participant
import com.dorrezo.project.cooperative.system.model.resumption.PunishType
import com.dorrezo.project.cooperative.system.model.resumption.Statistics
import com.dorrezo.project.cooperative.system.model.resumption.format
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.widget.DateDialog
import com.dorrezo.project.cooperative.system.widget.ItemView
import com.dorrezo.project.cooperative.system.widget.ListDialog

class RepairFragment : RepairFrag<RepairResumptionContract.AbsenceStatisticsView, RepairResumptionContract.AbsenceStatisticsPresenter>(), RepairResumptionContract.AbsenceStatisticsView {
    lateinit var headerView: View
    /**
     * Kept across view recreation and only parsed from the "data" argument when still null;
     * setParticipants replaces it with a fresh copy.
     */
    var participantList: List<Participant>? = null
    var state: Int? = null
    /**
     * Current week filter passed to every load; set from arguments, then replaced by setDate.
     */
    private var dateTime: Participant.DateTime? = null
    private var dateDialog: DateDialog? = null
    private var rlFilter: View? = null
    private var textScreen: TextView? = null

    override fun onRefresh(refreshlayout: RefreshLayout) {
        pageNum = 0
        loadData()
    }

    override fun onLoadmore(refreshlayout: RefreshLayout) {
        pageNum++
        loadData()
    }

    /**
     * Holds only the rows passed to the last setStatistics call, so after a load-more it is that
     * page alone, not the whole list; onDestroyView saves it as is.
     */
    private var statistics: List<Statistics>? = null

    override fun initView(view: View, savedInstanceState: Bundle?) {
        rlFilter = view.findViewById(R.id.rlFilter)
        textScreen = view.findViewById(R.id.textScreen)
        // Index 0 keeps the base class's adapter and only fills it; index 2 swaps in Adapter
        // first.
        if (index == 2 || index == 0) {
            if (index == 2) {
                adapter = Adapter() as BaseQuickAdapter<Any, BaseViewHolder>
            }
            statistics = requireArguments().getParcelableArrayList("statistics")
            adapter.setList(statistics)
            adapter.setOnItemClickListener { _, _, i: Int ->
                val item = adapter.getItemOrNull(i) as? Statistics ?: return@setOnItemClickListener
                // Index 0 keeps at most one selected row: the old one is cleared before the new
                // one is set. Positions from the listener exclude the header, so with one header a
                // clicked row i=3 is redrawn at adapter position 4.
                if (index == 0) {
                    if (item.isSelected) return@setOnItemClickListener
                    this.adapter.data.map { it as Statistics }.firstOrNull { it.isSelected }?.let {
                        it.isSelected = false
                        val notifyIndex = this.adapter.data.indexOf(it) + this.adapter.headerLayoutCount
                        this.adapter.notifyItemChanged(notifyIndex)
                    }
                    item.isSelected = true
                    adapter.notifyItemChanged(i + this.adapter.headerLayoutCount)
                } else {
                    startActivityForResult(Intent(view.context, PunishmentStatusActivity::class.java).apply {
                        this.putExtra("id", item.id)
                        // Inside this branch index is 0 or 2, and 0 is handled above, so authority
                        // is always 1 here.
                        this.putExtra("authority", if (index == 2) 1 else 5)
                        this.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        this.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    }, 151)
                }
            }
        } else if (index == 3) {
            adapter = ExamineAdapter() as BaseQuickAdapter<Any, BaseViewHolder>
            adapter.setOnItemClickListener { _, v: View, i: Int ->
                val item = adapter.getItemOrNull(i) as? MyExamine ?: return@setOnItemClickListener
                startActivityForResult(Intent(v.context, ExamineDetailsActivity::class.java).apply {
                    this.putExtra("proveId", item.proveId)
                    this.putExtra("id", item.id)
                    this.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    this.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }, 152)
            }
        } else if (index == -1) {
            adapter = AllAdapter() as BaseQuickAdapter<Any, BaseViewHolder>
            statistics = requireArguments().getParcelableArrayList("statistics")
            adapter.setList(statistics)
            adapter.setOnItemClickListener { _, _, i: Int ->
                val item = adapter.getItemOrNull(i) as? Statistics ?: return@setOnItemClickListener
                startActivityForResult(Intent(view.context, PunishmentStatusActivity::class.java).apply {
                    this.putExtra("id", item.id)
                    // Here index is -1, so authority is always 5.
                    this.putExtra("authority", if (index == 2) 1 else 5)
                    this.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    this.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }, 151)
            }
            rlFilter?.visibility = View.VISIBLE
            textScreen?.setOnClickListener { v ->
                ListDialog.show(v.context, PunishType.values().toList()) {
                    // Only the first picked type is used; the list restarts at page 0 with that
                    // state.
                    state = it.first().value
                    pageNum = 0
                    loadData()
                }
            }
        }
        super.initView(view, savedInstanceState)
        // Parsing happens after super.initView, so a list already held by the fragment wins over
        // the argument.
        participantList = participantList ?: JSON.parseArray(requireArguments().getString("data", ""), Participant::class.java)
        dateTime = requireArguments().getParcelable<Participant.DateTime>("dateTime")
        // The adapter can outlive the view, keeping its header; then the existing header's first
        // child is reused instead of inflating a second header.
        if (!adapter.hasHeaderLayout()) {
            headerView = layoutInflater.inflate(R.layout.header_fragment_repair_resumption, null, false)
            adapter.setHeaderView(headerView)
        } else {
            headerView = adapter.headerLayout!!.getChildAt(0)
        }
        // A header has just been set above, so in practice only index -1 gets the empty page here.
        if (!adapter.hasHeaderLayout() || index == -1) {
            adapter.setEmptyView(layoutInflater.inflate(R.layout.empty_page, null))
        }
        if (index == -1) {
            // The -1 tab uses the filter bar instead of the header, so the header stays hidden.
            headerView.visibility = View.GONE
        }
        headerView.findViewById<ItemView>(R.id.participants).setContentClickListener { v ->
            ListDialog.show(v.context, participantList) {
                val participantsData = it.first()
                val participantsName = participantsData.participantsName
                headerView.findViewById<ItemView>(R.id.participants).setContent(participantsName)
                // Choosing a participant clears every company selection and empties the company
                // field, so a company from another participant is never sent. No reload happens
                // until a company is picked.
                participantList?.forEach { it.companyVos.forEach { it.isSelected = false } }
                headerView.findViewById<ItemView>(R.id.company).setContent("")
            }
        }
        headerView.findViewById<ItemView>(R.id.company).setContentClickListener { v ->
            val participant = participantList?.firstOrNull { it.isSelected } ?: return@setContentClickListener showToast("请先选择参建方")
            val company = participant.companyVos
            ListDialog.show(v.context, company) {
                val companyVosDTOs = it.first()
                val companyName = companyVosDTOs.companyName
                headerView.findViewById<ItemView>(R.id.company).setContent(companyName)
                pageNum = 0
                loadData()
            }
        }
        headerView.findViewById<ItemView>(R.id.date).setContentClickListener { v ->
            if (dateDialog == null) dateDialog = DateDialog(v.context) { (presenter as RepairResumptionContract.AbsenceStatisticsPresenter).getAttendanceWeek(it) }
            dateDialog!!.show()
        }
        view.findViewById<View>(R.id.tv_right).setOnClickListener { v ->
            val participant = adapter.data.filterIsInstance<Statistics>().firstOrNull { it.isSelected }
            if (participant == null) {
                Toast.makeText(requireActivity(), "请选择一条缺勤记录", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val intent = Intent(v.context, PunishmentActivity::class.java).apply {
                this.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                this.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                this.putExtra("data", participant)
            }
            startActivity(intent)
        }
    }

    override fun onClick(v: View) {}

    /**
     * Page 0 replaces the list; later pages append. With one header and 10 rows, itemCount is 11,
     * so 10 new rows are announced at positions 11 to 20. On failure the list is kept and the
     * server message shown; both refresh states end either way.
     */
    override fun setMyExamine(result: HttpResult<List<MyExamine>?>) {
        if (result.isSuccess) {
            if (pageNum == 0) {
                adapter.setList(result.data)
            } else {
                val itemCount = adapter.itemCount
                adapter.data.addAll(result.data ?: listOf())
                adapter.notifyItemRangeInserted(itemCount, result.data?.size ?: 0)
            }
        } else {
            Toast.makeText(requireActivity(), result.msg, Toast.LENGTH_SHORT).show()
        }
        refreshLayout?.finishLoadmore()
        refreshLayout?.finishRefresh()
    }

    override fun initPresenter(): RepairPresenter {
        return RepairPresenter()
    }

    private fun getSelected(): Participant.CompanyVosDTO? {
        // Takes the last selected participant and its last selected company; either missing gives
        // null, and loads then run without a company id.
        return participantList?.lastOrNull { it.isSelected }?.companyVos?.lastOrNull { it.isSelected }
    }

    /**
     * Index values other than -1, 0, 2 and 3 send no request.
     */
    private fun loadData() {
        val companyVosDTO = getSelected()
        when (index) {
            -1 -> {
                // With no type chosen in the filter dialog, the 全部 value is sent.
                presenter.getAllAbsence(state ?: PunishType.全部.value, companyVosDTO?.companyId, dateTime, pageNum)
            }

            0 -> {
                presenter.getStatistics(companyVosDTO?.companyId, dateTime, pageNum)
            }

            2 -> {
                presenter.myAuditAbsence(companyVosDTO?.companyId, dateTime, pageNum)
            }

            3 -> {
                presenter.myExamine(companyVosDTO?.companyId, dateTime, pageNum)
            }
        }
    }

    /**
     * Index -1 has no visible header, so it loads at once once a presenter exists. Other tabs wait
     * for the header, then fill it from the first selected participant and company before loading
     * from page 0. initializer is cleared only when a load was started.
     */
    override fun init() {
        if (index == -1) {
            presenter ?: return
            loadData()
            initializer = false
            return
        }
        if (!adapter.hasHeaderLayout()) {
            return
        }
        pageNum = 0
        val participant = participantList?.firstOrNull { it.isSelected }
        val companyVosDTO = participant?.companyVos?.firstOrNull { it.isSelected }
        headerView.findViewById<ItemView>(R.id.participants).setContent(participant?.participantsName)
        headerView.findViewById<ItemView>(R.id.company).setContent(companyVosDTO?.companyName)
        headerView.findViewById<TextView>(R.id.cname).text = SPUtil.getUserInfo().projectName
        // The project name line appears only on the index 0 tab.
        headerView.findViewById<TextView>(R.id.cname).visibility = if (index == 0) View.VISIBLE else View.GONE
        presenter ?: return
        loadData()
        initializer = false
    }

    /**
     * Same replace-or-append rule as setMyExamine, but without a success check: null data on page
     * 0 clears the list, and on later pages adds nothing.
     */
    override fun setStatistics(data: List<Statistics>?) {
        statistics = data
        if (pageNum == 0) {
            adapter.setList(data)
        } else {
            val itemCount = adapter.itemCount
            adapter.data.addAll(data ?: listOf())
            adapter.notifyItemRangeInserted(itemCount, data?.size ?: 0)
        }
        refreshLayout?.finishLoadmore()
        refreshLayout?.finishRefresh()
    }

    override fun setDate(dateTime: Participant.DateTime) {
        this.dateTime = dateTime
        dateDialog?.putMultiSelect(dateTime)
        // endDate characters 5 to 9 are kept, so for a yyyy-MM-dd value only MM-dd is shown after
        // the start date.
        headerView.findViewById<ItemView>(R.id.date).setContent(dateTime.startDate + "~" + dateTime.endDate.subSequence(5, 10))
        val participant = participantList?.firstOrNull { it.isSelected }
        val companyVosDTO = participant?.companyVos?.firstOrNull { it.isSelected }
        // The page is reset even when no load follows, so the next load starts from page 0.
        pageNum = 0
        // Only a visible tab with a presenter and a header refreshes its fields and reloads;
        // hidden tabs just keep the new date.
        if (userVisibleHint && presenter != null) {
            if (!adapter.hasHeaderLayout()) {
                return
            }
            headerView.findViewById<ItemView>(R.id.participants).setContent(participant?.participantsName)
            headerView.findViewById<ItemView>(R.id.company).setContent(companyVosDTO?.companyName)
            headerView.findViewById<TextView>(R.id.cname).text = SPUtil.getUserInfo().projectName
            loadData()
        }
    }

    override fun setParticipants(data: List<Participant>?) {
        // Null or empty results are ignored, so the current list stays.
        if (data.isNullOrEmpty()) return
        val jsonString = JSON.toJSONString(data)
        requireArguments().putString("data", jsonString)
        // Serialising and parsing again gives this fragment its own objects, so selection flags
        // set here do not touch the presenter's list; the same JSON is kept in the arguments.
        val mData = JSON.parseArray(jsonString, Participant::class.java)
        participantList = mData
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Saved after the view is gone so initView can restore the list, date and participants
        // without a new request.
        requireArguments().putParcelableArrayList("statistics", ArrayList(statistics ?: listOf()))
        requireArguments().putParcelable("dateTime", dateTime)
        requireArguments().putString("data", JSON.toJSONString(participantList))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both request codes, 151 and 152, lead here; any OK result reloads from page 0 with the
        // current filters.
        if (resultCode != Activity.RESULT_OK) return
        pageNum = 0
        loadData()
    }

    /**
     * Row layout for the index 2 tab; the status text and its colour both come from the row's deal
     * value.
     */
    private class Adapter : BaseQuickAdapter<Statistics, BaseViewHolder>(R.layout.item_repair_resumption1) {
        @SuppressLint("SetTextI18n")
        override fun convert(holder: BaseViewHolder, item: Statistics) {
            holder.getView<ItemView>(R.id.company).setContent(item.companyName)
            holder.getView<ItemView>(R.id.cname).setTitle(SPUtil.getUserInfo().projectName)
            val deal = item.deal
            holder.getView<ItemView>(R.id.cname).setSuffixText(deal.txt)
            holder.getView<ItemView>(R.id.cname).suffixView.setTextColor(deal.color)
            // subSequence throws when endTime is shorter than 10 characters. The time field then
            // shows the full end time.
            try {
                holder.getView<ItemView>(R.id.time).setContent("${item.startTime}~${item.endTime.subSequence(5, 10)}")
            } catch (ignored: Exception) {
                holder.getView<ItemView>(R.id.time).setContent("${item.startTime}~${item.endTime}")
            }
            // Amounts go through format and get the yuan suffix.
            holder.getView<ItemView>(R.id.total).setContent("${format(item.fineTotalMoney)}元")
            holder.getView<ItemView>(R.id.name).setContent(item.createTime)
        }
    }

    /**
     * Row layout for the -1 tab. It uses the same layout as Adapter, but the status text is the
     * raw state string, with its colour picked from the state.
     */
    private class AllAdapter : BaseQuickAdapter<Statistics, BaseViewHolder>(R.layout.item_repair_resumption1) {

        @SuppressLint("SetTextI18n")
        override fun convert(holder: BaseViewHolder, item: Statistics) {
            holder.getView<ItemView>(R.id.company).setContent(item.companyName)
            holder.getView<ItemView>(R.id.cname).setTitle(SPUtil.getUserInfo().projectName)
            holder.getView<ItemView>(R.id.cname).setSuffixText(item.state)
            holder.getView<ItemView>(R.id.cname).suffixView.setTextColor(
                Color.parseColor(
                    when (item.state) {
                        "已通过", "不处罚", "处罚完成", "处罚完毕" -> {
                            "#24C68E"
                        }

                        "审核中", "审核未通过", "待审核" -> {
                            "#E25170"
                        }

                        else -> {
                            "#FFB000"
                        }
                    }
                )
            )
            // Same fallback as in Adapter: a short endTime is shown whole.
            try {
                holder.getView<ItemView>(R.id.time).setContent("${item.startTime}~${item.endTime.subSequence(5, 10)}")
            } catch (ignored: Exception) {
                holder.getView<ItemView>(R.id.time).setContent("${item.startTime}~${item.endTime}")
            }
            holder.getView<ItemView>(R.id.total).setContent("${format(item.fineTotalMoney)}元")
            holder.getView<ItemView>(R.id.name).setContent(item.createTime)
        }
    }

    /**
     * Row layout for the index 3 tab; unlike the other adapters, the end time is shown whole with
     * no trimming.
     */
    private class ExamineAdapter : BaseQuickAdapter<MyExamine, BaseViewHolder>(R.layout.item_myexamine) {
        override fun convert(holder: BaseViewHolder, item: MyExamine) {
            holder.getView<ItemView>(R.id.company).setContent(item.companyName)
            holder.getView<ItemView>(R.id.time).setContent(item.startTime + "~" + item.endTime)
            holder.getView<ItemView>(R.id.total).setContent("${format(item.fineTotalMoney)}元")
            holder.getView<ItemView>(R.id.pastMoney).setContent("${format(item.pastMoney)}元")
            holder.getView<ItemView>(R.id.payMoney).setContent("${format(item.payMoney)}元")
            holder.getView<ItemView>(R.id.reason).setContent(item.remarks)
            holder.getView<ItemView>(R.id.if_).setContent(item.times)
            holder.getView<ItemView>(R.id.cname).let {
                it.setTitle(item.projectName)
                // statePair gives the status text first and its text colour second.
                it.setContent(item.statePair.first)
                it.contentView.setTextColor(item.statePair.second)
            }
        }
    }

    companion object {
        /**
         * Only the title and index are stored here; the participant data, statistics and date are
         * added to the same arguments later by the fragment itself.
         */
        fun newInstance(index: Int, title: String): RepairFrag<*, *> {
            val fragment1 = RepairFragment()
            val bundle = fragment1.requireArguments()
            bundle.putString("title", title)
            bundle.putInt("index", index)
            return fragment1
        }
    }
}
