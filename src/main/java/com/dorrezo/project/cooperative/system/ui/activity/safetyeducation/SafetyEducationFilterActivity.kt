/*
 * Lets the user pick an education status and a work-type category, then returns both choices to
 * the caller as the activity result. The two choices arrive as intent extras, and the activity
 * keeps them in shared fields. Each grid's click callback updates those fields, and the reset and
 * confirm buttons clear them or send them back. The status options are fixed in code. The work
 * types are fetched from the server, and the previous choice is re-checked once they arrive.
 */
package com.dorrezo.project.cooperative.system.ui.activity.safetyeducation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.ScreenAdapter
import com.dorrezo.project.cooperative.system.base.TitleActivity
import com.dorrezo.project.cooperative.system.bean.ScreenBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.DynamicsTypeBean
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.MyUtils
import com.dorrezo.project.cooperative.system.utils.ToastUtil

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver

/**
 * 筛选页面
 */
class SafetyEducationFilterActivity:TitleActivity() {
    /**
     * Grid of the two education-status options; assigned in initRecycle, so the reset listener
     * only works after onCreate has finished.
     */
    private var screendAdapter: ScreenAdapter?=null
    /**
     * Grid of work types from the server; onNext also relies on it having been assigned by
     * initRecycle.
     */
    private var gzAdapter: ScreenAdapter?=null
    /**
     * Holds the work-type request so onDestroy can dispose it.
     */
    var compositeDisposable = CompositeDisposable()
    /**
     * Selected work type, matched against ScreenBean.type; an empty string means no work-type
     * filter.
     */
    var getGzType = ""
    /**
     * Position of the checked work type in gzAdapter; -1 when none was clicked on this screen.
     */
    var getGzTypeId = -1
    /**
     * Selected education status id; -1 means none. Reset uses it as a list index, which works
     * because each status id equals its position (0 and 1).
     */
    var getEduTypeId = -1
    /**
     * Fixed status options, in which the third argument is the id reported back as eduType.
     */
    var list= mutableListOf(
        ScreenBean("education", "已教育", 0),
        ScreenBean("education", "未教育", 1) )
    /**
     * Work-type options, rebuilt on each successful response, with each id set to its position in
     * the response.
     */
    var gzList:MutableList<ScreenBean> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_safe_education_filter)
        // An absent extra becomes the text "null" through toString(), which matches no fetched
        // type.
        getGzType = intent.getStringExtra("getGzType").toString()
        getEduTypeId = intent.getIntExtra("getEduTypeId", -1)
        title = "筛选"
        showBackwardViewIco(R.drawable.back)
        // Starts the asynchronous work-type fetch; its result is applied after initRecycle has set
        // up the adapters.
        checkHasVerified()
        findViewById<TextView>(R.id.tv_reset).setOnClickListener {
            if (MyUtils.isFastDoubleClick()) return@setOnClickListener
            // Example: if "未教育" (id 1) was chosen, items[1] is unchecked and the id returns to -1.
            if (getEduTypeId!=-1){
                screendAdapter!!.items[getEduTypeId].ischeck=false
                screendAdapter!!.notifyDataSetChanged()
                getEduTypeId = -1
            }
            if (getGzTypeId!=-1){
                Log.e("TAG", "onCreate: $getGzTypeId", )
                gzAdapter!!.items[getGzTypeId].ischeck=false
                gzAdapter!!.notifyDataSetChanged()
                getGzTypeId = -1
            }
            // Also unchecks every work type, including one pre-checked from the intent, where
            // getGzTypeId is still -1.
            for (bean in gzAdapter!!.items) bean.ischeck = false
            gzAdapter!!.notifyDataSetChanged()
            getGzType = ""
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            if (MyUtils.isFastDoubleClick()) return@setOnClickListener
            val intent =Intent()
            // The result carries the type string and the status id; "" and -1 signal that nothing
            // was selected.
            intent.putExtra("gzType",getGzType)
            intent.putExtra("eduType",getEduTypeId)
            setResult(Activity.RESULT_OK,intent)
            finish()
        }
        initRecycle()
    }



    private fun initRecycle(){

        // A status click records only the bean's id.
        screendAdapter= ScreenAdapter(this, R.layout.list_item_quality_screen
        ) { bean -> getEduTypeId = bean.id }
        // A work-type click records both the position, needed by reset, and the type string, which
        // is returned.
        gzAdapter= ScreenAdapter(this, R.layout.list_item_quality_screen
        ) { bean ->
            getGzTypeId = bean.id
            getGzType = bean.type
        }

        val typeRecyclerView = findViewById<RecyclerView>(R.id.typeRecyclerView)
        // Both grids show three options per row.
        typeRecyclerView.layoutManager = GridLayoutManager(this, 3)
        typeRecyclerView.adapter=screendAdapter
        val gzRecyclerView = findViewById<RecyclerView>(R.id.gzRecyclerView)
        gzRecyclerView.layoutManager = GridLayoutManager(this, 3)
        gzRecyclerView.adapter= gzAdapter
        screendAdapter!!.setData(list)
        // Pre-checks the status passed in by the caller.
        for (i in list.indices) {
            if (getEduTypeId == list[i].id) {
                list[i].setIscheck(true)
            }
        }
        // gzList is normally still empty here, so the work type is pre-checked again in onNext
        // once the data arrives.
        for (i in gzList.indices) {
            if (getGzType == gzList[i].type) {
                gzList[i].setIscheck(true)
            }
        }
    }


    private fun checkHasVerified(){

        compositeDisposable.add(HttpMethod.getInstance().getGZType(object :
            DisposableObserver<HttpResult<MutableList<DynamicsTypeBean>>>() {
            override fun onNext(resourceBeanHttpResult: HttpResult<MutableList<DynamicsTypeBean>>) {
                if (resourceBeanHttpResult.isSuccess) {
                    // Clears the list first so that a repeated response replaces the options
                    // instead of appending to them.
                    gzList.clear()
                    if (resourceBeanHttpResult.data!=null){
                        for (i in resourceBeanHttpResult.data!!.indices) {
                            // Example: the third entry in the response becomes a ScreenBean with
                            // type dicValue and id 2.
                            gzList.add(ScreenBean(resourceBeanHttpResult.data!![i].dicValue, resourceBeanHttpResult.data!![i].dicName, i))
                        }
                    }

                    // With null data this shows an empty grid.
                    gzAdapter!!.setData(gzList)
                    for (i in gzList.indices) {
                        if (getGzType == gzList[i].type) {
                            gzList[i].setIscheck(true)
                        }
                    }
                }else{
                    ToastUtil.toast(this@SafetyEducationFilterActivity,resourceBeanHttpResult.msg)
                }
            }
            override fun onError(e: Throwable) {
                LoadingDialogUtil.cancelProgressDialog()
                ToastUtil.showHttpError(e,this@SafetyEducationFilterActivity)
            }
            // The progress dialog is cancelled both on error and on normal completion.
            override fun onComplete() {
                LoadingDialogUtil.cancelProgressDialog()
            }
        }))

    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the pending request so its callbacks cannot touch the views after the activity
        // is gone.
        compositeDisposable.clear()
    }

}
