/*
 * Shows one tab's paged list of risk patrol items, filtered by the status string passed in through
 * newInstance. Each request goes through the presenter and uses the host RiskItemsActivity's
 * current filterBean and project bean. Results come back in showData, where a refresh replaces the
 * list and a load-more appends to it. The status is read in onCreate and handed to the presenter
 * in onViewCreated. EventBus is registered in onViewCreated and unregistered in onDestroyView, so
 * while the view exists a RiskChangedEvent clears the list and reloads from page one.
 */
package com.dorrezo.project.cooperative.system.ui.activity.risk

import android.os.Bundle
import android.util.Log
import android.view.View
import com.previewlibrary.GPreviewBuilder
import com.previewlibrary.enitity.ThumbViewInfo
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.ShowPhotoAdapter
import com.dorrezo.project.cooperative.system.bean.event.RiskChangedEvent
import com.dorrezo.project.cooperative.system.bean.risk.RiskPatrolItemBean
import com.dorrezo.project.cooperative.system.contract.risk.RiskItemContract
import com.dorrezo.project.cooperative.system.presenter.risk.RiskItemPresenter
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity
import com.dorrezo.project.cooperative.system.ui.activity.pm.LazyFragment
import com.dorrezo.project.cooperative.system.widget.LoadingLayout
import kotlinx.android.synthetic.main.fragment_risk_item.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RiskItemFragment : LazyFragment<RiskItemContract.View, RiskItemPresenter>(), RiskItemContract.View, ShowPhotoAdapter.OnItemClick {

    private val adapter by lazy { RiskItemAdapter(this) }
    private lateinit var status:String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument falls back to the empty string, which is the same value the first tab
        // is created with.
        status = arguments?.getString("status")?:""
    }

    override fun onClick(v: View?) {

    }

    override fun initPresenter(): RiskItemPresenter {
        return RiskItemPresenter()
    }

    override fun showData(list: List<RiskPatrolItemBean>?, isRefresh: Boolean, hasMore: Boolean) {
        // A refresh replaces all rows, while a load-more appends them; a null page on load-more
        // appends nothing.
        if (isRefresh) {
            adapter.setList(list)
        } else {
            adapter.addData(list ?: emptyList())
        }
        // When hasMore is false, further load-more is switched off until the next refresh reports
        // more pages.
        refreshLayout.setLoadmoreFinished(!hasMore)
        refreshLayout.finishRefresh().finishLoadmore()
        // The status is chosen after the list has been updated, so an empty result leaves the
        // empty state showing.
        loadingLayout.setStatus(if (adapter.itemCount > 0) LoadingLayout.Success else LoadingLayout.Empty)
    }

    override fun init() {
        refreshData(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.status = status
        loadingLayout.setStatus(LoadingLayout.Loading)
        recycler_list.adapter = adapter
        refreshLayout.setOnRefreshListener(this)
        refreshLayout.setOnLoadmoreListener {
            refreshData(false)
        }
        adapter.setEmptyView(R.layout.empty_page)
        // Buttons 1 and 2 both open the files screen, and button 3 opens the handling screen; each
        // passes the tapped item's id.
        adapter.addChildClickViewIds(R.id.tv_button1, R.id.tv_button2,R.id.tv_button3)
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            when (view.id){
                R.id.tv_button1,R.id.tv_button2 ->{
                    RiskFilesActivity.startActivity(requireActivity(),item.id)
                }
                R.id.tv_button3 ->{
                    HandleRiskActivity.start(requireContext(),item.id)
                }
            }
        }
        // This is paired with the unregister in onDestroyView, so a recreated view registers again
        // without being registered twice, which EventBus rejects.
        EventBus.getDefault().register(this)
    }
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onItemClickListener(position: Int) {

    }

    override fun onItemClickListener(position: Int, arrayList: ArrayList<ThumbViewInfo>?) {
        GPreviewBuilder.from(this)
                .to(ImageLookActivity::class.java)
                .setData(arrayList!!)
                .setCurrentIndex(position)
                .setSingleFling(true)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start()
    }


    private fun refreshData(isRefresh: Boolean) {
        // The cast throws if the fragment is hosted by any other activity; the filter and bean are
        // read fresh on every request.
        val filterBean = (requireActivity() as RiskItemsActivity).filterBean
        val bean = (requireActivity() as RiskItemsActivity).bean
        presenter.getData(filterBean,bean?.projectId, bean?.controlId,isRefresh)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQualityChanged(event: RiskChangedEvent?) {
        Log.e("TAG","接收到刷新事件："+isResumed+"  "+status)
        // The rows are cleared before the reload, so stale items are not shown while the new
        // request is pending.
        adapter.setList(emptyList())
        refreshData(true)
    }




    companion object {
        /**
         * The status is stored in the arguments Bundle so that onCreate can read it back.
         */
        fun newInstance(status: String): RiskItemFragment {
            val args = Bundle()
            args.putString("status", status)
            val fragment = RiskItemFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_risk_item
    }


}
