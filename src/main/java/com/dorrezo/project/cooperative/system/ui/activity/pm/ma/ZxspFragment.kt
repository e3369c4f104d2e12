/*
 * Shows the online approval tab: a five-step approval flow, a list of people and a sign button
 * that opens SignatureActivity. Both lists are filled from fixed lists in onViewCreated, and the
 * loading layout is then switched straight to Success. init only stops the refresh and load-more
 * animations. StepAdapter picks each step's look from its position alone, so the step list and the
 * when branches must stay in step.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pm.ma

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.pm.XmjdBean
import com.dorrezo.project.cooperative.system.contract.pm.ProjectJDContract
import com.dorrezo.project.cooperative.system.presenter.pm.XmjdPresenterImpl
import com.dorrezo.project.cooperative.system.ui.activity.pm.LazyFragment
import com.dorrezo.project.cooperative.system.utils.FlowLayoutManager
import com.dorrezo.project.cooperative.system.utils.SpaceItemDecoration
import com.dorrezo.project.cooperative.system.widget.LoadingLayout

class ZxspFragment : LazyFragment<ProjectJDContract.XmjdView, ProjectJDContract.XmjdPresenter>(),
    ProjectJDContract.XmjdView {
    companion object {
        fun newInstance(): ZxspFragment {
            return ZxspFragment()
        }

    }

    /**
     * Both adapters belong to the fragment instance rather than its view, so onViewCreated
     * reattaches the same adapters each time the view is created.
     */
    private val stepAdapter = StepAdapter()
    private val personAdapter = PersonAdapter()
    override fun initPresenter(): ProjectJDContract.XmjdPresenter {
        return XmjdPresenterImpl()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the person list gets a layout manager and a 6 dp item spacing in code.
        requireView().findViewById<RecyclerView>(R.id.recycler_person).layoutManager =
            FlowLayoutManager()
        requireView().findViewById<RecyclerView>(R.id.recycler_step).adapter = stepAdapter
        requireView().findViewById<RecyclerView>(R.id.recycler_person).adapter = personAdapter
        requireView().findViewById<RecyclerView>(R.id.recycler_person)
            .addItemDecoration(SpaceItemDecoration(SizeUtils.dp2px(6f)))
        // StepAdapter styles positions 0 to 4 only, so this list must keep exactly five entries; a
        // sixth item would keep whatever styling its recycled view last had.
        stepAdapter.setList(listOf("发起节点", "部门领导", "分管领导", "总经理", "结束节点"))
        personAdapter.setList(listOf("张三", "李四我", "六小龄童", "账上", "加我我", "哦我饿阿哥"))

        // Opens the signature screen without waiting for a result, because SignatureActivity saves
        // to the album and finishes.
        requireView().findViewById<TextView>(R.id.sign).setOnClickListener {
            startActivity(Intent(requireActivity(), SignatureActivity::class.java))
        }

        // The lists are set locally above, so the loading layout is marked Success at once.
        requireView().findViewById<LoadingLayout>(R.id.loadingLayout).setStatus(LoadingLayout.Success)
    }

    /**
     * finishRefresh returns the refresh layout, so finishLoadmore is chained on the same instance
     * and both animations end together.
     */
    override fun init() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            .finishLoadmore()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_ma_zxsp
    }

    override fun onClick(v: View?) {
    }

    override fun showData(data: XmjdBean?) {
    }

    // Fixed progress display: the first two steps are done, the rest are pending
    inner class StepAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_step) {
        /**
         * Each branch sets both connector lines, the circle and the label colour, so a recycled
         * holder never keeps another step's look.
         */
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.step_name, item)
            when (holder.adapterPosition) {
                // First step: no incoming line, a green outgoing line, and the check icon with its
                // number text cleared.
                0 -> holder.setVisible(R.id.line1, false).setVisible(R.id.line2, true)
                    .setBackgroundResource(R.id.line1, R.color.color_24C68E)
                    .setBackgroundResource(R.id.line2, R.color.color_24C68E)
                    .setBackgroundResource(R.id.circle, R.drawable.ic_success)
                    .setText(R.id.circle, "").setTextColorRes(R.id.step_name, R.color.color_24C68E)
                // Second step is the last completed one: a green incoming line but a grey outgoing
                // line, marking where progress stops.
                1 -> holder.setVisible(R.id.line1, true).setVisible(R.id.line2, true)
                    .setBackgroundResource(R.id.line1, R.color.color_24C68E)
                    .setBackgroundResource(R.id.line2, R.color.color_DDE0E3)
                    .setBackgroundResource(R.id.circle, R.drawable.ic_success)
                    .setText(R.id.circle, "").setTextColorRes(R.id.step_name, R.color.color_24C68E)
                // Pending steps use grey lines and a grey circle showing the step number, which is
                // position plus one (position 2 shows "3").
                2 -> holder.setVisible(R.id.line1, true).setVisible(R.id.line2, true)
                    .setBackgroundResource(R.id.line1, R.color.color_DDE0E3)
                    .setBackgroundResource(R.id.line2, R.color.color_DDE0E3)
                    .setBackgroundResource(R.id.circle, R.drawable.circle_gray)
                    .setText(R.id.circle, "3").setTextColorRes(R.id.step_name, R.color.color_DDE0E3)
                3 -> holder.setVisible(R.id.line1, true).setVisible(R.id.line2, true)
                    .setBackgroundResource(R.id.line1, R.color.color_DDE0E3)
                    .setBackgroundResource(R.id.line2, R.color.color_DDE0E3)
                    .setBackgroundResource(R.id.circle, R.drawable.circle_gray)
                    .setText(R.id.circle, "4").setTextColorRes(R.id.step_name, R.color.color_DDE0E3)
                // Last step hides the outgoing line so the flow ends at this circle.
                4 -> holder.setVisible(R.id.line1, true).setVisible(R.id.line2, false)
                    .setBackgroundResource(R.id.line1, R.color.color_DDE0E3)
                    .setBackgroundResource(R.id.line2, R.color.color_DDE0E3)
                    .setBackgroundResource(R.id.circle, R.drawable.circle_gray)
                    .setText(R.id.circle, "5").setTextColorRes(R.id.step_name, R.color.color_DDE0E3)
            }
        }
    }

    inner class PersonAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_message_person) {
        override fun convert(holder: BaseViewHolder, item: String) {
        }
    }
}
