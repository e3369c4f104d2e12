/*
 * Shows meeting invitation history as a paged list with pull-to-refresh and load-more, and opens a
 * meeting's details on tap. initView restores the last list and page from the args bundle or, when
 * nothing was saved, asks the presenter for page 1. The presenter answers through setData, which
 * replaces or appends depending on the shared page field. Refresh resets page to 1 and load-more
 * increments it before requesting, so page holds the most recently requested page.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.meeting

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BindingFragment
import com.dorrezo.project.cooperative.system.base.SimpleAdapter
import com.dorrezo.project.cooperative.system.databinding.FragmentHistoryBinding
import com.dorrezo.project.cooperative.system.databinding.ItemMeetingHistoryBinding
import com.dorrezo.project.cooperative.system.model.site.InviteModel
import com.dorrezo.project.cooperative.system.model.site.ParticipantHistory
import org.jetbrains.anko.internals.AnkoInternals

class HistoryFragment: BindingFragment<HistoryContract.View, HistoryContract.Presenter, FragmentHistoryBinding>(),
    HistoryContract.View, OnItemClickListener, OnRefreshLoadmoreListener {
    override var title: String? = "会议邀请记录"

    /**
     * Page of the latest request; when it is 1, the next setData replaces the list instead of
     * appending.
     */
    var page = 1
    val adapter = SimpleAdapter<ItemMeetingHistoryBinding>(R.layout.item_meeting_history)

    override fun initPresenter(): HistoryContract.Presenter = HistoryPresenter()

    override fun initView(view: View) {
        // Restores the page reached before the view was last destroyed, defaulting to 1.
        page = args.getInt("page", 1)

        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.recyclerView.adapter = adapter

        val data = args.getParcelableArrayList<ParticipantHistory>("data")
        adapter.setList(data)
        // Fetches only when nothing was saved, so a rebuilt view keeps the pages already loaded
        // without a new request.
        if (data == null || data.isEmpty()){
            page = 1
            presenter.getData(page, requireActivity())
        }
        adapter.setOnItemClickListener(this)
        adapter.setEmptyView(R.layout.empty_page)
        binding.refreshLayout.setOnRefreshLoadmoreListener(this)
    }

    override fun getLayoutId(): Int = R.layout.fragment_history

    override fun setData(list: MutableList<ParticipantHistory>?) {
        if (page == 1){
            adapter.setList(list)
        }else {
            // A null page appends nothing.
            adapter.addData(list ?: emptyList())
        }
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadmore()
        // Load-more stays enabled only when a full page of 20 came back, matching the presenter's
        // pageSize; 20 items keep it on, 13 turn it off.
        binding.refreshLayout.setEnableLoadmore(!list.isNullOrEmpty() && list!!.size == 20)
    }

    /**
     * Saves page and the current items into args so that initView can rebuild the list without
     * refetching when the view is created again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        args.putInt("page", page)
        args.putParcelableArrayList("data", ArrayList(adapter.getList()))
    }

    /**
     * The clicked item is cast to ParticipantHistory, and only its meetingId is copied into a new
     * InviteModel sent as the data extra.
     */
    override fun onItemClick(a: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val i = InviteModel()
        i.meetingId = (a.data[position] as ParticipantHistory).meetingId;
        AnkoInternals.internalStartActivity(requireActivity(), MeetingDetailsActivity::class.java, arrayOf("data" to i))
    }

    override fun onRefresh(refreshlayout: RefreshLayout) {
        page = 1
        presenter.getData(page, requireActivity())
    }

    override fun onLoadmore(refreshlayout: RefreshLayout) {
        // Pre-increment: after page 1 has loaded, page 2 is requested, and setData then appends
        // it.
        presenter.getData(++page, requireActivity())
    }
}
