/*
 * Lets the user edit a set of monitor-check filter values and hand them back to the calling
 * screen. It reads a FilterParams from the "data" extra and shows each stored value's name in its
 * label. Each label click opens a picker: a fixed option list, a date dialog, or
 * SelectItemActivity for the mode. The picker's choice updates both the label and the entity under
 * a string key. Confirm returns the entity with RESULT_OK, and reset swaps in an empty
 * FilterParams.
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
import kotlinx.android.synthetic.main.activity_monitor_check_filter.*
import org.jetbrains.anko.startActivityForResult

class MonitorCheckFilterActivity : BaseBaseActivity(), View.OnClickListener {

    /**
     * Set by initData during onCreate, so every click handler and onActivityResult can rely on it
     * being initialized.
     */
    private lateinit var entity: FilterParams
    private var projectId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_monitor_check_filter)

        // A missing extra, or one of another type, falls back to an empty FilterParams rather than
        // failing.
        val params = intent?.getSerializableExtra("data") as? FilterParams ?: FilterParams()
        // Passed to SelectItemActivity so it can scope the mode list. An empty string is used when
        // no "id" extra was given.
        projectId = intent?.getStringExtra("id") ?: ""
        initView()
        initData(params)
    }

    /**
     * Keys read here must match the keys written by entity.add in onClick and onActivityResult, or
     * a restored value would not show.
     */
    private fun initData(en: FilterParams) {
        this.entity = en
        tv_modeName.text = en.getName("modeName")
        tv_auditStatus.text = en.getName("auditStatus")
        tv_sendModeStatus.text = en.getName("sendModeStatus")
        tv_acceptModeStatus.text = en.getName("acceptModeStatus")
        tv_checkStatus.text = en.getName("checkStatus")
        tv_startTime.text = en.getName("startDate")
        tv_endTime.text = en.getName("endDate")
    }

    private fun initView() {
        tv_modeName.setOnClickListener(this)
        tv_confirm.setOnClickListener(this)
        tv_reset.setOnClickListener(this)
        tv_startTime.setOnClickListener(this)
        tv_endTime.setOnClickListener(this)
        tv_auditStatus.setOnClickListener(this)
        tv_sendModeStatus.setOnClickListener(this)
        tv_acceptModeStatus.setOnClickListener(this)
        tv_checkStatus.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_modeName -> {
                // Request code 22 must match the check in onActivityResult, which applies the
                // returned mode name.
                startActivityForResult<SelectItemActivity>(22, "type" to 6, "id" to projectId)
            }
            R.id.tv_checkStatus -> {
                // Each list starts with an entry whose id is null; choosing it stores that IdName,
                // so the label shows its name while carrying no status id.
                selectItem(arrayListOf(IdName("全部", null), IdName("待检测", "0"), IdName("合格", "1"), IdName("不合格", "2"))) {
                    tv_checkStatus.text = it.name
                    entity.add("checkStatus", it)
                }
            }
            R.id.tv_acceptModeStatus -> {
                selectItem(arrayListOf(IdName("全部", null), IdName("待收样", "4"), IdName("已收样", "5"))) {
                    tv_acceptModeStatus.text = it.name
                    entity.add("acceptModeStatus", it)
                }
            }
            R.id.tv_sendModeStatus -> {
                selectItem(arrayListOf(IdName("全部", null), IdName("待送样", "1"), IdName("送样中", "2"), IdName("已送样", "3"))) {
                    tv_sendModeStatus.text = it.name
                    entity.add("sendModeStatus", it)
                }
            }
            R.id.tv_auditStatus -> {
                selectItem(arrayListOf(IdName("全部", null), IdName("待审核", "0"), IdName("通过", "1"), IdName("不通过", "2"))) {
                    tv_auditStatus.text = it.name
                    entity.add("auditStatus", it)
                }
            }
            R.id.tv_startTime -> {
                showSelectDate {
                    tv_startTime.text = it
                    entity.add("startDate", it)
                }
            }
            R.id.tv_endTime -> {
                showSelectDate {
                    tv_endTime.text = it
                    entity.add("endDate", it)
                }
            }
            R.id.tv_confirm -> {
                // Returns the same entity that was edited in place, including any values passed in
                // that the user never touched.
                setResult(Activity.RESULT_OK, Intent().putExtra("data", entity))
                finish()
            }
            R.id.tv_reset -> {
                // Replaces entity with a new empty instance and blanks the labels. The caller only
                // sees this after confirm.
                initData(FilterParams())
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and other request codes leave the current mode untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == 22) {
            val name = data?.getStringExtra("name") ?: ""
            data?.getStringExtra("id")
            tv_modeName.text = name
            // Stores the mode as a plain name string, unlike the status fields, which store IdName
            // objects.
            entity.add("modeName", name)
        }
    }
}
