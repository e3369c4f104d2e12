/*
 * Shows a paged, date-filterable list of drill records for one project and lets the user switch
 * project or add a drill. Requests go from initData through the presenter, which answers via
 * showList; mPage and projectId are shared state that every trigger (refresh, load-more, date
 * pick, project pick, return from the add screen) resets or advances before calling initData. Each
 * row builds its own media grid, single-image view and file list from the bean. The project picker
 * is a popup whose list is filled by loadingProject on first use and reused afterwards.
 */
package com.dorrezo.project.cooperative.system.ui.activity.contingencymanagement.drill

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.previewlibrary.GPreviewBuilder
import com.previewlibrary.enitity.ThumbViewInfo
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.IndexMyProjectAdapter
import com.dorrezo.project.cooperative.system.adapter.YJImageAdapter
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.contingencymanagement.DrillListBean
import com.dorrezo.project.cooperative.system.bean.contingencymanagement.MaterialListBean
import com.dorrezo.project.cooperative.system.contract.contingencymanagement.DrillListContract
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.presenter.contingencymanagement.DrillListPresenter
import com.dorrezo.project.cooperative.system.tools.showSelectDateYYMM
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity
import com.dorrezo.project.cooperative.system.ui.activity.VideoPlayActivity
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil

import io.reactivex.observers.DisposableObserver

import kotlinx.android.synthetic.main.activity_drill_list.*
import kotlinx.android.synthetic.main.item_drill_list.view.*
import kotlinx.android.synthetic.main.item_material_list_footer.view.*
import kotlinx.android.synthetic.main.item_material_list_item_layout.view.*

