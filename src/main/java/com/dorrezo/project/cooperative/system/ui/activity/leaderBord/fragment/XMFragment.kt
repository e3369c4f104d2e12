/*
 * Shows a project board: four summary counts, a completion rate with a progress bar, and a
 * three-row table of project stages. initView builds the list adapter first and then asks the
 * presenter for project info. The presenter answers through showProjectInfo or showList, and each
 * of them rebuilds the same three rows (early, under construction, completed) and hands them to
 * the adapter. Pull-to-refresh repeats the presenter request, and the adapter colours each row's
 * status label by matching the status text.
 */
package com.dorrezo.project.cooperative.system.ui.activity.leaderBord.fragment

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseFragment
import com.dorrezo.project.cooperative.system.bean.databord.DataBordBean
import com.dorrezo.project.cooperative.system.bean.leaderbord.XMLisBean
import com.dorrezo.project.cooperative.system.bean.leaderbord.XMListBean
import com.dorrezo.project.cooperative.system.contract.leaderbord.LeaderXMContract
import com.dorrezo.project.cooperative.system.presenter.leaderbord.LeaderXMPresenter
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import java.text.DecimalFormat

/**
 * The single bundle key, written by newInstance and read back in onCreate.
 */
private const val ARG_PARAM2 = "param2"

