/*
 * Shows the document checklist of one duty item, grouped by upload category, and lets a verifier
 * pass or refuse it. The DutyItemBean and the isVerify flag arrive through the intent built by
 * start. initView flattens the groups and their files into one list for DocGroupAdapter, then
 * wires up the clicks. Preview and download go through downloadFile, while pass and refuse call
 * verifyDocCheckList and, on success, post DutyChangedEvent and close.
 */
package com.dorrezo.project.cooperative.system.ui.activity.risk

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.previewlibrary.GPreviewBuilder
import com.previewlibrary.enitity.ThumbViewInfo
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.event.DutyChangedEvent
import com.dorrezo.project.cooperative.system.bean.risk.DutyDocFileBean
import com.dorrezo.project.cooperative.system.bean.risk.DutyItemBean
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.presenter.SimplePresenter
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity
import com.dorrezo.project.cooperative.system.utils.DownFileUtil
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.widget.LoadingLayout

import io.reactivex.observers.DisposableObserver

import org.greenrobot.eventbus.EventBus

class DocCheckListActivity : BaseActivity<BaseView, SimplePresenter>(), BaseView {
    private val adapter by lazy { DocGroupAdapter() }
    /**
     * Set in initView from the intent extra; accepting reads its id, so accepting must not run
     * before initView.
     */
    private lateinit var bean: DutyItemBean

    companion object {
        @JvmStatic
        fun start(context: Context, bean: DutyItemBean, isVerify: Boolean) {
            // The bean travels as a Serializable extra, matching the getSerializableExtra cast in
            // initView.
            val intent = Intent(context, DocCheckListActivity::class.java)
                .putExtra("bean", bean)
                .putExtra("isVerify", isVerify)
            context.startActivity(intent)
        }
    }

    override fun initPresenter(): SimplePresenter {
        return SimplePresenter()
    }

    override fun initView() {
        setTitle("资料清单")
        showBackwardViewIco(R.drawable.back)
        bean = intent.getSerializableExtra("bean") as DutyItemBean
        // Each group is followed by its own files: groups A with two files and B with none give
        // [A, a1, a2, B]. A group whose fileList is null still appears as a header.
        val list = mutableListOf<MultiItemEntity>()
        bean.uploadFiles?.forEach {
            list.add(it)
            val lists = it.fileList
            if (lists != null) {
                list.addAll(lists)
            }
        }
        adapter.setEmptyView(R.layout.empty_page)
        adapter.setList(list)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        if (adapter.itemCount <= 0) {
            findViewById<LoadingLayout>(R.id.loadingLayout).setStatus(LoadingLayout.Empty)
        } else {
            findViewById<LoadingLayout>(R.id.loadingLayout).setStatus(LoadingLayout.Success)
        }
        registerListeners()
        // Without the flag the pass/refuse bar stays hidden, so only a verify launch can reach
        // accepting.
        if (intent.getBooleanExtra("isVerify", false)) {
            findViewById<LinearLayout>(R.id.llSubmit).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.llSubmit).visibility = View.GONE
        }
    }

    private fun registerListeners() {
        adapter.addChildClickViewIds(R.id.tvPreview, R.id.tvDownload)
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            // The cast requires the clicked position to hold a DutyDocFileBean, not a group
            // header.
            val bean = item as DutyDocFileBean
            when (view.id) {
                R.id.tvDownload -> {
                    downloadFile(bean, false)
                }
                R.id.tvPreview -> {
                    downloadFile(bean, true)
                }
            }
        }
        findViewById<TextView>(R.id.submit).setOnClickListener {
            accepting(true)
        }
        findViewById<TextView>(R.id.refuse).setOnClickListener {
            accepting(false)
        }
    }

    // Images are previewed in place; other files are downloaded and then opened
    private fun downloadFile(data: DutyDocFileBean, isPreview: Boolean) {
        if (isPreview) {
            // The match is exact, so mixed case such as ".Png" is treated as a non-image and
            // downloaded.
            val patterns = mutableListOf(".png", ".jpeg", ".jpg", ".JPG", ".JPEG", ".PNG")
            // The suffix starts at the last dot, so "scan.page.JPG" gives ".JPG". With no dot, -1
            // becomes 0 and the whole path is taken, which matches no pattern.
            val s = data.path.substring(data.path.lastIndexOf(".").coerceAtLeast(0))
            if (patterns.contains(s)) {
                previewPhotos(data)
            } else {
                DownFileUtil.getFilePermissionAndDownload(
                    this,
                    FileUtils.parseImage(data.path),
                    data.name,
                    true
                )
            }
        } else {
            DownFileUtil.getFilePermissionAndDownload(this, FileUtils.parseImage(data.path), data.name, false)
        }
    }

    /**
     * Passes a one-entry list at index 0, so the viewer shows only this file with no paging to
     * others.
     */
    private fun previewPhotos(data: DutyDocFileBean) {
        val infoList = ArrayList<ThumbViewInfo>()
        val info = ThumbViewInfo(FileUtils.parseImage(data.path))
        infoList.add(info)
        GPreviewBuilder.from(this)
            .to(ImageLookActivity::class.java)
            .setData(infoList)
            .setCurrentIndex(0)
            .setSingleFling(true)
            .setType(GPreviewBuilder.IndicatorType.Number)
            .start()
    }

    /**
     * result becomes the pass flag in the request; the loading dialog shown here is dismissed in
     * onComplete or onError.
     */
    private fun accepting(result: Boolean) {
        LoadingDialogUtil.showLoadingProgressDialog(this)
        val method = HttpMethod.getInstance()
        val observer = object : DisposableObserver<HttpResult<Any>>() {
            override fun onComplete() {
                LoadingDialogUtil.cancelProgressDialog()
            }

            override fun onError(e: Throwable) {
                LoadingDialogUtil.cancelProgressDialog()
                ToastUtil.showHttpError(e, mAc)
            }

            override fun onNext(t: HttpResult<Any>) {
                // The bar is hidden on any response, success or not.
                findViewById<LinearLayout>(R.id.llSubmit).visibility = View.GONE
                if (t.isSuccess()) {
                    // The event is posted before finish so that subscribers learn the duty changed
                    // even though this screen closes.
                    EventBus.getDefault().post(DutyChangedEvent())
                    finish()
                } else {
                    showToast(t.msg)
                }
            }
        }
        // The request body is {id: bean.id, pass: result}. The subscription is kept in
        // compositeDisposable.
        compositeDisposable.add(method.verifyDocCheckList(observer, mapOf("id" to bean.id, "pass" to result)))
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_doc_checklist
    }
}
