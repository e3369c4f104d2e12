/*
 * Shows a contract summary panel: the contract count, a signed paid amount scaled down by
 * 100,000,000, a pay rate drawn as a ring, a change count, and two amounts scaled by 10,000.
 * initView requests the data from the presenter and sets up pull-to-refresh, which requests it
 * again. Each result comes back through showHtInfo, which rewrites every field.
 */
package com.dorrezo.project.cooperative.system.ui.activity.leaderBord.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.hookedonplay.decoviewlib.DecoView
import com.hookedonplay.decoviewlib.charts.SeriesItem
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseFragment
import com.dorrezo.project.cooperative.system.bean.leaderbord.HtInfoBean
import com.dorrezo.project.cooperative.system.contract.leaderbord.LeaderHtContract
import com.dorrezo.project.cooperative.system.presenter.leaderbord.LeaderHtPresenter
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import java.text.DecimalFormat
import kotlin.jvm.JvmStatic

private const val ARG_PARAM2 = "param2"

class HtFragment : BaseFragment<LeaderHtContract.View, LeaderHtPresenter>(),
    LeaderHtContract.View {
    private var param2: String? = null

    /**
     * Data is requested once on setup, and the refresh layout gets no load-more and a header
     * height of 100.
     */
    override fun initView(view: View?, savedInstanceState: Bundle?) {
        presenter.getHtInfo()
        view?.findViewById<SmartRefreshLayout>(R.id.smart)?.run {
            setEnableLoadmore(false)
        }
        view?.findViewById<SmartRefreshLayout>(R.id.smart)?.run {
            setHeaderHeight(100f)
        }

        view?.findViewById<SmartRefreshLayout>(R.id.smart)?.run {
            // Each pull requests the info again and closes the refresh animation immediately.
            setOnRefreshListener {
                presenter.getHtInfo()
                it.finishRefresh()
            }
        }
    }

    companion object {
        /**
         * 使用此方法创建 HtFragment 的新实例
         *
         * @param param2 参数 2.
         * @return 新的 HtFragment。
         */
        @JvmStatic
        fun newInstance(param2: String) =
            HtFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // param2 stays null unless arguments were set, as newInstance does.
        arguments?.let {
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun initPresenter(): LeaderHtPresenter = LeaderHtPresenter()

    override fun getLayoutId(): Int = R.layout.fragment_ht

    override fun showHtInfo(bean: HtInfoBean) {
        view.findViewById<TextView>(R.id.manager_count).text =
            bean.contractNum.toString()
        // payAmount is divided by 100,000,000 and shown with two decimals and a plus sign when
        // positive, e.g. 250000000 gives "+2.50". Zero, negative or null shows "0.0".
        view.findViewById<TextView>(R.id.manger_today_count).text =
            if (((bean.payAmount?.toDouble()?:0.0) / 100000000) > 0) {
                "+" + DecimalFormat("0.00").format(((bean.payAmount?.toDouble()?:0.0) / 100000000))
            } else {
                0.0
            }.toString()
        // payRate is shown as given, without a fallback.
        view.findViewById<TextView>(R.id.changeScale).text =
            bean.payRate
        view.findViewById<TextView>(R.id.project_count).text =
            bean.changedNum.toString()
        // 金额换算为万元并保留两位小数
        view.findViewById<TextView>(R.id.danger_count).text =
            DecimalFormat("0.00").format((bean.changeAmount?.toDouble() ?: 0.0)/10000)
        // Scaled by 10,000 like the change amount, e.g. 1234567 gives "123.46".
        view.findViewById<TextView>(R.id.danger_clear).text =
            DecimalFormat("0.00").format((bean.changedContractAmount?.toDouble() ?: 0.0)/10000)
        // Clearing first keeps repeated calls from stacking arcs on the ring.
        view.findViewById<DecoView>(R.id.decoView1).deleteAll()
        view.findViewById<DecoView>(R.id.decoView1)
            .addSeries(
                SeriesItem.Builder(requireActivity().resources.getColor(R.color.color_DDE0E3))
                    .setCapRounded(false)
                    .setRange(0f, 100f, 100f).build()
            )
        // The green arc uses payRate capped at 100, so "120" draws a full ring, and null counts as
        // 0.
        view.findViewById<DecoView>(R.id.decoView1)
            .addSeries(
                SeriesItem.Builder(requireActivity().resources.getColor(R.color.color_24C68E))
                    .setCapRounded(false)
                    .setRange(
                        0f,
                        100f,
                        if ((bean.payRate ?: "0").toFloat() > 100f) 100f else (bean.payRate
                            ?: "0").toFloat()
                    ).build()
            )
    }

    /**
     * Hands the host activity to ToastUtil.showExitDialog.
     */
    override fun showExit() {
        ToastUtil.showExitDialog(activity)
    }
}
