/*
 * Lists a project's files grouped under expandable, sticky headers, with preview and download for
 * each file and a popup for switching projects. initView builds the list and the project adapter,
 * puts the stored project id into fliterMap and calls initData, which merges the filter into fixed
 * paging values and passes it to presenter.getList. showInfo takes the resulting header models,
 * sets the refresh and loading state and fills the list. fliterMap is the shared query state:
 * pull-to-refresh, the project popup and the filter screen's result all reuse or replace it and
 * then call initData again.
 */
package com.dorrezo.project.cooperative.system.ui.activity.dangerbig

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.drake.brv.listener.OnHoverAttachListener
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.previewlibrary.GPreviewBuilder
import com.previewlibrary.enitity.ThumbViewInfo
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.IndexMyProjectAdapter
import com.dorrezo.project.cooperative.system.adapter.RecyclerViewAdapter
import com.dorrezo.project.cooperative.system.adapter.ScreenProjectAdapter
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.bigdanger.BigDangerBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.AddFileBean
import com.dorrezo.project.cooperative.system.contract.dangerbig.DangerBigWorkContract
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.presenter.dangerbig.DangerBigWorkPresenter
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity
import com.dorrezo.project.cooperative.system.utils.DownFileUtil
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.widget.LoadingLayout

import io.reactivex.observers.DisposableObserver

import kotlinx.android.synthetic.main.activity_danger_big_wrok.*

import java.io.Serializable

@Suppress("NAME_SHADOWING")
class DangerBigWorkActivity : BaseActivity<DangerBigWorkContract.View, DangerBigWorkPresenter>(), DangerBigWorkContract.View {
    override fun getContentViewId(): Int {
        return R.layout.activity_danger_big_wrok
    }
    var list: List<BigDangerBean> = ArrayList()
    lateinit var starAdapter: RecyclerViewAdapter
    /**
     * Read once when the activity is created, then replaced whenever the user picks a project in
     * the popup.
     */
    var projectId = SPUtil.getProjectId()
    override fun initPresenter(): DangerBigWorkPresenter {
        return DangerBigWorkPresenter()
    }

    /**
     * initAdapter must run before initListener, because the rlProject handler dereferences
     * indexMyProjectAdapter with !!. Load-more is turned off because initData asks for up to 1000
     * rows in a single page.
     */
    override fun initView() {
        setTitle("危大工程资料")
        showBackwardViewIco(R.drawable.back)
        initAdapter()
        initListener()
        smart.setEnableLoadmore(false)
        projectName.text = SPUtil.getUserInfo().projectName
        fliterMap["projectId"] = projectId
        initData(fliterMap)
    }

    private fun initListener() {
        // Refresh reuses the current fliterMap, so filters chosen earlier stay in force.
        smart.setOnRefreshListener {
            initData(fliterMap)
        }

        rlProject.setOnClickListener {
            // If projects are already loaded, the popup is reopened from that data. Otherwise
            // loadingProject fetches them and opens the popup itself when the request succeeds.
            if (indexMyProjectAdapter!!.listData.size > 0) {
                // Closes a popup that is still showing, because showPopuwindow always builds a new
                // one and overwrites pop_micro.
                if (pop_micro != null) {
                    pop_micro!!.dismiss()
                }
                showPopuwindow()
            } else {
                loadingProject()
            }
        }
        filter.setOnClickListener {
            // The current filter goes out as a Serializable under "map" with request code 281.
            // onActivityResult reads the edited map back only for result code 288.
            val intent = Intent(this,DangerBigFliterActivity::class.java)
            startActivityForResult(intent.putExtra("map",fliterMap as Serializable),281)
        }
    }

