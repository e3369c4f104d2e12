/*
 * Shows one stored trial result as read-only text. onCreate takes the required "id" extra, and
 * initRequest fetches TrialResultInfo for it with the loading state shown over layout_content.
 * When the fetch completes, initView writes the four values into text views. It also splits the
 * attached files into photo and video lists by type FILE_110 and FILE_100, the same way the
 * add/edit screen does.
 */
package com.dorrezo.project.cooperative.system.ui.activity.monitor

import android.os.Bundle
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.UploadPhotoAdapter
import com.dorrezo.project.cooperative.system.adapter.UploadVideoAdapter
import com.dorrezo.project.cooperative.system.base.BaseBaseActivity
import com.dorrezo.project.cooperative.system.bean.monitor.FileListEntity
import com.dorrezo.project.cooperative.system.bean.monitor.TestResultInfoEntity
import com.dorrezo.project.cooperative.system.http.Api
import com.dorrezo.project.cooperative.system.http.LoadData
import com.dorrezo.project.cooperative.system.http.SimpleLoadingRequestListener
import com.zhusx.core.interfaces.IHttpResult
import com.zhusx.core.network.HttpRequest
import java.util.ArrayList

class MonitorTestResultInfoActivity : BaseBaseActivity() {

    private lateinit var id:String
    private lateinit var loadData: LoadData<TestResultInfoEntity>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_monitor_test_info)
        // The !! makes a missing "id" extra throw here, before any request is sent.
        id=intent?.getStringExtra("id")!!
        initRequest()

    }

    private fun initRequest() {
        loadData= LoadData(Api.TrialResultInfo,this)
        loadData._setOnLoadingListener(object:SimpleLoadingRequestListener<TestResultInfoEntity>(findViewById<NestedScrollView>(R.id.layout_content),loadData){
            override fun __onComplete(
                request: HttpRequest,
                result: IHttpResult<TestResultInfoEntity>
            ) {
                initView(result.data)
            }
        })
        loadData._refreshData("id" to id)
    }

    private fun initView(data: TestResultInfoEntity) {
        findViewById<TextView>(R.id.tv_detectionOfParts).setText(data.detectionOfParts)
        findViewById<TextView>(R.id.tv_diameter).setText(data.diameter)
        findViewById<TextView>(R.id.tv_steelGrades).setText(data.steelGrades)
        findViewById<TextView>(R.id.tv_testValue).setText(data.testValue)
        //填充图片和视频
        val photo = ArrayList<FileListEntity>()
        val video = ArrayList<FileListEntity>()
        // Files of any other or null type land in neither list. With no files at all, both lists
        // stay empty.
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
        // Adapters are attached only after the load completes, so the two lists show nothing until
        // then.
        val photoAdapter=UploadPhotoAdapter(this,photo)
        findViewById<RecyclerView>(R.id.recyclerViewPhoto).adapter=photoAdapter
        val videoAdapter=UploadVideoAdapter(this,video)
        findViewById<RecyclerView>(R.id.recyclerViewVideo).adapter=videoAdapter
    }
}
