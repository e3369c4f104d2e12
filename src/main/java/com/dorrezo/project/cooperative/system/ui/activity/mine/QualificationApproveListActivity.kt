/*
 * Shows a paged list of qualification approval requests for the project stored in SPUtil, fetched
 * through QualificationApprovePresenter and delivered back to showList. Every reload goes through
 * initData, which builds the request map from the shared fields mPage and state plus the current
 * search text, so callers set those fields first and then call it. Pull-to-refresh, the search
 * bar's cancel and search actions, and returns from the filter and detail screens all reset to
 * page 0. Load-more increments mPage instead, and showList appends rather than replaces when the
 * page is above 0.
 */
package com.dorrezo.project.cooperative.system.ui.activity.mine

import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.mine.QualificationListBean
import com.dorrezo.project.cooperative.system.contract.mine.QualificationApproveContract
import com.dorrezo.project.cooperative.system.presenter.mine.QualificationApprovePresenter
import com.dorrezo.project.cooperative.system.utils.MyUtils
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.widget.LoadingLayout
import kotlinx.android.synthetic.main.activity_qualification_approve_list.*
import java.util.LinkedHashMap

class QualificationApproveListActivity :
    BaseActivity<QualificationApproveContract.View, QualificationApprovePresenter>() ,
    QualificationApproveContract.View {

    /**
     * Zero-based page index sent as pageNum; 0 means the next response replaces the list.
     */
    var mPage: Int = 0
    /**
     * Approval state filter; -2 means no filter, so initData leaves the state key out of the
     * request.
     */
    var state = -2
    override fun initPresenter(): QualificationApprovePresenter {
        return QualificationApprovePresenter()
    }


    /**
     * The adapter is set up before initData, so the RecyclerView already has an adapter when the
     * first response reaches showList.
     */
    override fun initView() {
        setTitle("资质审批列表")
        showBackwardViewIco(R.drawable.back)
        initAdapter()
        initListener()
        initData()
    }

    private fun initData() {
        val map = LinkedHashMap<String, Any>()
        map["projectId"] = SPUtil.getProjectId()
        map["pageSize"] = 15
        map["myExamine"] = 0
        // Only a real filter value adds the state key; the default -2 sends no state at all.
        if (state != -2) {
            map["state"] = state
        }
        // The trimmed search box text filters by userName, so blank or whitespace-only input is
        // sent as no filter.
        val keyword = search.text.toString().trim()
        if (!TextUtils.isEmpty(keyword)) {
            map["userName"] = keyword
        }


        map["pageNum"] = mPage
        presenter!!.getList(map)
    }
    private var adapter: BaseQuickAdapter<QualificationListBean.ListBean, BaseViewHolder>? = null
    private fun initAdapter() {
        adapter =
            object : BaseQuickAdapter<QualificationListBean.ListBean, BaseViewHolder>(R.layout.item_list_approve_qualification) {
                override fun convert(helper: BaseViewHolder, item: QualificationListBean.ListBean) {
                    val imageView = helper.itemView.findViewById<View>(R.id.image) as ImageView
                    val title = helper.itemView.findViewById<View>(R.id.qualificationName) as TextView
                    val meetStatus = helper.itemView.findViewById<View>(R.id.meetStatus) as TextView
                    val person = helper.itemView.findViewById<View>(R.id.person) as TextView
                    val rl = helper.itemView.findViewById<View>(R.id.headrl) as RelativeLayout
                    // One row can hold several files; each file's qualification name goes on its
                    // own line in the title, while a single name is shown alone.
                    val list = item.fileVoList!!.map {
                        it.qualificationsName
                    }
                    if (list.size > 1) {
                        title.text = list.joinToString("\n")
                    }else{
                        title.text = list.first().toString()
                    }
                    person.text = "发起人：" + item.userName

                    // 1 pending, 0 approved, -1 rejected
                    if (item.state == 1) {
                        rl.setBackgroundResource(R.drawable.circular_12_top_blue)
                        imageView.setImageResource(R.drawable.point_blue)
                        person.setTextColor(resources.getColor(R.color.baseblue))
                        meetStatus.setTextColor(resources.getColor(R.color.baseblue))
                        meetStatus.text = "待审批"
                    } else if (item.state == 0) {
                        rl.setBackgroundResource(R.drawable.circular_12_top_green)
                        imageView.setImageResource(R.drawable.point_green)
                        person.setTextColor(resources.getColor(R.color.color_24C68E))
                        meetStatus.setTextColor(resources.getColor(R.color.color_24C68E))
                        meetStatus.text = "通过"
                    } else {
                        // Any state other than 1 or 0 gets the red styling, but only -1 gets a
                        // status label here.
                        rl.setBackgroundResource(R.drawable.circular_12_top_jiaodayinhuan)
                        imageView.setImageResource(R.drawable.point_red)
                        person.setTextColor(resources.getColor(R.color.color_E25170))
                        meetStatus.setTextColor(resources.getColor(R.color.color_E25170))
                        if (item.state == -1) {
                            meetStatus.text = "驳回"
                        }
                    }
                }
            }
        // Opening a row's detail uses request code 51; whatever the result code, onActivityResult
        // then reloads page 0 with search and filter cleared.
        adapter!!.setOnItemClickListener { adapter1: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val bean = adapter1.data[position] as QualificationListBean.ListBean
            startActivityForResult(
                Intent(this@QualificationApproveListActivity,
                    QualificationApproveInfoActivity::class.java)
                    .putExtra("beanid", bean.id),51)
        }
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

    private fun initListener() {

        // The filter screen opens with request code 33, and its result sets state in
        // onActivityResult. Taps that MyUtils.isFastDoubleClick reports as repeats are ignored.
        filter.setOnClickListener(View.OnClickListener {
            if (MyUtils.isFastDoubleClick()) {
                return@OnClickListener
            }
            startActivityForResult(
                Intent(
                    this@QualificationApproveListActivity,
                    MineFilterActivity::class.java
                ), 33
            )
        })

        smart.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                // Load-more asks for the next page; showList appends its rows because mPage is
                // then above 0.
                mPage++
                initData()
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Pull-to-refresh drops both the keyword and the state filter before reloading
                // page 0.
                search.setText("")
                state = -2
                mPage = 0
                initData()
            }
        })

        textScreen.setOnClickListener {
            if (MyUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // The search bar takes the place of the textScreen button; cancel swaps them back.
            rlSearch.visibility = View.VISIBLE
            textScreen.setVisibility(View.INVISIBLE)
        }
        cancel.setOnClickListener {
            rlSearch.visibility = View.INVISIBLE
            textScreen.setVisibility(View.VISIBLE)
            // Closing search also clears the filter and reloads from page 0, so the list matches
            // the empty search box.
            search.setText("")
            state = -2
            mPage = 0
            initData()
        }
        search.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                state = -2
                mPage = 0
                initData()
                MyUtils.hideKeyboard(search)
                return@setOnEditorActionListener true
            }
            false
        }
    }

    override fun showList(lis: QualificationListBean) {
        val list = lis.list
        // Both spinners are stopped before the null check, so a response without a list still ends
        // the refresh or load-more animation.
        smart.finishRefresh()
        smart.finishLoadmore()
        if (list == null) {
            return
        }
        // A page shorter than pageSize means there is no more data, so load-more is turned off.
        // For example, if pageSize is 15, a page of 15 rows keeps load-more on and 9 rows turns it
        // off.
        smart.setLoadmoreFinished(list.size < pageSize)
        if (mPage == 0) {
            adapter!!.setList(list)
        } else {
            adapter!!.addData(list)
        }
        // The empty state is judged on all rows held by the adapter, so an empty later page keeps
        // earlier rows shown.
        loading.setStatus(if (adapter!!.itemCount > 0) LoadingLayout.Success else LoadingLayout.Empty)
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_qualification_approve_list
    }

    override fun showExit() {
        ToastUtil.showExitDialog(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 33) {
            // The filter result's type is shifted down by one; for example, type 2 gives state 1
            // and type 0 gives state -1. A missing intent or extra yields -1 - 1 = -2, which means
            // no filter. The search text is cleared, so only the filter applies.
            state = (data?.getIntExtra("type", -1) ?: -1) - 1
            mPage = 0
            search.setText("")
            initData()
        }
        if (requestCode == 51) {
            // Returning from a detail screen reloads from the first page with the filter and
            // search cleared.
            state = -2
            mPage = 0
            search.setText("")
            initData()
        }
    }
}
