/*
 * Shows a paged list of feedback entries with tabs for all, finished and unfinished items, plus a
 * type filter chosen on a separate screen. Every query goes through initData, which builds the
 * request from the shared fields itemPosition (tab), type (filter) and mPage (page). The presenter
 * returns results to showFeedBackList, which replaces the list on page 0 and appends otherwise.
 * Tab clicks, pull-to-refresh and a returned filter all reset mPage to 0 before querying, while
 * load-more only increments it.
 */
package com.dorrezo.project.cooperative.system.ui.activity.mine.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseFragment
import com.dorrezo.project.cooperative.system.bean.mine.feedback.FeedBackListBean
import com.dorrezo.project.cooperative.system.contract.mine.FeedBackContract
import com.dorrezo.project.cooperative.system.presenter.mine.FeedBackListPresenter
import com.dorrezo.project.cooperative.system.ui.activity.mine.FeedBackResultActivity
import com.dorrezo.project.cooperative.system.ui.activity.mine.MineFilterActivity
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.dorrezo.project.cooperative.system.utils.MyUtils
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.widget.LoadingLayout
import kotlinx.android.synthetic.main.fragment_feed_back_list.view.*

/**
 * 反馈列表页面
 */
class FeedBackListFragment : BaseFragment<FeedBackContract.ListView, FeedBackListPresenter>(), FeedBackContract.ListView {

    private var adapter: BaseQuickAdapter<FeedBackListBean.ListBean, BaseViewHolder>? = null

    // Selected tab: 0 is all, 1 is finished, 2 is unfinished; initData maps it to the state
    // parameter.
    private var itemPosition: Int = 0
    // Zero-based page index sent as pageNum; 0 also tells showFeedBackList to replace rather than
    // append.
    var mPage: Int = 0
    // Type filter from the filter screen; an empty string means no type is sent.
    private var type = ""

    override fun initPresenter(): FeedBackListPresenter {
        return FeedBackListPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_feed_back_list
    }

    // The adapter must exist before initData runs, because showFeedBackList dereferences it with
    // !!.
    override fun initView(view: View?, savedInstanceState: Bundle?) {
        initAdapter()
        view?.findViewById<LoadingLayout>(R.id.loading)?.setStatus(LoadingLayout.Success)
        initListener()
        initData()
    }

    // For example, tab 2 on the first page with no filter sends pageSize 15, pageNum 0, join 1 and
    // state 1.
    private fun initData() {
        val map = HashMap<String, Any>()
        // The type key is left out entirely when no filter is set, rather than sent empty.
        if (type != "")
            map["type"] = type
        map["pageSize"] = 15
        map["pageNum"] = mPage
        map["join"] = 1
        // Tab 1 asks for state 0, which the adapter shows as finished; tab 2 asks for state 1,
        // shown as unfinished; tab 0 sends no state.
        when (itemPosition) {
            1 -> {
                map["state"] = 0
            }
            2 -> {
                map["state"] = 1
            }
            else -> {
            }
        }
        presenter.getFeedBackList(map)
    }

    private fun initListener() {
        // Each tab clears the type filter and returns to the first page so the new query replaces
        // the current list.
        view.rl_AllFinish.setOnClickListener {
            itemPosition = 0
            view.yesView.visibility = View.GONE
            view.noView.visibility = View.GONE
            view.allView.visibility = View.VISIBLE
            type = ""
            mPage = 0

            initData()
        }

        view.rl_yesFinish.setOnClickListener {
            itemPosition = 1
            type = ""
            mPage = 0

            initData()
            view.yesView.visibility = View.VISIBLE
            view.noView.visibility = View.GONE
            view.allView.visibility = View.GONE
        }

        view.rl_noFinish.setOnClickListener {
            itemPosition = 2
            type = ""
            mPage = 0

            initData()
            view.yesView.visibility = View.GONE
            view.noView.visibility = View.VISIBLE
            view.allView.visibility = View.GONE
        }

        view.filter.setOnClickListener {
            // Ignores a rapid second tap so the filter screen is not opened twice.
            if (MyUtils.isFastDoubleClick()) return@setOnClickListener
            // Request code 51 is matched in onActivityResult; the extra type 0 is passed to the
            // filter screen.
            startActivityForResult(Intent(mActivity, MineFilterActivity::class.java)
                .putExtra("type", 0), 51)
        }
    }

