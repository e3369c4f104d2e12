/*
 * Lets the user add a new trial result, or edit an existing one, for the trial given in the "id"
 * extra. It then posts the form and returns RESULT_OK to the caller. The "sub_id" extra picks the
 * mode: null means add, and any other value means edit, which also fetches the stored result and
 * fills the form. Photos and videos come back through request codes 44 and 55, are uploaded, and
 * are inserted into the two adapters. In add mode, onClick later collects the ids of those items.
 * onClick uses the LoadData chosen in initRequest, so initRequest must run before any click.
 */
package com.dorrezo.project.cooperative.system.ui.activity.monitor

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.entity.LocalMedia
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.UploadPhotoAdapter
import com.dorrezo.project.cooperative.system.adapter.UploadVideoAdapter
import com.dorrezo.project.cooperative.system.base.BaseBaseActivity
import com.dorrezo.project.cooperative.system.bean.monitor.FileListEntity
import com.dorrezo.project.cooperative.system.bean.monitor.TestResultInfoEntity
import com.dorrezo.project.cooperative.system.http.Api
import com.dorrezo.project.cooperative.system.http.LoadData
import com.dorrezo.project.cooperative.system.http.SimpleLoadingRequestListener
import com.dorrezo.project.cooperative.system.http.SimpleProgressRequestListener
import com.dorrezo.project.cooperative.system.tools.Tools
import com.dorrezo.project.cooperative.system.utils.MediaSelectCallback
import com.dorrezo.project.cooperative.system.utils.MediaSelectorUtil
import com.zhusx.core.interfaces.IHttpResult
import com.zhusx.core.network.HttpRequest
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

class MonitorTestResultAppendActivity : BaseBaseActivity(), View.OnClickListener {
    /**
     * Parent trial id. It is read with !! in onCreate, so starting without an "id" extra throws
     * there. Both submit branches send it as trialId.
     */
    lateinit var id: String
    /**
     * Photo adapter built in initView. In add mode, onClick reads its listData to collect the
     * photo ids.
     */
    lateinit var photoPhotoAdapter: UploadPhotoAdapter
    lateinit var videoPhotoAdapter:UploadVideoAdapter

