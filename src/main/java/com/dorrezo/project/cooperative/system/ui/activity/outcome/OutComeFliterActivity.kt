/*
 * Lets the user pick a start and end date through date pickers, mirrors each choice in its text
 * view and in startTime or endTime, and returns both to the calling screen. Confirm returns a
 * result only when both dates are set or both are empty. A half-filled range shows a toast and
 * keeps the screen open. Reset clears both views and fields.
 */
package com.dorrezo.project.cooperative.system.ui.activity.outcome

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseBaseActivity
import com.dorrezo.project.cooperative.system.tools.showSelectDate
import com.dorrezo.project.cooperative.system.utils.ToastUtil

/**
 *产值管理筛选
 */
class OutComeFliterActivity : BaseBaseActivity() {

    /**
     * An empty string means no date has been chosen, and the confirm check relies on that.
     */
    var startTime = ""
    var endTime = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_out_come_fliter)
        findViewById<TextView>(R.id.tv_startTime).setOnClickListener {
            // The picker callback updates the visible text and the field together, so the two stay
            // in step.
            showSelectDate(this) {date->
                findViewById<TextView>(R.id.tv_startTime).text = date
                this.startTime = date
            }
        }

        findViewById<TextView>(R.id.tv_endTime).setOnClickListener {
            showSelectDate(this) {date->
                findViewById<TextView>(R.id.tv_endTime).text = date
                this.endTime = date
            }
        }

        // Reset clears both the views and the fields, so a later confirm sends two empty strings.
        findViewById<TextView>(R.id.tv_reset).setOnClickListener {
            findViewById<TextView>(R.id.tv_startTime).text = ""
            findViewById<TextView>(R.id.tv_endTime).text = ""
            startTime = ""
            endTime = ""

        }

        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // Exactly one date set, in either order, blocks the result. Both the start-only and
            // end-only cases show the same toast.
            if (startTime.isNotEmpty() && endTime.isEmpty()){
                Log.e("qs", " startTime.isNotEmpty() && endTime.isEmpty()")
                ToastUtil.toast(this, "请选择完整时间")
            }else if (startTime.isEmpty() && endTime.isNotEmpty()){
                Log.e("qs", "startTime.isEmpty() && endTime")
                ToastUtil.toast(this, "请选择完整时间")

            }else{
                // Reached when both dates are filled or both are empty. In the empty case the
                // caller receives "" under both keys.
                setResult(Activity.RESULT_OK,
                    Intent().putExtra("startTime", startTime).putExtra("endTime", endTime))
                finish()
            }

        }
    }
}
