/*
 * Cost-management screen where the user picks a project and a contract, then sees four lists:
 * contract payments, contract changes, pricing records and recipient visas. User actions write the
 * selection into the presenter through `paymentType`, `changeType`, `contractId` and
 * `changeProject`. The presenter sends its data back through the `show*` callbacks, and each
 * callback hands a list to the matching adapter. Switching project or contract runs `resetData`
 * first, so results from the previous selection never stay on screen. Each list row opens the
 * matching list screen, and a pricing item added on another screen triggers a reload of the
 * pricing list.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pm.cb

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.BaseExpandAdapter
import com.dorrezo.project.cooperative.system.adapter.ScreenProjectAdapter
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.MeasureBean
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.pm.ContractChangeBean
import com.dorrezo.project.cooperative.system.bean.pm.ContractPaymentBean
import com.dorrezo.project.cooperative.system.bean.pm.RecipientVisaBean
import com.dorrezo.project.cooperative.system.bean.pricing.PricingListBean
import com.dorrezo.project.cooperative.system.contract.pm.CbglContract
import com.dorrezo.project.cooperative.system.presenter.pm.CbglPresenter
import com.dorrezo.project.cooperative.system.ui.activity.changeManager.ChangeManagerListActivity
import com.dorrezo.project.cooperative.system.ui.activity.measure.MeasureListActivity
import com.dorrezo.project.cooperative.system.ui.activity.pricing.AddPricingActivity
import com.dorrezo.project.cooperative.system.ui.activity.pricing.PricingManageActivity
import com.dorrezo.project.cooperative.system.ui.activity.visa.VisaListActivity
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils
import com.dorrezo.project.cooperative.system.utils.DialogUtil
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.widget.ExpandRecyclerView
import com.dorrezo.project.cooperative.system.widget.LoadingLayout

/**
 * 成本管理
 */
class CbglActivity : BaseActivity<CbglContract.View, CbglPresenter>(), CbglContract.View, ScreenProjectAdapter.OnItemClick {

    /**
     * The adapters are built once with the activity and kept for its lifetime, so later data
     * arrives only through `setList` or `setData` on these same instances.
     */
    private val htzfAdapter = HtzfAdapter()
    private val htbgAdapter = HtbgAdapter()
    private val zxhjAdapter = ZxhjAdapter()
    private val sfqzAdapter = SfqzAdapter()
    /**
     * Passing `this` as the click handler routes a tap in the project picker to
     * `onItemClickListener` below.
     */
    private val projectAdapter = ScreenProjectAdapter(this, R.layout.list_item_deal_project, this)
    private val contractAdapter = ContractAdapter()
    override fun initPresenter() = CbglPresenter()
    override fun getContentViewId() = R.layout.activity_pm_cbgl
    override fun initView() {
        showBackwardViewIco(R.drawable.back)
        setTitle("成本管理")
        val loadingLayout = findViewById<LoadingLayout>(R.id.loadingLayout)
        // The loading layout is switched to its success state straight away, so the page content
        // shows while the presenter requests are still running.
        loadingLayout.setStatus(LoadingLayout.Success)
        initTab()
        initAdapter()
        initListeners()
        // If the stored user info has a project name, that name is shown; otherwise a prompt to
        // choose a project is shown.
        findViewById<TextView>(R.id.projectName).text = if (SPUtil.getUserInfo().projectName != null) SPUtil.getUserInfo().projectName else "请选择项目"
        findViewById<TextView>(R.id.contractName).text = "请选择合同"
        // With no stored project id, only the project list is fetched. With one, the contract list
        // is fetched as well. Both calls pass `false` to `getProjectList`, so `showProjectList`
        // fills the adapter without opening the picker.
        if (TextUtils.isEmpty(SPUtil.getProjectId())) {
            presenter.getProjectList(false)
        } else {
            presenter.getContractList(mAc, true)
            presenter.getProjectList(false)
        }
    }

