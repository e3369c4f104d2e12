/*
 * Shows one project's meetings as a list under three summary counts, as a lazily loaded tab page
 * backed by a presenter. onViewCreated attaches the adapter, empty view, loading state,
 * pull-to-refresh and button handlers. init asks the presenter for the stored project's meetings.
 * The presenter answers through showData, which clears the loading and refresh indicators and then
 * fills the counts and rows. Tapping a row opens the details screen for that meeting's id, and the
 * add button opens the meeting work screen.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pm.xz

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.pm.ProjectMeetingBean
import com.dorrezo.project.cooperative.system.bean.pm.ProjectMeetingItemBean
import com.dorrezo.project.cooperative.system.contract.pm.ProjectCooperationContract.HuiyiPresenter
import com.dorrezo.project.cooperative.system.contract.pm.ProjectCooperationContract.HuiyiView
import com.dorrezo.project.cooperative.system.presenter.pm.HuiyiPresenterImpl
import com.dorrezo.project.cooperative.system.ui.activity.meet.MeetInfoActivity
import com.dorrezo.project.cooperative.system.ui.activity.meet.MeetWorkActivity
import com.dorrezo.project.cooperative.system.ui.activity.pm.LazyFragment
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.widget.LoadingLayout

class MeetingFragment :
    LazyFragment<HuiyiView, HuiyiPresenter>(),
    HuiyiView {

    companion object {
        fun newInstance() = MeetingFragment()
    }

    /**
     * Read once when the fragment object is constructed, so a project id stored later is not seen
     * by this instance.
     */
    private val projectId = SPUtil.getProjectId()

    override fun initPresenter(): HuiyiPresenter = HuiyiPresenterImpl()

    private val adapter =
        object : BaseQuickAdapter<ProjectMeetingItemBean, BaseViewHolder>(R.layout.item_xmxz_huiyi) {
            override fun convert(holder: BaseViewHolder, item: ProjectMeetingItemBean) {
                // Hides the divider only on the last row; with 4 rows, positions 0 to 2 show it
                // and position 3 does not.
                holder.setVisible(R.id.item_line, holder.adapterPosition != itemCount - 1)
                    .setText(R.id.tv_name, item.name)
                    .setText(R.id.tv_status, item.stateCN)
                    .setText(R.id.tv_time, item.startMeetingTime?.replace("-", "."))
                // Status colour is chosen by substring match in this order, so the first matching
                // phrase wins; a status matching none of the four phrases gets the same colour as
                // the in-progress case.
                if (item.stateCN.contains("未开始")) {
                    holder.setTextColorRes(R.id.tv_status, R.color.color_E25170)
                } else if (item.stateCN.contains("待补充")) {
                    holder.setTextColorRes(R.id.tv_status, R.color.color_FFB000)
                } else if (item.stateCN.contains("已结束")) {
                    holder.setTextColorRes(R.id.tv_status, R.color.color_B8BEC5)
                } else if (item.stateCN.contains("进行中")) {
                    holder.setTextColorRes(R.id.tv_status, R.color.color_3495FF)
                } else {
                    holder.setTextColorRes(R.id.tv_status, R.color.color_3495FF)
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recycler_huiyi).adapter = adapter
        adapter.setEmptyView(R.layout.empty_page)
        // Starts in the loading state; showData is what switches it to success.
        requireView().findViewById<LoadingLayout>(R.id.loadingLayout).setStatus(LoadingLayout.Loading)
        // Passes this fragment as the refresh listener, so the refresh callback comes from a
        // supertype rather than from this class.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener(this)
        requireView().findViewById<TextView>(R.id.back_project).setOnClickListener {
            requireActivity().finish()
        }
        requireView().findViewById<TextView>(R.id.add_meeting).setOnClickListener {
            startActivity(
                Intent(requireActivity(), MeetWorkActivity::class.java)
            )
        }
        adapter.setOnItemClickListener { _, _, position ->
            val meetInfoIntent = Intent(requireContext(), MeetInfoActivity::class.java)
            // The detail screen receives the clicked meeting's id under the "meetId" key.
            meetInfoIntent.putExtra("meetId", adapter.getItem(position).id)
            startActivity(meetInfoIntent)
        }
    }

    override fun init() {
        // Results come back asynchronously through showData rather than as a return value.
        presenter.getData(projectId)
    }


    override fun showData(data: ProjectMeetingBean?) {
        requireView().findViewById<LoadingLayout>(R.id.loadingLayout)
            .setStatus(LoadingLayout.Success)
        // Ends both the refresh and load-more animations, so the indicators stop whichever gesture
        // triggered the load.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            .finishLoadmore()
        // If data is null, the loading and refresh states are still cleared, but the counts and
        // list keep their previous contents.
        data?.let {
            // A null count is shown as an empty string rather than "null"; a count of 3 becomes
            // "3".
            requireView().findViewById<TextView>(R.id.tv_wait).text = (it.notStartCount?:"").toString()
            requireView().findViewById<TextView>(R.id.tv_wait_minute).text = (it.needMeetingMinutesCount?:"").toString()
            requireView().findViewById<TextView>(R.id.tv_all).text = (it.totalMeetingCount?:"").toString()
            // Replaces the whole list, so the empty_page view set earlier appears when no meetings
            // come back.
            adapter.setList(it.meetings)
        }
    }


    override fun getLayoutId() = R.layout.fragment_xmxz_huiyi

    override fun onClick(v: View) {
    }
}