class DrillListActivity : BaseActivity<DrillListContract.View, DrillListPresenter>()
    , DrillListContract.View {

    override fun initPresenter(): DrillListPresenter = DrillListPresenter()
    private lateinit var listAdapter: BaseQuickAdapter<DrillListBean, BaseViewHolder>
    // Starts as the stored project id; the project picker later replaces it, and every request
    // reads it from here.
    private var projectId =  SPUtil.getProjectId()
    private var indexMyProjectAdapter: IndexMyProjectAdapter? = null
    // Zero-based page index sent as pageNum; 0 means the first page and tells showList to replace
    // rather than append.
    private var mPage = 0
    private var list: List<DrillListBean>? = null
    override fun getContentViewId(): Int {
        return R.layout.activity_drill_list
    }

    // initAdapter must run before initData and initListener, because the first request's response
    // needs listAdapter and the project click handler dereferences indexMyProjectAdapter.
    override fun initView() {
        setTitle("应急演练")
        showBackwardViewIco(R.drawable.back)
        projectName.text = SPUtil.getUserInfo().projectName
        initAdapter()

        submitBtn.setOnClickListener {
            // Request code 1009 is matched in onActivityResult so the list reloads after the add
            // screen closes.
            startActivityForResult(Intent(mAc,DrillAddActivity::class.java),1009)
        }
        initData()
        initListener()

    }

    private fun initListener() {
        startTime.setOnClickListener {
            // A newly picked month restarts paging at page 0 so the filtered result replaces the
            // old list.
            showSelectDateYYMM(this) {
                startTime.text = it
                mPage = 0
                initData()
            }
        }
        smart.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                //上拉加载
                mPage++
                initData()
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                //下拉刷新
                mPage = 0
                initData()
            }
        })
        rlProject.setOnClickListener {
            // An empty adapter means the projects have not been fetched yet, so the click loads
            // them; loadingProject then opens the popup itself once data arrives.
            if (indexMyProjectAdapter!!.listData.size > 0) {
                // A fresh PopupWindow is created on every show, so any existing one is dismissed
                // first to avoid stacking two.
                if (pop_micro != null) {
                    pop_micro!!.dismiss()
                }
                showPopuwindow()
            } else {
                loadingProject()
            }
        }
    }

    override fun showList(bean: List<DrillListBean>?){

            // Both indicators are finished whichever gesture started the request, since the
            // presenter answers both through this one method.
            smart.finishRefresh()
            smart.finishLoadmore()
            if (bean.isNullOrEmpty()){
                // An empty first page means there are no drills at all, so the empty view shows
                // and old rows are cleared; an empty later page only stops further load-more.
                if (mPage == 0) {
                    emptyRl.visibility = View.VISIBLE
                    listAdapter.setList(null)
                }
                smart.setLoadmoreFinished(true)
            }else{
                emptyRl?.visibility = View.GONE
                // A full page of 15 leaves load-more enabled; for example 9 rows means the server
                // has run out, so load-more is switched off.
                smart.setLoadmoreFinished(bean.size < 15)
                if (mPage == 0) {
                    listAdapter.setList(bean)
                } else {
                    listAdapter.addData(bean)
                }
            }

    }

    override fun showExit() {
        ToastUtil.showExitDialog(mAc)
    }

    fun initData(){
        // Builds the query for the presenter: project, fixed page size 15, current page, and a
        // drillTime filter only when the date label no longer shows its default prompt.
        val map = HashMap<String, Any>()
        map["projectId"] = projectId
        map["pageSize"] = "15"
        map["pageNum"] = mPage
        if (startTime.text.toString().trim()!="选择时间") map["drillTime"] =  startTime.text.toString().trim()
        presenter.getPlanList(map)

    }


    private  fun initAdapter(){
        // Picking a project switches the list to it: the popup is closed, paging restarts at 0 and
        // the first page is requested. The popup is guaranteed to exist here because this
        // adapter's rows are only shown inside it.
        indexMyProjectAdapter = IndexMyProjectAdapter(R.layout.list_item_index_project) {
            projectId = ""+it.id
            projectName.text = it.projectName
            pop_micro!!.dismiss()
            mPage = 0
            initData()

        }
        listAdapter =
            object : BaseQuickAdapter<DrillListBean, BaseViewHolder>(R.layout.item_drill_list) {
                override fun convert(holder: BaseViewHolder, item: DrillListBean) {
                    holder.absoluteAdapterPosition

                    holder.itemView.materialName.text = item.drillSubject
                    // A missing start time leaves the label blank rather than showing the prefix
                    // alone; dashes become dots, so 2023-05-01 displays as 2023.05.01.
                    if (item.drillStartTime.isNullOrEmpty()){
                        holder.itemView.plan_time.text = ""
                    }else{
                        val time = item.drillStartTime?.replace("-",".")

                        holder.itemView.plan_time.text = "演练时间: " + time
                    }


                    holder.itemView.material_num.text = "组织人员: " + item.directorName
                    val oneImg = holder.itemView.oneImg
                    val planStatus = holder.itemView.planStatus
                    holder.itemView.drill_message.text = "演练说明: " + item.content
                    val line1 = holder.itemView.line1
                    val recyclerQuestions = holder.itemView.findViewById<RecyclerView>(R.id.recyclerQuestions)

                    val radioMedia = holder.itemView.radioMedia
                    planStatus.text = "${item.participantsNum}人"
                    // The divider above the media area shows when there is at least one image or
                    // other file.
                    if (item.images.isNullOrEmpty() && item.others.isNullOrEmpty()) {
                        line1.visibility = View.GONE
                    } else {
                        line1.visibility = View.VISIBLE
                    }
                    // Lists the non-media attachments by name only, one per row, from item.others.
                    val fileAdapter = object : BaseQuickAdapter<DrillListBean.FileListBean, BaseViewHolder>(R.layout.item_material_list_item_layout){
                        override fun convert(holder: BaseViewHolder, item: DrillListBean.FileListBean) {
                            holder.itemView.fileName.text = item.name
                        }

                    }
                    // Images and videos are merged into one list of MaterialListBean.FileListBean
                    // so a single YJImageAdapter can show both; images are added first, and the
                    // type tag "img" or "video" decides what a tap does.
                    var files : MutableList<MaterialListBean.FileListBean> =  arrayListOf()
                    if(item.images!=null)
                     for (file in item.images!!){
                         files.add(MaterialListBean.FileListBean(null,null,null,null
                             ,null,path = FileUtils.parseImage(file.path),id = file.id,name = file.name, type = "img"))

                     }
                    if(item.videos!=null)
                        for (file in item.videos!!){
                            files.add(MaterialListBean.FileListBean(null,null,null,null
                                ,null,path = FileUtils.parseImage(file.path),id = file.id,name = file.name, type = "video"))

                        }

                    //多张图
                    var adapter =  YJImageAdapter(holder.itemView.context, files)
                    // With more than one file, or a lone video, all thumbnails go in a 3-column
                    // grid. A single image is shown on its own in oneImg instead.
                    if (files.isNullOrEmpty()) {
                        // Worked cases: no images and no videos hides both views; one image plus
                        // one video gives size 2 and uses the grid; one video alone has empty
                        // images and uses the grid; one image alone falls through to the
                        // single-image view.
                        recyclerQuestions.visibility = View.GONE
                        oneImg.visibility = View.GONE
                    } else if (files.size > 1 || item.images.isNullOrEmpty()) {
                        oneImg.visibility = View.GONE
                        adapter.showDelete = false
                        // selectMax is set to the number of files and delete is off, making the
                        // grid display-only.
                        adapter.selectMax = files.size
                        recyclerQuestions.layoutManager = GridLayoutManager(holder.itemView.context, 3)
                        recyclerQuestions.adapter = adapter
                        recyclerQuestions.visibility = View.VISIBLE

                    } else if (item.images?.size == 1) {
                        recyclerQuestions.visibility = View.GONE
                        oneImg.visibility = View.VISIBLE
                        // A failed load shows the empty placeholder drawable instead of leaving
                        // the view blank.
                        val options = RequestOptions().error(R.drawable.empty)
                        Glide.with(holder.itemView.context)
                            .load(FileUtils.parseImage(item.images?.first()?.path))
                            .apply(options)
                            .into(oneImg)
                    }



                    // The single-image view always previews the first image at index 0, matching
                    // the only case in which it is visible.
                    oneImg.setOnClickListener {
                        val previews = ArrayList<ThumbViewInfo>()
                        previews.add(ThumbViewInfo(FileUtils.parseImage(item.images?.first()?.path)))
                        previewPhotos(0,previews)
                    }
                    adapter.setOnItemClickListener(object : YJImageAdapter.OnItemClickListener {
                        override fun onItemClick(v: View, position: Int) {
                            // Videos open in the player with their parsed path; any other entry
                            // opens the image preview starting at the tapped position.
                            if (adapter.getData()[position].type == "video"){
                                VideoPlayActivity.startActivity(
                                    mAc,
                                    FileUtils.parseImage(adapter.getData()[position].path),
                                    "视频播放"
                                )

                            }else{
                                previewPhotos(position,ArrayList(adapter.getFileThumbs()))
                            }
                        }

                        override fun openPicture(position: Int) {

                        }

                    })
                     //多文件
                     radioMedia.layoutManager = LinearLayoutManager(holder.itemView.context)
                     radioMedia.adapter= fileAdapter
                     // item.others is handed to the file list as-is; the adapter shows nothing
                     // when it holds no entries.
                     fileAdapter.setList(item.others)
                }

            }
        // The footer holds the fixed "no more drills" text and stays attached beneath the list's
        // rows.
        val headViewInflater = LayoutInflater.from(this)
        val footerView = headViewInflater.inflate(R.layout.item_material_list_footer, null)
        footerView.nomore.text = "没有更多演练信息了"
        listAdapter.addFooterView(footerView)
        recyclerView.layoutManager = LinearLayoutManager(mAc)
        recyclerView.adapter = listAdapter
    }

    // Fetches the user's projects by companyUserId, marks the one matching the stored project id
    // as checked, loads them into the picker adapter and then opens the popup.
    private fun loadingProject() {
        val map = HashMap<String, String>()
        val userId = SPUtil.getUserId()
        map["companyUserId"] = userId
        compositeDisposable.add(
            HttpMethod.getInstance()
                .myProjects(object : DisposableObserver<MyProjectBean>() {

                    override fun onError(e: Throwable) {
                        LoadingDialogUtil.cancelProgressDialog()
                        ToastUtil.showHttpError(e, mAc)
                    }

                    override fun onComplete() {
                        LoadingDialogUtil.cancelProgressDialog()
                    }

                    override fun onNext(resourceBeanHttpResult: MyProjectBean) {
                        LoadingDialogUtil.cancelProgressDialog()
                        // 200 means success; 401 shows the exit dialog for a session that is no
                        // longer valid; any other code shows the server's msg.
                        if (resourceBeanHttpResult.code == 200) {
                            if (resourceBeanHttpResult.list != null) {
                                val size = resourceBeanHttpResult.list.size
                                for (i in 0 until size) {
                                    // Ids are compared as strings by prefixing an empty string,
                                    // since the stored id is a String.
                                    if (SPUtil.getProjectId() == "" + resourceBeanHttpResult.list[i].id) {
                                        resourceBeanHttpResult.list[i].setIscheck(true)
                                    }
                                }
                                indexMyProjectAdapter!!._setItemToUpdate(resourceBeanHttpResult.list)
                                if (pop_micro != null) {
                                    pop_micro!!.dismiss()
                                }
                                // Any open popup is closed first so the refreshed list appears in
                                // a single new popup.
                                showPopuwindow()
                            }

                        } else if (resourceBeanHttpResult.code == 401) {
                            ToastUtil.showExitDialog(mAc)
                        } else {
                            ToastUtil.toast(mAc, resourceBeanHttpResult.msg)
                        }
                    }
                }, map)
        )
    }



    // Holds the currently shown project popup; it is recreated on each show and read by the
    // selection callback to dismiss it.
    var pop_micro: PopupWindow? = null
    private fun showPopuwindow() {
        run {
            val inflater = layoutInflater
            val view: View = inflater.inflate(R.layout.dialog_project, null)
            // The final true makes the popup focusable, so the search field inside can receive
            // keyboard input and an outside touch dismisses it.
            pop_micro = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            val dw = ColorDrawable(resources.getColor(R.color.transparent5))
            pop_micro!!.setBackgroundDrawable(dw)
            pop_micro!!.isFocusable = true
            pop_micro!!.animationStyle = R.style.AnimationPreview
            pop_micro!!.showAsDropDown(rlProject)
            val recyclerViewDialog = view.findViewById<RecyclerView>(R.id.projectRecyclerView)
            recyclerViewDialog.layoutManager = LinearLayoutManager(mAc)
            // The same adapter instance is reused on each show, so data fetched earlier and any
            // active filter persist between openings.
            recyclerViewDialog.adapter = indexMyProjectAdapter
            val layoutSearch = view.findViewById<ViewGroup>(R.id.layout_search)
            val edit = view.findViewById<EditText>(R.id.edit_search)
            // The search box border turns blue while focused and returns to gray when focus
            // leaves.
            edit.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) layoutSearch.setBackgroundResource(R.drawable.circular_4_blue_border) else layoutSearch.setBackgroundResource(
                    R.drawable.circular_4_gray_1
                )
            }
            edit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Filtering runs on every keystroke; the search button below reruns it with
                    // the current text.
                    indexMyProjectAdapter!!.filter.filter(s)
                }

                override fun afterTextChanged(s: Editable) {}
            })
            view.findViewById<View>(R.id.tv_search).setOnClickListener {
                val keyword = edit.text.toString()
                indexMyProjectAdapter!!.filter.filter(keyword)
            }
        }
    }


    /**
     * 数据预览
     *
     * @param position
     * @param previews
     */
    fun previewPhotos(position: Int, previews: ArrayList<ThumbViewInfo>) {
        // Opens the preview screen at the given index with a numeric page indicator; single-fling
        // is enabled.
        GPreviewBuilder.from(this)
            .to(ImageLookActivity::class.java)
            .setData(previews)
            .setCurrentIndex(position)
            .setSingleFling(true)
            .setType(GPreviewBuilder.IndicatorType.Number)
            .start() //启动
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code is checked, so returning from the add screen reloads page 0
        // whatever result code it sends.
        if (requestCode == 1009){
            mPage = 0
            initData()
        }
    }
}
