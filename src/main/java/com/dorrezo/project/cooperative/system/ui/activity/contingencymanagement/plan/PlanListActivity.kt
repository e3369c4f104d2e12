/*
 * Shows the emergency plans of one project as a timeline list, where each plan row holds a nested
 * list of its files that can be opened through a download helper. initView builds the adapters
 * first, then asks the presenter for the plans of the current projectId; the presenter answers
 * through showList or showExit. Tapping the project header opens a drop-down popup of the user's
 * projects, fetching them through HttpMethod first if the project adapter is still empty. Picking
 * a project replaces projectId and reloads the plans, and pull-to-refresh reloads with whatever
 * projectId currently holds.
 */
package com.dorrezo.project.cooperative.system.ui.activity.contingencymanagement.plan

import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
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
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.IndexMyProjectAdapter
import com.dorrezo.project.cooperative.system.adapter.ScreenProjectAdapter
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.contingencymanagement.PlanListBean
import com.dorrezo.project.cooperative.system.contract.contingencymanagement.PlanListContract
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.presenter.contingencymanagement.PlanListPresenter
import com.dorrezo.project.cooperative.system.utils.DownFileUtil
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.widget.LoadingLayout

import io.reactivex.observers.DisposableObserver

class PlanListActivity : BaseActivity<PlanListContract.View, PlanListPresenter>(), PlanListContract.View {

    /**
     * Rebuilt on every showPopuwindow call, so callers dismiss the previous one first to avoid
     * stacking two popups over the header.
     */
    var pop_micro: PopupWindow? = null
    private var indexMyProjectAdapter: IndexMyProjectAdapter? = null
    private var screenProjectAdapter: ScreenProjectAdapter? = null
    /**
     * Read once from SPUtil when the activity is constructed; afterwards only the project picker
     * in initAdapter changes it, and both the first load and every refresh use this value.
     */
    private var projectId = SPUtil.getProjectId()
    private var list: List<PlanListBean>? = null
    private lateinit var listAdapter: BaseQuickAdapter<PlanListBean, BaseViewHolder>

    override fun initPresenter(): PlanListPresenter {
        return PlanListPresenter()
    }

    override fun initView() {
        setTitle("应急方案")
        showBackwardViewIco(R.drawable.back)
        // initAdapter must run before initListener, because the header click dereferences
        // indexMyProjectAdapter with !! and would throw if it were still null.
        initAdapter()
        findViewById<TextView>(R.id.projectName).text = SPUtil.getUserInfo().projectName
        presenter.getPlanList(projectId)
        initListener()
    }

    private fun initListener() {
        findViewById<RelativeLayout>(R.id.rlProject).setOnClickListener {
            // A non-empty adapter means projects were already loaded, so the popup reopens without
            // another request.
            if (indexMyProjectAdapter!!.getListData().size > 0) {
                pop_micro?.dismiss()
                showPopuwindow()
            } else {
                loadingProject()
            }
        }
        findViewById<SmartRefreshLayout>(R.id.smart)
            .setOnRefreshListener {
                presenter.getPlanList(projectId)
            }
    }

