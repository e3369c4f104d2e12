/*
 * Shows a leaderboard panel of contract-change figures: four headline numbers with a ring chart,
 * and two lists, one of per-project change amounts and one of per-project lack percentages.
 * initView builds both list adapters first and then asks the presenter for the summary and the
 * lists. The presenter answers through showGHSJData and showGHSJList, which fill views found on
 * the fragment's root view. Pull-to-refresh repeats both requests, and load-more is turned off.
 */
package com.dorrezo.project.cooperative.system.ui.activity.leaderBord.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hookedonplay.decoviewlib.DecoView
import com.hookedonplay.decoviewlib.charts.SeriesItem
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseFragment
import com.dorrezo.project.cooperative.system.bean.databord.DataBordBean
import com.dorrezo.project.cooperative.system.bean.leaderbord.GISJInfoBean
import com.dorrezo.project.cooperative.system.bean.leaderbord.LackItem
import com.dorrezo.project.cooperative.system.bean.leaderbord.ProjectChange
import com.dorrezo.project.cooperative.system.contract.leaderbord.LeaderGHSJContract
import com.dorrezo.project.cooperative.system.presenter.leaderbord.LeaderGHSJPresenter
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import kotlin.jvm.JvmStatic

/**
 * Bundle key under which newInstance stores param2 and onCreate reads it back.
 */
private const val ARG_PARAM2 = "param2"

