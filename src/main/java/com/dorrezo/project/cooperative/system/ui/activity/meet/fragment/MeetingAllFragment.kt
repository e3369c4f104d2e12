/*
 * Shows a paged, filterable list of meetings in two modes, the user's own meetings and all
 * meetings, inside a pull-to-refresh list. The current query lives in the fragment's fields (page,
 * mode, keyword, time range, creator, project, status). Every tab switch, search, filter result,
 * refresh, broadcast or return from a detail screen first changes those fields and then calls
 * initData. initData builds a request map from them and passes it to the presenter. The presenter
 * answers through showMeetList, which replaces the list for page 0 and appends it for later pages.
 */
package com.dorrezo.project.cooperative.system.ui.activity.meet.fragment

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseFragment
import com.dorrezo.project.cooperative.system.bean.meet.MeetListBean
import com.dorrezo.project.cooperative.system.broadcast.MyMeetReceiver
import com.dorrezo.project.cooperative.system.contract.meet.MeetListContract
import com.dorrezo.project.cooperative.system.presenter.meet.MeetListPresenter
import com.dorrezo.project.cooperative.system.ui.activity.meet.MeetInfoActivity
import com.dorrezo.project.cooperative.system.ui.activity.meet.MeetingFilterActivity
import com.dorrezo.project.cooperative.system.utils.MyUtils
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.widget.LoadingLayout
import kotlinx.android.synthetic.main.fragment_meeting_all.view.*

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * 用于显示我的会议、所有会议页面
 */
class MeetingAllFragment : BaseFragment<MeetListContract.View, MeetListPresenter>(), MeetListContract.View {
    private var param1: String? = null
    private var param2: String? = null

    private var adapter: BaseQuickAdapter<MeetListBean.ListBean, BaseViewHolder>? = null
    /**
     * Zero-based page index sent as pageNum; reset to 0 before every fresh query and only
     * incremented by load-more.
     */
    private var mPage = 0
    private var myMeetJoin = 0//0为我的会议，1为所有会议
    private var startTime = ""
    private var endTime = ""
    private var meetingName = ""//搜索关键字
    /**
     * Creator filter, assigned only from the filter screen's result; none of the shown reset paths
     * clear it.
     */
    private var createId = ""
    /**
     * Starts from the stored project and is replaced only when the filter screen returns a
     * projectId other than -1.
     */
    private var projectId = SPUtil.getProjectId()
    /**
     * -1 means no status filter, so initData leaves the state key out of the request.
     */
    private var meetStatus = -1

