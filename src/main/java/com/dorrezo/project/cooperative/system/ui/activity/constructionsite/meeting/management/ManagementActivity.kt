/*
 * Shows the project's personnel as a paged list with pull-to-refresh, load-more and a swipe menu
 * to edit or delete each row. The presenter delivers pages to setMtpPage, where the page field
 * decides whether results replace or extend the adapter. A delete, or a RESULT_OK return from
 * AppendPersonnelActivity, reloads from page 1. The add button appears only when showPerson
 * receives true. The page number and the loaded rows are saved across recreation.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.meeting.management

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BindingActivity
import com.dorrezo.project.cooperative.system.base.BindingAdapter
import com.dorrezo.project.cooperative.system.databinding.ActivityManagementBinding
import com.dorrezo.project.cooperative.system.databinding.ItemPersonnelBinding
import com.dorrezo.project.cooperative.system.model.site.Participant
import com.dorrezo.project.cooperative.system.utils.DividerItemDecoration

import org.jetbrains.anko.dip
import org.jetbrains.anko.startActivityForResult

class ManagementActivity :
    BindingActivity<ManagementContract.View, ManagementContract.Presenter, ActivityManagementBinding>(),
    OnRefreshLoadmoreListener, OnItemMenuClickListener,
    ManagementContract.View {
    val adapter = Adapter()
    /**
     * The page most recently requested; 1 means the next result replaces the list, and any higher
     * value means it is appended.
     */
    var page = 1

    override fun initPresenter(): ManagementPresenter {
        return ManagementPresenter()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_management
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the paging state written in onSaveInstanceState; with no saved state, page
        // stays 1 and the adapter is given a null list.
        page = savedInstanceState?.getInt("page", 1) ?: 1
        val parcelableArrayList = savedInstanceState?.getParcelableArrayList<Participant>("data")
        adapter.setList(parcelableArrayList)
    }

    override fun initView() {
        showTitleLine()
        title = "人员管理"
        presenter.getPersonType(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.setSwipeMenuCreator(ItemMenu(this))
        binding.recyclerView.setOnItemMenuClickListener(this)

        val itemDecoration = DividerItemDecoration().apply {
            setDivider(this@ManagementActivity, R.drawable.divider)
            setPadding(dip(20))
        }
        binding.recyclerView.addItemDecoration(itemDecoration)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshLoadmoreListener(this)
        // load the first page only when nothing was restored
        if (adapter.data.isNullOrEmpty()) {
            page = 1
            presenter.mtpPage(page)
        }
    }


    /**
     * Opens the form with no extras, so it acts as an add.
     */
    override fun onForward(forwardView: View?) {
        startActivityForResult<AppendPersonnelActivity>(170)
    }

    override fun setMtpPage(data: MutableList<Participant>?) {

        if (page == 1)
            adapter.setList(data) else
            adapter.addData(data ?: mutableListOf())
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadmore()
        // Load-more stays on only when a full page of 20 rows arrived: 20 rows keep it enabled,
        // while 13 or zero rows mean the last page was reached and turn it off.
        binding.refreshLayout.setEnableLoadmore(!(data.isNullOrEmpty() || data.size != 20))
        // The empty view checks the whole adapter, not only this page, so an empty later page does
        // not show it.
        binding.empty.visibility = if (adapter.data.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    override fun onRefresh(refreshlayout: RefreshLayout) {
        page = 1
        presenter.mtpPage(page)
    }


    override fun onLoadmore(refreshlayout: RefreshLayout) {
        // page is advanced before the request, so setMtpPage appends the result.
        page++
        presenter.mtpPage(page)
    }

    override fun onItemClick(menuBridge: SwipeMenuBridge, adapterPosition: Int) {
        menuBridge.closeMenu()
        // This is the menu item index: 1 is delete, the second item added in ItemMenu, and any
        // other index (here only edit, at 0) opens the form with the row.
        val direction = menuBridge.position
        // A position with no row ends the click with no action.
        val item = adapter.getItemOrNull(adapterPosition) ?: return
        if (direction == 1)
            presenter.delete(item)
        else
            startActivityForResult<AppendPersonnelActivity>(175, Pair("data", item))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_OK from any request code reloads the list and passes RESULT_OK on to the screen
        // that opened this one.
        if (resultCode == Activity.RESULT_OK) {
            binding.refreshLayout.autoRefresh()
            setResult(Activity.RESULT_OK)
        }
    }

    override fun deleted() {
        // Reloads from page 1 so the removed row disappears.
        onRefresh(binding.refreshLayout)
    }

    override fun showPerson(s: Boolean?) {
        if (s!!)
            showForwardView("添加人员", ContextCompat.getColor(this, R.color.color_3495FF), true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("page", page)
        // The rows are copied into an ArrayList because Bundle stores a Parcelable list in that
        // form.
        outState.putParcelableArrayList("data", adapter.data.toCollection(ArrayList()))
    }

    /**
     * Builds the same two right-side swipe items for every row, edit first and then delete, each
     * 60dp wide and the full row height.
     */
    class ItemMenu(val ctx: Context) : SwipeMenuCreator {
        override fun onCreateMenu(leftMenu: SwipeMenu, rightMenu: SwipeMenu, position: Int) {
            SwipeMenuItem(ctx).apply {
                setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                setWidth(ctx.dip(60))
                setText("编辑")
                setBackground(ColorDrawable(ContextCompat.getColor(ctx, R.color.color_3495FF)))
                setTextColor(Color.WHITE)
                setTextSize(14)
            }.run {
                rightMenu.addMenuItem(this)
            }
            SwipeMenuItem(ctx).apply {
                setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                setWidth(ctx.dip(60))
                setText("删除")
                setBackground(ColorDrawable(ContextCompat.getColor(ctx, R.color.color_E25170)))
                setTextColor(Color.WHITE)
                setTextSize(14)
            }.run {
                rightMenu.addMenuItem(this)
            }

        }
    }

    /**
     * Row adapter for item_personnel that hides the checkBox in each row holder when the holder is
     * created.
     */
    class Adapter : BindingAdapter<Participant, ItemPersonnelBinding>(R.layout.item_personnel) {
        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int)
                : ViewHolder<ItemPersonnelBinding> {
            val holder = super.onCreateDefViewHolder(parent, viewType)
            holder.setGone(R.id.checkBox, true)
            return holder
        }
    }
}
