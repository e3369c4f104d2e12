/*
 * Lists the current project's daily log entries, one row per date with a mark for each of two log
 * kinds, and lets the user start a new log from a chosen template. init asks the presenter for the
 * entries of the project id held by this fragment. showData, a callback of the view contract, ends
 * the loading and refresh states and fills the adapter. The add button asks the presenter for fill
 * types, which come back through showFillTypesDialog and lead to AddLogActivity.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pm.xz

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.logs.LogsFillTypeBean
import com.dorrezo.project.cooperative.system.bean.pm.ProjectEngineeringLogBean
import com.dorrezo.project.cooperative.system.contract.pm.ProjectCooperationContract
import com.dorrezo.project.cooperative.system.presenter.pm.RizhiPresenterImpl
import com.dorrezo.project.cooperative.system.tools.Tools
import com.dorrezo.project.cooperative.system.ui.activity.log.AddLogActivity
import com.dorrezo.project.cooperative.system.ui.activity.pm.LazyFragment
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.widget.LoadingLayout
import kotlinx.android.synthetic.main.fragment_xmxz_rizhi.*

class DailyRecordFragment :
    LazyFragment<ProjectCooperationContract.RizhiView, ProjectCooperationContract.RizhiPresenter>(),
    ProjectCooperationContract.RizhiView {

    companion object {
        fun newInstance(): DailyRecordFragment {
            return DailyRecordFragment()
        }
    }

    // Read once when the fragment is constructed, so this instance keeps the project id it started
    // with.
    private val projectId = SPUtil.getProjectId()

    private val adapter =
                object : BaseQuickAdapter<ProjectEngineeringLogBean, BaseViewHolder>(R.layout.item_xmxz_rizhi) {
                    override fun convert(holder: BaseViewHolder, item: ProjectEngineeringLogBean) {
                        // Hides the divider only on the last row: with 5 rows, positions 0 to 3
                        // show it and position 4 does not.
                        holder.setVisible(R.id.view, holder.adapterPosition != itemCount - 1)
                        // Turns a dash-separated date such as YYYY-MM-DD into YYYY.MM.DD; a null
                        // date is passed to setText as null.
                        holder.setText(R.id.date, item.recordDate?.replace("-", "."))
                        val dot1 = holder.getView<TextView>(R.id.sgrz)
                        val dot2 = holder.getView<TextView>(R.id.jlrz)
                        // Each indicator sets only a left drawable, right when the entry has that
                        // log and error when not, so both cases overwrite what a recycled row
                        // showed before.
                        dot1.setCompoundDrawablesWithIntrinsicBounds(if (item.hasSgrz()) R.mipmap.right else R.mipmap.error, 0, 0, 0)
                        dot2.setCompoundDrawablesWithIntrinsicBounds(if (item.hasJlrz()) R.mipmap.right else R.mipmap.error, 0, 0, 0)
                    }
                }

    override fun initPresenter(): ProjectCooperationContract.RizhiPresenter {
        return RizhiPresenterImpl()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recycler_rizhi).adapter = adapter
        adapter.setEmptyView(R.layout.empty_page)
        // Stays in Loading until showData switches it to Success.
        loadingLayout.status = LoadingLayout.Loading
        refreshLayout.setOnRefreshListener(this)
        back_project.setOnClickListener { requireActivity().finish() }
        add_record.setOnClickListener {
            presenter.getLogsFillType(true, requireContext())
        }
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.getItem(position)
        }
    }

    override fun init() {
        presenter.getData(projectId)
    }

    override fun showFillTypesDialog(list: List<LogsFillTypeBean>?) {
        // A null or empty template list shows a toast and opens no dialog.
        if (list.isNullOrEmpty()) {
            showToast("暂无模板可选择")
            return
        }
        // The dialog lists dicName values in list order, so the chosen index maps back to the same
        // bean; a bean with a null id starts nothing.
        Tools.showSelectItem2(requireContext(), list.map { it.dicName }) {
            list[it].id?.let { it1 ->
                AddLogActivity.start(requireActivity(), it1)
            }
        }
    }

    override fun showData(list: List<ProjectEngineeringLogBean>?) {
        loadingLayout.status = LoadingLayout.Success
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadmore()
        // Replaces the whole list on each call, whether it came from the first load or a refresh.
        adapter.setList(list)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_xmxz_rizhi
    }

    override fun onClick(v: View) {
    }
}
