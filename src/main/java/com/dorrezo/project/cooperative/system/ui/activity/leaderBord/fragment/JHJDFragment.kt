/*
 * Shows a plan-progress panel made of three header texts and, when present, a postponement block
 * with delay days, times, duration and progress. initAdapter first sets the status badge to a
 * green style with a fixed label and attaches an adapter that starts empty. Only then does
 * initView request data through getLeadershipdisplay. Results come back through
 * showLeadershipdisplay, which writes straight into views rather than into the adapter's list.
 */
package com.dorrezo.project.cooperative.system.ui.activity.leaderBord.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseFragment
import com.dorrezo.project.cooperative.system.bean.Bean
import com.dorrezo.project.cooperative.system.bean.leaderbord.JHJDInfBean
import com.dorrezo.project.cooperative.system.contract.leaderbord.LeaderJHJDContract
import com.dorrezo.project.cooperative.system.presenter.leaderbord.LeaderJHJDPresenter
import com.dorrezo.project.cooperative.system.utils.ToastUtil

/**
 * Bundle key written by newInstance and read back in onCreate.
 */
private const val ARG_PARAM2 = "param2"

class JHJDFragment : BaseFragment<LeaderJHJDContract.View, LeaderJHJDPresenter>(), LeaderJHJDContract.View {
    /**
     * Assigned in initAdapter, which initView calls before the first request.
     */
    lateinit var listAdapter: BaseQuickAdapter<Bean, BaseViewHolder>
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        initAdapter()
        // The initial load passes false, while the pull-to-refresh listener passes true.
        presenter.getLeadershipdisplay(false)
        view?.findViewById<SmartRefreshLayout>(R.id.smart)?.setEnableLoadmore(false)
        view?.findViewById<SmartRefreshLayout>(R.id.smart)?.setHeaderHeight(100f)
        view?.findViewById<SmartRefreshLayout>(R.id.smart)?.setOnRefreshListener {
            presenter.getLeadershipdisplay(true)
            // Closes the refresh indicator as soon as the request is issued; it is the same layout
            // the listener was set on.
            it.finishRefresh()
        }

    }

    private fun initAdapter() {
        // The badge starts green with a fixed label before any data arrives.
        view.findViewById<ImageView>(R.id.rang).setImageResource(R.drawable.ic_rectangle_green)
        view.findViewById<TextView>(R.id.txt).setBackgroundResource(R.drawable.circular_2_bottom_green)
        view.findViewById<TextView>(R.id.txt).text = "总进度正常"
        listAdapter = object : BaseQuickAdapter<Bean, BaseViewHolder>(
            R.layout.item_bord_jhjd_layout
        ) {
            override fun convert(holder: BaseViewHolder, item: Bean) {
                // Every row gets the same white HTML label, and the item itself is not read.
                holder.getView<TextView>(R.id.txt2).text = Html.fromHtml("<b><font color=\"#FFFFFF\" fontSize=\"14px\"> 确定</font></b>" + "<font color=\"#FFFFFF\" fontSize=\"12px\">/延期</font>")
            }
        }
        val view: View = LayoutInflater.from(activity).inflate(R.layout.empty_page, null)
        listAdapter.setEmptyView(view)
        this.view.findViewById<RecyclerView>(R.id.listShow).adapter = listAdapter
        // Starting with an empty list keeps the empty view visible until rows are set.
        listAdapter.setList(mutableListOf<Bean>())

    }


    override fun initPresenter(): LeaderJHJDPresenter {
        return LeaderJHJDPresenter()
    }

    @SuppressLint("SetTextI18n")
    override fun showLeadershipdisplay(bean: JHJDInfBean) {
        view.findViewById<TextView>(R.id.project_count).text = bean.constructionStatus
        view.findViewById<TextView>(R.id.danger_count).text = bean.imagName
        view.findViewById<TextView>(R.id.danger_clear).text = bean.currentName
        // When findPostponementVo is null, the postponement views keep whatever text they already
        // had.
        if((bean.findPostponementVo != null)){
            // Each lookup goes through the view with id item_bord_jhjd_layout, so ids such as txt
            // are searched only inside that subtree and not elsewhere in the fragment.
            view.findViewById<View>(R.id.item_bord_jhjd_layout).findViewById<TextView>(R.id.delayDay).text = bean.findPostponementVo.days
            view.findViewById<View>(R.id.item_bord_jhjd_layout).findViewById<TextView>(R.id.startTime).text = bean.findPostponementVo.totalTime
            view.findViewById<View>(R.id.item_bord_jhjd_layout).findViewById<TextView>(R.id.endTime).text = bean.findPostponementVo.totalTime
            view.findViewById<View>(R.id.item_bord_jhjd_layout).findViewById<TextView>(R.id.allTime).text = bean.findPostponementVo.durationDays
            view.findViewById<View>(R.id.item_bord_jhjd_layout).findViewById<TextView>(R.id.txt).text = bean.findPostponementVo.progress
        }

    }


    override fun showExit() {
        ToastUtil.showExitDialog(activity)
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            JHJDFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_jhjd_bord
    }
}