    private fun loadingProject() {
        val map = HashMap<String, String>()
        val userId = SPUtil.getUserId()
        map["companyUserId"] = userId
        // The subscription is kept in compositeDisposable so it can be disposed together with the
        // activity's other requests.
        compositeDisposable.add(
            HttpMethod.getInstance().myProjects(object :
                DisposableObserver<MyProjectBean>() {
                override fun onError(e: Throwable) {
                    LoadingDialogUtil.cancelProgressDialog()
                    ToastUtil.showHttpError(e, mAc)
                }

                override fun onComplete() {
                    LoadingDialogUtil.cancelProgressDialog()
                }

                override fun onNext(resourceBeanHttpResult: MyProjectBean) {
                    LoadingDialogUtil.cancelProgressDialog()
                    // Code 200 fills and opens the popup, 401 shows the exit dialog, and any other
                    // code only shows the server message, leaving the popup closed.
                    if (resourceBeanHttpResult.code == 200) {
                        if (resourceBeanHttpResult.list != null) {
                            val size = resourceBeanHttpResult.list.size
                            for (i in 0 until size) {
                                // Marks as checked the project whose id, turned into a string,
                                // equals the stored project id. For example, stored "12" and an
                                // item id of 12 give "12" == "12", so that item is checked. This
                                // compares against SPUtil, not against the local projectId that
                                // the picker changes.
                                if (SPUtil.getProjectId() == "" + (resourceBeanHttpResult.list.get(i) as MyProjectBean.ListBeanX).getId()) {
                                    (resourceBeanHttpResult.list.get(i) as MyProjectBean.ListBeanX).setIscheck(
                                        true
                                    )
                                }
                            }
                            // The popup is opened only after the adapter holds the new list, so
                            // the RecyclerView attached in showPopuwindow shows the fetched
                            // projects at once.
                            indexMyProjectAdapter!!._setItemToUpdate(resourceBeanHttpResult.list)
                            pop_micro?.dismiss()
                            showPopuwindow()
                        }
                    } else if (resourceBeanHttpResult.code == 401)
                        ToastUtil.showExitDialog(mAc)
                    else {
                        ToastUtil.toast(mAc, resourceBeanHttpResult.msg)
                    }
                }
            }, map)
        )
    }

