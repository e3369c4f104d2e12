/*
 * Shows two lists of project documents, each in an ExpandRecyclerView with its own GongwenAdapter,
 * and a count label for each. init sends two presenter requests for the same project id, one with
 * type "1" and one with type "2". showData routes each reply by that type string to adapter1 or
 * adapter2 and to the matching count label. Tapping a row in either list opens a detail screen
 * chosen by the row's postType, and the add button opens AddCooperationActivity.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pm.xz

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.BaseExpandAdapter
import com.dorrezo.project.cooperative.system.bean.pm.ProjectReceiptBean
import com.dorrezo.project.cooperative.system.contract.pm.ProjectCooperationContract
import com.dorrezo.project.cooperative.system.presenter.pm.GongwenPresenterImpl
import com.dorrezo.project.cooperative.system.ui.activity.cooperation.AddCooperationActivity
import com.dorrezo.project.cooperative.system.ui.activity.cooperation.SupervisorDetailActivity
import com.dorrezo.project.cooperative.system.ui.activity.cooperation.WorkDetailActivity
import com.dorrezo.project.cooperative.system.ui.activity.pm.LazyFragment
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.widget.ExpandRecyclerView
import com.dorrezo.project.cooperative.system.widget.LoadingLayout
import kotlinx.android.synthetic.main.fragment_xmxz_gongwen.*

class GongwenFragment : LazyFragment<ProjectCooperationContract.GongwenView, ProjectCooperationContract.GongwenPresenter>(),
    ProjectCooperationContract.GongwenView {

    companion object {
        fun newInstance(): GongwenFragment {
            return GongwenFragment()
        }
    }

    // Read once at construction and used for both requests in init.
    private val projectId = SPUtil.getProjectId()

    // adapter1 backs recycler_shouwen and receives type "1" data; adapter2 backs recycler_fawen
    // and receives type "2" data.
    private val adapter1 = GongwenAdapter()
    private val adapter2 = GongwenAdapter()

    override fun initPresenter(): ProjectCooperationContract.GongwenPresenter {
        return GongwenPresenterImpl()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingLayout.status = LoadingLayout.Loading
        requireView().findViewById<ExpandRecyclerView>(R.id.recycler_shouwen).setAdapter(adapter1)
        requireView().findViewById<ExpandRecyclerView>(R.id.recycler_fawen).setAdapter(adapter2)
        adapter1.setEmptyView(R.layout.empty_page)
        adapter2.setEmptyView(R.layout.empty_page)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(this)
        // Both lists share handleItemClick, so the routing rule lives in one place.
        adapter1.setOnItemClickListener { _, _, position ->
            val bean = adapter1.getItem(position)
            handleItemClick(bean)
        }

        adapter2.setOnItemClickListener { _, _, position ->
            val bean = adapter2.getItem(position)
            handleItemClick(bean)
        }
        back_project.setOnClickListener { requireActivity().finish() }
        add_gongwen.setOnClickListener {
            startActivity(Intent(requireContext(), AddCooperationActivity::class.java))
        }

    }

    /**
     * 处理点击跳转
     */
    private fun handleItemClick(bean: ProjectReceiptBean) {
        // Only postType "2" goes to SupervisorDetailActivity, with just post_id; every other
        // value, null included, goes to WorkDetailActivity, which also gets the postType as
        // message_type.
        if (bean.postType == "2") {
            val intent = Intent(requireContext(), SupervisorDetailActivity::class.java)
            intent.putExtra("post_id", bean.id)
            startActivity(intent)
        } else {
            val intent = Intent(requireContext(), WorkDetailActivity::class.java)
            intent.putExtra("post_id", bean.id)
            intent.putExtra("message_type",bean.postType)
            startActivity(intent)
        }
    }

    override fun init() {
        // Both requests use the same project id and differ only in the type string that showData
        // later matches.
        presenter.getData("1", projectId)
        presenter.getData("2", projectId)
    }

    override fun showData(list: List<ProjectReceiptBean>?, type: String) {
        // Every reply of either type ends the refresh and load-more states and sets Success, so
        // whichever reply comes first already hides the loading view.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh().finishLoadmore()
        loadingLayout.status = LoadingLayout.Success
        // A type other than "1" or "2" updates neither list, but the refresh has still been ended.
        if (type == "1") {
            adapter1.setList(list)
            // A null list shows "0"; otherwise the label is the list size, so 7 entries show 7.
            requireView().findViewById<TextView>(R.id.shouwen_count).text = list?.size?.toString() ?: "0"
        } else if (type == "2") {
            adapter2.setList(list)
            requireView().findViewById<TextView>(R.id.fawen_count).text = list?.size?.toString() ?: "0"
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_xmxz_gongwen
    }

    override fun onClick(v: View) {
    }

    inner class GongwenAdapter : BaseExpandAdapter<ProjectReceiptBean>(R.layout.item_xmxz_gongwen) {
        /**
         * Maps postType codes "1" to "6" to display labels; any other code, or null, gives a null
         * label for the type view.
         */
        private val postTypeMap = mapOf(
            "1" to "工作联系函",
            "2" to "监理通知单",
            "3" to "甲方通知单",
            "4" to "罚款单",
            "5" to "任务单",
            "6" to "其他"
        )

        override fun convert(holder: BaseViewHolder, item: ProjectReceiptBean) {
            holder.setText(R.id.type, postTypeMap[item.postType])
                .setText(R.id.level, item.urgencyDegree)
                .setText(R.id.content, item.postName)
                .setText(R.id.time, item.createTime?.replace("-", "."))
            // While the data count is at most maxItems, the last row hides its divider; above
            // that, every row shows it. For example, with maxItems 3 and 4 items, all four rows
            // show a divider.
            if (getDefItemCount() <= maxItems)
                holder.setVisible(R.id.view, holder.adapterPosition != itemCount - 1)
            else
                holder.setVisible(R.id.view, true)
            // Each branch sets both text and color, so a recycled row never keeps the previous
            // item's read state; a readState other than "0" or "1" leaves the status blank.
            if (item.readState == "0") {
                holder.setText(R.id.status, "待阅")
                    .setTextColorRes(R.id.status, R.color.color_FFB000)
            } else if (item.readState == "1") {
                holder.setText(R.id.status, "已阅")
                    .setTextColorRes(R.id.status, R.color.color_24C68E)
            } else {
                holder.setText(R.id.status, "")
                    .setTextColorRes(R.id.status, R.color.color_FFB000)
            }
            // The else branch repeats the 常规 styling, so an unknown or null urgency still gets a
            // blue background and label, and every recycled row is reset.
            when (item.urgencyDegree) {
                "特级" -> holder.setBackgroundResource(R.id.level, R.color.color_E25170)
                    .setImageResource(R.id.label, R.mipmap.label_red)

                "紧急" -> holder.setBackgroundResource(R.id.level, R.color.color_FFB000)
                    .setImageResource(R.id.label, R.mipmap.label_orange)

                "常规" -> holder.setBackgroundResource(R.id.level, R.color.color_3495FF)
                    .setImageResource(R.id.label, R.mipmap.label_blue)

                else -> holder.setBackgroundResource(R.id.level, R.color.color_3495FF)
                    .setImageResource(R.id.label, R.mipmap.label_blue)
            }
        }
    }
}
