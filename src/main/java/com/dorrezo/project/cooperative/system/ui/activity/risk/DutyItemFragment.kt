/*
 * Shows a pageable list of duty items for the status string the fragment was created with, with
 * pull-to-refresh, load-more and a loading/empty state. newInstance stores the status in the
 * arguments and onCreate reads it. onViewCreated passes the status to the presenter before any
 * load, then wires the list, the listeners and EventBus. The presenter loads pages for the host
 * DutyItemsActivity's projectId and delivers them through showData. A DutyChangedEvent clears the
 * list and reloads it.
 */
package com.dorrezo.project.cooperative.system.ui.activity.risk

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.event.DutyChangedEvent
import com.dorrezo.project.cooperative.system.bean.risk.DutyItemBean
import com.dorrezo.project.cooperative.system.contract.risk.DutyItemContract
import com.dorrezo.project.cooperative.system.presenter.risk.DutyItemPresenter
import com.dorrezo.project.cooperative.system.ui.activity.pm.LazyFragment
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.widget.LoadingLayout
import com.dorrezo.project.cooperative.system.widget.decorator.LinearMarginDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DutyItemFragment :
    LazyFragment<DutyItemContract.View, DutyItemPresenter>(), DutyItemContract.View {
    /**
     * Set in onCreate and first read in onViewCreated, which runs later. Reading it before
     * onCreate would throw.
     */
    private lateinit var status: String
    private val adapter: DutyItemAdapter by lazy {
        DutyItemAdapter()
    }

    override fun initPresenter(): DutyItemPresenter {
        return DutyItemPresenter()
    }

    /**
     * A refresh replaces the rows, while a load-more appends them; a null list appends nothing.
     * Load-more is turned off once hasMore is false, and both spinners are stopped. The loading
     * layout shows Empty when the adapter has no rows after the update.
     */
    override fun showData(list: List<DutyItemBean>?, isRefresh: Boolean, hasMore: Boolean) {
        if (isRefresh) {
            adapter.setList(list)
        } else {
            adapter.addData(list ?: emptyList())
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setLoadmoreFinished(!hasMore)

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            .finishLoadmore()

        requireView().findViewById<LoadingLayout>(R.id.loadingLayout)
            .setStatus(if (adapter.itemCount > 0) LoadingLayout.Success else LoadingLayout.Empty)
    }

    override fun init() {

        refreshData(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must run before the first load so the presenter filters by this fragment's status.
        presenter.status = status

        requireView().findViewById<LoadingLayout>(R.id.loadingLayout).setStatus(LoadingLayout.Loading)
        requireView().findViewById<RecyclerView>(R.id.recycler_list).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recycler_list).addItemDecoration(LinearMarginDecoration(0, SizeUtils.dp2px(10f), 0, SizeUtils.dp2px(10f)))
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnLoadmoreListener {
                refreshData(false)
            }
        adapter.setEmptyView(R.layout.empty_page)
        adapter.addChildClickViewIds(R.id.tv_button1, R.id.tv_button2)
        adapter.setOnItemChildClickListener { _, view, position ->

            val item = adapter.getItem(position)

            when (view.id) {

                R.id.tv_button1 -> {
                    DocCheckListActivity.start(requireContext(), item, false)
                }

                R.id.tv_button2 -> {

                    // If the item awaits verification (status 3) and the current user is its
                    // verifier, the check list opens in verification mode. Otherwise, items with
                    // upload files go through the presenter's checkAuth, and items without them
                    // only get a toast.
                    if (item.status == 3 && TextUtils.equals(item.verifierId, SPUtil.getUserId())) {
                        DocCheckListActivity.start(requireContext(), item, true)
                    } else if (!item.uploadFiles.isNullOrEmpty()) {
                        presenter.checkAuth(item, requireActivity())
                    } else {
                        showToast("暂无可上传资料信息")
                    }
                }
            }

        }
        // Registered here and unregistered in onDestroyView, so each view lifetime registers
        // exactly once. EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    private fun refreshData(isRefresh: Boolean) {
        // The host activity must be a DutyItemsActivity, or this cast throws.
        presenter.getData((requireActivity() as DutyItemsActivity).projectId, isRefresh)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_risk_item
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQualityChanged(event: DutyChangedEvent) {
        // The old rows are cleared right away instead of staying visible until the refreshed page
        // arrives.
        adapter.setList(emptyList())
        refreshData(true)
    }

    override fun onClick(v: View) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        status = arguments?.getString("status", "") ?: ""
    }

    override fun gotoCheck(item: DutyItemBean) {
        // Uses the stored project id when the host activity's projectId is null.
        HandleDutyActivity.start(
            requireContext(),
            item,
            (requireActivity() as DutyItemsActivity).projectId ?: SPUtil.getProjectId()
        )
    }

    companion object {
        /**
         * Use this instead of the constructor, because onCreate reads status from these arguments
         * and treats a missing value as empty.
         */
        fun newInstance(status: String): DutyItemFragment {
            val mmDutyItemFragment = DutyItemFragment()
            val args = Bundle()
            args.putString("status", status)
            mmDutyItemFragment.arguments = args
            return mmDutyItemFragment
        }
    }
}