class GHSJFragment : BaseFragment<LeaderGHSJContract.View, LeaderGHSJPresenter>(),
    LeaderGHSJContract.View {
    private var param2: String? = null
    /**
     * Assigned only in initAdapter, so showGHSJList must not run before initView has built the
     * adapters.
     */
    lateinit var listAdapter: BaseQuickAdapter<ProjectChange, BaseViewHolder>
    lateinit var listLossAdapter: BaseQuickAdapter<LackItem, BaseViewHolder>

    /**
     * Order matters: initAdapter sets the lateinit adapters before any presenter call can lead to
     * showGHSJList.
     */
    override fun initView(view: View?, savedInstanceState: Bundle?) {
        initAdapter()
        presenter.getGHSJData()
        presenter.getGHSJList()
        view?.findViewById<SmartRefreshLayout>(R.id.smart)?.run {
            setEnableLoadmore(false)
        }
        view?.findViewById<SmartRefreshLayout>(R.id.smart)?.run {
            // Each refresh reissues both requests and ends the refresh animation at once, without
            // waiting for the results.
            setOnRefreshListener {
                presenter.getGHSJData()
                presenter.getGHSJList()
                it.finishRefresh()
            }
        }
    }

    private fun initAdapter() {
        listAdapter = object :
            BaseQuickAdapter<ProjectChange, BaseViewHolder>(R.layout.item_bord_ghsj_layout) {
            override fun convert(holder: BaseViewHolder, item: ProjectChange) {
                holder.getView<TextView>(R.id.title).text = item.projectName
                holder.getView<TextView>(R.id.text).text = item.changeAmount.toString()
                // Hides the divider on the last row only, e.g. with 3 items the row at position 2
                // gets GONE. VISIBLE is set back explicitly because a recycled holder may still
                // carry GONE from an earlier bind.
                if (listAdapter.data.size - 1 == holder.absoluteAdapterPosition) {
                    holder.getView<View>(R.id.line1).visibility = View.GONE
                } else {
                    holder.getView<View>(R.id.line1).visibility = View.VISIBLE
                }
            }
        }
        view.findViewById<RecyclerView>(R.id.listShow).adapter = listAdapter

        listLossAdapter = object :
            BaseQuickAdapter<LackItem, BaseViewHolder>(R.layout.item_bord_ghsj_loss_layout) {
            override fun convert(holder: BaseViewHolder, item: LackItem) {
                holder.getView<TextView>(R.id.title).text = item.projectName
                // lackNum feeds both the label and the bar, e.g. 35 gives "35%" and progress 35.
                holder.getView<TextView>(R.id.scale).text = item.lackNum.toString() + "%"
                holder.getView<ProgressBar>(R.id.progress).progress = item.lackNum
                // Same last-row divider rule as the change list, checked against this adapter's
                // own data.
                if (listLossAdapter.data.size - 1 == holder.absoluteAdapterPosition) {
                    holder.getView<View>(R.id.line1).visibility = View.GONE
                } else {
                    holder.getView<View>(R.id.line1).visibility = View.VISIBLE
                }
            }
        }
        view.findViewById<RecyclerView>(R.id.listLossShow).adapter = listLossAdapter

        // Two inflations are needed because one view can have only one parent, and each adapter
        // shows its own empty page when its list is empty.
        val footerView =
            LayoutInflater.from(activity).inflate(R.layout.empty_page, null)
        val footerView1 =
            LayoutInflater.from(activity).inflate(R.layout.empty_page, null)
        listAdapter.setEmptyView(footerView)
        listLossAdapter.setEmptyView(footerView1)
    }



    companion object {
        /**
         * 使用此方法创建 GHSJFragment 的新实例
         *
         * @param param1 参数 1.
         * @param param2 参数 2.
         * @return 新的 GHSJFragment
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            GHSJFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments is null when the fragment was made without newInstance, and param2 then stays
        // null.
        arguments?.let {
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun initPresenter(): LeaderGHSJPresenter = LeaderGHSJPresenter()

    override fun getLayoutId(): Int = R.layout.fragment_ghsj_bord

    /**
     * Each headline falls back to "0" when its indexValue is null.
     */
    override fun showGHSJData(t: DataBordBean) {
        view.findViewById<TextView>(R.id.lossCount).text =
            t.data.countNormalStageNotUploadFile.indexValue?: "0"
        view.findViewById<TextView>(R.id.changeCount).text =
            t.data.countYearChangeContractNum.indexValue?: "0"
        // A positive amount gets a leading plus sign, e.g. "12.5" shows "+12.5". Zero and negative
        // values pass through unchanged, and null shows "0".
        view.findViewById<TextView>(R.id.changeAmount).text =
            if((t.data.yearChangeContractAmount.indexValue?.toDouble()?:0.0)>0){
                "+"+ t.data.yearChangeContractAmount.indexValue
            }else{
                t.data.yearChangeContractAmount.indexValue?: "0"
            }.toString()
        view.findViewById<TextView>(R.id.changeScale).text =
            t.data.countYearChangeContractAmountPercent.indexValue?: "0"
        // Old series are cleared first, so a refresh redraws the ring instead of stacking new
        // series on top.
        view.findViewById<DecoView>(R.id.decoView1).deleteAll()
        // Grey background track, drawn full: range 0 to 100 at value 100.
        view.findViewById<DecoView>(R.id.decoView1)
            .addSeries(
                SeriesItem.Builder(mActivity.resources.getColor(R.color.color_DDE0E3))
                    .setCapRounded(false)
                    .setRange(0f, 100f, 100f).build()
            )
        // Blue arc on the same 0 to 100 scale, filled to the percent value, e.g. "42" covers 42
        // percent of the ring. A null value becomes "0" and draws an empty arc.
        view.findViewById<DecoView>(R.id.decoView1)
            .addSeries(
                SeriesItem.Builder(mActivity.resources.getColor(R.color.color_3495FF))
                    .setCapRounded(false)
                    .setRange(0f, 100f, (t.data.countYearChangeContractAmountPercent.indexValue?:"0").toFloat()).build()
            )
    }

    /**
     * The response is read by position: the first element supplies the change list and the second
     * the lack list, so it needs at least two elements.
     */
    override fun showGHSJList(t: GISJInfoBean) {
        listAdapter.setList(t.first().projectChanges)
        listLossAdapter.setList(t[1].lackItems)
    }

    /**
     * Hands the host activity to ToastUtil.showExitDialog.
     */
    override fun showExit() {
        ToastUtil.showExitDialog(activity)
    }
}
