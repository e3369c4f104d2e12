/*
 * Shows a full-screen, bottom-gravity dialog that collects an approval choice and a comment for a
 * certification and passes them to CertificationApproveActivity.submitApprove. Picking a next
 * approver goes through SelectPersonActivity via the host activity, and setApprovel brings the
 * chosen person back into the dialog. The end option is hidden, so the user can pick only pass or
 * not pass.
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
import com.dorrezo.project.cooperative.system.bean.certification.ApproveRequest
import com.dorrezo.project.cooperative.system.ui.activity.SelectPersonActivity
import com.dorrezo.project.cooperative.system.ui.activity.certification.CertificationApproveActivity
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.StatusBarUtils

class ApproveCertificationDialog(private val activity: CertificationApproveActivity) :
    Dialog(activity) {
    private var next: CooperationPersonnelBean.DataBean? = null
    fun getActivity(): CertificationApproveActivity {
        return activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContentView and uses the dialog's own window, not the activity's.
        StatusBarUtils.setStatusBar(window, ContextCompat.getColor(activity, R.color.baseTitleBarColor))
        setContentView(R.layout.dialog_log_approvel)
        val window = window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.BOTTOM)
        // MATCH_PARENT in both directions makes the transparent window span the screen, so the
        // layout decides where the visible panel sits.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        findViewById<RadioButton>(R.id.btnEnd).visibility = View.GONE
        findViewById<ImageButton>(R.id.btnClose).setOnClickListener { view: View? -> dismiss() }
        findViewById<TextView>(R.id.tvNextApprovel).setOnClickListener { view: View? ->
            val intent = Intent(activity, SelectPersonActivity::class.java)
            intent.putExtra("projectId", SPUtil.getProjectId())
            // The picker is started from the host activity with request code 1005, so the picked
            // person arrives in that activity's result handling, not in this dialog.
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
            val content = findViewById<EditText>(R.id.etContent).text?.toString()
            // Maps the chosen option to a code: end gives 2, pass gives 1 and not pass gives 0.
            val status = if (findViewById<RadioButton>(R.id.btnEnd).isChecked) 2
                        else if (findViewById<RadioButton>(R.id.btnPass).isChecked) 1
                        else if (findViewById<RadioButton>(R.id.btnUnPass).isChecked) 0
                        else -1

            val request = ApproveRequest(null, status, content, null)
            activity.submitApprove(request)
            // Dismisses the dialog as soon as the request is handed to the activity, without
            // waiting for any result.
            dismiss()
        }
    }

    /**
     * Stores the chosen person and shows their name. It looks up the label in the content view set
     * in onCreate, so the dialog must already have been created.
     */
    fun setApprovel(data: CooperationPersonnelBean.DataBean) {
        next = data
        findViewById<TextView>(R.id.tvNextApprovel).text = data.name
    }
}
