/*
 * Shows one roster account's paged entry/exit records with pull-to-refresh and load-more. onCreate
 * reads the account extra and restores the page and list written by onSaveInstanceState. The
 * presenter answers through showData, which replaces or appends rows depending on the current
 * page.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.laborer.roster

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BindingActivity
import com.dorrezo.project.cooperative.system.base.SimpleAdapter
import com.dorrezo.project.cooperative.system.databinding.ActivityRecordDetailsBinding
import com.dorrezo.project.cooperative.system.databinding.ItemRecordDetailsBinding
import com.dorrezo.project.cooperative.system.model.site.RecordListModel

class RecordDetailsActivity :
    BindingActivity<RecordDetailsContract.View, RecordDetailsContract.Presenter, ActivityRecordDetailsBinding>(),
    RecordDetailsContract.View, OnRefreshLoadmoreListener {
    /**
     * Page of the latest request; showData reads it to choose between replacing and appending, so
     * it must be updated before each attendanceDetail call.
     */
    var page = 1
    val adapter = SimpleAdapter<ItemRecordDetailsBinding>(R.layout.item_record_details)

    /**
     * 花名册账号
     */
    var account = ""
    override fun getContentViewId(): Int = R.layout.activity_record_details

    override fun initPresenter(): RecordDetailsPresenter = RecordDetailsPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        account = intent.getStringExtra("account").toString()

        page = savedInstanceState?.getInt("page", 1) ?: 1
        val list: ArrayList<RecordListModel>? = savedInstanceState?.getParcelableArrayList("list")
        adapter.setList(list)
        // An empty or missing restored list counts as nothing restored, so page 1 is requested
        // again with the loading flag on.
        if (list.isNullOrEmpty()) {
            page = 1
            presenter.attendanceDetail(account, page, true, this)
        }
    }

    override fun initView() {
        setTitle("人员进出场详情")
        showTitleLine()

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        binding.refreshLayout.setOnRefreshLoadmoreListener(this)

        adapter.setEmptyView(R.layout.empty_page)
    }

    override fun showData(list: List<RecordListModel>?) {
        if (page <= 1) {
            adapter.setList(list)
        } else {
            adapter.addData(list ?: listOf())
        }
        // Load-more stays enabled only when a full page of 20 arrives: 20 rows enable it, while 13
        // rows or a null list disable it. Both indicators are finished whichever one started the
        // request.
        binding.refreshLayout.setEnableLoadmore(!list.isNullOrEmpty() && list.size == 20)
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadmore()
    }

    override fun onRefresh(refreshlayout: RefreshLayout) {
        page = 1
        presenter.attendanceDetail(account, page, context = this)
    }

    override fun onLoadmore(refreshlayout: RefreshLayout) {
        page++
        presenter.attendanceDetail(account, page, context = this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("page", page)
        outState.putParcelableArrayList("list", ArrayList(adapter.getList()))
    }
}