    private fun showPopuwindow() {
        val view = layoutInflater.inflate(R.layout.dialog_project, null)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width and only as tall as its content.
        // The last argument makes the popup focusable so the search field can take input.
        pop_micro = PopupWindow(view, -1, -2, true)
        val dw = ColorDrawable(resources.getColor(R.color.transparent5))
        pop_micro!!.setBackgroundDrawable(dw)
        //设置为ture点击外面的时候会消失
        pop_micro!!.isFocusable = true
        pop_micro!!.animationStyle = R.style.AnimationPreview
        pop_micro!!.showAsDropDown(findViewById<RelativeLayout>(R.id.rlProject))
        val projectRecyclerView = view.findViewById<View>(R.id.projectRecyclerView) as RecyclerView
        //设置装配器
        projectRecyclerView.layoutManager = LinearLayoutManager(mAc)
        // The same adapter instance is reused by every popup, so filter state and check marks
        // carry over between openings.
        projectRecyclerView.adapter = indexMyProjectAdapter
        val layout_search = view.findViewById<ViewGroup>(R.id.layout_search)
        val edit_search = view.findViewById<EditText>(R.id.edit_search)
        edit_search.setOnFocusChangeListener { view, b ->
            if (b)
                // The search box border only reflects focus: blue while editing, gray otherwise.
                layout_search.setBackgroundResource(R.drawable.circular_4_blue_border)
            else
                layout_search.setBackgroundResource(R.drawable.circular_4_gray_1)
        }
        edit_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Filters on every keystroke; the search button below reapplies the same filter
                // with the full current text.
                indexMyProjectAdapter!!.getFilter().filter(s)
            }

        })
        view.findViewById<View>(R.id.tv_search).setOnClickListener {
            var key = edit_search.text.toString()

            indexMyProjectAdapter!!.getFilter().filter(key)
        }
    }

    /**
     * 切换项目列表
     */
    private fun initAdapter() {
        // Selecting a project updates the header name and projectId, closes the popup, and reloads
        // the plans. pop_micro is non-null here because the list is only clickable inside a shown
        // popup.
        indexMyProjectAdapter = IndexMyProjectAdapter(R.layout.list_item_index_project) {
            projectId = "" + it!!.getId()
            findViewById<TextView>(R.id.projectName).text = it.getProjectName()
            pop_micro!!.dismiss()
            presenter.getPlanList(projectId)
        }

        listAdapter = object : BaseQuickAdapter<PlanListBean, BaseViewHolder>(
            R.layout.item_plan_list
        ) {
            override fun convert(holder: BaseViewHolder, item: PlanListBean) {
                // Position decides the timeline connectors: the first row hides its top line and
                // the last row hides its bottom line. With 3 items, row 0 hides the top and row 2
                // hides the bottom; with a single item, both are hidden.
                val adapterPosition = holder.absoluteAdapterPosition
                val line_top = holder.itemView.findViewById<View>(R.id.line_top)
                val imgCircle = holder.itemView.findViewById<ImageView>(R.id.imgCircle)
                holder.itemView.findViewById<TextView>(R.id.planName).text = item.programmeTypeName
                // A null or empty upload time shows a prompt to contact an administrator instead
                // of a date.
                if (!item.uploadTime.isNullOrEmpty()) {
                    holder.itemView.findViewById<TextView>(R.id.plan_time).text =
                        item.uploadTime + "更新"
                } else {
                    holder.itemView.findViewById<TextView>(R.id.plan_time).text = "请联系管理员上传"
                }
                val plan_time =
                    holder.itemView.findViewById<TextView>(R.id.planStatus)
                val listSs: RecyclerView = holder.itemView.findViewById(R.id.listSs)
                if (adapterPosition == 0) {
                    line_top.visibility = View.INVISIBLE
                } else {
                    line_top.visibility = View.VISIBLE
                }
                val line_bottom = holder.itemView.findViewById<View>(R.id.line_bottom)
                if (adapterPosition == itemCount - 1) {
                    line_bottom.visibility = View.INVISIBLE
                } else {
                    line_bottom.visibility = View.VISIBLE
                }
                // Only an uploadState of exactly 0 hides the status view and uses the
                // selected-checkbox icon; null and every other value show the status with the
                // timer point.
                if (item.uploadState == null || item.uploadState != 0) {
                    plan_time.visibility = View.VISIBLE
                    imgCircle.setImageResource(R.drawable.timer_point_check)
                } else {
                    plan_time.visibility = View.GONE
                    imgCircle.setImageResource(R.drawable.ic_video_checkbox_selected)
                }

                // A fresh adapter for the plan's files is created each time a row is bound, so a
                // recycled row never keeps the previous plan's file list.
                val plans = object : BaseQuickAdapter<PlanListBean.FileListBean, BaseViewHolder>(
                    R.layout.item_plan_list_item_layout
                ) {
                    override fun convert(holder: BaseViewHolder, item: PlanListBean.FileListBean) {
                        holder.itemView.findViewById<TextView>(R.id.fileName).text = item.name
                        if (!item.createTime.isNullOrEmpty()) {
                            holder.itemView.findViewById<TextView>(R.id.fileTime).text =
                                "  " + item.createTime + "上传"
                        } else {
                            holder.itemView.findViewById<TextView>(R.id.fileTime).text = ""
                        }
                        val look = holder.itemView.findViewById<TextView>(R.id.look)
                        look.setOnClickListener {
                            // The file path is converted by FileUtils.parseImage and handed to
                            // DownFileUtil together with the activity, which it needs to ask for
                            // permission. If name is null, toString gives the text "null".
                            var fileName = FileUtils.parseImage(item.path)
                            DownFileUtil.getFilePermissionAndDownload(
                                this@PlanListActivity,
                                fileName,
                                item.name.toString()
                            )
                        }
                    }
                }
                listSs.layoutManager = LinearLayoutManager(holder.itemView.context)
                listSs.adapter = plans
                // Fills the nested list from images, which holds the plan's file entries.
                plans.setList(item.images)
            }
        }

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(mAc)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = listAdapter
        // 0: content shown
        findViewById<LoadingLayout>(R.id.loading).setStatus(LoadingLayout.Success)
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_plan_list
    }

    override fun showList(bean: List<PlanListBean>?) {
        // Both refresh indicators are stopped before the null check, so the spinner ends even when
        // the presenter delivers no list.
        findViewById<SmartRefreshLayout>(R.id.smart).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.smart).finishLoadmore()
        // A null list leaves the previous rows and loading status unchanged.
        if (bean == null) return
        // setList replaces all rows, so a reload after switching projects never mixes plans from
        // two projects.
        listAdapter.setList(bean)
        // 0: content shown, 1: empty
        findViewById<LoadingLayout>(R.id.loading).setStatus(if (listAdapter.itemCount > 0) LoadingLayout.Success else LoadingLayout.Empty)
    }

    override fun showExit() {
         // Shows the same exit dialog that loadingProject shows when the server answers 401.
         ToastUtil.showExitDialog(mAc)
    }
}