class XMFragment : BaseFragment<LeaderXMContract.View, LeaderXMPresenter>(),
    LeaderXMContract.View {
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param2 = it.getString(ARG_PARAM2)

        }
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        // initAdapter has to run before the request, because both result callbacks call setList on
        // the lateinit listAdapter.
        initAdapter()
        presenter.getProjectInfo()
        view?.findViewById<SmartRefreshLayout>(R.id.smart)?.setEnableLoadmore(false)
        view?.findViewById<SmartRefreshLayout>(R.id.smart)?.setHeaderHeight(100f)
        // Inside the lambda, view is the refresh layout itself and shadows the fragment view.
        // finishRefresh stops the spinner immediately instead of waiting for the new data.
        view?.findViewById<SmartRefreshLayout>(R.id.smart)?.setOnRefreshListener { view ->
            presenter.getProjectInfo()
            view.finishRefresh()

        }
    }

   /**
    * Assigned only in initAdapter, so reading it earlier throws
    * UninitializedPropertyAccessException.
    */
   lateinit  var listAdapter: BaseQuickAdapter<XMListBean, BaseViewHolder>

    /**
     * 初始化adapter
     */
    private fun initAdapter() {
        listAdapter =
            object : BaseQuickAdapter<XMListBean, BaseViewHolder>(R.layout.item_bord_xm_layout) {
                override fun convert(holder: BaseViewHolder, item: XMListBean) {
                    // Only the background changes with status. The two named stages get their own
                    // drawables, and every other status, including "完工阶段", falls to the green one.
                    // The label always shows the status text itself.
                    when(item.status){
                        "在建阶段"->{ holder.getView<TextView>(R.id.state).text= item.status
                            holder.getView<TextView>(R.id.state).setBackgroundResource(R.drawable.circular_2_bottom_pop)}
                        "前期阶段"->{ holder.getView<TextView>(R.id.state).text= item.status
                            holder.getView<TextView>(R.id.state).setBackgroundResource(R.drawable.circular_2_bottom_blue)}
                        else->{ holder.getView<TextView>(R.id.state).text= item.status
                            holder.getView<TextView>(R.id.state).setBackgroundResource(R.drawable.circular_2_bottom_green)}
                    }

                    // Plan, actual and percentage are shown exactly as stored, and no "%" suffix
                    // is added to the rate.
                    holder.getView<TextView>(R.id.bidding_count).setText(item.plan.toString())
                    holder.getView<TextView>(R.id.error_count).setText(item.actual.toString())
                    holder.getView<TextView>(R.id.rate).setText(item.percentage.toString())
                }
            }
        view.findViewById<RecyclerView>(R.id.listShow).adapter = listAdapter
    }


    override fun getLayoutId(): Int = R.layout.fragment_xm_bord

    override fun initPresenter(): LeaderXMPresenter = LeaderXMPresenter()

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1 (not stored).
         * @param param2 Parameter 2.
         * @return A new instance of fragment XMFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            XMFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    /**
     * Fills the four count fields directly from the indexValue texts. The completion rate and the
     * table rows are then derived from the same values.
     */
    override fun showProjectInfo(bean: DataBordBean) {
        //表一的数据显示
        view.findViewById<TextView>(R.id.project_count).text =
            bean!!.data.yearProjectTotalNumber.indexValue
        view.findViewById<TextView>(R.id.project_count_s).text =
            bean.data.yearEarlyStageProjectNewNumber.indexValue
        view.findViewById<TextView>(R.id.project_count_m).text =
            bean.data.yearUnderConstructionProjectNumber.indexValue
        view.findViewById<TextView>(R.id.project_count_e).text =
            bean.data.yearCompletedProjectNewNumber.indexValue


        //完成率的数据和显示
        var result = if (bean.data.yearProjectTotalNumber.indexValue.toInt() == 0) {
            // A total of "0" yields 0 instead of dividing by zero. Both indexValue texts must be
            // whole-number text, since toInt throws NumberFormatException on text like "2.5".
            0
        } else {
            ((bean.data.yearCompletedProjectNewNumber.indexValue.toInt() / bean.data.yearProjectTotalNumber.indexValue.toDouble()) * 100).toInt()
        }
        // For 3 completed out of a total of 8, 3 / 8.0 * 100 = 37.5, which is truncated to 37. The
        // label then reads "37%" and the bar gets 37.
        view.findViewById<TextView>(R.id.finishNum).text = result.toString() + "%"
        view.findViewById<ProgressBar>(R.id.bar_percentage_complete).progress =
            result.toInt()

        //表格的数据
        var list= mutableListOf<XMListBean>()
        var data5= bean.data.yearEarlyStageProjectNewNumber.indexValue.toDouble()
        list.add(XMListBean("29", DecimalFormat("0.00").format(if (data5 == 0.0) 0.0 else (29 / data5)*100), data5.toInt().toString(),"前期阶段"))
        var data6= bean.data.yearUnderConstructionProjectNumber.indexValue.toDouble()
        list.add(XMListBean(  "21", DecimalFormat("0.00").format(if (data6 == 0.0) 0.0 else (21/data6)*100), data6.toInt().toString(),"在建阶段"))
        var data7= bean.data.yearCompletedProjectNewNumber.indexValue.toDouble()
        list.add(XMListBean("5", DecimalFormat("0.00").format(if (data7 == 0.0) 0.0 else (5 / data7)*100), data7.toInt().toString(),"完工阶段"))
       // setList replaces whatever rows the adapter held, so whichever of showProjectInfo and
       // showList runs last decides the table.
       listAdapter.setList(list)
    }

    override fun showList(bean: XMLisBean?) {
        // Builds the same three stages in the same order as showProjectInfo, but takes actual,
        // percentage and plan directly from the bean. A null bean or any null field is shown as
        // "0".
        var list= mutableListOf<XMListBean>()
        var currentActual= bean?.currentActual?:"0"
        var currentPercentage= bean?.currentPercentage?:"0"
        var currentPlan= bean?.currentPlan?:"0"
        list.add(XMListBean(currentActual, currentPercentage, currentPlan,"前期阶段"))
        var underActual= bean?.underActual?:"0"
        var underPercentage= bean?.underPercentage?:"0"
        var underPlan= bean?.underPlan?:"0"
        list.add(XMListBean(underActual, underPercentage, underPlan,"在建阶段"))

        var includeActual= bean?.includeActual?:"0"
        var includePercentage= bean?.includePercentage?:"0"
        var includePlan= bean?.includePlan?:"0"
        list.add(XMListBean(includeActual, includePercentage, includePlan,"完工阶段"))
        listAdapter.setList(list)
    }

    override fun showExit() {
        // Delegates to the shared exit dialog helper with the host activity, as the web fragment
        // does.
        ToastUtil.showExitDialog(activity)
    }
}