    private fun initTab() {
        findViewById<TabLayout>(R.id.tab_htzf).addTab(findViewById<TabLayout>(R.id.tab_htzf).newTab().setText("我发起的"))
        findViewById<TabLayout>(R.id.tab_htzf).addTab(findViewById<TabLayout>(R.id.tab_htzf).newTab().setText("我收到的"))
        findViewById<TabLayout>(R.id.tab_htzf).addTab(findViewById<TabLayout>(R.id.tab_htzf).newTab().setText("所有申报"))
        findViewById<TabLayout>(R.id.tab_htbg).addTab(findViewById<TabLayout>(R.id.tab_htbg).newTab().setText("我发起的"))
        findViewById<TabLayout>(R.id.tab_htbg).addTab(findViewById<TabLayout>(R.id.tab_htbg).newTab().setText("我接收的"))
        findViewById<TabLayout>(R.id.tab_htbg).addTab(findViewById<TabLayout>(R.id.tab_htbg).newTab().setText("所有变更"))
        // Tab positions are 0-based but the presenter's type is 1-based. For example, tapping the
        // third tab ("所有申报", position 2) sets `paymentType` to 3.
        findViewById<TabLayout>(R.id.tab_htzf).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                presenter.paymentType = tab!!.position + 1
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        findViewById<TabLayout>(R.id.tab_htbg).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                presenter.changeType = tab!!.position + 1
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * `HtzfAdapter` and `HtbgAdapter` share the row layout `item_cb_htbg`, and `ZxhjAdapter` and
     * `SfqzAdapter` share `item_cb_sfqz`. Each list shows `empty_page` when its data is empty.
     */
    private fun initAdapter() {
        findViewById<ExpandRecyclerView>(R.id.recycler_htzf).setAdapter(htzfAdapter)
        htzfAdapter.setEmptyView(R.layout.empty_page)
        findViewById<ExpandRecyclerView>(R.id.recycler_htbg).setAdapter(htbgAdapter)
        htbgAdapter.setEmptyView(R.layout.empty_page)
        findViewById<ExpandRecyclerView>(R.id.recycler_zxhj).setAdapter(zxhjAdapter)
        zxhjAdapter.setEmptyView(R.layout.empty_page)
        findViewById<ExpandRecyclerView>(R.id.recycler_sfqz).setAdapter(sfqzAdapter)
        sfqzAdapter.setEmptyView(R.layout.empty_page)
        // The order here matters. `resetData` blanks the contract name and the lists before the
        // picked name is written, so the new name is the one that stays. `contractId` is set
        // before `notifyDataSetChanged`, so `ContractAdapter` redraws with the new contract
        // highlighted.
        contractAdapter.setOnItemClickListener { _, _, position ->
            DialogUtil.dismissDialog()
            resetData()
            val bean = contractAdapter.getItem(position)
            findViewById<TextView>(R.id.contractName).text = bean.contractName
            presenter.contractId = bean.id
            contractAdapter.notifyDataSetChanged()
        }
        // A row tap ignores which row was tapped and only opens the general list screen for that
        // section.
        htzfAdapter.setOnItemClickListener { _, _, _ -> startActivity(Intent(mAc, MeasureListActivity::class.java)) }
        htbgAdapter.setOnItemClickListener { _, _, _ -> startActivity(Intent(mAc, ChangeManagerListActivity::class.java)) }
        zxhjAdapter.setOnItemClickListener { _, _, _ -> PricingManageActivity.start(mAc) }
        sfqzAdapter.setOnItemClickListener { _, _, _ -> startActivity(Intent(mAc, VisaListActivity::class.java)) }
    }

    private fun initListeners() {
        // Passing `true` makes `showProjectList` open the project picker dialog once the list
        // arrives.
        findViewById<TextView>(R.id.projectName).setOnClickListener { presenter.getProjectList(true) }
        // A loading dialog is shown before the request, then `showContractPopup` fills the picker
        // and opens it as a bottom list dialog.
        findViewById<TextView>(R.id.contractName).setOnClickListener {
            LoadingDialogUtil.showLoadingProgressDialog(this)
            presenter.getContractList(mAc,false)
        }
        findViewById<TextView>(R.id.jlsb).setOnClickListener {
        }
        findViewById<TextView>(R.id.fqbg).setOnClickListener {
        }
        findViewById<TextView>(R.id.xzhj).setOnClickListener {
            // The result of this screen is handled by the ADD_PRICING_CODE branch in
            // onActivityResult.
            AddPricingActivity.start(this, ADD_PRICING_CODE)
        }
        findViewById<TextView>(R.id.xzsf).setOnClickListener {
        }
        findViewById<TextView>(R.id.back_project).setOnClickListener { finish() }
    }

    override fun onBackward(backwardView: View?) {
        super.onBackward(backwardView)
        finish()
    }

    /**
     * Only a `RESULT_OK` return for `ADD_PRICING_CODE` does anything here. It reloads the pricing
     * list for the presenter's current `projectId`. Cancelled results and other request codes
     * leave the lists unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                ADD_PRICING_CODE -> {
                    presenter.getReviewPrice(presenter.projectId)
                }
            }
        }
    }

    /**
     * The list replaces the adapter's contents. If the list is empty, the adapter shows its
     * `empty_page` view.
     */
    override fun showContractPayment(data: List<ContractPaymentBean>?, type: Int) {
        htzfAdapter.setList(data)
    }

    override fun showContractChange(data: List<ContractChangeBean>?, type: Int) {
        htbgAdapter.setList(data)
    }

    override fun showReviewPrice(data: List<PricingListBean>?) {
        zxhjAdapter.setList(data)
    }

    override fun showRecipientVisa(data: List<RecipientVisaBean>?) {
        sfqzAdapter.setList(data)
    }

    /**
     * A non-null contract only updates the displayed name. A null contract blanks the name and
     * empties the payment, change and pricing lists.
     */
    override fun onContractItemSelected(contract: MeasureBean?) {
        LogUtils.e("选中合同："+GsonUtils.toJson(contract))
        if (contract != null) {
            findViewById<TextView>(R.id.contractName).text = contract.contractName
        } else {
            findViewById<TextView>(R.id.contractName).text = ""
            htzfAdapter.setList(emptyList<ContractPaymentBean>())
            htbgAdapter.setList(emptyList<ContractChangeBean>())
            zxhjAdapter.setList(emptyList<PricingListBean>())
        }
    }

    /**
     * The adapter is refilled on every call, so the picker always shows the latest project list.
     * The dialog opens only when `showPopup` is true.
     */
    override fun showProjectList(myProjectBean: MyProjectBean, showPopup: Boolean) {
        projectAdapter.setData(myProjectBean.list)
        if (showPopup) {
            DialogShowUtils.showProjectDialog(this, projectAdapter)
        }
    }

    override fun showContractPopup(list: List<MeasureBean>?) {
        contractAdapter.setList(list)
        DialogShowUtils.showBottomListDialog(this, contractAdapter)
    }

    override fun showExit() {
        ToastUtil.showExitDialog(mAc)
    }

    /**
     * A null item is ignored. Otherwise the picker is closed, the new name is shown, and
     * `resetData` runs before `presenter.changeProject`, so stale lists are cleared before data
     * for the new project comes back.
     */
    override fun onItemClickListener(listBeanX: MyProjectBean.ListBeanX?) {
        if (listBeanX != null) {
            DialogUtil.dismissDialog()
            findViewById<TextView>(R.id.projectName).text = listBeanX.projectName
            resetData()
            presenter.changeProject(listBeanX, mAc)
        }

    }

    /**
     * Selecting tab 0 fires `onTabSelected` only if another tab was selected, which sets
     * `changeType` and `paymentType` back to 1. If tab 0 was already selected, `select` goes to
     * the empty `onTabReselected` and the type stays as it was.
     */
    private fun resetData() {
        findViewById<TextView>(R.id.contractName).text = null
        findViewById<TabLayout>(R.id.tab_htbg).getTabAt(0)?.select()
        findViewById<TabLayout>(R.id.tab_htzf).getTabAt(0)?.select()
        htzfAdapter.setList(emptyList<ContractPaymentBean>())
        htbgAdapter.setList(emptyList<ContractChangeBean>())
        zxhjAdapter.setList(emptyList<PricingListBean>())
        sfqzAdapter.setList(emptyList<RecipientVisaBean>())
    }

    /**
     * 合同付款Adapter
     */
    inner class HtzfAdapter : BaseExpandAdapter<ContractPaymentBean>(R.layout.item_cb_htbg) {
        /**
         * The status badge colour comes from a substring match. Null gives blue. Text containing
         * both "待" and "审核" gives red. Text containing "已完成" or "审核通过" gives green. Anything else
         * gives blue.
         */
        override fun convert(holder: BaseViewHolder, item: ContractPaymentBean) {
            holder.setText(R.id.name, item.issueNumber)
                    .setText(R.id.state1, item.currentPeriodPay)
                    .setText(R.id.audit, item.checkStatus)
            if (item.checkStatus == null) {
                holder.setTextColorRes(R.id.audit, R.color.color_3495FF).setBackgroundResource(R.id.audit, R.drawable.shape_blue_20)
            } else {
                // The pending check runs first, so for example "待审核通过" turns red even though it
                // also contains "审核通过".
                if (item.checkStatus.contains("待") && item.checkStatus.contains("审核")) { //审核中
                    holder.setTextColorRes(R.id.audit, R.color.color_E25170).setBackgroundResource(R.id.audit, R.drawable.shape_red_20)
                } else if (item.checkStatus.contains("已完成") || item.checkStatus.contains("审核通过")) { //审核完成
                    holder.setTextColorRes(R.id.audit, R.color.color_24C68E).setBackgroundResource(R.id.audit, R.drawable.shape_green_20)
                } else { //其他状态
                    holder.setTextColorRes(R.id.audit, R.color.color_3495FF).setBackgroundResource(R.id.audit, R.drawable.shape_blue_20)
                }
            }
        }
    }

    /**
     * The row title is the date in brackets followed by the change name. For example, date
     * "2020-01-02" and name "A" show as "[2020-01-02]A". The badge uses `checkState` with the same
     * colour rules as `HtzfAdapter`.
     */
    inner class HtbgAdapter : BaseExpandAdapter<ContractChangeBean>(R.layout.item_cb_htbg) {
        override fun convert(holder: BaseViewHolder, item: ContractChangeBean) {
            holder.setText(R.id.name, "[" + item.changeDate + "]" + item.changeName)
                .setText(R.id.state1, item.changeAmount)
                .setText(R.id.audit, item.checkState)
            if (item.checkState == null) {
                holder.setTextColorRes(R.id.audit, R.color.color_3495FF).setBackgroundResource(R.id.audit, R.drawable.shape_blue_20)
            } else {
                if (item.checkState.contains("待") && item.checkState.contains("审核")) { //审核中
                    holder.setTextColorRes(R.id.audit, R.color.color_E25170).setBackgroundResource(R.id.audit, R.drawable.shape_red_20)
                } else if (item.checkState.contains("已完成") || item.checkState.contains("审核通过")) { //审核完成
                    holder.setTextColorRes(R.id.audit, R.color.color_24C68E).setBackgroundResource(R.id.audit, R.drawable.shape_green_20)
                } else { //其他状态
                    holder.setTextColorRes(R.id.audit, R.color.color_3495FF).setBackgroundResource(R.id.audit, R.drawable.shape_blue_20)
                }
            }
        }
    }

    inner class ZxhjAdapter : BaseExpandAdapter<PricingListBean>(R.layout.item_cb_sfqz) {
        /**
         * The badge is shown only for `status` "5" or "6", with the text "待" + `dealUser` + "处理".
         * If `dealUser` is null, the badge is shown with null text. Every other status, including
         * null or unknown values, hides the badge.
         */
        override fun convert(holder: BaseViewHolder, item: PricingListBean) {
            holder.setText(R.id.name, item.name)
                .setText(R.id.state1, item.statusCN)
            when (item.status) {
                "1", "2", "3", "4", "7", "8", "9", "10"
                -> holder.setVisible(R.id.audit, false)
                "5", "6" //显示待处理人
                -> holder.setVisible(R.id.audit, true).setText(R.id.audit, if (item.dealUser != null) "待" + item.dealUser + "处理" else null)
                else -> holder.setVisible(R.id.audit, false)
            }
        }
    }

    inner class SfqzAdapter : BaseExpandAdapter<RecipientVisaBean>(R.layout.item_cb_sfqz) {
        /**
         * The name comes from `directoryName` and the state line from `currentStatus`. The badge
         * colour follows the same substring rules as `HtzfAdapter`.
         */
        override fun convert(holder: BaseViewHolder, item: RecipientVisaBean) {
            holder.setText(R.id.name, item.directoryName)
                .setText(R.id.state1, item.currentStatus)
                .setText(R.id.audit, item.checkStatus)
            if (item.checkStatus == null) {
                holder.setTextColorRes(R.id.audit, R.color.color_3495FF).setBackgroundResource(R.id.audit, R.drawable.shape_blue_20)
            } else {
                if (item.checkStatus.contains("待") && item.checkStatus.contains("审核")) { //审核中
                    holder.setTextColorRes(R.id.audit, R.color.color_E25170).setBackgroundResource(R.id.audit, R.drawable.shape_red_20)
                } else if (item.checkStatus.contains("已完成") || item.checkStatus.contains("审核通过")) { //审核完成
                    holder.setTextColorRes(R.id.audit, R.color.color_24C68E).setBackgroundResource(R.id.audit, R.drawable.shape_green_20)
                } else { //其他状态
                    holder.setTextColorRes(R.id.audit, R.color.color_3495FF).setBackgroundResource(R.id.audit, R.drawable.shape_blue_20)
                }
            }
        }
    }

    /**
     * Rows reuse the project picker's layout. The divider `R.id.view` is hidden only on the row
     * whose position equals `itemCount - 1`. For example, with three rows, positions 0 and 1 show
     * the divider and position 2 does not.
     */
    inner class ContractAdapter : BaseQuickAdapter<MeasureBean, BaseViewHolder>(R.layout.list_item_deal_project) {
        override fun convert(holder: BaseViewHolder, item: MeasureBean) {
            holder.setText(R.id.title, item.contractName)
                .setVisible(R.id.view, holder.adapterPosition != itemCount - 1)
            // The row whose `id` equals `presenter.contractId` is drawn in the highlight colour
            // and the rest in the normal colour. This is why the contract click handler calls
            // `notifyDataSetChanged` after changing `contractId`.
            if (item.id == presenter.contractId) {
                holder.setTextColorRes(R.id.title, R.color.color_E25170)
            } else {
                holder.setTextColorRes(R.id.title, R.color.color_28343C)
            }
        }
    }

    /**
     * `ADD_PRICING_CODE` links `AddPricingActivity.start` to the matching branch in
     * `onActivityResult`, so both places must use this same constant.
     */
    companion object {
        /**
         * 添加定价
         */
        const val ADD_PRICING_CODE = 0x3E9
    }
}
