/*
 * Opens the file path passed to start() and picks a viewer from that path: the PDF fragment, the
 * image fragment, or OpenFileUtil for anything else. The withDownload extra shows or hides the
 * download bar, and its button saves the same path through DownFileUtil. The activity finishes at
 * once when the file is handed to OpenFileUtil or when the path is missing.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pricing

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.blankj.utilcode.util.FileUtils
import com.cwy.retrofitdownloadlib.http.DownloadHelper
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.presenter.SimplePresenter
import com.dorrezo.project.cooperative.system.utils.DownFileUtil
import com.dorrezo.project.cooperative.system.utils.OpenFileUtil
import com.dorrezo.project.cooperative.system.utils.UrlUtils
import java.util.Locale

class PreviewActivity : BaseActivity<BaseView, SimplePresenter>() {
    companion object {
        @JvmStatic
        fun start(context: Context, path: String, withDownload: Boolean? = false) {
            context.startActivity(
                Intent(context, PreviewActivity::class.java)
                    .putExtra("path", path)
                    .putExtra("withDownload", withDownload)
            )
        }
    }
    override fun initPresenter() = SimplePresenter()

    override fun initView() {
        showBackwardViewIco(R.drawable.back)
        setTitle("预览")
        val path = intent.getStringExtra("path")
        val download = intent.getBooleanExtra("withDownload", false)
        findViewById<FrameLayout>(R.id.fl_download).visibility = if (download) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.download).setOnClickListener { downloadFile(path) }
        when {
            // The branches are checked in order, and the case-insensitive "pdf" ending wins before
            // the image test. For example, "A.PDF" goes to PdfPreviewFragment. The test looks only
            // at the ending "pdf", without a dot.
            path != null && path.lowercase(Locale.ROOT).endsWith("pdf") -> {
                // Commits even after the state has been saved, so the transaction is not refused
                // after onSaveInstanceState.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.frame_container, PdfPreviewFragment.newInstance(path))
                    .commitAllowingStateLoss()
            }
            // isImageFast is reached inside UrlUtils.run, which brings UrlUtils into scope as the
            // receiver.
            path != null && UrlUtils.run { path.isImageFast() } -> {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.frame_container, ImagePreviewFragment.newInstance(path))
                    .commitAllowingStateLoss()
            }
            path != null -> {
                // Other file types are handed to OpenFileUtil with mAc, and the activity then
                // closes instead of showing an empty container.
                OpenFileUtil.openFileByPath(mAc, path)
                finish()
            }
            else -> {
                showToast("文件路径错误")
                finish()
            }
        }
    }

    /**
     * 文件下载
     */
    private fun downloadFile(url: String?) {
        if (url.isNullOrEmpty()) {
            showToast("文件路径错误")
            return
        }
        // The saved file name is taken from the last segment of the URL.
        val name = FileUtils.getFileName(url)
        DownFileUtil.getFilePermissionAndDownload(this,
            url,
            name,
            success = { filePath: String ->
                showToast("文件已保存到：${filePath}")
            }, error = {
                showToast("文件下载失败")
            }
        )
    }

    /**
     * Finishes after the base back handling, so the back icon always closes the preview.
     */
    override fun onBackward(backwardView: View?) {
        super.onBackward(backwardView)
        finish()
    }

    override fun onDestroy() {
        // Releases the instance returned by DownloadHelper.getInstance() when the activity is
        // destroyed.
        val instance = DownloadHelper.getInstance()
        instance.release()
        super.onDestroy()
    }

    override fun getContentViewId() = R.layout.activity_preview
}
