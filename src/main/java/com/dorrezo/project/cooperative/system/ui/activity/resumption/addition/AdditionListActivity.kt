/*
 * Shows addition records page by page, with pull-to-refresh, load-more, a name search, and links
 * to a details screen and a create screen. Each request is set by the page field and the current
 * search text. In setAddition, page 0 replaces the adapter's list and higher pages append to it.
 * The page number and loaded items are saved across recreation, so a restored screen shows them
 * again without reloading.
 */
package com.dorrezo.project.cooperative.system.ui.activity.resumption.addition

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BindingActivity
import com.dorrezo.project.cooperative.system.base.SimpleAdapter
import com.dorrezo.project.cooperative.system.contract.AdditionListContract
import com.dorrezo.project.cooperative.system.databinding.ActivityAdditionListBinding
import com.dorrezo.project.cooperative.system.databinding.ItemAdditionListBinding
import com.dorrezo.project.cooperative.system.model.addition.AdditionListModel
import com.dorrezo.project.cooperative.system.model.addition.AdditionWrapper
import com.dorrezo.project.cooperative.system.tools.gone
import com.dorrezo.project.cooperative.system.tools.visible

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class AdditionListActivity : BindingActivity<AdditionListContract.View, AdditionListContract.Presenter, ActivityAdditionListBinding>(), AdditionListContract.View, OnRefreshLoadmoreListener {

    /**
     * Starts at 0. Load-more increments it; search, refresh, an empty restore and a successful
     * create all reset it to 0.
     */
    var page = 0
    val adapter = SimpleAdapter<ItemAdditionListBinding>(R.layout.item_addition_list)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = savedInstanceState?.getParcelableArrayList<AdditionListModel>("data")
        val list = data.orEmpty()
        page = savedInstanceState?.getInt("page") ?: 0
        // With no saved items (first launch or an empty saved list), the first page is fetched.
        // Otherwise the saved items are shown and the saved page is kept, so load-more continues
        // from there.
        if (list.isEmpty()) {
            page = 0
            presenter.loadData(loading = true, context = this)
        } else {
            adapter.setList(list)
        }
    }

    override fun initPresenter(): AdditionListPresenter = AdditionListPresenter()

    override fun initView() {
        setTitle("补假管理")
        showForwardView("新增补假", ContextCompat.getColor(this, R.color.color_3495FF), true)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.empty_page)
        binding.refreshLayout.setOnRefreshLoadmoreListener(this)
        // The search icon and search panel swap visibility. Cancel swaps them back but neither
        // clears the text nor reloads, so later refreshes still filter by it.
        binding.search.setOnClickListener {
            it.gone()
            binding.searchPanel.visible()
        }
        binding.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Only the keyboard's search action runs a search; other actions return false so
                // the editor handles them itself.
                search()
                return@setOnEditorActionListener true
            }
            false
        }
        binding.cancel.setOnClickListener {
            binding.searchPanel.gone()
            binding.search.visible()
        }
        adapter.setOnItemClickListener { _, _, position ->
            val leaverListModel = adapter.getItemOrNull(position) ?: return@setOnItemClickListener
            startActivity<AdditionDetailsActivity>("data" to leaverListModel)
        }
    }

    fun search() {
        // The text is trimmed; an empty result is still sent as the name.
        val name = binding.editText.text.trim().toString()
        page = 0
        presenter.loadData(page, name, true, this)
    }

    override fun setAddition(wrapper: AdditionWrapper?) {
        // Both finish calls run before the null check, so the refresh and load-more indicators
        // stop even when no result arrives.
        binding.refreshLayout.finishLoadmore()
        binding.refreshLayout.finishRefresh()
        // Load-more stays enabled only if exactly 20 items came back, matching the page size in
        // AdditionListPresenter. For example, 20 items means more may exist, while 7 items or a
        // null result turns it off.
        binding.refreshLayout.setEnableLoadmore(wrapper?.datas?.size == 20)
        if (wrapper == null) return
        if (page == 0) {
            adapter.setList(wrapper.datas)
        } else {
            // A later page with null datas appends nothing.
            adapter.addData(wrapper.datas ?: emptyList())
        }
    }

    override fun onForward(forwardView: View?) {
        // The request code is not checked in onActivityResult; any RESULT_OK return reloads the
        // first page.
        startActivityForResult<AdditionActivity>(153)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("page", page)
        // The adapter's items are stored as a Parcelable list so onCreate can read them back as
        // AdditionListModel.
        outState.putParcelableArrayList("data", ArrayList(adapter.data as List<Parcelable>))
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        search()
    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        val name = binding.editText.text.trim().toString()
        // page is advanced before the request, and the current search text is sent with it.
        page++
        presenter.loadData(page, name, true, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            page = 0
            // Uses the contract's default page and name, so the search text is not applied to this
            // reload.
            presenter.loadData(loading = true, context = this)
        }
    }

    override fun getContentViewId(): Int = R.layout.activity_addition_list
}
