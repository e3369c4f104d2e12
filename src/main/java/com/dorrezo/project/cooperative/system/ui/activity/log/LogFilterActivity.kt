/*
 * Collects log filter criteria (log type, fill type, start date and end date) into a
 * LogFilterEntity and hands it back to the launching activity as a result. Callers open it through
 * start with startActivityForResult, and the isAll flag decides whether the two type rows are
 * shown. Each type tap fetches its options from the server and opens a picker. Dates come from a
 * date picker, and reset clears everything. Every handler writes both a TextView and the matching
 * entity field, so the screen always mirrors what confirm returns.
 */
package com.dorrezo.project.cooperative.system.ui.activity.log

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseBaseActivity
import com.dorrezo.project.cooperative.system.bean.logs.LogFilterEntity
import com.dorrezo.project.cooperative.system.bean.logs.LogsFillTypeBean
import com.dorrezo.project.cooperative.system.bean.logs.LogsType
import com.dorrezo.project.cooperative.system.bean.monitor.IdName
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.http.MySubscriber
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener
import com.dorrezo.project.cooperative.system.tools.selectItem
import com.dorrezo.project.cooperative.system.tools.showSelectDate

class LogFilterActivity : BaseBaseActivity(), View.OnClickListener {
    /**
     * Shared filter state. Pickers fill it, initData nulls it, and confirm returns it. Any field
     * the user never picks stays null.
     */
    var entity: LogFilterEntity = LogFilterEntity()

    companion object {
        @JvmStatic
        fun start(context: Activity, isAll: Boolean, requestCode: Int) {
            val intent = Intent(context, LogFilterActivity::class.java)
                .putExtra("isAll", isAll)
            context.startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_log_filter)
        initView()
        initData()
    }

    fun getLogsType() {
        // Fetches the type list again on every tap, with no caching. Each LogsType becomes
        // IdName(dicName, id) for selectItem. A null list opens no picker, and errors are ignored,
        // so a failed request leaves the current choice unchanged.
        HttpMethod.getInstance().toSubscribe(HttpMethod.getInstance().appService.logsType, MySubscriber(object : SubscriberOnNextListener<List<LogsType>> {
            override fun onNext(t: List<LogsType>?) {
                t?.map { IdName(it.dicName, it.id) }
                    ?.let { data ->
                        selectItem(this@LogFilterActivity, data) {
                            this@LogFilterActivity.findViewById<TextView>(R.id.tv_log_type).text = it.name
                            this@LogFilterActivity.entity.logTypeId = it.id
                        }
                    }
            }

            override fun onError(code: String?, msg: String?) {
            }
        }, this))
    }

    fun getFillsType() {
        // Works the same way as getLogsType, but the choice goes to tv_report_type and fillTypeId.
        HttpMethod.getInstance().toSubscribe(HttpMethod.getInstance().appService.logsFillType, MySubscriber(object : SubscriberOnNextListener<List<LogsFillTypeBean>> {
            override fun onNext(t: List<LogsFillTypeBean>?) {
                t?.map { IdName(it.dicName, it.id) }
                    ?.let { data ->
                        selectItem(this@LogFilterActivity, data) {
                            this@LogFilterActivity.findViewById<TextView>(R.id.tv_report_type).text = it.name
                            this@LogFilterActivity.entity.fillTypeId = it.id
                        }
                    }
            }

            override fun onError(code: String?, msg: String?) {
            }
        }, this))
    }

    fun initView() {
        // The safe call makes this a Boolean?. A missing extra gives false, and a null intent
        // gives null. Only an exact true shows the type rows, so otherwise both type fields stay
        // null in the result.
        val isAll = intent?.getBooleanExtra("isAll", false)
        findViewById<LinearLayout>(R.id.llLogReportType).visibility = if (isAll == true) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.llLogType).visibility = if (isAll == true) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_log_type).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_startTime).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_endTime).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_reset).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_report_type).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener(this)
    }

    fun initData() {
        // Runs from onCreate and from the reset button. Clearing the views and the entity together
        // keeps them in step, so confirming right after a reset returns all-null criteria.
        findViewById<TextView>(R.id.tv_log_type).text = null
        findViewById<TextView>(R.id.tv_startTime).text = null
        findViewById<TextView>(R.id.tv_endTime).text = null
        findViewById<TextView>(R.id.tv_report_type).text = null
        entity.startTime = null
        entity.endTime = null
        entity.fillTypeId = null
        entity.logTypeId = null
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_log_type -> {
                getLogsType()
            }

            R.id.tv_startTime -> {
                // The picker's string goes straight into both the view and entity.startTime. The
                // end date below is set independently the same way.
                showSelectDate(this) {
                    findViewById<TextView>(R.id.tv_startTime).text = it
                    entity.startTime = it
                }
            }

            R.id.tv_endTime -> {
                showSelectDate(this) {
                    findViewById<TextView>(R.id.tv_endTime).text = it
                    entity.endTime = it
                }
            }

            R.id.tv_reset -> {
                initData()
            }

            R.id.tv_report_type -> {
                getFillsType()
            }

            R.id.tv_confirm -> {
                // The caller reads the criteria from the "data" extra. finish then closes the
                // screen, so the entity is returned only once.
                setResult(RESULT_OK, Intent().putExtra("data", entity))
                finish()
            }
        }
    }
}