    /**
     * Stays lateinit until initRequest points it at AddTrialResult or UpdateTrialResult, depending
     * on trialResultId.
     */
    lateinit var submitData: LoadData<Any>
    /**
     * Id of the result being edited. Null selects add mode, both in initRequest and in onClick.
     */
    var trialResultId:String?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_monitor_test_result_append)
        id = intent?.getStringExtra("id")!!
        trialResultId = intent?.getStringExtra("sub_id")
        initView()
        initRequest()
        Tools.startLocation();

    }

    fun initRequest() {
      if (trialResultId==null){
          //新增一下上方的接口
          submitData = LoadData(Api.AddTrialResult, this)
      }else{
          //编辑一下
          submitData=LoadData(Api.UpdateTrialResult,this)

          // In edit mode the stored result is fetched by its id, with the loading state shown over
          // layout_content. initData fills the form when the fetch completes.
          val initData = LoadData<TestResultInfoEntity>(Api.TrialResultInfo, this)
          initData._setOnLoadingListener(object:SimpleLoadingRequestListener<TestResultInfoEntity>(findViewById<LinearLayout>(R.id.layout_content),initData){
              override fun __onComplete(
                  request: HttpRequest,
                  result: IHttpResult<TestResultInfoEntity>
              ) {
                  initData(result.data)
              }
          })
          initData._refreshData("id" to trialResultId)

      }
        // Both endpoints share this listener. On success it shows the server message, reports
        // RESULT_OK to the caller and closes the screen.
        submitData._setOnLoadingListener(object : SimpleProgressRequestListener<Any>(this) {
            override fun __onComplete(request: HttpRequest, result: IHttpResult<Any>) {
                showToast(result.message)
                setResult(RESULT_OK)
                finish()
            }
        })
    }

    /**
     * Fills the four text fields from a loaded result and splits its files by type. FILE_110 goes
     * to photos, FILE_100 goes to videos, and any other or null type is dropped. For example,
     * files typed FILE_110, FILE_100, FILE_110 give two photos and one video.
     */
    fun initData(data:TestResultInfoEntity) {
        findViewById<EditText>(R.id.edit_detectionOfParts).setText(data.detectionOfParts)
        findViewById<EditText>(R.id.edit_steelGrades).setText(data.steelGrades)
        findViewById<EditText>(R.id.edit_diameter).setText(data.diameter)
        findViewById<EditText>(R.id.edit_testValue).setText(data.testValue)
        //填充图片和视频
        val photo = ArrayList<FileListEntity>()
        val video = ArrayList<FileListEntity>()
        data.files?.let {
            it.forEach { file->
                val type = file.type ?: ""
                if (type=="FILE_110"){
                    photo.add(file)
                }else if (type=="FILE_100"){
                    video.add(file)
                }

            }
        }
        // These new adapters replace the ones initView attached to the two lists. The fields
        // photoPhotoAdapter and videoPhotoAdapter still hold the earlier adapters.
        val photoAdapter=UploadPhotoAdapter(this,photo)
        findViewById<RecyclerView>(R.id.recyclerViewPhoto).adapter=photoAdapter
        val videoAdapter=UploadVideoAdapter(this,video)
        findViewById<RecyclerView>(R.id.recyclerViewVideo).adapter=videoAdapter
    }

    fun initView() {
        findViewById<TextView>(R.id.tv_submit).setOnClickListener(this)

        // The 44 passed here matches the photo branch of onActivityResult.
        photoPhotoAdapter = UploadPhotoAdapter(
            this,
            44
        )
        findViewById<RecyclerView>(R.id.recyclerViewPhoto).adapter = photoPhotoAdapter

        // The 55 passed here matches the video branch of onActivityResult.
        videoPhotoAdapter= UploadVideoAdapter(this, 55,60)
        findViewById<RecyclerView>(R.id.recyclerViewVideo).adapter = videoPhotoAdapter
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_submit -> {
                // The four fields are checked in order. The first blank one, including
                // whitespace-only text, stops the submit with its own prompt.
                val detectionOfParts = findViewById<EditText>(R.id.edit_detectionOfParts).text.toString()
                if (detectionOfParts.isBlank()){
                    showToast("请输入检测部位名称")
                    return
                }

                val steelGrades = findViewById<EditText>(R.id.edit_steelGrades).text.toString()
                if (steelGrades.isBlank()){
                    showToast("请输入钢筋牌号")
                    return
                }

                val diameter = findViewById<EditText>(R.id.edit_diameter).text.toString()
                if (diameter.isBlank()){
                    showToast("请输入公称直径")
                    return
                }

                val testForce = findViewById<EditText>(R.id.edit_testValue).text.toString()
                if (testForce.isBlank()){
                    showToast("请输入荷载检验值")
                    return
                }

                // Only add mode gathers media. The edit branch below sends trialResultId and the
                // text fields, with no file list and no media check.
                if (trialResultId == null) {
                    val imgList = JSONArray()
                    var hasImgFile=false
                    // Only items with a non-null id are added. Photos and videos go into one
                    // shared JSONArray and are told apart by their type tag, so one photo and one
                    // video give two entries.
                    photoPhotoAdapter.listData.forEach {
                        if (it.id!=null){
                            val item = JSONObject()
                            item.put("id", it.id)
                            item.put("type", "FILE_110")
                            //file放进去
                            imgList.put(item)
                            hasImgFile=true
                        }

                    }
                    var hasVideoFile=false
                    videoPhotoAdapter.listData.forEach {
                        if (it.id!=null){
                            val item = JSONObject()
                            item.put("id", it.id)
                            item.put("type", "FILE_100")
                            //file放进去
                            imgList.put(item)
                            hasVideoFile=true
                        }

                    }

                    // These checks run after both loops, so a submit needs at least one photo and
                    // one video that carry an id.
                    if(!hasImgFile){
                        showToast("请上传试验过程照片")
                        return
                    }
                    if (!hasVideoFile){
                        showToast("请上传试验过程视频")
                        return
                    }
                    // The combined photo and video array is sent as "list".
                    submitData._refreshData(
                        "detectionOfParts" to detectionOfParts,
                        "steelGrades" to steelGrades,
                        "diameter" to diameter,
                        "testValue" to testForce,
                        "list" to imgList,
                        "trialId" to id
                    )
                } else {
                    submitData._refreshData(
                        "trialResultId" to trialResultId,
                        "detectionOfParts" to detectionOfParts,
                        "steelGrades" to steelGrades,
                        "diameter" to diameter,
                        "testValue" to testForce,
                        "trialId" to id
                    )
                }
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK is skipped for both request codes.
        if(resultCode== RESULT_OK){
            when(requestCode){
                44 ->{
                    MediaSelectorUtil.handleResult(requestCode, resultCode, data, object : MediaSelectCallback {
                        override fun onSuccess(
                            compressed: List<String>?,
                            files: List<File>?,
                            selectList: List<LocalMedia>?
                        ) {
                            // Null compressed paths become an empty list. The upload result is
                            // passed to the photo adapter's _addItemToUpdate with index 0.
                            Tools.upload(this@MonitorTestResultAppendActivity,compressed?: emptyList()){ fileList->
                                photoPhotoAdapter._addItemToUpdate(0,fileList)
                            }


                        }

                        override fun onError(e: String?) {

                        }
                    })
                }
                55->{
                    MediaSelectorUtil.handleResult(requestCode, resultCode, data, object : MediaSelectCallback {
                        override fun onSuccess(compressed: List<String>?, files: List<File>?, selectList: List<LocalMedia>?) {
                            // Same flow as the photo branch, but it goes through uploadVideo and
                            // inserts into the video adapter.
                            Tools.uploadVideo(this@MonitorTestResultAppendActivity,compressed?: emptyList()){ fileList->
                                videoPhotoAdapter._addItemToUpdate(0,fileList)
                            }

                        }

                        override fun onError(e: String?) {

                        }
                    })
                }

            }
        }
    }
}
