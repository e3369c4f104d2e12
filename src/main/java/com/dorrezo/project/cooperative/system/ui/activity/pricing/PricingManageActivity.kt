/*
 * Shows pricing records in a paged list with pull-to-refresh and load-more, leaving every fetch to
 * PricingManagePresenter, which answers through showData, delPricingSuccess and showPricingUrl.
 * Each row colours its status and shows up to three action buttons: delete after a confirm dialog,
 * open PricingMeansActivity, or ask for a URL that opens PricingUrlActivity. The filter and add
 * screens are started for a result, and on RESULT_OK a returned filter bean is stored on the
 * presenter before a reload. EventBus is registered in initView and unregistered in onDestroy, and
 * both pricing events reload the first page.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pricing

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.event.PricingChangedEvent
import com.dorrezo.project.cooperative.system.bean.event.PricingMeansEvent
import com.dorrezo.project.cooperative.system.bean.pricing.PricingFilterBean
import com.dorrezo.project.cooperative.system.bean.pricing.PricingListBean
import com.dorrezo.project.cooperative.system.bean.pricing.PricingUrlBean
import com.dorrezo.project.cooperative.system.contract.pricing.PricingManageContract
import com.dorrezo.project.cooperative.system.presenter.pricing.PricingManagePresenter
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils
import com.dorrezo.project.cooperative.system.widget.LoadingLayout
import com.dorrezo.project.cooperative.system.widget.decorator.LinearMarginDecoration
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 核价管理
 */
