/*
 * Lets the user pick PDF files, lists them in a grid that ends with an add tile, and uploads their
 * paths for an id passed in the intent. Tapping the add tile opens the system file picker.
 * onActivityResult checks the extension of the chosen path and inserts the file just before the
 * add tile. Submit collects the file paths from the adapter and hands them to the presenter. The
 * presenter reports back through uploadMeansSuccess, which closes the screen and posts
 * PricingMeansEvent, or through uploadMeansFailed.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pricing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.event.PricingMeansEvent
import com.dorrezo.project.cooperative.system.contract.pricing.UploadMeansContract
import com.dorrezo.project.cooperative.system.presenter.pricing.UploadMeansPresenter
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.dorrezo.project.cooperative.system.utils.ToastUtil

import java.io.Serializable

import org.greenrobot.eventbus.EventBus

class UploadMeansActivity : BaseActivity<UploadMeansContract.View, UploadMeansPresenter>(), UploadMeansContract.View {

    companion object {

        const val KEY_ID = "ID"

        /**
         * These view types are returned by the two entity classes' itemType and mapped to item
         * layouts in the MeansAdapter init block.
         */
        const val FILE_ITEM_ENTITY = 1
        const val ADD_FILE_ITEM_ENTITY = 2

        @JvmStatic
        fun start(context: Context, id: String) {
            context.startActivity(Intent(context, UploadMeansActivity::class.java).putExtra(KEY_ID, id))
        }

    }

    override fun initPresenter(): UploadMeansPresenter = UploadMeansPresenter()

    override fun initView() {
        showBackwardViewIco(R.drawable.back)
        setTitle("上传归档资料")

        // A missing extra becomes an empty string, which is still passed to the presenter on
        // submit.
        id = intent.getStringExtra(KEY_ID) ?: ""

        val recyclerFiles = findViewById<RecyclerView>(R.id.recycler_files)
        recyclerFiles.adapter = meansAdapter
        // The cast is valid because only two item types exist, and every item that is not the add
        // tile is a FileItemEntity.
        meansAdapter.setOnItemClickListener { _, _, position ->
            if (meansAdapter.getItemViewType(position) == ADD_FILE_ITEM_ENTITY) {
                openFile()
            } else {
                val item = meansAdapter.getItem(position) as FileItemEntity
                PreviewActivity.start(mAc, item.path)
            }
        }
        meansAdapter.addChildClickViewIds(R.id.del)
        meansAdapter.setOnItemChildClickListener { _, _, position ->
            meansAdapter.removeAt(position)
        }
        // The add tile is added once here and must stay the last item, because onActivityResult
        // inserts new files at itemCount - 1.
        meansAdapter.addData(AddFileItemEntity())

        findViewById<TextView>(R.id.submit).setOnClickListener {
            // Only FileItemEntity paths are collected, so a grid holding just the add tile yields
            // an empty list and the toast is shown.
            val files = meansAdapter.getFiles()
            if (files.isNullOrEmpty()) {
                showToast("请选择文件")
            } else {
                presenter.uploadMeans(id, files, this@UploadMeansActivity)
            }
        }
    }

    private fun openFile() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)

        intent.type = "application/pdf";
        // Request code 1001 is the one onActivityResult checks for.
        startActivityForResult(intent, 1001)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri: Uri? = data?.data
        when {
            // Any other result code, request code or a null uri falls through the when and does
            // nothing.
            resultCode == Activity.RESULT_OK && requestCode == 1001 && uri != null -> try {
                LogUtils.e("选择文件Uri:$uri")
                val path = FileUtils.getPath(this, uri)
                LogUtils.e("选择文件path:$path")
                // When FileUtils.getPath gives an empty path, the pick is silently ignored.
                if (path.isNotEmpty()) {
                    val arr = arrayListOf<String>()
                    arr.add(".pdf")
                    // The check ignores case, so "a.PDF" is accepted. A path without a dot
                    // is treated as the wrong type.
                    val substring = path.substring(path.lastIndexOf(".").coerceAtLeast(0))
                    // For example, "/docs/a.Pdf" gives ".Pdf", which matches ".pdf" when case is
                    // ignored.
                    if (arr.any { it.equals(substring, ignoreCase = true) }) {
                        // 插入到末尾的添加按钮之前
                        meansAdapter.addData(meansAdapter.itemCount - 1, FileItemEntity(path))
                    } else {
                        ToastUtil.toast(this, "请选择指定类型文件")
                    }
                }
            } catch (e: java.lang.Exception) {
                // Failures are only printed to the log; the user sees no message.
                e.printStackTrace()
            }
        }
    }

    private lateinit var id: String
    private val meansAdapter = MeansAdapter()

    override fun uploadMeansSuccess() {
        showToast("上传成功")
        finish()
        // The event is posted after finish(), which only requests closing, so listeners still
        // receive it.
        EventBus.getDefault().post(PricingMeansEvent())
    }

    override fun uploadMeansFailed(msg: String?) {
        // A null message is shown as the text "null", because toString on a null receiver gives
        // that.
        showToast(msg.toString())
    }

    override fun getContentViewId(): Int = R.layout.activity_pricing_means_upload

    inner class MeansAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>() {
        init {
            addItemType(FILE_ITEM_ENTITY, R.layout.item_grid_means_file)
            addItemType(ADD_FILE_ITEM_ENTITY, R.layout.item_grid_means_add)
        }

        /**
         * Neither item type binds any data, so each row shows its layout as inflated.
         */
        override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
            when (holder.itemViewType) {
                FILE_ITEM_ENTITY -> {
                }
            }
        }

        fun getFiles(): List<String>? {
            // The result is null only when the adapter's data is null; submit treats null the same
            // as empty.
            return data?.filterIsInstance<FileItemEntity>()?.map { it.path }
        }

    }

    /**
     * As a data class it compares by path, so two picks of the same file are equal but are still
     * both added to the list.
     */
    data class FileItemEntity(val path: String) : MultiItemEntity, Serializable {
        override val itemType: Int
            get() = FILE_ITEM_ENTITY
    }

    class AddFileItemEntity : MultiItemEntity, Serializable {
        override val itemType: Int
            get() = ADD_FILE_ITEM_ENTITY
    }
}
