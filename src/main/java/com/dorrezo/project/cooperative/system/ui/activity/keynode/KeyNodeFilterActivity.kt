/*
 * A filter screen where the user picks a start date, an end date and one status type, then sends
 * them back to the screen that opened it. onCreate reads the starting values from the intent
 * extras "startTime", "endTime" and "getTypeId". It wires the date pickers and the reset and
 * confirm buttons, then builds the type grid through initRecycle. The fields startDate, endDate
 * and getTypeId hold the current choice. The pickers and the adapter's click callback write them,
 * and confirm reads them into the result intent.
 */
package com.dorrezo.project.cooperative.system.ui.activity.keynode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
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
import com.dorrezo.project.cooperative.system.tools.showSelectDateYYMM
import com.dorrezo.project.cooperative.system.utils.DateUtil
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.MyUtils
import com.dorrezo.project.cooperative.system.utils.ToastUtil

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver

class KeyNodeFilterActivity : TitleActivity() {
    private var screendAdapter: ScreenAdapter? = null
    var compositeDisposable = CompositeDisposable()
    var getType: String = ""
    /**
     * -1 means no type is chosen; reset also sets it back to -1.
     */
    var getTypeId: Int = -1
    /**
     * The list order does not follow the ids: position 0 holds id 1 and position 1 holds id 0. The
     * position mapping in the reset handler depends on this order.
     */
    var list = mutableListOf(
        ScreenBean("approve", "未核查验收", 1),
            ScreenBean("approve", "待核查验收", 0),
            ScreenBean("approve", "已核查验收", 2),
            ScreenBean("approve", "顺延", 3),
    )
    var startDate = ""
    var endDate = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_key_node_filter)
        setTitle("筛选")
        startDate = this.intent.getStringExtra("startTime").toString()
        findViewById<TextView>(R.id.startTime).text = startDate
        endDate = this.intent.getStringExtra("endTime").toString()
        getTypeId = this.intent.getIntExtra("getTypeId", -1)
        findViewById<TextView>(R.id.endTime).text = endDate
        showBackwardViewIco(R.drawable.back)
        findViewById<TextView>(R.id.startTime).setOnClickListener {
            // The picker callback gets the chosen date as a string and keeps the field and the
            // label the same.
            showSelectDateYYMM(this) {
                startDate = it
                findViewById<TextView>(R.id.startTime).text = it
            }
        }
        findViewById<TextView>(R.id.endTime).setOnClickListener {
            // An end date can only be picked once a start date is set.
            if (startDate.isEmpty()) {
                showToast("请先选择开始时间")
            } else {
                showSelectDateYYMM(this) {
                    findViewById<TextView>(R.id.endTime).text = it
                    endDate = it
                }
            }
        }
        findViewById<TextView>(R.id.tv_reset).setOnClickListener {
            // Repeated taps that arrive too fast are ignored, so the reset runs once.
            if (MyUtils.isFastDoubleClick()) return@setOnClickListener
            findViewById<TextView>(R.id.startTime).text = ""
            findViewById<TextView>(R.id.endTime).text = ""
            startDate = ""
            endDate = ""
            if (getTypeId != -1) {
                // maps the selected type id to its position in the adapter
                val position = when (getTypeId) {
                    // For example, getTypeId 0 gives position 1 and getTypeId 1 gives position 0,
                    // because the list puts id 1 first; ids 2 and 3 sit at their own positions.
                    0 ->{
                        1
                    }
                    1->{
                        0
                    }
                    2 ->{
                        2
                    }
                    3->{
                        3
                    }
                    else -> {
                        0
                    }

                }
                // Only the bean at the mapped position is unchecked, so this relies on getTypeId
                // being the one item that is checked.
                screendAdapter!!.items[position].setIscheck(false)
                screendAdapter!!.notifyDataSetChanged()
                getTypeId = -1
            }
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            if (MyUtils.isFastDoubleClick()) return@setOnClickListener
            // Both dates are parsed as yyyy-MM-dd. Since after is strict, equal dates pass; only a
            // start later than the end is rejected and the screen stays open.
            if (DateUtil.string2Date(startDate, "yyyy-MM-dd")
                    .after(DateUtil.string2Date(endDate, "yyyy-MM-dd"))
            ) {
                showToast("开始时间不能小于结束时间")
                return@setOnClickListener
            } else {
                var intent = Intent()
                intent.putExtra("startTime", startDate)
                intent.putExtra("endTime", endDate)
                // The type goes back under the key "type", although it was read under "getTypeId".
                intent.putExtra("type", getTypeId)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        initRecycle()
    }
    private fun initRecycle() {
        // The click callback only records the chosen title and id; checked-state changes are left
        // to the adapter.
        screendAdapter = ScreenAdapter(this, R.layout.list_item_quality_screen) {
            getType = it!!.title
            getTypeId = it.id
        }
        val typeRecyclerView = findViewById<RecyclerView>(R.id.typeRecyclerView)
        // Three columns, so the four built-in types take two rows.
        typeRecyclerView.layoutManager = GridLayoutManager(this, 3)
        typeRecyclerView.adapter = screendAdapter
        screendAdapter!!.setData(list)
        // The bean whose id matches the incoming getTypeId is marked checked, so an earlier choice
        // shows as selected; at most one can match because the ids 1, 0, 2 and 3 are distinct.
        list.forEachIndexed { index, screenBean ->
            if (getTypeId == screenBean.id) {
                screenBean.setIscheck(true)
            }
        }
    }
  /**
   * Loads the type list from the server and replaces the built-in types with it. Each new item's
   * id is its index in the response.
   */
  private fun checkHasVerified() {
        compositeDisposable.add(
                HttpMethod.getInstance().getFeedBackType(object : DisposableObserver<HttpResult<List<DynamicsTypeBean>>>() {
                    override fun onNext(resourceBeanHttpResult: HttpResult<List<DynamicsTypeBean>>) {
                        if (resourceBeanHttpResult.isSuccess) {

                            list.clear()
                            resourceBeanHttpResult.data?.forEachIndexed { index, dynamicsTypeBean ->
                                list.add(ScreenBean(dynamicsTypeBean.dicValue,dynamicsTypeBean.dicName,index))
                            }
                            screendAdapter!!.setData(list)
                        } else {
                            ToastUtil.toast(this@KeyNodeFilterActivity,resourceBeanHttpResult.msg)
                        }
                    }

                    override fun onError(e: Throwable) {
                        // The progress dialog is closed on both error and completion, so it is
                        // dismissed whichever way the request ends.
                        LoadingDialogUtil.cancelProgressDialog()
                        ToastUtil.showHttpError(e,this@KeyNodeFilterActivity)
                    }

                    override fun onComplete() {
                        LoadingDialogUtil.cancelProgressDialog()
                    }
                })
        )
    }



}
