/*
 * Lists the project's roster in a paged pull-to-refresh list with a name search, and opens
 * RosterDetailsActivity for a tapped entry. Each request goes to RosterPresenter for the current
 * page, and setRosterList replaces rows on page 1 or appends them otherwise. The page and rows
 * survive recreation through onSaveInstanceState, and onCreate requests page 1 only when no
 * non-empty list was restored. Submitting the search reloads page 1 with the trimmed text as the
 * name.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.laborer.roster

import android.os.Bundle
import android.view.inputmethod.EditorInfo

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BindingActivity
import com.dorrezo.project.cooperative.system.base.SimpleAdapter
import com.dorrezo.project.cooperative.system.databinding.ActivityRosterBinding
import com.dorrezo.project.cooperative.system.databinding.ItemRosterBinding
import com.dorrezo.project.cooperative.system.model.site.RosterListModel
import com.dorrezo.project.cooperative.system.tools.gone
import com.dorrezo.project.cooperative.system.tools.visible

import org.jetbrains.anko.startActivity

class RosterActivity :
    BindingActivity<RosterContract.View, RosterContract.Presenter, ActivityRosterBinding>(),
    RosterContract.View, OnRefreshLoadmoreListener, OnItemClickListener {
    val adapter = SimpleAdapter<ItemRosterBinding>(R.layout.item_roster)
    /**
     * Page of the latest request; setRosterList reads it to decide between replacing and
     * appending, so it must be set before calling getRosters.
     */
    var page = 1

    override fun getContentViewId(): Int = R.layout.activity_roster

    override fun initPresenter(): RosterPresenter = RosterPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        page = savedInstanceState?.getInt("page", 1) ?: 1
        val list: ArrayList<RosterListModel>? = savedInstanceState?.getParcelableArrayList("data")
        adapter.setList(list)
        if (list.isNullOrEmpty()) {
            page = 1
            presenter.getRosters(page, loading = true, context = this)
        }
    }

    override fun initView() {
        setTitle("花名册")

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        binding.refreshLayout.setOnRefreshLoadmoreListener(this)

        adapter.setEmptyView(R.layout.empty_page)
        adapter.setOnItemClickListener(this)

        // Returns true only for the IME search action, which consumes it; any other action is left
        // to default handling.
        binding.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                page = 1
                presenter.getRosters(page, binding.editText.text.toString().trim(), true, this)
                return@setOnEditorActionListener true
            }
            false
        }

        binding.cancel.setOnClickListener {
            binding.searchPanel.gone()
            binding.search.visible()
            hideKeyBoard()
        }
    }

    override fun setRosterList(list: List<RosterListModel>?) {
        binding.refreshLayout.finishLoadmore()
        binding.refreshLayout.finishRefresh()
        // A null result ends both indicators and disables load-more without touching the adapter,
        // so the rows already shown stay.
        if (list == null) {
            binding.refreshLayout.setEnableLoadmore(false)
            return
        }
        // Exactly 20 rows may mean another page exists: 20 enables load-more, and 7 disables it.
        binding.refreshLayout.setEnableLoadmore(list.size == 20)
        if (page == 1) {
            adapter.setList(list)
        } else {
            adapter.addData(list)
        }
    }

    /**
     * Hides the search button and shows the search panel, the reverse of the cancel handler.
     */
    fun search(v: android.view.View) {
        binding.search.gone()
        binding.searchPanel.visible()
    }

    override fun onRefresh(refreshlayout: RefreshLayout) {
        page = 1
        presenter.getRosters(page, context = this)
    }

    override fun onLoadmore(refreshlayout: RefreshLayout) {
        page++
        presenter.getRosters(page, context = this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("page", page)
        outState.putParcelableArrayList("data", ArrayList(adapter.getList()))
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: android.view.View, position: Int) {
        // Reads the item from the activity's own adapter and returns early when the position holds
        // nothing or something other than a RosterListModel.
        val model = this.adapter.getItemOrNull(position) as? RosterListModel ?: return
        startActivity<RosterDetailsActivity>("data" to model)
    }
}
