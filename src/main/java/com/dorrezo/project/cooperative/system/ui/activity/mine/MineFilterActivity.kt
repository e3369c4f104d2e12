/*
 * Lets the user pick one filter option from a three-column grid and hands the choice back to the
 * caller as an activity result. The caller's "type" extra picks the mode: -1 shows the fixed local
 * list, 0 loads the options from the server through checkHasVerified, and any other value only
 * changes the hint text. Clicking an item stores its type and id in getType and getTypeId, reset
 * clears them, and confirm returns the string in mode 0 and the int id otherwise, both under the
 * "type" key.
 */
package com.dorrezo.project.cooperative.system.ui.activity.mine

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
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.MyUtils
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver

class MineFilterActivity : TitleActivity() {

    /**
     * Holds the feedback-type request so that onDestroy can dispose of it before its callbacks
     * touch a destroyed screen.
     */
    var compositeDisposable = CompositeDisposable()

    //筛选问题类型
    var getType: String = ""
    /**
     * -1 means nothing is selected. Reset also uses this value as a position in the adapter's
     * items, so it relies on each item's id matching its index, which is how checkHasVerified
     * numbers the server entries.
     */
    var getTypeId: Int = -1

    private lateinit var screendAdapter: ScreenAdapter

    var type: Int = -1

    var list: MutableList<ScreenBean> = mutableListOf(
        ScreenBean("approve", "不通过", 0),
        ScreenBean("approve", "通过", 1),
        ScreenBean("approve", "待审批", 2)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_filter)
        setTitle("筛选")
        showBackwardViewIco(R.drawable.back)
        type = intent.getIntExtra("type", -1)
        if (type == 0) {
            checkHasVerified()
        }
        findViewById<TextView>(R.id.tv_reset).setOnClickListener {
            if (MyUtils.isFastDoubleClick()) return@setOnClickListener
            getType = ""
            if (getTypeId != -1) {
                val screenBean = screendAdapter.items[getTypeId]
                screenBean.ischeck = false
                screendAdapter.notifyDataSetChanged()
                getTypeId = -1
            }
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            if (MyUtils.isFastDoubleClick()) return@setOnClickListener


            val intent = Intent()
            // Mode 0 returns the picked server value as a string, empty if nothing was picked.
            // Every other mode returns the id, or -1 when nothing was picked.
            if (type == 0) {
                intent.putExtra("type", getType)
            } else {
                intent.putExtra("type", getTypeId)
            }
            setResult(RESULT_OK, intent)
            finish()
        }
        initRecycle()
    }

    private fun initRecycle() {
        // The callback only records the clicked entry; this class sets no ischeck flag on click.
        screendAdapter = ScreenAdapter(this, R.layout.list_item_quality_screen) { screen ->
            this@MineFilterActivity.getType = screen.type
            getTypeId = screen.id
        }
        findViewById<RecyclerView>(R.id.typeRecyclerView).run {
            layoutManager = GridLayoutManager(
                this@MineFilterActivity,
                3
            )
            adapter = screendAdapter
        }

        // Only the default mode shows the built-in list. In mode 0 the list is replaced and passed
        // to the adapter by checkHasVerified once the response arrives.
        if (type == -1) {
            screendAdapter.setData(list)

            for (i in list.indices) {
                if (getType == list[i].type) {
                    list[i].ischeck = true
                }
            }

        } else {
            findViewById<TextView>(R.id.typeTextHint).setText("问题分类")
        }
    }

    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }

    //查询问题分类
    private fun checkHasVerified() {
        compositeDisposable.add(
            HttpMethod.getInstance().getFeedBackType(object :
                DisposableObserver<HttpResult<List<DynamicsTypeBean?>?>>() {
                override fun onNext(resourceBeanHttpResult: HttpResult<List<DynamicsTypeBean?>?>) {
                    if (resourceBeanHttpResult.isSuccess) {

                        // Old entries are dropped first, so a success with null data leaves the
                        // grid empty. Each new entry gets its position as its id, which keeps
                        // reset's index lookup valid.
                        list.clear()
                        val dynamicsTypeBeans = resourceBeanHttpResult.data
                        if (dynamicsTypeBeans != null) {
                            for (i in dynamicsTypeBeans.indices) {
                                list.add(
                                    ScreenBean(
                                        dynamicsTypeBeans[i]!!.dicValue,
                                        dynamicsTypeBeans[i]!!.dicName,
                                        i
                                    )
                                )
                            }
                        }
                        // Needs screendAdapter to be assigned already; onCreate calls initRecycle
                        // only after starting this request.
                        screendAdapter.setData(list)

                    } else {
                        ToastUtil.toast(
                            this@MineFilterActivity,
                            resourceBeanHttpResult.msg
                        )
                    }
                }

                override fun onError(e: Throwable) {
                    LoadingDialogUtil.cancelProgressDialog()
                    ToastUtil.showHttpError(e, this@MineFilterActivity)
                }

                override fun onComplete() {
                    LoadingDialogUtil.cancelProgressDialog()
                }
            })
        )
    }
}
