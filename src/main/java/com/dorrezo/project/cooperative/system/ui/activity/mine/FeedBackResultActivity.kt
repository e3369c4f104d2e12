/*
 * Shows the details of a single submitted feedback and the reply to it. initView sets up a
 * read-only photo grid and a video cover list. It then asks the presenter for the record whose id
 * comes in the "feedId" extra. The presenter answers through showFeedBackInfo, which fills the
 * text fields and loads the photos and video into the two adapters. Tapping a photo opens a
 * numbered full-screen preview, and tapping a video opens a player.
 */
package com.dorrezo.project.cooperative.system.ui.activity.mine

import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.previewlibrary.GPreviewBuilder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.EduVideoAdapter
import com.dorrezo.project.cooperative.system.adapter.GridImageAdapter
import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.logs.LogsFileData
import com.dorrezo.project.cooperative.system.bean.mine.feedback.FeedBackInfoBean
import com.dorrezo.project.cooperative.system.contract.mine.FeedBackResultContract
import com.dorrezo.project.cooperative.system.http.UrlConfig
import com.dorrezo.project.cooperative.system.presenter.mine.FeedBackResultPresenter
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity
import com.dorrezo.project.cooperative.system.ui.activity.VideoPlayActivity
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.dorrezo.project.cooperative.system.utils.MyUtils
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.widget.LoadingLayout
import kotlinx.android.synthetic.main.activity_feed_back_result.*

class FeedBackResultActivity : BaseActivity<FeedBackResultContract.View,FeedBackResultPresenter>(),FeedBackResultContract.View{

    private lateinit var photoAdapter: GridImageAdapter
    private val eduVideoAdapter = EduVideoAdapter()
    // List handed to the photo grid adapter when it is created.
    var photoResult: MutableList<LogsFileData> = ArrayList()

    override fun initPresenter(): FeedBackResultPresenter =FeedBackResultPresenter()

    override fun initView() {
        // Stays in the loading state until showFeedBackInfo receives a non-null record; a null
        // record leaves it there.
        loading.setStatus(LoadingLayout.Loading)
        setTitle("反馈结果")
        showBackwardViewIco(R.drawable.back)
        initAdapter()
        presenter.getFeedBackInfo(intent.getStringExtra("feedId").toString())
    }

    override fun getContentViewId(): Int =R.layout.activity_feed_back_result

    private fun initAdapter(){
        photoAdapter= GridImageAdapter(mAc,photoResult)
        // A starting cap; it is reset to the actual number of photos once they arrive.
        photoAdapter.selectMax = 9
        // Hides delete controls, since this screen only displays what was submitted.
        photoAdapter.showDelete = false
        photoAdapter.setOnItemClickListener(object :GridImageAdapter.OnItemClickListener{
            override fun openPicture(position: Int) {}
            override fun onItemClick(v: View?, position: Int) {
                previewPhotos(position)
            }
        })
        photoRecyclerView.layoutManager=GridLayoutManager(mAc,3)
        photoRecyclerView.adapter=photoAdapter

        eduVideoAdapter.replace("")
        // Set through the class name, so this flag is shared by every EduVideoAdapter, not only
        // this one.
        EduVideoAdapter.showDelete=false
        coverRecyclerView.adapter=eduVideoAdapter
        // The fast double-click check makes repeated taps do nothing instead of opening the player
        // twice.
        eduVideoAdapter.setOnItemClickListener { _, _, position ->
            if (MyUtils.isFastDoubleClick()) {
            } else
                VideoPlayActivity.startActivity(mAc, eduVideoAdapter.getItem(position), "视频播放")
        }
        eduVideoAdapter.setOnItemChildClickListener { _, _, position ->
            if (MyUtils.isFastDoubleClick()) {
            } else {
                // Removes only entries with a non-empty path; if the list becomes empty it is
                // refilled the same way initAdapter seeded it.
                if (!TextUtils.isEmpty(eduVideoAdapter.getItem(position))) {
                    eduVideoAdapter.removeAt(position)
                }
                if (eduVideoAdapter.itemCount <= 0) {
                    eduVideoAdapter.replace("")
                }
            }
        }
    }

    private fun previewPhotos(position: Int) {
        // Copies the grid's thumbnail list into an ArrayList for the preview builder, which then
        // opens at the tapped index with a number indicator.
        val list=ArrayList(photoAdapter.getFileThumbs())
        GPreviewBuilder.from(this@FeedBackResultActivity)
            .to(ImageLookActivity::class.java)
            .setData(list)
            .setCurrentIndex(position)
            .setSingleFling(true)
            .setType(GPreviewBuilder.IndicatorType.Number)
            .start()
    }

    override fun showFeedBackInfo(feedBackInfoBean: FeedBackInfoBean?) {
        if (feedBackInfoBean!=null){
            loading.setStatus(LoadingLayout.Success)
            // The reply row is shown only when a reply exists; its text falls back to empty
            // otherwise.
            result.visibility= if (feedBackInfoBean.reply!=null) View.VISIBLE else View.GONE
            result.text=(feedBackInfoBean.reply?:"").toString()
            name.text=feedBackInfoBean.createUserName?:""
            typeName.text=feedBackInfoBean.type
            content.text=feedBackInfoBean.describes?:""

            rlPhoto.visibility=if (feedBackInfoBean.pictureFile==null)View.GONE else View.VISIBLE
            if (feedBackInfoBean.pictureFile!=null){
                var data :MutableList<LogsFileData> = ArrayList()
                // Each picture becomes a LogsFileData carrying its parsed path and id, so the grid
                // and preview work from the same objects.
                for (i in feedBackInfoBean.pictureFile){
                    var fileData=LogsFileData()
                    fileData.filePath=FileUtils.parseImage(i.path)
                    fileData.id=i.id
                    data.add(fileData)
                }
                // Setting the cap to the picture count lets the grid show exactly the photos
                // received, e.g. 4 pictures gives a cap of 4.
                photoAdapter.selectMax = data.size
                photoAdapter.data.addAll(data)
                photoAdapter.notifyDataSetChanged()
                rlPhoto.visibility=View.VISIBLE
            }else{
                rlPhoto.visibility=View.GONE
            }

            // A single video file fills the cover list with its parsed path; without one the whole
            // cover row is hidden.
            if (feedBackInfoBean.videoFile!=null){
                rlCover.visibility=View.VISIBLE
                var url = UrlConfig.getFileUrl(MyApplication.getInstance().urlType) + feedBackInfoBean.videoFile.path
                eduVideoAdapter.replace(FileUtils.parseImage(feedBackInfoBean.videoFile.path))
            }else{
                rlCover.visibility=View.GONE
            }
        }
    }

    override fun showExit() {
        ToastUtil.showExitDialog(this)
    }

}
