/*
 * Lets the user edit a set of filter criteria and hands the edited set back to the screen that
 * opened it. On open it reads a FilterParams from the "data" extra, or starts from a new one, and
 * shows the stored name for each key. Each pick updates the visible label and writes the same
 * choice into the shared entity through add. Dates come from showSelectDate, fixed status lists
 * from selectItem, and the parts value from SelectItemActivity via onActivityResult. Confirm
 * copies the typed steel grade into entity and returns it as RESULT_OK under the "data" extra.
 */
package com.dorrezo.project.cooperative.system.ui.activity.monitor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseBaseActivity
import com.dorrezo.project.cooperative.system.bean.monitor.FilterParams
import com.dorrezo.project.cooperative.system.bean.monitor.IdName
import com.dorrezo.project.cooperative.system.tools.selectItem
import com.dorrezo.project.cooperative.system.tools.showSelectDate
import kotlinx.android.synthetic.main.activity_monitor_test_filter.*
import org.jetbrains.anko.startActivityForResult

class MonitorTestFilterActivity : BaseBaseActivity(), View.OnClickListener {

    /**
     * Set by initData before any click can arrive, and every handler below changes this one
     * object; reset swaps in a new FilterParams rather than clearing the old one.
     */
    lateinit var entity: FilterParams

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_monitor_test_filter)
        // A missing extra, or one that is not a FilterParams, falls back to a new FilterParams, so
        // initData always gets an object to bind.
        val params = intent?.getSerializableExtra("data") as? FilterParams ?: FilterParams()
        initView()
        // This has to run in onCreate, because every click handler and onActivityResult read the
        // lateinit entity.
        initData(params)
    }

    fun initView() {
        tv_startTime.setOnClickListener(this)
        tv_detectionOfParts.setOnClickListener(this)
        tv_endTime.setOnClickListener(this)
        tv_processStatus.setOnClickListener(this)
        tv_reset.setOnClickListener(this)
        tv_confirm.setOnClickListener(this)
        tv_entrustConfirmStatus.setOnClickListener(this)
        tv_resultStatus.setOnClickListener(this)
        tv_status.setOnClickListener(this)
        tv_testResultConfirmStatus.setOnClickListener(this)
    }

    /**
     * Shared by opening and reset: binding a fresh FilterParams both replaces entity and rewrites
     * every field from its getName values.
     */
    fun initData(en: FilterParams) {
        entity = en
        tv_detectionOfParts.text = en.getName("detectionOfParts")
        edit_steelGrades.setText(en.getName("steelGrades"))
        tv_processStatus.text = en.getName("processStatus")
        tv_entrustConfirmStatus.text = en.getName("entrustConfirmStatus")
        tv_status.text = en.getName("status")
        tv_resultStatus.text = en.getName("resultStatus")
        tv_testResultConfirmStatus.text = en.getName("testResultConfirmStatus")
        tv_startTime.text = en.getName("startTime")
        tv_endTime.text = en.getName("endTime")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_startTime -> {
                showSelectDate { time ->
                    tv_startTime.text = time
                    // The label is only for display; the value must also go into entity, because
                    // confirm returns entity and not the text views.
                    entity.add("startTime", time)
                }
            }
            R.id.tv_detectionOfParts -> {
                // Request code 22 is the one onActivityResult checks to read back the picked name
                // and id.
                startActivityForResult<SelectItemActivity>(22, "type" to 0)
            }
            R.id.tv_endTime -> {
                showSelectDate { time ->
                    tv_endTime.text = time
                    entity.add("endTime", time)
                }
            }
            // The first entry in each status list has a null id while the others carry a string
            // id, and the whole IdName is stored under the key, so that choice still places an
            // entry in entity.
            R.id.tv_processStatus -> selectItem(arrayListOf(IdName("全部", null), IdName("待审核", "1"), IdName("不通过", "2"), IdName("已通过", "3"))) { item ->
                tv_processStatus.text = item.name
                entity.add("processStatus", item)
            }
            R.id.tv_reset -> {
                initData(FilterParams())
            }
            R.id.tv_confirm -> {
                // The steel grade is free text that is read only here, so it reaches entity only
                // when the user confirms.
                entity.add("steelGrades", edit_steelGrades.text.toString())
                // The result uses the same "data" key this screen reads on open, so the caller can
                // pass the returned object straight back in next time.
                setResult(Activity.RESULT_OK, Intent().putExtra("data", entity))
                finish()
            }
            R.id.tv_entrustConfirmStatus -> selectItem(arrayListOf(IdName("全部", null), IdName("已确认", "1"), IdName("未确认", "0"))) { item ->
                tv_entrustConfirmStatus.text = item.name
                entity.add("entrustConfirmStatus", item)
            }
            R.id.tv_resultStatus -> selectItem(arrayListOf(IdName("全部", null), IdName("未录入", "1"), IdName("已录入", "2"))) { item ->
                tv_resultStatus.text = item.name
                entity.add("resultStatus", item)
            }
            R.id.tv_status -> selectItem(arrayListOf(IdName("全部", null), IdName("待审核", "1"), IdName("通过", "2"), IdName("不通过", "3"))) { item ->
                tv_status.text = item.name
                entity.add("status", item)
            }
            R.id.tv_testResultConfirmStatus -> selectItem(arrayListOf(IdName("全部", null), IdName("已确认", "1"), IdName("待确认", "2"))) { item ->
                tv_testResultConfirmStatus.text = item.name
                entity.add("testResultConfirmStatus", item)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A canceled return leaves both the label and entity as they were.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                22 -> {
                    val name = data?.getStringExtra("name")
                    val id = data?.getStringExtra("id")
                    tv_detectionOfParts.text = name
                    // Both the picked name and its id are stored under "detectionOfParts", so the
                    // name shows on the label and the id travels with entity.
                    entity.add("detectionOfParts", IdName(name!!, id))
                }
            }
        }
    }
}
