/*
 * Shows the real-name verification records of one project as a paged list that can be filtered by
 * audit status, user name and project. Each filter change resets the state fields and calls
 * initData. Those changes come from the search box, the filter screen, a project picked in the
 * popup, pull-to-refresh and a return from the approval screen. initData builds the request from
 * mPage, auditStatus, userName and projectId and passes it to the presenter. The answer returns
 * through showVerifyList, which replaces the list when mPage is 0 and appends otherwise. The
 * project popup's adapter is filled by requestProjectData on the first click and reused
 * afterwards.
 */
package com.dorrezo.project.cooperative.system.ui.activity.certification

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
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
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.IndexMyProjectAdapter
import com.dorrezo.project.cooperative.system.adapter.ScreenProjectAdapter
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.certification.CertificationListBean
import com.dorrezo.project.cooperative.system.contract.certification.CertificationListContract
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.presenter.certification.CertificationListPresenter
import com.dorrezo.project.cooperative.system.ui.activity.mine.MineFilterActivity
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.MyUtils
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.widget.LoadingLayout
import io.reactivex.observers.DisposableObserver
import android.content.Intent
import kotlinx.android.synthetic.main.activity_certification_list.*

/**
 * 实名认证列表
 */
class CertificationListActivity : BaseActivity<CertificationListContract.View, CertificationListPresenter>(),
    CertificationListContract.View {
    // Zero-based page index sent as pageNum. Load-more increments it and every filter change sets
    // it back to 0, which also tells showVerifyList to replace rather than append.
    var mPage = 0  //页码
    private var adapter: BaseQuickAdapter<CertificationListBean.DatasBean, BaseViewHolder>? = null

    // Recreated on every showPopuwindow call, so callers dismiss the previous instance first.
    var pop_micro: PopupWindow? = null
    private var indexMyProjectAdapter: IndexMyProjectAdapter? = null
    private var screenProjectAdapter: ScreenProjectAdapter? = null   //项目列表
    // Starts from the stored project id and is overwritten when a project is picked in the popup.
    // It is sent with every request.
    var projectId = SPUtil.getProjectId() //项目id
    // While -1, auditStatus is left out of the request map. Otherwise the value is sent as is.
    var auditStatus = -1 //审批状态筛选,-1为不筛选
    // While empty, userName is left out of the request map.
    var userName = "" //用户名
    override fun initPresenter(): CertificationListPresenter {
        return CertificationListPresenter()
    }

    // Order matters: initAdapter creates indexMyProjectAdapter and attaches the list adapter
    // before initListener wires clicks that dereference them, and initData then fires the first
    // request.
    override fun initView() {
        setTitle("实名认证")
        showBackwardViewIco(R.drawable.back)
        initAdapter()
        initListener()
        initData()
        projectName.text=SPUtil.getUserInfo().projectName
    }

    private fun initData() {
        // The optional filters are added only when set. Example: searching "Li" on the first page
        // with no status filter sends pageSize=15, pageNum=0, userName=Li, projectId.
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["pageSize"] = 15
        params["pageNum"] = mPage
        if (auditStatus != -1)
            params["auditStatus"] = auditStatus
        if (userName.isNotEmpty())
            params["userName"] = userName
        params["projectId"] = projectId
        presenter.getVerifyList(params)
    }

    private fun initListener() {
        //点击项目
        rlProject.setOnClickListener {
            // Ignores rapid repeated taps.
            if (MyUtils.isFastDoubleClick()) return@setOnClickListener
            // If the project list is already loaded, the popup reopens from that data. Otherwise
            // the list is fetched, and the success path of that fetch opens the popup.
            if (indexMyProjectAdapter!!.listData.size > 0) {
                pop_micro?.dismiss()
                showPopuwindow()
            } else requestProjectData()

        }
        //筛选
        filter.setOnClickListener {
            // Request code 33 is handled in onActivityResult, which reads the "type" extra as the
            // new audit status.
            startActivityForResult(Intent(this,MineFilterActivity::class.java),33)
        }
        //刷新
        smart.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                // The next page keeps the current filters. showVerifyList appends it because mPage
                // is no longer 0.
                mPage++
                initData()
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Pull-to-refresh clears the search text and both filters but keeps the selected
                // projectId.
                search.setText("")
                userName = ""
                mPage = 0
                auditStatus = -1
                initData()
            }
        })
        //屏幕搜索
        textScreen.setOnClickListener {
            if (MyUtils.isFastDoubleClick()) return@setOnClickListener
            // Swaps the search bar in place of the search trigger. cancel reverses this swap.
            rlSearch.visibility = View.VISIBLE
            textScreen.visibility = View.INVISIBLE
        }
        //取消搜索
        cancel.setOnClickListener {
            if (MyUtils.isFastDoubleClick()) return@setOnClickListener
            rlSearch.visibility = View.INVISIBLE
            textScreen.visibility = View.VISIBLE
            // Cancelling the search also drops the status filter and reloads from the first page.
            mPage = 0
            userName = ""
            auditStatus = -1
            initData()
        }
        //姓名搜索
        search.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Only the IME search action triggers a query. Returning true consumes it, while
                // false lets other editor actions pass through. The status filter is reset along
                // with the new name.
                userName = v.text.toString()
                mPage = 0
                auditStatus = -1
                initData()
                MyUtils.hideKeyboard(search)
                true
            } else
                false
        }

    }

    private fun initAdapter() {
        // Set before any data arrives and switched to Success at the end of setup. showVerifyList
        // later decides between Success and Empty.
        loading.setStatus(LoadingLayout.Loading)
        // 项目
        indexMyProjectAdapter =
            IndexMyProjectAdapter(R.layout.list_item_index_project) { bean ->
                projectId = bean.id.toString()
                projectName.text = bean.projectName
                mPage = 0
                userName = ""
                auditStatus = -1
                initData()
                // pop_micro is non-null here because the item is clicked inside the popup that
                // showPopuwindow created.
                pop_micro!!.dismiss()
            }
        adapter = object :
            BaseQuickAdapter<CertificationListBean.DatasBean, BaseViewHolder>(
                R.layout.item_list_approve_certification
            ) {
            @SuppressLint("SetTextI18n")
            override fun convert(holder: BaseViewHolder, item: CertificationListBean.DatasBean) {
                val point:ImageView = holder.itemView.findViewById(R.id.image)
                val name:TextView = holder.itemView.findViewById(R.id.name)
                val nameImg:TextView = holder.itemView.findViewById(R.id.name_img)
                val meetStatus:TextView = holder.itemView.findViewById(R.id.meetStatus)
                val mobile:TextView = holder.itemView.findViewById(R.id.mobile)
                val post:TextView = holder.itemView.findViewById(R.id.post)
                val headrl:RelativeLayout = holder.itemView.findViewById(R.id.headrl)
                name.text = "${item.companyName}-${item.userName}"
                // The avatar letter is the first character of userName, or empty when the name is
                // null or empty.
                nameImg.text = "${item.userName?.firstOrNull() ?: ""}"
                mobile.text = item.tel
                // Only the first post of the first project is shown. When either list is null or
                // empty, post.text is left unchanged.
                if (item.projectList?.isNotEmpty()==true){
                    if (item.projectList!![0].postList?.isNotEmpty()==true)
                        post.text=item.projectList!![0].postList?.get(0)?.postName
                }
                // Status 2 is drawn as pending in blue and 0 as rejected in red. Any other value
                // is drawn as approved in green.
                when (item.auditStatus) {
                    2 -> {
                        headrl.setBackgroundResource(R.drawable.circular_12_top_blue)
                        point.setImageResource(R.drawable.point_blue)
                        meetStatus.setTextColor(resources.getColor(R.color.baseblue))
                        nameImg.setTextColor(resources.getColor(R.color.baseblue))
                        nameImg.setBackgroundResource(R.drawable.bg_item_firstname)
                        meetStatus.text = "待审批"
                    }
                    0 -> {
                        headrl.setBackgroundResource(R.drawable.circular_12_top_jiaodayinhuan)
                        point.setImageResource(R.drawable.point_red)
                        meetStatus.setTextColor(resources.getColor(R.color.color_E25170))
                        meetStatus.text = "驳回"
                        nameImg.setTextColor(resources.getColor(R.color.color_E25170))
                        nameImg.setBackgroundResource(R.drawable.bg_item_firstname_red)
                    }
                    else -> {
                        headrl.setBackgroundResource(R.drawable.circular_12_top_green)
                        point.setImageResource(R.drawable.point_green)
                        meetStatus.setTextColor(resources.getColor(R.color.color_24C68E))
                        meetStatus.text = "通过"
                        nameImg.setTextColor(resources.getColor(R.color.color_24C68E))
                        nameImg.setBackgroundResource(R.drawable.bg_item_firstname_green)
                    }
                }
            }
        }

        adapter?.setOnItemClickListener { a, v, position ->
            val item = a.data[position] as CertificationListBean.DatasBean
            // Passes the record id as a string. Request code 51 makes onActivityResult reload page
            // 0 with the filters cleared, whatever the result code.
            startActivityForResult(Intent(this,CertificationApproveActivity::class.java).putExtra("id",item.id.toString()),51)
        }
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        loading.setStatus(LoadingLayout.Success)
    }

    //请求项目
    private fun requestProjectData() {
        val mMap: HashMap<String, String> = HashMap()
        // Projects are fetched for the current user id.
        mMap["companyUserId"] = SPUtil.getUserId()
        compositeDisposable.add(
            HttpMethod.getInstance()
                .myProjects(object : DisposableObserver<MyProjectBean>() {
                    override fun onNext(resourceBeanHttpResult: MyProjectBean) {
                        // The progress dialog is cancelled in every callback: onNext, onError and
                        // onComplete.
                        LoadingDialogUtil.cancelProgressDialog()
                        if (resourceBeanHttpResult.code == 200) { // 获取项目列表成功
                            val listSize = resourceBeanHttpResult.list.size
                            for (j in 0 until listSize) {
                                // Marks as checked the project whose id matches the stored project
                                // id, not the projectId field, so a project picked later in this
                                // screen is not marked here.
                                if (SPUtil.getProjectId() == resourceBeanHttpResult.list[j].id.toString()) {
                                    resourceBeanHttpResult.list[j].ischeck = true
                                }
                            }
                            // The adapter receives the list first, then the popup is rebuilt so it
                            // shows the new data.
                            indexMyProjectAdapter!!._setItemToUpdate(resourceBeanHttpResult.list)
                            pop_micro?.dismiss()
                            showPopuwindow()
                        } else if (resourceBeanHttpResult.code == 401) {
                            ToastUtil.showExitDialog(mAc)
                        } else {
                            // The message is the code directly followed by msg. For example, code
                            // 500 with msg "error" shows "500error".
                            ToastUtil.toast(
                                mAc,
                                "" + resourceBeanHttpResult.code + resourceBeanHttpResult.msg
                            )
                        }
                    }

                    override fun onError(e: Throwable) {
                        LoadingDialogUtil.cancelProgressDialog()
                        ToastUtil.showHttpError(e, mAc)
                    }

                    override fun onComplete() {
                        LoadingDialogUtil.cancelProgressDialog()
                    }
                }, mMap)
        )
    }

    // 显示popwindow
    private fun showPopuwindow() {

        val dialog = layoutInflater.inflate(R.layout.dialog_project, null)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. true makes the window
        // focusable so its search box can take keyboard input.
        pop_micro = PopupWindow(dialog, -1, -2, true)
        val dw = ColorDrawable(resources.getColor(R.color.transparent5))
        pop_micro!!.setBackgroundDrawable(dw)
        pop_micro!!.isFocusable = true
        pop_micro!!.animationStyle = R.style.AnimationPreview
        // The popup drops down anchored below the project row.
        pop_micro!!.showAsDropDown(rlProject)
        val projectRecyclerView = dialog.findViewById<RecyclerView>(R.id.projectRecyclerView)
        projectRecyclerView.layoutManager = LinearLayoutManager(mAc)
        projectRecyclerView.adapter = indexMyProjectAdapter
        //搜索项目
        val layoutSearch = dialog.findViewById<ViewGroup>(R.id.layout_search)
        val editSearch = dialog.findViewById<EditText>(R.id.edit_search)
        editSearch.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus -> //获取焦点
                if (hasFocus) {
                    // The search box border is blue while it has focus and gray otherwise.
                    layoutSearch.setBackgroundResource(R.drawable.circular_4_blue_border)
                } else {  //失去焦点
                    layoutSearch.setBackgroundResource(R.drawable.circular_4_gray_1)
                }
            }
        editSearch.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Filters the shared project adapter on every keystroke. The tv_search button
                // below reruns the same filter with the current text.
                indexMyProjectAdapter!!.filter.filter(s)
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {}
        })
        dialog.findViewById<View>(R.id.tv_search).setOnClickListener {
            val s = editSearch.text.toString()
            indexMyProjectAdapter!!.filter.filter(s)
        }
    }

    //返回列表
    override fun showVerifyList(certificationListBean: CertificationListBean) {
        // Both indicators are stopped first, so the spinner ends even when datas is null and the
        // method returns early.
        smart.finishRefresh()
        smart.finishLoadmore()
        if (certificationListBean.datas==null)
            return
        // Load-more is disabled once a page returns fewer than pageSize items. For example, with
        // pageSize 15, a page of 9 items ends paging.
        smart.setLoadmoreFinished(certificationListBean.datas!!.size < pageSize)
        // Page 0 replaces the list, and later pages are appended.
        if (mPage == 0) {
            adapter?.setList(certificationListBean.datas)
        } else {
            adapter?.addData(certificationListBean.datas!!)
        }
        // The Empty state is shown only when the adapter holds no items after the update.
        loading.setStatus(if (adapter!!.itemCount > 0) LoadingLayout.Success else LoadingLayout.Empty)
    }

    override fun showExit() {
        ToastUtil.showExitDialog(this)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 33){
            // With no result data, the status falls back to -1, meaning no filter. userName is
            // cleared, but the text in the search field is not.
            auditStatus = data?.getIntExtra("type",-1)?:-1
            mPage = 0
            userName = ""
            initData()
        }
        if (requestCode == 51){
            // A return from the approval screen reloads page 0 with the filters cleared, so a
            // changed status appears in the list.
            auditStatus = -1
            mPage = 0
            userName = ""
            initData()
        }

    }

    override fun getContentViewId(): Int {
        return R.layout.activity_certification_list
    }
}
