/*
 * Shows a paged list of a project's data files, with pull-to-refresh and load-more, and lets the
 * user narrow it by upload directory, by date range and by project. The presenter holds the filter
 * state (directoryId, startTime, endTime, project) and calls back into showData and showTotal. The
 * directory list is fetched once over HTTP and then reused in a drop-down PopupWindow, where
 * picking an entry reloads the first page. Row buttons either preview the file or download it:
 * images open in an in-app gallery, and any other file goes to the download helper.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pm.dm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.previewlibrary.GPreviewBuilder
import com.previewlibrary.enitity.ThumbViewInfo
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.CatalogAdapter
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.OutComeMenuBean
import com.dorrezo.project.cooperative.system.bean.ScreenBean
import com.dorrezo.project.cooperative.system.bean.pm.DataManageFileBean
import com.dorrezo.project.cooperative.system.contract.pm.DataManageContract
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.presenter.pm.DataManagePresenter
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity
import com.dorrezo.project.cooperative.system.utils.DownFileUtil
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.MyLog
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.widget.LoadingLayout

import io.reactivex.observers.DisposableObserver

import java.util.HashMap

class DataManagementActivity : BaseActivity<DataManageContract.View, DataManagePresenter>(), DataManageContract.View,
    CatalogAdapter.OnItemClick {

    /**
     * Shared by every popup that showPopupWindow creates, so items loaded once stay in memory; its
     * item count decides whether the upload button fetches directories again.
     */
    private val catalogAdapter by lazy { CatalogAdapter(this) }
    /**
     * Holds the most recently shown popup so that a directory pick, or a fresh directory load, can
     * dismiss it.
     */
    var popupMicroWindow: PopupWindow? = null

    override fun initPresenter() = DataManagePresenter()


    /**
     * A refresh replaces the list and a load-more appends to it; in both cases the refresh and
     * load-more spinners are stopped, and the loading layout reflects the adapter's size after the
     * update.
     */
    override fun showData(list: List<DataManageFileBean>?, isRefresh: Boolean, hasMore: Boolean) {
        if (isRefresh) {
            adapter.setList(list)
        } else {
            // A null page on load-more becomes an empty list, so nothing is appended.
            adapter.addData(list ?: emptyList())
        }
        // Disables further load-more once the presenter reports no more pages.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setLoadmoreFinished(!hasMore)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh().finishLoadmore()
        // Example: a refresh that returns zero items leaves itemCount at 0, so the Empty state is
        // shown instead of Success.
        findViewById<LoadingLayout>(R.id.loadingLayout).setStatus(if (adapter.itemCount > 0) LoadingLayout.Success else LoadingLayout.Empty)
    }

    override fun showTotal(total: Int?) {
        findViewById<TextView>(R.id.tvTotal).text = "共${total}条记录"
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, DataManagementActivity::class.java))
        }
    }

    /**
     * Built while the activity is constructed, so it already exists when initView attaches it.
     * Each row shows the directory, file name, a fixed count of one and the creation time.
     */
    private val adapter = object : BaseQuickAdapter<DataManageFileBean, BaseViewHolder>(R.layout.item_dm_data2) {
        override fun convert(holder: BaseViewHolder, item: DataManageFileBean) {
            holder.setText(R.id.value1, item.catalogueStr)
                .setText(R.id.value2, item.fileName)
                .setText(R.id.value3, "1个")
                .setText(R.id.value4, item.createTime)
        }
    }

    override fun initView() {
        setTitle("资料管理")
        showBackwardView(true)
        showForwardViewIco(R.drawable.screen)
        findViewById<LoadingLayout>(R.id.loadingLayout).setStatus(LoadingLayout.Loading)
        findViewById<RecyclerView>(R.id.recycler_list).adapter = adapter
        findViewById<TextView>(R.id.tv_upload).setOnClickListener {
            // Directories are requested only while the catalog adapter is empty; after that the
            // cached list is shown directly.
            if (catalogAdapter.itemCount > 0) {
                showPopupWindow()
            } else {
                loadingUserProjectType()
            }
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            presenter.getData(mAc, true)
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadmoreListener {
            presenter.getData(mAc, false)
        }

        // Only the preview and download buttons in each row are registered as clickable children;
        // both pass the row's item to downloadFile and differ only in the preview flag.
        adapter.run {
            setEmptyView(R.layout.empty_page)
            addChildClickViewIds(R.id.tvPreview, R.id.tvDownload)
            setOnItemChildClickListener { _, view, i ->
                when (view.id) {
                    R.id.tvDownload -> {
                        downloadFile(adapter.getItem(i), false)
                    }

                    R.id.tvPreview -> {
                        downloadFile(adapter.getItem(i), true)
                    }
                }
            }
        }
        // Initial load of the first page, with whatever filters the presenter starts with.
        presenter.getData(this, true)
    }

    override fun onItemClickListener(item: ScreenBean?) {
        popupMicroWindow?.dismiss()
        // Inside run, a bare type refers to the ScreenBean's own property, which is why the
        // presenter call needs this@DataManagementActivity as its context.
        item?.run {
            catalogAdapter.check(item.type)
            // The upload button's label becomes the chosen directory's title, so it shows the
            // directory that is currently applied.
            findViewById<TextView>(R.id.tv_upload).text = item.title
            presenter.directoryId = type
            presenter.getData(this@DataManagementActivity, true)
        }
    }

    override fun onForward(forwardView: View) {
        super.onForward(forwardView)
        // Passes the current filter values to the filter screen under request code 2222, so it
        // opens pre-filled.
        DmFilterActivity.start(this, 2222, presenter.startTime, presenter.endTime, presenter.project)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs for any request code that returns RESULT_OK with data. getStringExtra returns null
        // for a missing key, so a missing extra clears that filter in the presenter before the
        // first page is reloaded.
        if (resultCode == Activity.RESULT_OK && data != null) {
            val startTime = data.getStringExtra("startTime")
            val endTime = data.getStringExtra("endTime")
            val project = data.getSerializableExtra("project") as MyProjectBean.ListBeanX?
            presenter.project = project
            presenter.startTime = startTime
            presenter.endTime = endTime
            presenter.getData(this, true)
        }
    }

    /**
     * Fetches the upload directories for the project id stored in SPUtil and shows them in the
     * popup. The subscription is added to compositeDisposable, and every terminal callback cancels
     * the loading dialog.
     */
    private fun loadingUserProjectType() {
        LoadingDialogUtil.showLoadingProgressDialog(this)
        val map: MutableMap<String, Any> = HashMap()
        val projectId = SPUtil.getProjectId()
        map["projectId"] = projectId
        compositeDisposable.add(
            HttpMethod.getInstance().getDataCatalog(object : DisposableObserver<OutComeMenuBean>() {
                override fun onError(e: Throwable) {
                    MyLog.i(e.localizedMessage + "错误")
                    LoadingDialogUtil.cancelProgressDialog()
                    ToastUtil.showHttpError(e, mAc)
                }

                override fun onComplete() {
                    LoadingDialogUtil.cancelProgressDialog()
                }

                override fun onNext(resourceBeanHttpResult: OutComeMenuBean) {
                    LoadingDialogUtil.cancelProgressDialog()
                    if (resourceBeanHttpResult.code != null && resourceBeanHttpResult.code == 200) {
                        // Each directory becomes a ScreenBean of id, name and 0; the id later
                        // becomes presenter.directoryId when the entry is picked.
                        val data = resourceBeanHttpResult.data.map {
                            ScreenBean(it.id, it.name, 0)
                        }
                        if (data.isNotEmpty()) {
                            //更新内容
                            popupMicroWindow?.dismiss()
                            catalogAdapter._setItemToUpdate(data)
                            showPopupWindow()
                        } else showToast("未获取到上报目录")
                    } else if (resourceBeanHttpResult.code != null && resourceBeanHttpResult.code == 401) {
                        ToastUtil.showExitDialog(mAc)
                    } else {
                        // Other codes show the code followed by msg; a null code shows as the text
                        // null.
                        ToastUtil.toast(mAc, resourceBeanHttpResult.code.toString() + resourceBeanHttpResult.msg)
                    }
                }
            }, map)
        )
    }

    /**
     * Builds a new popup from a freshly inflated layout on every call and anchors it below the
     * upload button. It is focusable so the search field can take input. The search box's border
     * changes with focus, and both typing and the search button send the text to the catalog
     * adapter's filter.
     */
    fun showPopupWindow() {
        val contentView = layoutInflater.inflate(R.layout.dialog_project, null)
        popupMicroWindow = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        val colorDrawable = ColorDrawable(resources.getColor(R.color.transparent5))
        popupMicroWindow!!.setBackgroundDrawable(colorDrawable)
        popupMicroWindow!!.isFocusable = true
        popupMicroWindow!!.animationStyle = R.style.AnimationPreview
        popupMicroWindow!!.showAsDropDown(findViewById<TextView>(R.id.tv_upload))
        val mProjectRecyclerView = contentView.findViewById<RecyclerView>(R.id.projectRecyclerView)
        mProjectRecyclerView.layoutManager = LinearLayoutManager(this)
        mProjectRecyclerView.adapter = catalogAdapter
        val layoutSearch = contentView.findViewById<ViewGroup>(R.id.layout_search)
        val etSearch = contentView.findViewById<EditText>(R.id.edit_search)
        etSearch.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                layoutSearch.setBackgroundResource(R.drawable.circular_4_blue_border)
            } else {
                layoutSearch.setBackgroundResource(R.drawable.circular_4_gray_1)
            }
        }
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                catalogAdapter.filter.filter(charSequence)
            }
        })
        contentView.findViewById<View>(R.id.tv_search).setOnClickListener {
            val charSequence = etSearch.text.toString()
            catalogAdapter.filter.filter(charSequence)
        }
    }

    private fun downloadFile(data: DataManageFileBean, isPreview: Boolean) {
        when (isPreview) {
            true -> {
                // Only all-lowercase or all-uppercase image extensions match, so a name such as
                // photo.Jpg takes the download path.
                val albumList = mutableListOf(".png", ".jpeg", ".jpg", ".JPG", ".JPEG", ".PNG")
                // The extension is taken after the last dot of the URL. Example: files/a.JPG gives
                // .JPG and opens the gallery, report.pdf gives .pdf and is downloaded, a URL with
                // no dot gives only ., and x.jpg?v=1 gives .jpg?v=1; neither of the last two is in
                // the list.
                val extension = "." + data.fileUrl.substringAfterLast(".", "")
                when {
                    !albumList.contains(extension) -> {
                        val replace = FileUtils.parseImage(data.fileUrl)
                        // Non-image previews still download, with the preview flag set to true.
                        DownFileUtil.getFilePermissionAndDownload(this, replace, data.fileName, true)
                    }
                    else -> {
                        previewPhotos(data)
                    }
                }
            }

            else -> {
                val replace = FileUtils.parseImage(data.fileUrl)
                DownFileUtil.getFilePermissionAndDownload(this, replace, data.fileName, false)
            }
        }
    }

    private fun previewPhotos(data: DataManageFileBean) {
        val urlList: MutableList<ThumbViewInfo> = mutableListOf()
        // The gallery gets a single image, so the index is fixed at 0 and a numeric indicator is
        // used.
        val bean = ThumbViewInfo(FileUtils.parseImage(data.fileUrl))
        urlList.add(bean)

        GPreviewBuilder.from(this)
            .to(ImageLookActivity::class.java)
            .setData(urlList)
            .setCurrentIndex(0)
            .setSingleFling(true)
            .setType(GPreviewBuilder.IndicatorType.Number)
            .start()
    }

    /**
     * This layout must contain every view id looked up in this class, such as refreshLayout,
     * loadingLayout, recycler_list, tv_upload and tvTotal.
     */
    override fun getContentViewId() = R.layout.activity_pm_check_evaluation
}