    private fun initAdapter() {
        // Two row types make up the list: a group header and a file row under it. The itemViewType
        // checked in onBind is the layout id registered here.
        recyclerView.linear().setup {

            addType<HoverHeaderModel>(R.layout.item_big_danger_title_layout)
            addType<DataModel>(R.layout.item_big_danger_child_layout)

            onBind {
                when (itemViewType) {
                    R.layout.item_big_danger_title_layout -> {
                        findView<TextView>(R.id.groupName).text = getModel<HoverHeaderModel>().name
                        findView<ImageView>(R.id.doin).setImageResource(getModel<HoverHeaderModel>().expandIcon)
                        // A header with num 3 shows "(3)" after the group name.
                        findView<TextView>(R.id.num).text = "("+getModel<HoverHeaderModel>().num+")"
                    }
                    R.layout.item_big_danger_child_layout->{
                        val file_img = findView<ImageView>(R.id.file_img)
                        val fileUrl = getModel<DataModel>().fileUrl!!
                        // isPic is true for files without an image extension
                        if (isPic(fileUrl)){
                            // Files that are not images get a generic file icon, while image files
                            // load their parsed URL as the thumbnail. Either way, a failed load
                            // shows R.drawable.empty.
                            Glide.with(context).load(R.drawable.file_default).apply(RequestOptions().error(R.drawable.empty)).into(file_img)
                        }else{
                            Glide.with(context).load(FileUtils.parseImage(fileUrl)).apply(RequestOptions().error(R.drawable.empty)).into(file_img)
                        }
                        findView<TextView>(R.id.fileNames).text = getModel<DataModel>().fileName
                        findView<TextView>(R.id.time_status).text = "${getModel<DataModel>().writeTime} 完成填报"
                        findView<TextView>(R.id.time_name).text = "${getModel<DataModel>().uploadTime} ${getModel<DataModel>().operator}上传"
                    }
                }
            }
            onClick(R.id.item) {
                // Tapping a row's item view toggles the expanded state of that group.
                expandOrCollapse()
            }
            // A pinned header gets elevation 10 so it casts a shadow over the rows scrolling
            // beneath it, and goes back to 0 when it is released.
            setOnHoverAttachListener(object : OnHoverAttachListener {
                override fun attachHover(v: View) {
                    ViewCompat.setElevation(v, 10F)
                }

                override fun detachHover(v: View) {
                    ViewCompat.setElevation(v, 0F)
                }
            })

            onClick(R.id.look) {
                val fileUrl = getModel<DataModel>().fileUrl!!
                // Files that are not images go to DownFileUtil with the last flag true. Image
                // files open in the in-app previewer instead.
                if (isPic(fileUrl)){
                    val fileName = getModel<DataModel>().fileName!!
                    DownFileUtil.getFilePermissionAndDownload(this@DangerBigWorkActivity,FileUtils.parseImage(fileUrl),fileName,true)
                }else{
                    previewPhotos(FileUtils.parseImage(fileUrl))
                }
            }
            onClick(R.id.down) {
                val fileUrl = getModel<DataModel>().fileUrl!!
                val fileName = getModel<DataModel>().fileName!!
                // Same call as the look button for non-images, but the last flag is false, and it
                // is made for every file type.
                DownFileUtil.getFilePermissionAndDownload(this@DangerBigWorkActivity,FileUtils.parseImage(fileUrl),fileName,false)
            }

        }

        indexMyProjectAdapter = IndexMyProjectAdapter(
            R.layout.list_item_index_project,
            {
                // The picked project becomes the current projectId, the label and the projectId in
                // fliterMap, and the list reloads. pop_micro!! holds here because this callback
                // comes from rows inside the open popup.
                projectId = "" + it!!.id
                projectName.text = it.projectName
                fliterMap["projectId"] = it.id.toString()
                pop_micro!!.dismiss()
                initData(fliterMap)
            })

    }
    /**
     * Returns true when the extension is not one of the six listed, so true means "not an image".
     * For example, "a.pdf" gives true and "a.JPG" gives false. Matching is case-sensitive, so
     * ".Jpg" gives true. A url with no dot gives true.
     */
    fun isPic(url:String):Boolean{
        val mutableListOf = mutableListOf<String>(".png",".jpeg",".jpg",".JPG",".JPEG",".PNG")
        // lastIndexOf gives -1 when there is no dot, and it is clamped to 0. The whole URL is then
        // compared, so "file" is not in the list and the function returns true.
        val substring = url.substring(url.lastIndexOf(".").coerceAtLeast(0))
        return !mutableListOf.contains(substring)
    }
    private fun initData(fliter:Map<String, Any>?=null) {
        // The paging values go in first and the filter entries are added after them, so a filter
        // key with the same name overrides them. For example, a filter holding pageSize 20 would
        // replace 1000.
        val map = LinkedHashMap<String, Any>()
        map["pageSize"] = 1000
        map["pageNum"] = 0
        if (fliter != null)
            map.putAll(fliter)
        presenter.getList(map)
    }
    fun previewPhotos(url: String){
        // Opens ImageLookActivity with this single image at index 0 and a numeric indicator.
        val list = ArrayList<ThumbViewInfo>()
        list.add( ThumbViewInfo(url))
        GPreviewBuilder.from(this)
            .to(ImageLookActivity::class.java)
            .setData(list)
            .setCurrentIndex(0)

            .setSingleFling(true)
            .setType(GPreviewBuilder.IndicatorType.Number)
            .start()
    }

