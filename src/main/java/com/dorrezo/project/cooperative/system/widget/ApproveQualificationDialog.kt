/*
 * Bottom-aligned dialog for approving a qualification, built on the same layout as the log
 * approval dialog but with the end option hidden, so only pass or not-pass can be chosen. Submit
 * checks that an option is picked, then sends only a status and the typed opinion to the owning
 * QualificationApproveInfoActivity through submitApprove and closes. The person picker is launched
 * from the activity with request code 1005, and setApprovel stores and shows whatever person is
 * handed back.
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
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.hjq.toast.ToastUtils
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.CooperationPersonnelBean
import com.dorrezo.project.cooperative.system.bean.logs.LogApproveRequest
import com.dorrezo.project.cooperative.system.ui.activity.SelectPersonActivity
import com.dorrezo.project.cooperative.system.ui.activity.mine.QualificationApproveInfoActivity
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.StatusBarUtils

class ApproveQualificationDialog constructor(val context: QualificationApproveInfoActivity) : Dialog(context) {
    private var next: CooperationPersonnelBean.DataBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(window, ContextCompat.getColor(context, R.color.baseTitleBarColor))
        setContentView(R.layout.dialog_log_approvel)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Hiding the end button leaves pass and not-pass as the only choices the user can make
        // here.
        findViewById<RadioButton>(R.id.btnEnd).visibility = View.GONE
        findViewById<ImageButton>(R.id.btnClose).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tvNextApprovel).setOnClickListener {
            val next = Intent(context, SelectPersonActivity::class.java)
            next.putExtra("projectId", SPUtil.getProjectId())
            context.startActivityForResult(next, 1005)
        }
        findViewById<TextView>(R.id.btnSubmit).setOnClickListener {
            // With nothing checked a toast is shown and the dialog stays open without submitting.
            if (!findViewById<RadioButton>(R.id.btnEnd).isChecked && !findViewById<RadioButton>(R.id.btnPass).isChecked && !findViewById<RadioButton>(R.id.btnUnPass).isChecked) {
                ToastUtils.show("请选择处理意见")
                return@setOnClickListener
            }
            val result = findViewById<EditText>(R.id.etContent).text?.toString()
            // End maps to "2", pass to "0" and not-pass to "1"; unlike the log dialog, no approver
            // id is set on the request.
            val checkdCode = when {
                findViewById<RadioButton>(R.id.btnEnd).isChecked -> "2"
                findViewById<RadioButton>(R.id.btnPass).isChecked -> "0"
                findViewById<RadioButton>(R.id.btnUnPass).isChecked -> "1"
                else -> ""
            }
            val log = LogApproveRequest(approveStatus = checkdCode, opinion = result)
            context.submitApprove(log)
            dismiss()
        }
    }

    /**
     * Call only after the dialog has been shown, as this writes into the label inflated in
     * onCreate.
     */
    fun setApprovel(cooperationPersonnelBeanData: CooperationPersonnelBean.DataBean) {
        next = cooperationPersonnelBeanData
        findViewById<TextView>(R.id.tvNextApprovel).text = cooperationPersonnelBeanData.name
    }
}
