/*
 * Lets the user edit monitoring-data filter criteria and hands them back to the calling screen. A
 * FilterParams comes in through the intent extra "data", and initData shows its stored names in
 * the text fields. Each click handler then updates both the visible text and that shared entity
 * under the keys modeId, reportResult, startDate or endDate. The material list is requested only
 * when the mode field is tapped, and its completion callback opens the picker. Confirm returns the
 * same entity with RESULT_OK, while reset swaps in an empty FilterParams.
 */
package com.dorrezo.project.cooperative.system.ui.activity.monitor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseBaseActivity
import com.dorrezo.project.cooperative.system.bean.monitor.FilterParams
import com.dorrezo.project.cooperative.system.bean.monitor.IdName
import com.dorrezo.project.cooperative.system.bean.monitor.MaterialEntity
import com.dorrezo.project.cooperative.system.http.Api
import com.dorrezo.project.cooperative.system.http.LoadData
import com.dorrezo.project.cooperative.system.http.SimpleProgressRequestListener
import com.dorrezo.project.cooperative.system.tools.Constant
import com.dorrezo.project.cooperative.system.tools.Tools
import com.dorrezo.project.cooperative.system.tools.selectItem
import com.dorrezo.project.cooperative.system.tools.showSelectDate
import com.zhusx.core.interfaces.IHttpResult
import com.zhusx.core.network.HttpRequest

//监测资料筛选
class MonitorRequestFilterActivity : BaseBaseActivity(), View.OnClickListener {

    /**
     * Shared filter state, assigned by initData in onCreate before any click handler reads it, and
     * replaced as a whole on reset.
     */
    lateinit var entity: FilterParams

    /**
     * Built in initRequest during onCreate, so it exists before tv_modeId can be tapped.
     */
    lateinit var materialData: LoadData<List<MaterialEntity>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_monitor_request_filter)

        // A missing extra, or one of another type, falls back to an empty FilterParams.
        val data = intent?.getSerializableExtra("data") as? FilterParams ?: FilterParams()

        initView()
        initData(data)
        initRequest()
    }

    fun initRequest() {
        materialData = LoadData(Api.MaterialList, this)
        materialData._setOnLoadingListener(object : SimpleProgressRequestListener<List<MaterialEntity>>(this) {
            override fun __onComplete(request: HttpRequest, result: IHttpResult<List<MaterialEntity>>) {
                // Labels keep the order of result.data, so the index chosen in the picker maps
                // straight back to the same material.
                val items = result.data.map {
                    "${it.modeName}  (${it.produceSpec})"
                }
                Tools.showSelectItem(this@MonitorRequestFilterActivity, items) {
                    val entity = result.data[it]
                    findViewById<TextView>(R.id.tv_modeId).text = entity.modeName

                    this@MonitorRequestFilterActivity.entity.add("modeId", IdName(entity.modeName, entity.modeId))
                }
            }
        })
    }

    fun initView() {
        findViewById<TextView>(R.id.tv_reportResult).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_startTime).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_endTime).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_reset).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_modeId).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener(this)
    }

    fun initData(entity: FilterParams) {
        this.entity = entity

        // Fields show the stored names, so reopening with earlier params restores the previous
        // selections.
        findViewById<TextView>(R.id.tv_modeId).text = entity.getName("modeId")
        findViewById<TextView>(R.id.tv_reportResult).text = entity.getName("reportResult")
        findViewById<TextView>(R.id.tv_startTime).text = entity.getName("startDate")
        findViewById<TextView>(R.id.tv_endTime).text = entity.getName("endDate")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_startTime -> {
                showSelectDate(this) {
                    findViewById<TextView>(R.id.tv_startTime).text = it

                    entity.add("startDate", it)
                }
            }
            R.id.tv_endTime -> {
                showSelectDate(this) {
                    findViewById<TextView>(R.id.tv_endTime).text = it

                    entity.add("endDate", it)
                }
            }
            R.id.tv_reportResult -> {
                // The first option carries a null id, while the others carry the ids "0", "1" and
                // "2".
                selectItem(this, arrayListOf(
                        IdName("全部", null),
                        IdName("待审核", "0"),
                        IdName("已通过", "1"),
                        IdName("不通过", "2"))) {
                    findViewById<TextView>(R.id.tv_reportResult).text = it.name
                    entity.add("reportResult", it)
                }
            }
            R.id.tv_reset -> {
                // Reset only clears the local state and fields; the caller sees nothing until
                // confirm.
                initData(FilterParams())
            }
            R.id.tv_modeId -> {
                // Each tap sends the request again with the current project id, and the picker
                // opens from __onComplete.
                materialData._requestCache("projectId" to Constant.currentProjectId)
            }
            R.id.tv_confirm -> {
                // The result goes back under the same "data" key that onCreate reads, so it can be
                // passed in again later.
                setResult(Activity.RESULT_OK, Intent().putExtra("data", entity))
                finish()
            }
        }
    }
}
