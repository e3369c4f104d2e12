/*
 * Shows a full-screen, bottom-gravity dialog that collects an approval choice and a comment for a
 * site dynamics log, plus the next approver when passing. It sends them as a LogApproveRequest to
 * ApprovalDynamicsActivity.submitApprove. Choosing pass reveals the next-approver row, and tapping
 * it opens SelectPersonActivity through the host activity; setApprovel then stores the chosen
 * person in next. Submit checks that an option is chosen and that a pass has a next approver
 * before it builds the request.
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
import com.dorrezo.project.cooperative.system.ui.activity.siteDynamics.ApprovalDynamicsActivity
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.StatusBarUtils

class ApproveDynamicsDialog(private val activity: ApprovalDynamicsActivity) :
    Dialog(activity) {
    private var next: CooperationPersonnelBean.DataBean? = null
    fun getActivity(): ApprovalDynamicsActivity {
        return activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(window, ContextCompat.getColor(activity, R.color.baseTitleBarColor))
        setContentView(R.layout.dialog_log_approvel)
        val window = window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        findViewById<ImageButton>(R.id.btnClose).setOnClickListener { view: View? -> dismiss() }
        // Shows the next-approver row and label only while pass is checked. Switching to end or
        // not pass hides them, but next keeps any person already chosen.
        findViewById<RadioGroup>(R.id.rgGroup).setOnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
            findViewById<LinearLayout>(R.id.llNextApprovel).visibility =
                if (checkedId == R.id.btnPass) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.tvNextApprovel).visibility =
                if (checkedId == R.id.btnPass) View.VISIBLE else View.GONE
        }
        findViewById<TextView>(R.id.tvNextApprovel).setOnClickListener { view: View? ->
            val intent = Intent(activity, SelectPersonActivity::class.java)
            intent.putExtra("projectId", SPUtil.getProjectId())
            // Request code 1005 sends the picked person to the host activity's result handling,
            // not to this dialog.
            activity.startActivityForResult(intent, 1005)
        }
        findViewById<TextView>(R.id.btnSubmit).setOnClickListener { view: View? ->
            if (!findViewById<RadioButton>(R.id.btnEnd).isChecked &&
                !findViewById<RadioButton>(R.id.btnPass).isChecked &&
                !findViewById<RadioButton>(R.id.btnUnPass).isChecked
            ) {
                ToastUtils.show("请选择处理意见")
                return@setOnClickListener
            }
            // A pass needs a next approver, so next is non-null past this check whenever pass is
            // checked.
            if (findViewById<RadioButton>(R.id.btnPass).isChecked && next == null) {
                ToastUtils.show("请选择下一审批人")
                return@setOnClickListener
            }
            val content = findViewById<EditText>(R.id.etContent).text?.toString()
            // The codes here are end 2, pass 0 and not pass 1, unlike the certification dialog,
            // and the status is sent as a string.
            val status = if (findViewById<RadioButton>(R.id.btnEnd).isChecked) 2
                        else if (findViewById<RadioButton>(R.id.btnPass).isChecked) 0
                        else if (findViewById<RadioButton>(R.id.btnUnPass).isChecked) 1
                        else -1

            val request = LogApproveRequest(null, null, status.toString(), content,
                        null)
                // Only a pass carries the next approver. For example, a pass with a person whose
                // companyUserId is 42 gives status "0" and approvePeopledId "42"; other choices
                // leave the field as constructed.
                if (findViewById<RadioButton>(R.id.btnPass).isChecked) {
                    request.approvePeopledId = if (next != null) next?.companyUserId.toString() else null
                }
                activity.submitApprove(request)
            dismiss()
        }
    }

    /**
     * Must run after onCreate, because it looks up the label in the content view. The stored
     * person is what submit checks and sends.
     */
    fun setApprovel(data: CooperationPersonnelBean.DataBean) {
        next = data
        findViewById<TextView>(R.id.tvNextApprovel).text = data.name
    }
}