    lateinit var myReceiver: MyMeetReceiver
    /**
     * Factory that puts both strings into the arguments bundle; onCreate reads them back under the
     * same keys.
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            MeetingAllFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun initPresenter(): MeetListPresenter {
        return MeetListPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_meeting_all
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        // Starts in the empty style until the first response arrives and showMeetList sets the
        // real status.
        view?.loading!!.setStatus(LoadingLayout.Empty)
        // The adapter must exist before initData and initListener run, because both use adapter!!
        // and the response handler needs it.
        initAdapter()
        initData()
        initListener()
        //注册广播接收器
        myReceiver = MyMeetReceiver()
        val filter = IntentFilter()
        filter.addAction("gengxin")//注册广播的类型
        // Registered on the hosting activity; onDestroyView unregisters the same instance, so this
        // pairing must be kept.
        requireActivity().registerReceiver(myReceiver, filter)
        // A matching broadcast reloads from page 0 but keeps the current filters and keyword.
        myReceiver.SetOnUpdateUIListenner { mPage = 0; initData() }
    }

    // Each return to the foreground reloads from page 0 with the current filters.
    override fun onResume() {
        super.onResume()
        mPage = 0
        initData()
    }

    private fun initListener() {
        view.rl_myDynamics.setOnClickListener { //切换至我的会议
            // Switching modes clears only the keyword and time range; status, creator and project
            // filters carry over into the new mode.
            if (adapter!!.data.isNotEmpty()) adapter!!.data.clear()
            adapter!!.notifyDataSetChanged()
            view.myView.visibility = View.VISIBLE
            view.allView.visibility = View.GONE
            mPage = 0
            startTime = ""
            endTime = ""
            meetingName = ""
            myMeetJoin = 0
            initData()
        }
        view.ll_allDynamics.setOnClickListener {//切换至所有会议
            adapter!!.data.clear()
            adapter!!.notifyDataSetChanged()
            view.myView.visibility = View.GONE
            view.allView.visibility = View.VISIBLE
            mPage = 0
            startTime = ""
            endTime = ""
            meetingName = ""
            myMeetJoin = 1
            initData()
        }
        /**
         * 加载状态店点击重新加载
         */
        view.loading.setOnClickListener {
            // Tapping the loading view reloads only when the list is empty, and it clears the
            // keyword, time range and status first.
            if (adapter!!.data.isEmpty()) {
                mPage = 0
                startTime = ""
                endTime = ""
                meetingName = ""
                meetStatus = -1
                adapter?.data?.clear()
                adapter?.notifyDataSetChanged()
                initData()
            }
        }
        /**
         * 点击筛选按钮
         */
        view.filter.setOnClickListener {
            if (MyUtils.isFastDoubleClick()) return@setOnClickListener
            // Request code 33 is matched in onActivityResult; the current mode is passed so the
            // filter screen knows which list it filters.
            startActivityForResult(
                Intent(mActivity, MeetingFilterActivity::class.java).putExtra(
                    "filterType",
                    myMeetJoin
                ), 33
            )
        }
        /**
         * 点击搜索按钮
         */
        view.textScreen.setOnClickListener {
            if (MyUtils.isFastDoubleClick()) return@setOnClickListener
            view.rlSearch.visibility = View.VISIBLE
            view.textScreen.visibility = View.INVISIBLE
        }
        /**
         * 点击取消搜索按钮
         */
        view.cancel.setOnClickListener {
            view.rlSearch.visibility = View.INVISIBLE
            view.textScreen.visibility = View.VISIBLE
        }
        /**
         * 搜索键盘事件
         */
        view.search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mPage = 0
                startTime = ""
                endTime = ""
                // The typed text becomes the keyword and the other filters except creator and
                // project are dropped, so a search starts from page 0 with just that keyword.
                meetingName = view.search.text.toString()
                meetStatus = -1
                adapter?.data?.clear()
                adapter?.notifyDataSetChanged()
                initData()
                MyUtils.hideKeyboard(view.search)
                // Returning true consumes the search action; other IME actions fall through with
                // false.
                true
            } else {
                false
            }
        }
        /**
         * 下拉刷新和加载更多监听
         */
        view.smart.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                // Load-more keeps every filter and just requests the next page; showMeetList
                // appends it because mPage is no longer 0.
                mPage++
                initData()
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Pull-to-refresh clears the keyword, time range and status, but keeps the mode,
                // creator and project.
                mPage = 0
                startTime = ""
                endTime = ""
                meetingName = ""
                meetStatus = -1
                adapter?.data?.clear()
                adapter?.notifyDataSetChanged()
                initData()
            }
        })
    }

    private fun initAdapter() {
        adapter = object : BaseQuickAdapter<MeetListBean.ListBean, BaseViewHolder>(R.layout.item_list_meet) {
            override fun convert(holder: BaseViewHolder, item: MeetListBean.ListBean) {
                var imageView = holder.itemView.findViewById<ImageView>(R.id.image)
                val meetImg = holder.itemView.findViewById<ImageView>(R.id.meetImg)
                val timeImage = holder.itemView.findViewById<ImageView>(R.id.timeImage)
                val tv_name = holder.itemView.findViewById<TextView>(R.id.meetName)
                val tv_status = holder.itemView.findViewById<TextView>(R.id.meetStatus)
                val projectName = holder.itemView.findViewById<TextView>(R.id.projectName)
                val tv_type = holder.itemView.findViewById<TextView>(R.id.meetType)
                var tv_times = holder.itemView.findViewById<TextView>(R.id.meetTime)
                var person = holder.itemView.findViewById<TextView>(R.id.person)
                var headrl = holder.itemView.findViewById<RelativeLayout>(R.id.headrl)
                // Each row fills its name, project, type and creator from the item and picks
                // colors from its state.
                tv_name.text = item!!.meetingName
                projectName.text = "关联项目：" + item!!.projectName
                tv_type.text = "会议类型：" + item!!.meetingType
                var startTimes = item!!.startMeetingTime
                var endTimes = item!!.endMeetingTime
                // Shows the full start time and only the part of the end time after its first
                // space, e.g. start "day 09:00" and end "day 10:30" give "day 09:00~10:30"; the
                // end time must contain a space.
                tv_times.text = startTimes + "~" + endTimes.split(" ")!![1]
                person.text = "发起人：" + item!!.createName
                // State 0 is drawn blue as not started, 1 green as in progress, 2 gray as ended,
                // and any other value gray as cancelled.
                if (item!!.state == 0){
                    //蓝色头布局
                    headrl.setBackgroundResource(R.drawable.circular_12_top_blue)
                    imageView.setImageResource(R.drawable.point_blue)
                    meetImg.setImageResource(R.drawable.meet_img_blue)
                    timeImage.setImageResource(R.drawable.calender_blue)
                    tv_times.setTextColor(resources.getColor(R.color.baseblue))
                    person.setTextColor(resources.getColor(R.color.baseblue))
                    tv_status.setTextColor(resources.getColor(R.color.baseblue))
                    tv_status.text = "未开始"
                }else if (item!!.state == 1){
                    //绿色头布局
                    headrl.setBackgroundResource(R.drawable.circular_12_top_green)
                    imageView.setImageResource(R.drawable.point_green)
                    meetImg.setImageResource(R.drawable.meet_img_green)
                    timeImage.setImageResource(R.drawable.calender_green)
                    tv_times.setTextColor(resources.getColor(R.color.color_24C68E))
                    person.setTextColor(resources.getColor(R.color.color_24C68E))
                    tv_status.setTextColor(resources.getColor(R.color.color_24C68E))
                    tv_status.text = "进行中"
                }else{
                   //灰色布局
                    headrl.setBackgroundResource(R.drawable.circular_12_top_gray)
                    imageView.setImageResource(R.drawable.point_gray)
                    meetImg.setImageResource(R.drawable.meet_img_gray)
                    timeImage.setImageResource(R.drawable.calender_gray)
                    tv_times.setTextColor(resources.getColor(R.color.color_28343C))
                    person.setTextColor(resources.getColor(R.color.color_28343C))
                    tv_status.setTextColor(resources.getColor(R.color.color_28343C))
                    if (item!!.state ==2){
                        tv_status.text = "已结束"
                    }else{
                        tv_status.text = "已取消"
                    }
                }
            }
        }
        // Opens the meeting detail with request code 1009; coming back from it resets the filters
        // and reloads in onActivityResult.
        adapter!!.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as MeetListBean.ListBean
            startActivityForResult(Intent(mActivity, MeetInfoActivity::class.java).putExtra("meetId",item.id),1009)
        }
        view.recyclerView.layoutManager = LinearLayoutManager(activity)
        view.recyclerView.adapter = adapter
    }

    /**
     * Empty strings and a status of -1 are left out of the request, so only active filters are
     * sent.
     */
    private fun initData() {
        var map = HashMap<String, Any>()
        map["projectId"] = projectId
        map["pageSize"] = "100"
        if (!TextUtils.isEmpty(meetingName)) map["meetingName"] = meetingName
        if (!TextUtils.isEmpty(createId)) map["createId"] = createId
        if (!TextUtils.isEmpty(startTime)) map["startMeetingTime"] = startTime
        if (!TextUtils.isEmpty(endTime)) map["endMeetingTime"] = endTime
        if (meetStatus != -1) map["state"] = meetStatus
        // Mode 1 sends join 2 and always sets state to 2, replacing any status filter written just
        // above; mode 0 sends join 1 and keeps the status filter.
        if (myMeetJoin==1){
            //所有会议
            map["join"] = 2
            map["state"] = 2
        }else{
            //我的会议
            map["join"] = 1
        }
        map["pageNum"] = mPage
        presenter.getMeetingList(map)
    }

    override fun showMeetList(data: MeetListBean?) {
        // Both spinners are stopped before the null check, so a failed or empty response never
        // leaves the list stuck refreshing.
        view.smart.finishRefresh()
        view.smart.finishLoadmore()
        if (data == null || data!!.list == null) return
        // A page with fewer than 15 items turns off load-more, e.g. 12 items returned means no
        // further page is requested.
        view.smart.setLoadmoreFinished(data.list != null && data.list.size < 15)
        // Page 0 replaces the whole list, so stale rows from an earlier query are dropped; later
        // pages are appended.
        if (mPage == 0) adapter!!.setList(data.list)
        else adapter!!.addData(data.list)
        // The status is taken from the adapter's total count, so an empty later page still shows
        // Success while earlier rows remain.
        view.loading.setStatus(if (adapter!!.itemCount > 0) LoadingLayout.Success else LoadingLayout.Empty)//为空的样式
    }

    override fun showExit() {
        ToastUtil.showExitDialog(mActivity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the registration made in initView on the same activity.
        activity!!.unregisterReceiver(myReceiver)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A confirmed filter result replaces the time range, creator and status, changes the
        // project only when one was chosen, and reloads from page 0 with an emptied list.
        if (requestCode == 33 && resultCode == AppCompatActivity.RESULT_OK) {
            //筛选查询
            startTime = data?.getStringExtra("startTime").toString()
            endTime = data?.getStringExtra("endTime").toString()
            createId = data?.getStringExtra("createId").toString()
            // The extra is read with -1 as its default, so -1 means no project was picked and the
            // current projectId stays.
            val projectFilter = data?.getIntExtra("projectId", -1)
            if (projectFilter != -1)
                projectId = data?.getIntExtra("projectId", -1).toString()
             meetStatus = data?.getIntExtra("meetStatus", -1)!!
            mPage = 0
            adapter?.data?.clear()
            adapter?.notifyDataSetChanged()
            initData()
        }
        // Any return from the detail screen reloads from page 0 without the keyword, time range
        // and status, whatever the result code.
        if (requestCode == 1009){
            mPage = 0
            startTime = ""
            endTime = ""
            meetingName = ""
            meetStatus = -1
            adapter?.data?.clear()
            adapter?.notifyDataSetChanged()
            initData()
        }
    }
}