    private fun loadingProject() {
        val map = HashMap<String, String>()
        // Asks for the projects of the logged-in user.
        map["companyUserId"] = SPUtil.getUserId()
        compositeDisposable.add(HttpMethod.getInstance().myProjects(object : DisposableObserver<MyProjectBean>() {
            override fun onNext(resourceBeanHttpResult: MyProjectBean) {
                // The progress dialog is cancelled in onNext, onError and onComplete, so it closes
                // on every outcome.
                LoadingDialogUtil.cancelProgressDialog()
                if (resourceBeanHttpResult.code == 200) {
                    if (resourceBeanHttpResult.list != null) {
                        for (i in 0 until resourceBeanHttpResult.list.size) {
                            // Marks the stored project as checked by comparing the ids as strings.
                            // The comparison uses SPUtil's project id, not the activity's
                            // projectId field, so a project picked in this screen is not the one
                            // that gets marked.
                            if (SPUtil.getProjectId() == resourceBeanHttpResult.list.get(i).id.toString()) {
                                resourceBeanHttpResult.list.get(i).setIscheck(true)
                            }
                        }
                        // The popup opens only when the code is 200 and the list is non-null. Code
                        // 401 shows the exit dialog, and any other code shows the server's msg as
                        // a toast.
                        indexMyProjectAdapter!!._setItemToUpdate(resourceBeanHttpResult.list)
                        if (pop_micro != null) {
                            pop_micro!!.dismiss()
                        }
                        showPopuwindow()
                    }

                } else if (resourceBeanHttpResult.code == 401) {
                    ToastUtil.showExitDialog(mAc)
                } else {
                    ToastUtil.toast(mAc, resourceBeanHttpResult.msg)
                }
            }

            override fun onError(e: Throwable) {
                LoadingDialogUtil.cancelProgressDialog()
                ToastUtil.showHttpError(e,mAc)
            }

            override fun onComplete() {
                LoadingDialogUtil.cancelProgressDialog()
            }
        }, map))
    }

    var pop_micro: PopupWindow? = null
    private var indexMyProjectAdapter: IndexMyProjectAdapter? = null
    private var screenProjectAdapter: ScreenProjectAdapter? = null
    private fun showPopuwindow() {
        val view = layoutInflater.inflate(R.layout.dialog_project, null)
        // The popup spans the full width below head_view and is focusable, so edit_search can
        // receive keyboard input.
        pop_micro = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        val drawable = ColorDrawable(resources.getColor(R.color.transparent5))
        pop_micro!!.setBackgroundDrawable(drawable)
        pop_micro!!.isFocusable = true
        //设置出入动画
        pop_micro!!.setAnimationStyle(R.style.AnimationPreview)
        //popupwindow相对控件位置
        pop_micro!!.showAsDropDown(findViewById(R.id.head_view))
        // Each opening inflates a new RecyclerView but attaches the same adapter, so loaded
        // projects and their checked state carry over between openings.
        val recyclerView = view.findViewById<RecyclerView>(R.id.projectRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(mAc)
        recyclerView.adapter = indexMyProjectAdapter
        val layout_search = view.findViewById<ViewGroup>(R.id.layout_search)
        val edit_search = view.findViewById<EditText>(R.id.edit_search)
        // The search box border turns blue while the field has focus and gray when it loses focus.
        edit_search.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                layout_search.setBackgroundResource(R.drawable.circular_4_blue_border)
            } else {
                layout_search.setBackgroundResource(R.drawable.circular_4_gray_1)
            }
        }
        edit_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The adapter's filter runs on every keystroke. The tv_search button applies the
                // same filter to the current text.
                indexMyProjectAdapter!!.filter.filter(s)
            }

            override fun afterTextChanged(s: Editable) {}
        })
        view.findViewById<View>(R.id.tv_search).setOnClickListener {
            val input_value = edit_search.text.toString()
            indexMyProjectAdapter!!.filter.filter(input_value)
        }
    }
    override fun showExit() {
        ToastUtil.showExitDialog(this)
    }
    override fun showAddSuccess() {
    }

    override fun showInfo(bean: List<HoverHeaderModel>?) {
        // Stops the pull-to-refresh spinner first. A null or empty result shows the Empty state,
        // but the models are still assigned, which clears the rows shown before.
        smart.finishRefresh()
        if (bean.isNullOrEmpty())
            loading.setStatus(LoadingLayout.Empty)
        else
            loading.setStatus(LoadingLayout.Success)
        recyclerView.models = bean
    }

    override fun showAddFileSuccess(bean: List<AddFileBean>) {
    }
    /**
     * Starts empty. It is seeded with projectId in initView and replaced entirely by the map
     * returned from the filter screen.
     */
    var fliterMap: MutableMap<String, Any> = LinkedHashMap()
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 281&&resultCode == 288){
            // The returned map replaces the current filter outright. If it has no projectId, the
            // current one is put back, so a result of {status=1} becomes {status=1,
            // projectId=<current>} before the reload.
            fliterMap = data?.getSerializableExtra("map") as MutableMap<String, Any>
            if (fliterMap.containsKey("projectId")){
            }else{
                fliterMap["projectId"] = projectId
            }
            initData(fliterMap)
        }
    }
}