    private fun initAdapter() {
        adapter = object : BaseQuickAdapter<FeedBackListBean.ListBean, BaseViewHolder>(R.layout.item_list_feed_back) {
            override fun convert(holder: BaseViewHolder, item: FeedBackListBean.ListBean) {
                val image = holder.itemView.findViewById<ImageView>(R.id.image)
                val meetImg = holder.itemView.findViewById<ImageView>(R.id.meetImg)
                val feedName = holder.itemView.findViewById<TextView>(R.id.feedName)
                val meetStatus = holder.itemView.findViewById<TextView>(R.id.meetStatus)
                val feedContent = holder.itemView.findViewById<TextView>(R.id.feedContent)
                val person = holder.itemView.findViewById<TextView>(R.id.person)
                val layout = holder.itemView.findViewById<RelativeLayout>(R.id.headrl)

                // A null type or description shows as empty text instead of the word null.
                feedName.text = item.type ?: ""

                feedContent.text = item.describes ?: ""

                person.text = "发起人：" + item.createUserName

                // Entries without a cover load the empty drawable into the image.
                if (item.cover != null)
                    Glide.with(mActivity).load(FileUtils.parseImage(item.cover!!.path)).into(meetImg)
                else
                    Glide.with(mActivity).load(R.drawable.empty).into(meetImg)

                // State 0 gets gray styling and state 1 gets blue; any other value sets no
                // background, dot, colors or status text.
                when (item.state) {
                    0 -> {
                        layout.setBackgroundResource(R.drawable.circular_12_top_gray)
                        image.setImageResource(R.drawable.point_gray)
                        person.setTextColor(resources.getColor(R.color.color_28343C))
                        meetStatus.setTextColor(resources.getColor(R.color.color_28343C))
                        meetStatus.text = "完结"
                    }
                    1 -> {
                        layout.setBackgroundResource(R.drawable.circular_12_top_blue)
                        image.setImageResource(R.drawable.point_blue)
                        person.setTextColor(resources.getColor(R.color.baseblue))
                        meetStatus.setTextColor(resources.getColor(R.color.baseblue))
                        meetStatus.text = "未完结"
                    }
                    else -> {
                    }
                }
            }
        }

        // Opens the detail screen for the tapped entry, passing its id as feedId.
        adapter!!.setOnItemClickListener { baseAdapter, view, position ->
            val bean = baseAdapter.data[position] as FeedBackListBean.ListBean
            startActivity(Intent(mActivity, FeedBackResultActivity::class.java)
                    .putExtra("feedId", bean.id))
        }

        view.recyclerView.layoutManager = LinearLayoutManager(mActivity)
        view.recyclerView.adapter = adapter
        view.smart.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            // Refresh clears the type filter but keeps the selected tab, so the tab's state filter
            // still applies.
            override fun onRefresh(refreshlayout: RefreshLayout) {
                type = ""
                mPage = 0
                initData()
            }

            override fun onLoadmore(refreshlayout: RefreshLayout) {
                // Load-more keeps the filters and requests the next page, which showFeedBackList
                // appends.
                mPage += 1
                initData()
            }
        })
    }

    override fun showFeedBackList(data: FeedBackListBean) {
        // Both spinners are stopped first so neither keeps running when the method returns early.
        view.smart.finishRefresh()
        view.smart.finishLoadmore()

        // A null list leaves the current items and loading status as they were.
        if (data.list == null) return
        // A page shorter than the page size of 15 is taken as the last page. For example, 9 items
        // disable load-more, while exactly 15 leave it enabled.
        view.smart.setLoadmoreFinished(data.list!!.size < 15)

        if (mPage == 0)
            adapter!!.setList(data.list)
        else
            adapter!!.addData(data.list!!)

        // 0: content shown, 1: empty
        view.loading.setStatus(if (adapter!!.itemCount > 0) LoadingLayout.Success else LoadingLayout.Empty)
    }

    override fun showExit() {
        ToastUtil.showExitDialog(mActivity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 51 from the filter screen are handled. A missing intent or
        // extra gives an empty type, which initData leaves out of the query, and the list reloads
        // from page 0 under the current tab.
        if (requestCode == 51) {
            type = data?.getStringExtra("type") ?: ""
            mPage = 0
            initData()
        }
    }
}
