/*
 * Shows one PDF in pdfView, either from a local file path or, for a path starting with "http",
 * after downloading it first. The path is read from the arguments in onCreate and acted on in
 * onViewCreated, so loading starts each time the view is created. A successful download is then
 * loaded the same way as a local file. onDestroy releases the DownloadHelper instance.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pricing

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.cwy.retrofitdownloadlib.http.DownloadHelper
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseFragment
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.presenter.SimplePresenter
import com.dorrezo.project.cooperative.system.utils.DownFileUtil
import kotlinx.android.synthetic.main.fragment_pdf_preview.*
import java.io.File

class PdfPreviewFragment : BaseFragment<BaseView, SimplePresenter>() {
    companion object {
        const val KEY_PATH = "path"
        fun newInstance(path: String): PdfPreviewFragment {
            val bundle = Bundle()
            bundle.putString(KEY_PATH, path)
            val fragment = PdfPreviewFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * When this is null or empty, onViewCreated does nothing and the viewer stays blank.
     */
    private var path: String? = null

    override fun initPresenter() = SimplePresenter()

    override fun getLayoutId() = R.layout.fragment_pdf_preview

    override fun initView(view: View, savedInstanceState: Bundle?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        path = arguments?.getString(KEY_PATH)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.e("文件路径：$path")
        if (!path.isNullOrEmpty()) {
            // Any value starting with "http", including "https", is downloaded. Every other value
            // is treated as a local file path.
            if (path!!.startsWith("http")) {
                downloadFile(path)
            } else {
                val file = File(path!!)
                loadFile(file)
            }
        }
    }

    private fun loadFile(file: File) {
        // Opens on the first page with swipe paging enabled. Load errors are only printed as a
        // stack trace.
        pdfView.fromFile(file)
            .enableSwipe(true)
            .defaultPage(0)
            .onError { t -> t.printStackTrace() }
            .load()
    }

    /**
     * 文件下载
     */
    private fun downloadFile(url: String?) {
        if (url.isNullOrEmpty()) {
            showToast("文件路径错误")
            return
        }
        // The saved file name comes from the last path segment of the URL.
        val name = FileUtils.getFileName(url)
        DownFileUtil.getFilePermissionAndDownload(this,
            url,
            name,
            success = { filePath: String ->
                loadFile(File(filePath))
            }, error = {
                showToast("文件下载失败")
            }
        )
    }

    override fun onDestroy() {
        val instance = DownloadHelper.getInstance()
        // Releases the instance returned by DownloadHelper.getInstance() when the fragment is
        // destroyed.
        instance.release()
        super.onDestroy()
    }
}
