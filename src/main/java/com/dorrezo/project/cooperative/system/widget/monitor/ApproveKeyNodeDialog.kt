/*
 * Shows a bottom-anchored, full-size approval dialog over KeyNodeInfoActivity. In it the user
 * picks end, pass or reject, writes an opinion and, for pass, chooses a next approver. Choosing
 * the approver starts SelectPersonActivity from the host activity with request code 1005, and
 * setApprovel stores the picked person in next. Submitting checks the choices, builds an
 * ApproveRequest, passes it to the host's submitApprove and then dismisses the dialog.
 */
package com.dorrezo.project.cooperative.system.widget.monitor

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.hjq.toast.ToastUtils
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.CooperationPersonnelBean
import com.dorrezo.project.cooperative.system.bean.certification.ApproveRequest
import com.dorrezo.project.cooperative.system.ui.activity.SelectPersonActivity
import com.dorrezo.project.cooperative.system.ui.activity.keynode.KeyNodeInfoActivity
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.StatusBarUtils

import kotlinx.android.synthetic.main.dialog_log_approvel.*

class ApproveKeyNodeDialog(val context: KeyNodeInfoActivity) : Dialog(context) {
    // Null until setApprovel is called; a pass submission is refused while it is null.
    private var next: CooperationPersonnelBean.DataBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(window, ContextCompat.getColor(context, R.color.baseTitleBarColor))
        setContentView(R.layout.dialog_log_approvel)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        btnClose.setOnClickListener { dismiss() }
        // Only the pass choice shows the next-approver row; end and reject hide it, though next
        // keeps any earlier pick.
        rgGroup.setOnCheckedChangeListener { group, checkedId ->
            llNextApprovel.visibility = if (checkedId == R.id.btnPass) View.VISIBLE else View.GONE
            tvNextApprovel.visibility = if (checkedId == R.id.btnPass) View.VISIBLE else View.GONE
        }
        tvNextApprovel.setOnClickListener {
            context.startActivityForResult(Intent(context,SelectPersonActivity::class.java)
                    .putExtra("projectId", SPUtil.getProjectId()), 1005)
        }
        btnSubmit.setOnClickListener {
            // Blocks submission with a toast until one of the three options is checked.
            if(!btnEnd.isChecked && !btnPass.isChecked && !btnUnPass.isChecked){
                ToastUtils.show("请选择处理意见")
                return@setOnClickListener
            }
            if(btnPass.isChecked && next==null){
                ToastUtils.show("请选择下一审批人")
                return@setOnClickListener
            }

            val result = etContent.text?.toString()
            // 2 = end, 0 = pass, 1 = reject
            val status = if(btnEnd.isChecked) 2 else if(btnPass.isChecked) 0 else if(btnUnPass.isChecked) 1 else -1
            val ar = ApproveRequest(null,status, result, null)
            // The approver id is sent only for pass; for end or reject it stays null.
            if(btnPass.isChecked){
                ar.approvePeopledId = next?.companyUserId?.toString()
            }
            context.submitApprove(ar)
            dismiss()
        }
    }

    // Uses the view tvNextApprovel, so onCreate must have set the content view before this is
    // called.
    fun setApprovel(data: CooperationPersonnelBean.DataBean) {
        next = data
        tvNextApprovel.text = data.name
    }
}