class PricingManageActivity : BaseActivity<PricingManageContract.View, PricingManagePresenter>(),
    PricingManageContract.View {

    override fun initPresenter() = PricingManagePresenter()

    /**
     * Request codes that tell onActivityResult whether a result came from the filter screen or the
     * create screen.
     */
    private val filterCode = 1000
    private val createCode = 1001

    override fun initView() {
        title = "核价管理"
        showBackwardViewIco(R.drawable.back)
        showForwardView("筛选", resources.getColor(R.color.color_3495FF), true)
        // The layout stays in Loading until showData sets Success.
        findViewById<LoadingLayout>(R.id.loadingLayout).setStatus(LoadingLayout.Loading)
        EventBus.getDefault().register(this)

        findViewById<RecyclerView>(R.id.recycler_list).adapter = adapter
        adapter.setEmptyView(R.layout.empty_page)
        findViewById<RecyclerView>(R.id.recycler_list).addItemDecoration(LinearMarginDecoration.createVertical(SizeUtils.dp2px(15f)))
        // Child clicks only reach the listener below for ids registered here; button1 deletes,
        // button2 opens the means screen and button3 requests the pricing URL.
        adapter.addChildClickViewIds(android.R.id.button1, android.R.id.button2, android.R.id.button3)
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            when (view.id) {
                android.R.id.button1 -> delItem(item)
                android.R.id.button2 -> PricingMeansActivity.start(mAc, item.id)
                android.R.id.button3 -> presenter.getPricingUrl(mAc, item.id)
                else -> {
                }
            }
        }
        // Refresh uses getData's default argument, while load-more passes false.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            presenter.getData(mAc)
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadmoreListener {
            presenter.getData(mAc, false)
        }
        findViewById<FrameLayout>(R.id.add).setOnClickListener {
            AddPricingActivity.start(mAc, createCode)
        }
        presenter.getData(mAc)
    }

    /**
     * Calls BaseActivity's implementation explicitly, then closes the screen.
     */
    override fun onBackward(backwardView: View) {
        super<BaseActivity>.onBackward(backwardView)

        finish()
    }

    override fun onForward(forwardView: View) {
        super.onForward(forwardView)

        PricingFilterActivity.start(mAc, presenter.filterParams, filterCode)
    }

    /**
     * Unregistering before super.onDestroy stops events from reaching a destroyed activity; this
     * pairs with the register call in initView.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPricingChanged(e: PricingChangedEvent) {
        presenter.getData(mAc)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPricingMeansChanged(e: PricingMeansEvent) {
        presenter.getData(mAc)
    }

    override fun getContentViewId() = R.layout.activity_pricing_manage

    /**
     * A refresh replaces the whole list and passes null through as is, while load-more appends and
     * turns null into an empty list.
     */
    override fun showData(list: List<PricingListBean>?, isRefresh: Boolean, hasMore: Boolean) {
        if (isRefresh) {
            adapter.setList(list)
        } else {
            adapter.addData(list ?: emptyList())
        }
        findViewById<LoadingLayout>(R.id.loadingLayout).setStatus(LoadingLayout.Success)
        // When hasMore is false, further load-more is disabled. Both finish calls run whichever
        // gesture started the request, so neither spinner is left running.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setLoadmoreFinished(!hasMore)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh().finishLoadmore()

    }

    override fun delPricingSuccess() {
        presenter.getData(mAc)
    }

    override fun showPricingUrl(bean: PricingUrlBean?) {
        // Nothing opens when the bean or its processUrl is null; notifyUrl is passed on unchecked.
        bean?.processUrl?.run {
            PricingUrlActivity.start(mAc, this, bean.notifyUrl)
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, PricingManageActivity::class.java)
            context.startActivity(starter)
        }
    }

    private fun delItem(item: PricingListBean) {
        DialogShowUtils.showPricingDeleteDialog(mAc, object : DialogShowUtils.Click {
            override fun onConfirm() {
                presenter.delPricing(mAc, item.id)
            }

            override fun oncancel() {

            }

        })
    }

    /**
     * Results other than RESULT_OK, such as backing out of the filter screen, leave the list
     * unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == filterCode) {
                // The nullable cast means a missing extra stores null as the filter.
                val bean = data?.getSerializableExtra("data") as PricingFilterBean?
                LogUtils.e("接收筛选参数：${GsonUtils.toJson(bean)}")
                presenter.filterParams = bean
                presenter.getData(mAc)
            }else if(requestCode == createCode){
                presenter.getData(mAc)
            }
        }

    }

    private val adapter = PricingAdapter()

    inner class PricingAdapter : BaseQuickAdapter<PricingListBean, BaseViewHolder>(R.layout.item_project_pricing) {
        private fun setButtonVisible(holder: BaseViewHolder, show1: Boolean, show2: Boolean, show3: Boolean) {
            // setGone hides a view when true, so the flags are inverted and true here means shown.
            holder.setGone(android.R.id.button1, !show1).setGone(android.R.id.button2, !show2).setGone(android.R.id.button3, !show3)
        }

        override fun convert(holder: BaseViewHolder, item: PricingListBean) {
            // Text is built only when dealUser is non-null; for example "X" becomes "待 X处理".
            // Otherwise status2 gets null text.
            val dealUser = item.dealUser?.run {
                "待 " + this + "处理"
            }
            // Keeps the first ten characters, the date part of a timestamp, and needs a non-null
            // createTime to have at least that many.
            val date = item.createTime?.substring(0, 10)

            holder.setText(R.id.tvDate, date).setText(R.id.tvCompany, item.companyName).setText(R.id.tvType, item.reviewTypeCN)
                .setText(R.id.tvDept, item.deptName).setText(R.id.tvSubject, item.name).setText(R.id.tvProjectName, item.projectName).setText(R.id.status1, item.statusCN)
            // Statuses 1–4 use one colour scheme and 7–10 another. Statuses 5 and 6 use a third
            // scheme and also show status2 with the pending user. Any other value falls back to
            // the 1–4 look.
            when (item.status) {
                "1", "2", "3", "4" -> {
                    holder.setBackgroundResource(R.id.statusGroup, R.color.color_33E25170).setTextColorRes(R.id.status1, R.color.color_E25170).setVisible(R.id.status2, false)
                }
                "5", "6" -> {
                    holder.setBackgroundResource(R.id.statusGroup, R.color.color_33FFB000).setTextColorRes(R.id.status1, R.color.color_FFB000).setTextColorRes(R.id.status2, R.color.color_FFB000).setVisible(R.id.status2, true).setText(R.id.status2, dealUser)

                }
                "7", "8", "9", "10" -> {
                    holder.setBackgroundResource(R.id.statusGroup, R.color.color_3324C68E).setTextColorRes(R.id.status1, R.color.color_24C68E).setVisible(R.id.status2, false)
                }
                else -> {
                    holder.setBackgroundResource(R.id.statusGroup, R.color.color_33E25170).setTextColorRes(R.id.status1, R.color.color_E25170).setVisible(R.id.status2, false)
                }
            }
            // Status 1 shows delete and URL; statuses 7, 9 and 10 show means and URL; statuses 2–6
            // and 8 show only URL; unknown statuses show no buttons.
            when (item.status) {
                "1" -> setButtonVisible(holder, true, false, true)
                "2", "3", "4", "5", "6", "8" -> setButtonVisible(holder, false, false, true)
                "7", "9", "10" -> setButtonVisible(holder, false, true, true)
                else -> setButtonVisible(holder, false, false, false)
            }
        }

    }
}
