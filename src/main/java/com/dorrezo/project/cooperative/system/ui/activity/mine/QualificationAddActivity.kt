/*
 * Lets the user pick up to nine images for a qualification, shows them in a three-column grid and
 * previews them full screen. initView sets the title from the "state" extra and builds the adapter
 * over photoResult. Tapping the add cell opens the image selector for the slots still free.
 * onActivityResult then wraps each returned path in a LogsFileData and appends it to the adapter.
 * Tapping an image opens ImageLookActivity at that position.
 */
package com.dorrezo.project.cooperative.system.ui.activity.mine

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.entity.LocalMedia
import com.previewlibrary.GPreviewBuilder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.GridImageAdapter
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.logs.LogsFileData
import com.dorrezo.project.cooperative.system.contract.mine.QualificationAddContract
import com.dorrezo.project.cooperative.system.presenter.mine.QualificationAddPresenter
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity
import com.dorrezo.project.cooperative.system.utils.MediaSelectCallback
import com.dorrezo.project.cooperative.system.utils.MediaSelectorUtil
import kotlinx.android.synthetic.main.activity_qyalification_add.*
import java.io.File

class QualificationAddActivity : BaseActivity<QualificationAddContract.View, QualificationAddPresenter>(),
    QualificationAddContract.View {

    private lateinit var photoAdapter: GridImageAdapter
    var photoResult:MutableList<LogsFileData>  = mutableListOf()

    override fun initView() {
        // The default -2 means no "state" extra was passed, which selects the upload title; any
        // supplied value, even -1, selects the edit title.
        setTitle(if(intent.getIntExtra("state",-2)==-2)"上传资质" else  "修改资质")
        showBackwardViewIco(R.drawable.back)
        initAdapter()
    }

    private fun initAdapter() {
        photoAdapter = GridImageAdapter(this, photoResult).apply {
            // selectMax caps the grid at nine images, and openPicture reuses it to work out how
            // many more may be chosen.
            selectMax = 9 }
        photoAdapter.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {
                previewPhotos(position)
            }

            override fun openPicture(position: Int) {
                // Asks only for the free slots: with selectMax 9 and 4 images counted by
                // realFileCount, the selector is opened for 5.
                addPhoto(photoAdapter.selectMax - photoAdapter.realFileCount())
            }

        })
        val recyclerView: RecyclerView = photoRecyclerView.apply {
            layoutManager = GridLayoutManager(this@QualificationAddActivity, 3)
        }
        recyclerView.adapter = photoAdapter
    }

    private fun addPhoto(imgSize: Int) {
        // 909 is the request code, which comes back through onActivityResult into handleResult
        // together with the result data.
        MediaSelectorUtil.selectMultipleImages(this, imgSize, true, 909)
    }

    private fun previewPhotos(position: Int) {
        //预览图片
        val thumbPhotos = ArrayList(photoAdapter.getFileThumbs())
        GPreviewBuilder.from(this)
            .to(ImageLookActivity::class.java)
            .setData(thumbPhotos)
            .setCurrentIndex(position)
            .setSingleFling(true)
            .setType(GPreviewBuilder.IndicatorType.Number)
            .start()//启动
    }
    /**
     * 创建Presenter
     */
    override fun initPresenter(): QualificationAddPresenter = QualificationAddPresenter()

    /**
     * 获取布局view id
     */
    override fun getContentViewId(): Int = R.layout.activity_qyalification_add
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // super runs first so base handling of the result still happens before the selector result
        // is decoded.
        super.onActivityResult(requestCode, resultCode, data)
        MediaSelectorUtil.handleResult(requestCode, resultCode, data, object : MediaSelectCallback {
            override fun onSuccess(paths: MutableList<String>?, files: MutableList<File>?, mediaList: MutableList<LocalMedia?>?) {

                // Each selected path becomes its own LogsFileData added to the grid, so picking
                // three images adds three items; a null paths list adds nothing.
                paths?.forEach {
                    val data = LogsFileData()
                     data.filePath=it
                     data.id="12"
                    photoAdapter.add(data)
                }

            }

            override fun onError(message: String?) {

            }
        })

    }

}
