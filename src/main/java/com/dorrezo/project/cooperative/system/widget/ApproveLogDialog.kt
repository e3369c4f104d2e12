/*
 * Bottom-aligned dialog in which a reviewer picks an outcome for a log, types an opinion and, for
 * a pass, names the next approver, then hands a LogApproveRequest to the owning LogsDetailActivity
 * through submitApprove. The person picker is started from the activity with request code 1005, so
 * its result reaches the activity. The chosen person is stored through setApprovel, and submitting
 * a pass needs that person to be set. The next field is the only state shared between that
 * callback and the submit handler.
 */
package com.dorrezo.project.cooperative.system.widget

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.hjq.toast.ToastUtils
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.CooperationPersonnelBean
import com.dorrezo.project.cooperative.system.bean.logs.LogApproveRequest
import com.dorrezo.project.cooperative.system.ui.activity.SelectPersonActivity
import com.dorrezo.project.cooperative.system.ui.activity.log.LogsDetailActivity
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.StatusBarUtils

class ApproveLogDialog constructor(val context: LogsDetailActivity) : Dialog(context) {
    /**
     * Next approver chosen in the picker; it stays null until setApprovel runs and is required
     * only when the pass option is checked.
     */
    var next: CooperationPersonnelBean.DataBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(window, ContextCompat.getColor(context, R.color.baseTitleBarColor))
        setContentView(R.layout.dialog_log_approvel)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.BOTTOM)
        // The transparent window fills the screen and the content sits at the bottom.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        findViewById<ImageButton>(R.id.btnClose).setOnClickListener {
            dismiss()
        }
        // The next-approver row and label are shown only while pass is checked; choosing end or
        // not-pass hides them.
        findViewById<RadioGroup>(R.id.rgGroup).setOnCheckedChangeListener { _, checkedId ->
            findViewById<LinearLayout>(R.id.llNextApprovel).visibility = if (checkedId == R.id.btnPass) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.tvNextApprovel).visibility = if (checkedId == R.id.btnPass) View.VISIBLE else View.GONE
        }
        findViewById<TextView>(R.id.tvNextApprovel).setOnClickListener {
            val next = Intent(context, SelectPersonActivity::class.java)
            next.putExtra("projectId", SPUtil.getProjectId())
            context.startActivityForResult(next, 1005)
        }
        findViewById<TextView>(R.id.btnSubmit).setOnClickListener {
            // Checks run in order: with no option checked a toast is shown first, and a pass
            // without a next approver shows a second toast; in both cases nothing is sent and the
            // dialog stays open.
            if (!findViewById<RadioButton>(R.id.btnEnd).isChecked && !findViewById<RadioButton>(R.id.btnPass).isChecked && !findViewById<RadioButton>(R.id.btnUnPass).isChecked) {
                ToastUtils.show("请选择处理意见")
                return@setOnClickListener
            }
            if (findViewById<RadioButton>(R.id.btnPass).isChecked && next == null) {
                ToastUtils.show("请选择下一审批人")
                return@setOnClickListener
            }
            val result = findViewById<EditText>(R.id.etContent).text?.toString()
            // Maps the checked option to the status string: end gives "2", pass gives "0",
            // not-pass gives "1".
            val checkdCode = when {
                findViewById<RadioButton>(R.id.btnEnd).isChecked -> "2"
                findViewById<RadioButton>(R.id.btnPass).isChecked -> "0"
                findViewById<RadioButton>(R.id.btnUnPass).isChecked -> "1"
                else -> ""
            }
            var approvePeopledId: String? = null
            val log = LogApproveRequest(approveStatus = checkdCode, opinion = result)
            // The approver id is attached only for a pass, as the string form of the chosen
            // person's companyUserId.
            if (findViewById<RadioButton>(R.id.btnPass).isChecked) {
                approvePeopledId = if (next != null) {
                    next?.companyUserId.toString()
                } else {
                    null
                }
                log.approvePeopledId = approvePeopledId
            }
            context.submitApprove(log)
            dismiss()
        }
    }

    /**
     * Call only after onCreate has run, since this writes into the label inflated there.
     */
    fun setApprovel(cooperationPersonnelBeanData: CooperationPersonnelBean.DataBean) {
        next = cooperationPersonnelBeanData
        findViewById<TextView>(R.id.tvNextApprovel).text = cooperationPersonnelBeanData.name
    }
}
