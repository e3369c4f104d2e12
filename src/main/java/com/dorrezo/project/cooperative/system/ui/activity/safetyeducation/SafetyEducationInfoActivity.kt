/*
 * Shows a single person's safety-education record, looked up by an id passed in the intent.
 * initView sets up the photo grid and asks the presenter for the record. The presenter answers
 * through the contract callbacks: showList fills in the views, and showExit opens an exit dialog.
 * Only the first education entry of the record is shown, and tapping a photo opens a full-screen
 * preview.
 */
package com.dorrezo.project.cooperative.system.ui.activity.safetyeducation

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.previewlibrary.GPreviewBuilder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.GridImageAdapter
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.logs.LogsFileData
import com.dorrezo.project.cooperative.system.bean.safetyeducation.EducationInfoBean
import com.dorrezo.project.cooperative.system.contract.safetyeducation.EducationPersonInfoContract
import com.dorrezo.project.cooperative.system.presenter.safetyeducation.EducationPersonInfoPresenter
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.dorrezo.project.cooperative.system.utils.ToastUtil

/**
 * The base class takes the presenter from initPresenter and the layout from getContentViewId.
 */
class SafetyEducationInfoActivity : BaseActivity<EducationPersonInfoContract.View, EducationPersonInfoPresenter>(),
    EducationPersonInfoContract.View {

    /**
     * 图片适配器
     */
    private lateinit var photoAdapter: GridImageAdapter
    /**
     * 图片路径集合
     */
    var photoResult: MutableList<LogsFileData>? = ArrayList()
    /**
     * Supplies the presenter used by initView and by the contract callbacks.
     */
    override fun initPresenter(): EducationPersonInfoPresenter {
         return EducationPersonInfoPresenter()
    }

    override fun initView() {
        title = "三级教育详情"
        showBackwardViewIco(R.drawable.back)
        val beanId = intent.getStringExtra("beanId")
        // Requests the record; the answer arrives later in showList.
        presenter.getPersonInfo(beanId.toString())
        // Shows the raw id until showList replaces it with the person's name.
        findViewById<TextView>(R.id.meetName).text = beanId
        //图片显示编辑
        photoAdapter = GridImageAdapter(mAc, photoResult)
        // Photos are view-only here: no delete buttons, and at most nine until showList resets the
        // cap.
        photoAdapter.selectMax = 9
        photoAdapter.showDelete = false
        photoAdapter.setOnItemClickListener(object :GridImageAdapter.OnItemClickListener{
            override fun onItemClick(v: View?, position: Int) {
                previewPhotos(position)
            }

            // Picking pictures is not offered on this read-only screen.
            override fun openPicture(position: Int) {}


        })
        val fileList = findViewById<RecyclerView>(R.id.fileList)
        fileList.layoutManager=GridLayoutManager(mAc, 3)
        fileList.adapter = photoAdapter

    }

    /**
     * 预览图片
     */
    private fun previewPhotos(position: Int) {
        // Copies the thumbnails into an ArrayList for the preview builder, which opens
        // ImageLookActivity at the tapped photo and shows a number indicator.
        val fileThumbs = photoAdapter.getFileThumbs()
        val data = ArrayList(fileThumbs)
        GPreviewBuilder.from(this)
            .to(ImageLookActivity::class.java)
            .setData(data)
            .setCurrentIndex(position)
            .setSingleFling(true)
            .setType(GPreviewBuilder.IndicatorType.Number)
            .start()
    }


    override fun showList(bean: EducationInfoBean) {
        findViewById<TextView>(R.id.meetName) .text = "受教育人员-" + (bean.name ?: "")
        // The name and team are filled in even when the person has no education entries.
        findViewById<TextView>(R.id.bz) .text =  "班组-" + bean.teamType
        // With no education entries the method stops here and leaves the other views as the layout
        // sets them.
        if (bean.laborPersonnelSafetyEducationVos.isNullOrEmpty()) return
        findViewById<NestedScrollView>(R.id.info_scr).visibility = View.VISIBLE
        findViewById<TextView>(R.id.text_empty).visibility = View.GONE
        findViewById<ImageView>(R.id.img_tempty).visibility = View.GONE
        // Missing start or end times are shown as empty text.
        findViewById<TextView>(R.id.meetSTime).text = bean.laborPersonnelSafetyEducationVos?.first()?.safetyEducationStartTime?:""
        findViewById<TextView>(R.id.meetETime).text = bean.laborPersonnelSafetyEducationVos?.first()?.safetyEducationEndTime?:""
        findViewById<TextView>(R.id.contents) .text = bean.laborPersonnelSafetyEducationVos?.first()?.content
        if (!bean.laborPersonnelSafetyEducationVos?.first()?.safetyEducationFiles.isNullOrEmpty()) {
            // Caps the grid at the number of returned files.
            photoAdapter.selectMax = bean.laborPersonnelSafetyEducationVos?.first()?.safetyEducationFiles!!.size
                    for (s in bean.laborPersonnelSafetyEducationVos?.first()?.safetyEducationFiles!!) {
                val data = LogsFileData()
                // Each file's path goes through FileUtils.parseImage and is appended together with
                // its id.
                data.filePath = FileUtils.parseImage(s.path)
                data.id = s.id
                photoAdapter.data.add(data)
            }
            photoAdapter.notifyDataSetChanged()
            // The file section is shown only when the first entry has attachments.
            findViewById<RelativeLayout>(R.id.rlFile).visibility = View.VISIBLE
        }else{
            findViewById<RelativeLayout>(R.id.rlFile).visibility = View.GONE
        }
    }

    /**
     * Called by the presenter; it shows the shared exit dialog.
     */
    override fun showExit() {
        ToastUtil.showExitDialog(mAc)
    }

    /**
     * Layout inflated by the base class before initView runs.
     */
    override fun getContentViewId(): Int {
        return R.layout.activity_safety_education_info
    }
}
