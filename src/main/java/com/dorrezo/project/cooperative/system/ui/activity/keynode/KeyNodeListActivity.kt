/*
 * Shows a paged list of key nodes for one project, with a search bar, a separate filter screen and
 * a popup for switching projects. initView builds the adapters first, then calls initData.
 * initData turns the shared state (mPage, projectId, startTime, endTime, search text and status)
 * into a query map for the presenter. showList, the view callback, renders each returned
 * KeyNodeListBean page. Every criterion change shown here resets mPage to 0 before calling
 * initData, so showList replaces the list rather than appending to it. The project popup needs
 * loadingProject to fill indexMyProjectAdapter before showPopuwindow can list anything.
 */
package com.dorrezo.project.cooperative.system.ui.activity.keynode

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.IndexMyProjectAdapter
import com.dorrezo.project.cooperative.system.adapter.ScreenProjectAdapter
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.keynode.KeyNodeListBean
import com.dorrezo.project.cooperative.system.contract.keynode.KeyNodeListContract
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.presenter.keynode.KeyNodeListPresenter
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.MyUtils
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.widget.LoadingLayout

import io.reactivex.observers.DisposableObserver

import kotlinx.android.synthetic.main.activity_key_node_list.*

class KeyNodeListActivity : BaseActivity<KeyNodeListContract.View, KeyNodeListPresenter>(),
    KeyNodeListContract.View {
    override fun initPresenter(): KeyNodeListPresenter {
        return KeyNodeListPresenter()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_key_node_list
    }

    // Holds the user's projects for the popup; while its listData is empty, a click on rlProject
    // fetches the projects before opening the popup.
    private var indexMyProjectAdapter: IndexMyProjectAdapter? = null
    private var screenProjectAdapter: ScreenProjectAdapter? = null
     // Zero-based page index sent as pageNum; showList replaces the rows when it is 0 and appends
     // them otherwise.
     var mPage: Int = 0//页数
    // Rebuilt on every showPopuwindow call, so callers dismiss the previous instance first.
    var pop_micro: PopupWindow? = null
    // Starts from the stored project id and is replaced with the id of any project picked in the
    // popup.
    var projectId = SPUtil.getProjectId()//项目id
    // initAdapter must run before initData, because showList touches the lateinit listAdapter and
    // would throw if a page arrived before it was assigned.
    override fun initView() {
        setTitle("关键节点识别清单")
        textScreen.setText("输入关键节点名称进行搜索")
        showBackwardViewIco(R.drawable.back)
        // Stays in the Loading state until showList sets Success or Empty.
        loading.setStatus(LoadingLayout.Loading)
        projectName.text = SPUtil.getUserInfo().projectName
        initAdapter()
        initData()
        initListener()
    }

    private fun initData() {
        // pageSize is fixed at 15, which matches the short-page check in showList. Optional keys
        // are added only when set; for example, search text "A" with status -1 sends only pageNum,
        // pageSize, projectId and type.
        val maps = HashMap<String, Any>()
        maps["pageNum"] = mPage
        maps["pageSize"] = 15
        maps["projectId"] = projectId
        if (!TextUtils.isEmpty(startTime)) {
            maps["startTime"] = startTime
        }
        if (!TextUtils.isEmpty(endTime)) {
            maps["endTime"] = endTime
        }
        // The search box text is sent under the "type" key.
        if (!TextUtils.isEmpty(search.text.toString())) {
            maps["type"] = search.text.toString()
        }
        // -1 means no status filter.
        if (status != -1) {
            maps["status"] = status
        }
        presenter.getPersonInfo(maps)

    }

    private fun initListener() {
        // If the projects are already loaded, the popup reopens at once; otherwise loadingProject
        // fetches them and opens the popup itself on success.
        rlProject.setOnClickListener {
            if (indexMyProjectAdapter!!.listData.size > 0) {
                if (pop_micro != null) {
                    pop_micro!!.dismiss()
                }
                showPopuwindow()
            } else {
                loadingProject()
            }
        }
        filter.setOnClickListener {
            // Hands the current criteria to the filter screen. The status goes out as "getTypeId"
            // and comes back as "type" in onActivityResult under request code 1003.
            val intent = Intent(this, KeyNodeFilterActivity::class.java)
            intent.putExtra("startTime", startTime)
            intent.putExtra("endTime", endTime)
            intent.putExtra("getTypeId", status)
            startActivityForResult(intent, 1003)
        }
        smart.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            // Advances the page before requesting, so showList appends the next 15 rows.
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                mPage++
                initData()
            }

            // Pull-to-refresh reloads from page 0 and keeps the current filters.
            override fun onRefresh(refreshlayout: RefreshLayout) {
                mPage = 0
                initData()
            }
        })

        textScreen.setOnClickListener {
            if (MyUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // Swaps the collapsed text for the search bar. After a search, textScreen holds the
            // last query, so the hint copied below shows that query.
            rlSearch.visibility = View.VISIBLE
            textScreen.visibility = View.INVISIBLE
            this@KeyNodeListActivity.shtHintSize(
                12,
                textScreen.text.toString(),
                findViewById<View>(R.id.search) as EditText
            )
        }
        // Clearing the box means initData skips the "type" key, so the reload from page 0 drops
        // the search filter.
        cancel.setOnClickListener {
            if (MyUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            rlSearch.visibility = View.INVISIBLE
            textScreen.visibility = View.VISIBLE
            search.setText("")
            textScreen.setText("输入关键节点名称进行搜索")

            mPage = 0
            initData()
        }
        // Only the IME search action is consumed (returns true); other actions return false and
        // keep their default handling.
        search.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                rlSearch.visibility = View.INVISIBLE
                textScreen.visibility = View.VISIBLE
                textScreen.text = v.text.toString()
                mPage = 0
                initData()
                MyUtils.hideKeyboard(search)
                return@setOnEditorActionListener true
            }
            false
        }
    }

    // Applies one AbsoluteSizeSpan across the whole hint, then freezes it into an immutable
    // SpannedString before setting it, so only the hint's text size changes.
    fun shtHintSize(size: Int, hint: String, view: EditText) {
        val ss = SpannableString(hint)
        val ass = AbsoluteSizeSpan(size, true)//true 表示单位是 sp
        ss.setSpan(ass, 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val ssr = SpannedString(ss)
        view.hint = ssr
    }

    override fun showExit() {
        ToastUtil.showExitDialog(mAc)
    }

    // Filter state: empty strings and -1 mean "not set", which matches the checks in initData.
    var startTime: String = ""
    var endTime: String = ""
    var status: Int = -1
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1003 -> if (resultCode == RESULT_OK) {
                startTime = data?.getStringExtra("startTime").toString()
                endTime = data?.getStringExtra("endTime").toString()
                // The status comes back under the "type" extra and defaults to -1, meaning no
                // filter.
                status = data?.getIntExtra("type", -1) as Int
                mPage = 0
                initData()
            }
        }
    }

    lateinit var listAdapter:BaseQuickAdapter<KeyNodeListBean.ListBean, BaseViewHolder>
    private fun initAdapter() {

        // Picking a project switches projectId, clears every filter, closes the popup and reloads
        // from page 0. The search text is left as it is.
        indexMyProjectAdapter = IndexMyProjectAdapter(R.layout.list_item_index_project, { data ->
            projectId = "" + data!!.id
            projectName.text = data.projectName
            pop_micro!!.dismiss()
            startTime = ""
            endTime = ""
            mPage = 0
            status = -1
            initData()

        })
        listAdapter=object : BaseQuickAdapter<KeyNodeListBean.ListBean, BaseViewHolder>(
            R.layout.item_list_key_node
        ) {
            // Binds one row from item.status. A status outside 0–3 matches no branch, so none of
            // the status views are touched.
            override fun convert(holder: BaseViewHolder, item: KeyNodeListBean.ListBean) {
                val nodeStatus = holder.itemView.findViewById<TextView>(R.id.nodeStatus)
                val headrl = holder.itemView.findViewById<RelativeLayout>(R.id.headrl)
                val nodeTime = holder.itemView.findViewById<TextView>(R.id.nodeTime)
                val nodeImg = holder.itemView.findViewById<ImageView>(R.id.nodeImg)
                val type = holder.itemView.findViewById<TextView>(R.id.type)
                val startTimeHint = holder.itemView.findViewById<TextView>(R.id.startTimeHint)
                val add = holder.itemView.findViewById<TextView>(R.id.add)
                val keyNodeName = holder.itemView.findViewById<TextView>(R.id.keyNodeName)
                type.text = item.type ?: ""
                keyNodeName.text = item.keyNodeName ?: ""
                startTimeHint.text = "开始实施时间: ${item.startTime ?: ""}"
                //已核查验收 2  未核查验收 1  顺延 3  待核查验收 0
                when (item.status) {
                    2 -> {
                        nodeStatus.text = "已核查验收"
                        nodeStatus.setTextColor(resources.getColor(R.color.color_717B81))
                        headrl.setBackgroundResource(R.drawable.circular_12_top_gray)
                        nodeTime.visibility = View.VISIBLE
                        nodeTime.text =
                            "完成核查时间：${item.finishTime?.split(" ")?.get(0) ?: ""}"
                        add.visibility = View.GONE

                    }
                    1 -> {
                        nodeStatus.text = "未核查验收"
                        headrl.setBackgroundResource(R.drawable.circular_12_top_jiaodayinhuan)
                        nodeStatus.setTextColor(resources.getColor(R.color.color_E25170))
                        nodeTime.visibility = View.GONE
                        // The add button appears only when needUp is true; warning picks red
                        // styling over gray. Status 3 repeats the same logic.
                        if (item.needUp!!) {
                            if (item.warning!!) {
                                add.setTextColor(resources.getColor(R.color.color_E25170))
                                add.setBackgroundResource(R.drawable.circular_4_1_red)
                            } else {
                                add.setTextColor(resources.getColor(R.color.line))
                                add.setBackgroundResource(R.drawable.circular_4_gray_border)
                            }
                            add.visibility = View.VISIBLE
                        } else {
                            add.visibility = View.GONE
                        }
                    }
                    3 -> {
                        nodeStatus.text = "顺延"
                        headrl.setBackgroundResource(R.drawable.circular_12_top_pouple)
                        nodeStatus.setTextColor(resources.getColor(R.color.color_9B6EC7))
                        nodeTime.visibility = View.GONE
                        if (item.needUp!!) {
                            if (item.warning!!) {
                                add.setTextColor(resources.getColor(R.color.color_E25170))
                                add.setBackgroundResource(R.drawable.circular_4_1_red)
                            } else {
                                add.setTextColor(resources.getColor(R.color.line))
                                add.setBackgroundResource(R.drawable.circular_4_gray_border)
                            }
                            add.visibility = View.VISIBLE
                        } else {
                            add.visibility = View.GONE
                        }
                    }
                    0 -> {
                        nodeStatus.text = "待核查验收"
                        nodeStatus.setTextColor(resources.getColor(R.color.baseblue))
                        headrl.setBackgroundResource(R.drawable.circular_12_top_blue)
                        nodeTime.visibility = View.GONE
                        add.visibility = View.GONE
                    }
                }
            }
        }

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = listAdapter
        // Opens the detail screen with the row's id and status.
        listAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data[position] as KeyNodeListBean.ListBean
            startActivity(Intent(mAc, KeyNodeInfoActivity::class.java).putExtra("beanId", data.id).putExtra("status",data.status))
        }

    }

    // Fetches the projects for the stored user id and marks as checked the one whose id equals the
    // stored project id, not the local projectId, so a project picked earlier in the popup is not
    // the one marked.
    private fun loadingProject() {
        val maps = HashMap<String, String>()
        maps["companyUserId"] = SPUtil.getUserId()//公司人员id
        val subsribe = HttpMethod.getInstance().myProjects(object : DisposableObserver<MyProjectBean>() {
            override fun onNext(t: MyProjectBean) {
                // The progress dialog is cancelled in onNext, onError and onComplete, so every
                // terminal path clears it.
                LoadingDialogUtil.cancelProgressDialog()
                if (t.code == 200) {
                    // A 200 reply with a null list does nothing: no adapter update and no popup.
                    if (t.list != null) {
                        for (i in 0 until t.list.size) {
                            if (SPUtil.getProjectId() == "" + t.list[i].id) {
                                t.list[i].setIscheck(true)
                            }
                        }
                        indexMyProjectAdapter!!._setItemToUpdate(t.list)
                        if (pop_micro != null) {
                            pop_micro!!.dismiss()
                        }
                        showPopuwindow()

                    }
                } else if (t.code == 401) {
                    ToastUtil.showExitDialog(mAc)
                } else {
                    ToastUtil.toast(mAc, t.msg)
                }
            }

            override fun onError(e: Throwable) {
                LoadingDialogUtil.cancelProgressDialog()
                ToastUtil.showHttpError(e,mAc)
            }

            override fun onComplete() {
                LoadingDialogUtil.cancelProgressDialog()
            }
        }, maps)
        // The subscription is stored in compositeDisposable, which the base class holds.
        compositeDisposable.add(subsribe)
    }

    /**
     * 选择项目dialog
     */
    private fun showPopuwindow() {
        val popview = layoutInflater.inflate(R.layout.dialog_project, null)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the final true makes the popup
        // focusable so its search box can take input.
        pop_micro = PopupWindow(popview, -1, -2, true)
        val dw = ColorDrawable(resources.getColor(R.color.transparent5))
        pop_micro!!.setBackgroundDrawable(dw)
        pop_micro!!.setFocusable(true)
        //这里的style是设置动画效果
        pop_micro!!.setAnimationStyle(R.style.AnimationPreview)
        //展示的位置在rlProject的下方
        pop_micro!!.showAsDropDown(rlProject)
        val projectRecyclerView = popview.findViewById<RecyclerView>(R.id.projectRecyclerView)
        projectRecyclerView.layoutManager = LinearLayoutManager(mAc)
        // Reuses the activity's adapter, so the popup shows the list that loadingProject already
        // filled.
        projectRecyclerView.adapter = indexMyProjectAdapter
        val layoutSearch = popview.findViewById<ViewGroup>(R.id.layout_search)
        val editSearch = popview.findViewById<EditText>(R.id.edit_search)

        editSearch.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                layoutSearch.setBackgroundResource(R.drawable.circular_4_blue_border)
            } else {
                layoutSearch.setBackgroundResource(R.drawable.circular_4_gray_1)
            }
        }

        /**搜索框内容监听 */
        editSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Filters the project list on every keystroke; the tv_search button reapplies the
                // same text.
                indexMyProjectAdapter!!.filter.filter(s)
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })

        //搜索按钮
        popview.findViewById<View>(R.id.tv_search).setOnClickListener {
            val str = editSearch.text.toString()
            indexMyProjectAdapter!!.filter.filter(str)
        }
    }


    // Both refresh and load-more spinners stop first. A null list then returns early and leaves
    // the loading status unchanged. A page shorter than 15 marks load-more finished: 7 rows ends
    // paging, while exactly 15 allows another request. Page 0 replaces the data, later pages
    // append, and the layout shows Empty when no rows remain.
    override fun showList(data: KeyNodeListBean) {
        smart.finishRefresh()
        smart.finishLoadmore()
        if (data.list == null) return
        smart.setLoadmoreFinished(data.list != null && data.list!!.size < 15)
        if (mPage == 0) {
            listAdapter.setList(data.list)
        } else {
            listAdapter.addData(data.list!!)
        }
        loading.setStatus(if (listAdapter.itemCount > 0) LoadingLayout.Success else LoadingLayout.Empty)
    }
}
