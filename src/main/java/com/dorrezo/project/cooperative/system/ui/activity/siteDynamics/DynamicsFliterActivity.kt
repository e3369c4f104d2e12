/*
 * Filter screen for site dynamics. It collects an optional start and end date pair, one type from
 * a server-loaded dictionary and, when the caller asks for it, a pinned or unpinned choice, then
 * returns them as result extras. Two ScreenAdapter grids report taps through callbacks into the
 * getType and getTop fields and their ids, and the date pickers write startDate and endDate. Reset
 * clears these fields and unchecks rows, while confirm checks the dates and finishes with
 * RESULT_OK. The type request belongs to compositeDisposable, which is cleared in onDestroy.
 */
package com.dorrezo.project.cooperative.system.ui.activity.siteDynamics

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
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
import com.dorrezo.project.cooperative.system.tools.showSelectDate
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver

//现场动态  筛选
class DynamicsFliterActivity : TitleActivity() {
    /**
     * Selected type value, returned as the "type" extra; empty means no type filter. getTypeID
     * holds the chosen ScreenBean id, which equals its row position because the type list uses the
     * index as id.
     */
    private var getType: String = ""
    private var getTypeID: Int = 0

    /**
     * Pin selection from topAdapter. getTopID is 0 for 已置顶 and 1 for 未置顶, the same as their
     * positions in the list built in initRecycle.
     */
    private var getTop: String = ""
    private var getTopID: Int = 0

    private lateinit var screendAdapter: ScreenAdapter
    private lateinit var topAdapter: ScreenAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dynamics_fliter)
        initView()
    }

    /**
     * initRecycle runs first so the lateinit adapters exist before the type request's callback or
     * the reset button use them.
     */
    private fun initView() {
        setTitle("现场动态")
        showBackwardViewIco(R.drawable.back)
        initRecycle()
        requestDynamicsTypeData()

        initListener()
    }

    private fun initListener() {
        // 开始时间选择
        findViewById<TextView>(R.id.startTime).setOnClickListener {
            showSelectDate(this) { date ->
                findViewById<TextView>(R.id.startTime).text=date
                startDate=date
            }
        }

        // 结束时间选择
        findViewById<TextView>(R.id.endTime).setOnClickListener {
            showSelectDate(this) { date ->
                findViewById<TextView>(R.id.endTime).text=date
                endDate = date
            }
        }

        // 重置按钮
        findViewById<TextView>(R.id.tv_reset).setOnClickListener {
            findViewById<TextView>(R.id.startTime).text=""
            findViewById<TextView>(R.id.endTime).text=""
            startDate = ""
            endDate = ""
            getType = ""
            // The stored id is used as a list index, which works because ids equal positions. For
            // example, choosing the third type sets getTypeID to 2 and unchecks items[2].
            // getOrNull makes this a no-op when the index is out of range, such as before the list
            // loads.
            screendAdapter.items.getOrNull(getTypeID)?.ischeck = false
            screendAdapter.notifyDataSetChanged()
            getTop = ""
            topAdapter.items.getOrNull(getTopID)?.ischeck = false
            topAdapter.notifyDataSetChanged()
        }

        // 确定按钮
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // Dates must come as a pair. Only a start or only an end shows a toast and keeps the
            // screen open, while both empty means no date filter.
            if (startDate.isNotEmpty() && endDate.isEmpty()) {
                ToastUtil.toast(this, "请选择完整时间")
                return@setOnClickListener
            } else if (startDate.isEmpty() && endDate.isNotEmpty()) {
                Log.e("qs", "startTime.isEmpty() && endTime")
                ToastUtil.toast(this, "请选择完整时间")
                return@setOnClickListener
            } else {
                var intent = Intent().putExtra("startTime", startDate)
                    .putExtra("endTime", endDate).putExtra("type", getType)
                // Both pin rows share the type "top", so getTop is non-empty after either is
                // tapped and the extra carries 0 or 1. With no pin choice, the "top" extra is left
                // out.
                if (!TextUtils.isEmpty(getTop)) {
                    intent.putExtra("top", getTopID)
                }
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    private var startDate: String = ""
    private var endDate: String = ""
    /**
     * Builds both two-column grids. The callbacks only record the tapped bean's type and id; how
     * the checked state is drawn is left to ScreenAdapter.
     */
    private fun initRecycle() {
        screendAdapter = ScreenAdapter(this,
            R.layout.list_item_quality_screen
        ) { listBeanX ->
            getType = listBeanX!!.type
            getTypeID = listBeanX.id
        }
        findViewById<RecyclerView>(R.id.typeRecyclerView).apply {
            layoutManager = GridLayoutManager(this@DynamicsFliterActivity, 2)
            adapter = screendAdapter
        }
        //置顶
        topAdapter = ScreenAdapter(this,
            R.layout.list_item_quality_screen
        ) { listBeanX ->
            getTop = listBeanX!!.type
            getTopID = listBeanX.id
        }
        findViewById<RecyclerView>(R.id.topRecyclerView).apply {
            layoutManager = GridLayoutManager(this@DynamicsFliterActivity, 2)
            adapter = topAdapter
        }
        val list = mutableListOf<ScreenBean>()
        list.add(ScreenBean("top", "已置顶", 0))
        list.add(ScreenBean("top", "未置顶", 1))
        for (i in 0 until list.size) {
            if (getTop == list[i].type) list[i].ischeck = true
        }
        // The pin grid is filled and its hint shown only when the caller passes isTop=true;
        // otherwise topAdapter stays empty.
        if (intent.getBooleanExtra("isTop", false)) {
            topAdapter.setData(list)
            findViewById<TextView>(R.id.topTextHint).visibility = View.VISIBLE
        }
    }

    var compositeDisposable = CompositeDisposable()

    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }

    /**
     * Loads the type dictionary. Each entry becomes a ScreenBean built from dicValue, dicName and
     * its position as id, so ids line up with rows for the reset logic.
     */
    private fun requestDynamicsTypeData() {
        compositeDisposable.add(HttpMethod.getInstance().dynamicsType(object :
            DisposableObserver<HttpResult<MutableList<DynamicsTypeBean>>>() {
            override fun onError(e: Throwable) {
                LoadingDialogUtil.cancelProgressDialog()
                ToastUtil.showHttpError(e, this@DynamicsFliterActivity)
            }

            override fun onComplete() {
                LoadingDialogUtil.cancelProgressDialog()
            }

            override fun onNext(resourceBeanHttpResult: HttpResult<MutableList<DynamicsTypeBean>>) {
                LoadingDialogUtil.cancelProgressDialog()
                // The response code is a string here. "401" opens the exit dialog, and any other
                // non-200 code is toasted together with msg.
                when (resourceBeanHttpResult.code) {
                    "200" -> {
                        val list = mutableListOf<ScreenBean>()
                        resourceBeanHttpResult.data!!.forEachIndexed { index, it ->
                            list.add(ScreenBean(it.dicValue, it.dicName, index))
                        }

                        for (i in 0 until list.size) {
                            if (getType == list[i].type) {
                                list[i].ischeck = true
                            }
                        }
                        screendAdapter.setData(list)
                    }
                    "401" -> {
                        ToastUtil.showExitDialog(this@DynamicsFliterActivity)
                    }
                    else -> {
                        ToastUtil.toast(
                            this@DynamicsFliterActivity,
                            "${resourceBeanHttpResult.code}${resourceBeanHttpResult.msg}"
                        )
                    }
                }
            }

        }))
    }
}
