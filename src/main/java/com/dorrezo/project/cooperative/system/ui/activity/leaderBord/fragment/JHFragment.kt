/*
 * Shows a panel of delayed projects: a lag-rate percentage with a matching progress bar, three
 * counters, and a list of delayed projects with their stage and deferred days. initView builds the
 * list adapter, asks the presenter for data through getJHData, and asks again on pull-to-refresh.
 * Results are bound in showJHData. When more than ten entries arrive, ten are listed and a footer
 * switches between that short list and the full one, which is kept in the list field.
 */
package com.dorrezo.project.cooperative.system.ui.activity.leaderBord.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseFragment
import com.dorrezo.project.cooperative.system.bean.leaderbord.DaTaBean
import com.dorrezo.project.cooperative.system.bean.leaderbord.JHInfoBean
import com.dorrezo.project.cooperative.system.contract.leaderbord.LeaderJHContract
import com.dorrezo.project.cooperative.system.presenter.leaderbord.LeaderJHPresenter
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.widget.MaxHeightRecyclerView

/**
 * Bundle key written by newInstance and read back into param2 in onCreate.
 */
private const val ARG_PARAM2 = "param2"

class JHFragment : BaseFragment<LeaderJHContract.View, LeaderJHPresenter>(), LeaderJHContract.View {
    lateinit var listAdapter: BaseQuickAdapter<DaTaBean, BaseViewHolder>
    private var param2: String? = null
    /**
     * Keeps the full delayed list when it has more than ten entries so the footer can restore it
     * after collapsing; starts empty.
     */
    var list: List<DaTaBean> = mutableListOf<DaTaBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        // Runs before the first data request, so the lateinit listAdapter is assigned before any
        // result is bound to it.
        initAdapter()
        presenter.getJHData()
        view?.findViewById<SmartRefreshLayout>(R.id.smart)?.setEnableLoadmore(false)
        view?.findViewById<SmartRefreshLayout>(R.id.smart)?.setOnRefreshListener {
            presenter.getJHData()
            // The refresh indicator is closed as soon as the request is issued, not when its data
            // arrives.
            view.findViewById<SmartRefreshLayout>(R.id.smart).finishRefresh()
        }
    }

    private fun initAdapter() {
        listAdapter = object : BaseQuickAdapter<DaTaBean, BaseViewHolder>(
            R.layout.item_bord_jh_layout
        ) {
            @SuppressLint("SetTextI18n")
            override fun convert(holder: BaseViewHolder, item: DaTaBean) {
                holder.getView<TextView>(R.id.title).text = item.projectName
                holder.getView<TextView>(R.id.title1).text = "${item.stage}阶段，延期  "
                holder.getView<TextView>(R.id.text).text = item.deferredDays
            }
        }
        // Inflated without a parent; the adapter shows it whenever its data list is empty.
        var view: View = LayoutInflater.from(activity).inflate(R.layout.empty_page, null)
        listAdapter.setEmptyView(view)
        this.view.findViewById<MaxHeightRecyclerView>(R.id.listShow).adapter = listAdapter
    }


    override fun initPresenter(): LeaderJHPresenter {
        return LeaderJHPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_jh_bord
    }

    @SuppressLint("SetTextI18n")
    override fun showJHData(t: JHInfoBean) {
        view.findViewById<TextView>(R.id.finishNum).text = "${t.lagRate}%"
        view.findViewById<TextView>(R.id.txt1).text = t.all.toString()
        view.findViewById<TextView>(R.id.txt2).text = t.logs.toString()
        view.findViewById<TextView>(R.id.txt3).text = t.postpone.toString()

        // Converting to Int truncates, e.g. a lag rate of 37.8 sets the bar to 37.
        view.findViewById<ProgressBar>(R.id.bar_percentage_complete).progress = t.lagRate.toDouble().toInt()
        // Cleared on every result so repeated refreshes never stack a second footer.
        listAdapter.removeAllFooterView()
        if (t.postponeName.size > 10) {
            list = t.postponeName
            var view: View = LayoutInflater.from(activity).inflate(R.layout.footer_show_hide_view, null)
            // Footer toggles between the first ten entries and the full list
            view.setOnClickListener {
                // The collapsed state holds exactly ten rows, so fewer than eleven means
                // collapsed. With 15 entries, a first tap shows all 15 and "收起", and the next tap
                // trims back to 10 and shows "展开".
                if(listAdapter.data.size < 11){
                    view.findViewById<TextView>(R.id.footer_txt).text = "收起"
                    view.findViewById<ImageView>(R.id.footer_img).setImageResource(R.drawable.expand_blue_up_down)
                    listAdapter.setList(list)
                }else{
                    view.findViewById<ImageView>(R.id.footer_img).setImageResource(R.drawable.xialalz)
                    view.findViewById<TextView>(R.id.footer_txt).text = "展开"
                    listAdapter.setList(list.take(10))
                }
            }
            listAdapter.setList(t.postponeName.take(10))
            listAdapter.addFooterView(view)

        } else {
            // With ten or fewer entries the list is shown whole and no footer is added; an empty
            // list brings up the empty view.
            listAdapter.setList(t.postponeName)
        }
    }

    override fun showExit() {
        ToastUtil.showExitDialog(activity)
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            JHFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
