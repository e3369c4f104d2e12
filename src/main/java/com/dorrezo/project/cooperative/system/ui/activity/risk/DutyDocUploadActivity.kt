/*
 * Lets the user pick documents, lists them ahead of an "add" entry, uploads them and returns the
 * upload result to the caller. A caller opens the screen through start with a type string and a
 * request code. The add entry opens the file picker, and onActivityResult turns the picked Uris
 * into paths and inserts them before that entry. On submit, the listed paths go to
 * Tools.uploadFiles, and its callback value comes back as a RESULT_OK result along with the
 * original type.
 */
package com.dorrezo.project.cooperative.system.ui.activity.risk

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.CooperationFileAdapter
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.presenter.SimplePresenter
import com.dorrezo.project.cooperative.system.tools.Tools
import com.dorrezo.project.cooperative.system.utils.ActivityUtils
import com.dorrezo.project.cooperative.system.utils.FileUtils

class DutyDocUploadActivity : BaseActivity<BaseView, SimplePresenter>(), BaseView {
    /**
     * Sent back unchanged in the result, so the caller can tell which upload this was; it is empty
     * when the launching intent has no "type" extra.
     */
    lateinit var type: String
    private val fileAdapter: CooperationFileAdapter by lazy {
        CooperationFileAdapter(
            this,
            R.layout.list_item_show_photo,
            R.layout.list_item_take_photo
        )
    }

    override fun initPresenter(): SimplePresenter = SimplePresenter()

    override fun initView() {
        title = "资料上传"
        showBackwardViewIco(R.drawable.back)
        type = intent.getStringExtra("type") ?: ""
        findViewById<RecyclerView>(R.id.recyclerView).adapter = fileAdapter
        // Seeds the list with the "add" placeholder. onActivityResult removes the last entry
        // before adding picked files and adds the placeholder back while the list is below
        // max_num.
        fileAdapter.addData("add")
        fileAdapter.setClickAddListener {
            ActivityUtils.openFile(this);
        }
        findViewById<TextView>(R.id.submit).setOnClickListener {
            val fileList = fileAdapter.fileList
            // A null or empty list stops here with a toast, so the upload is never called with
            // nothing to send.
            if (fileList.isNullOrEmpty()) {
                showToast("请上传文档")
                return@setOnClickListener
            }
            // The result is set and the activity finished only inside the upload callback. The
            // callback's value becomes the "data" extra.
            Tools.uploadFiles(mAc, fileList.map { it.path }) {
                val intent = Intent()
                intent.putExtra("data", it)
                intent.putExtra("type", type)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun getContentViewId(): Int = R.layout.activity_duty_doc_upload

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled pickers and request codes other than REQUEST_OPEN_FILE leave the list untouched.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                ActivityUtils.REQUEST_OPEN_FILE -> {
                    val uri = data?.data
                    if (data == null || uri == null) {
                        // Multi-select pickers return ClipData instead of a single Uri, and each
                        // ClipData item is turned into a path. Both branches return, so the
                        // single-Uri code below runs only when data.data is present.
                        data?.clipData?.run {
                            val pathList: MutableList<String> = ArrayList()
                            for (i in 0 until itemCount) {
                                val imageUri = getItemAt(i).uri
                                val path = FileUtils.getPath(this@DutyDocUploadActivity, imageUri)
                                pathList.add(path)
                            }
                            fileAdapter.remove(fileAdapter.itemCount - 1)
                            // Once the placeholder is removed, only as many paths as fit under
                            // max_num are kept. For example, with max_num 9 and 3 files listed, 6
                            // slots remain, so picking 8 files keeps the first 6. coerceAtLeast(0)
                            // stops take from getting a negative count.
                            fileAdapter.addDataAll(pathList.take((fileAdapter.max_num - fileAdapter.itemCount).coerceAtLeast(0)))
                            // The placeholder comes back only while there is room, so a full list
                            // shows no add entry.
                            if (fileAdapter.itemCount < fileAdapter.max_num) {
                                fileAdapter.addData("add")
                            }
                            return
                        }
                        return
                    }
                    // If getPath throws, the placeholder has not yet been removed, so the list
                    // stays as it was and the exception is only printed.
                    try {
                        val path = FileUtils.getPath(this@DutyDocUploadActivity, uri)
                        fileAdapter.remove(fileAdapter.itemCount - 1)
                        fileAdapter.addData(path)
                        if (fileAdapter.itemCount < fileAdapter.max_num) {
                            fileAdapter.addData("add")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                else -> {}
            }
        }
    }

    companion object {
        /**
         * Starts the screen for a result under the caller's request code. That same code reaches
         * the caller's onActivityResult with the "data" and "type" extras set on submit.
         */
        @JvmStatic
        fun start(context: Activity, type: String, code: Int) {
            val intent =
                Intent(context, DutyDocUploadActivity::class.java).putExtra("type", type)
            context.startActivityForResult(intent, code)
        }
    }
}
