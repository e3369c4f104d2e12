/*
 * Lists personnel entry and exit records a page at a time, with pull to refresh, load more and a
 * filter screen. page, filterModel and the adapter's list are the shared state: each fetch goes
 * through RecordPresenter, and setAttendanceList replaces the list when page is 1 and appends to
 * it otherwise. All three are saved in onSaveInstanceState and restored in onCreate, which fetches
 * only if no rows were restored. A filter result resets page to 1 and fetches again.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.laborer

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BindingActivity
import com.dorrezo.project.cooperative.system.base.SimpleAdapter
import com.dorrezo.project.cooperative.system.databinding.ActivityRecordBinding
import com.dorrezo.project.cooperative.system.databinding.ItemRecordBinding
import com.dorrezo.project.cooperative.system.model.site.RecordFilterModel
import com.dorrezo.project.cooperative.system.model.site.RecordModel
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.laborer.roster.RecordDetailsActivity

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class RecordActivity : BindingActivity<RecordContract.View, RecordContract.Presenter, ActivityRecordBinding>(),
    RecordContract.View, OnRefreshLoadmoreListener, OnItemClickListener {

    /**
     * Its list is what gets saved and restored, and what onItemClick reads by position.
     */
    private val adapter = SimpleAdapter<ItemRecordBinding>(R.layout.item_record)
    /**
     * One-based page of the last request; setAttendanceList compares it with 1 to choose between
     * replacing and appending, so it must be set before each fetch.
     */
    private var page = 1
    private var filterModel = RecordFilterModel()

    override fun initPresenter() = RecordPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restores what onSaveInstanceState wrote; on a first launch the bundle is null and the
        // defaults apply.
        page = savedInstanceState?.getInt("page", 1) ?: 1
        filterModel = savedInstanceState?.getParcelable("filter") ?: RecordFilterModel()
        val data = savedInstanceState?.getParcelableArrayList<RecordModel>("data")

        adapter.setList(data)
        adapter.setEmptyView(R.layout.empty_page)

        // Restored rows are shown as they are with no network call; otherwise the first page is
        // loaded with the loading flag set.
        if (data.isNullOrEmpty()) {
            page = 1
            presenter.getAttendanceList(page, filterModel, true, this)
        }

        binding.filter.setOnClickListener {
            startActivityForResult<RecordFilterActivity>(2730, "filter" to filterModel)
        }

    }

    override fun initView() {
        setTitle("人员进出场")

        binding.filter.setOnClickListener {
            startActivity<RecordFilterActivity>()
        }

        binding.refreshLayout.setOnRefreshLoadmoreListener(this)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(this)

    }

    override fun setAttendanceList(list: List<RecordModel>?) {

        // Both finish calls run on every reply, so whichever gesture started the request stops its
        // indicator.
        binding.refreshLayout.finishLoadmore()
        binding.refreshLayout.finishRefresh()
        // a full page of 20 items means more may follow
        binding.refreshLayout.setEnableLoadmore(
            !list.isNullOrEmpty() && list.size == 20
        )
        // Page 1 replaces the list, so a refresh or a new filter drops the old rows; later pages
        // append, and a null list appends nothing. E.g. once onLoadmore has raised page to 3, 20
        // new rows are added below the first 40.
        if (page == 1) {
            adapter.setList(list)
        } else {
            adapter.addData(list ?: emptyList())
        }

    }

    override fun onRefresh(refreshlayout: RefreshLayout) {
        page = 1
        presenter.getAttendanceList(page, filterModel, false, this)
    }

    override fun onLoadmore(refreshlayout: RefreshLayout) {
        // Pre-increment sends the next page number; e.g. page 2 requests 3 and leaves page at 3
        // for the append check in setAttendanceList.
        presenter.getAttendanceList(++page, filterModel, false, this)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        // An item that is not a RecordModel, or a position out of range, gives null and the tap is
        // ignored.
        val item = this.adapter.getItemOrNull(position) as? RecordModel ?: return

        startActivity<RecordDetailsActivity>("account" to item.account)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On a cancelled result or missing data, the current filter and list stay as they are.
        if (resultCode != RESULT_OK || data == null) {
            return
        }

        // A missing filter extra falls back to the default filter, and page returns to 1 so the
        // reply replaces the list.
        filterModel = data.getParcelableExtra("filter") ?: RecordFilterModel()
        page = 1
        presenter.getAttendanceList(page, filterModel, true, this)

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("page", page)
        outState.putParcelable("filter", filterModel)
        // Copied into an ArrayList because putParcelableArrayList takes one.
        outState.putParcelableArrayList("data", ArrayList(adapter.getList()))
    }

    override fun getContentViewId() = R.layout.activity_record
}
