/*
 * Shows one absence penalty record for review and lets the user approve or reject the uploaded
 * penalty proof. On startup the screen reads the "id" and "proveId" intent extras and asks the
 * presenter for the absence summary and the proof record. The presenter answers through
 * absenceDetail and setExamineDetails, which fill the views. The two buttons open a text dialog
 * and send the chosen state and remark through auditAbsence. On a confirmed submit, success()
 * closes the screen with RESULT_OK.
 */
package com.dorrezo.project.cooperative.system.ui.activity.resumption

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.contract.ExamineContract
import com.dorrezo.project.cooperative.system.model.resumption.AbsenceDetail
import com.dorrezo.project.cooperative.system.model.resumption.UpdateRecordItem
import com.dorrezo.project.cooperative.system.model.resumption.format
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils
import com.dorrezo.project.cooperative.system.widget.ItemView
import org.jetbrains.anko.internals.AnkoInternals

class ExamineDetailsActivity : BaseActivity<ExamineContract.View, ExamineContract.Presenter>(), ExamineContract.View {
    /**
     * Image adapter for the proof files; its list is replaced whenever setExamineDetails receives
     * a record that has at least one file.
     */
    private var adapter = ImageAdapter()
    override fun getContentViewId(): Int = R.layout.activity_examine_details

    override fun initPresenter(): ExamineContract.Presenter? = ExamineDetailsPresenter()

    override fun initView() {
        setTitle("确认业主单位处罚证明")
        showBackwardViewIco(R.drawable.back)
        showTitleLine()

        // The same id keys the summary request, the proof lookup fallback, both audit calls and
        // the history screen.
        val id = intent.getStringExtra("id")
        presenter.absenceDetail(id)

        // An empty or missing proveId makes the presenter load the first update record for id
        // instead.
        presenter.findProveById(intent.getStringExtra("proveId"), id)
        adapter.setUpRecyclerView(this, findViewById<RecyclerView>(R.id.recyclerView))
        findViewById<TextView>(R.id.btn1).setOnClickListener {
            DialogShowUtils.showTextAreaDialog(it.context, "驳回", "请输入驳回原因(不填默认为\"无\")", object : DialogShowUtils.Callback() {
                override fun onConfirm(content: String) {
                    // Here it is the clicked button, not the dialog, so the button's tag supplies
                    // the examine state that is sent with the typed reason.
                    presenter.auditAbsence(id, it.tag.toString(), content)
                }
            })
        }
        findViewById<TextView>(R.id.btn2).setOnClickListener {
            DialogShowUtils.showTextAreaDialog(it.context, "备注", "请输入备注(不填默认为\"无\")", object : DialogShowUtils.Callback() {
                override fun onConfirm(content: String) {
                    // As with the other button, the tag of the clicked view decides the examine
                    // state, and the typed text becomes the remark.
                    presenter.auditAbsence(id, it.tag.toString(), content)
                }
            })
        }
        findViewById<LinearLayoutCompat>(R.id.history).setOnClickListener {
            // Opens the update history screen for the same id.
            AnkoInternals.internalStartActivity(this, UpdateRecordActivity::class.java, arrayOf("id" to id))
        }
    }

    override fun setExamineDetails(data: UpdateRecordItem?) {
        // Nothing is filled unless the record has at least one proof file; the upload time shown
        // is taken from the first file.
        data?.penaltyProveFiles?.firstOrNull()?.let {
            findViewById<ItemView>(R.id.updateTime).descView.text = it.uploadTime
            findViewById<ItemView>(R.id.updateTime).setContent(data.statePair.first)
            findViewById<ItemView>(R.id.updateTime).contentView.setTextColor(data.statePair.second)
            findViewById<ItemView>(R.id.time).descView.text = data.payMoneyTime
            findViewById<ItemView>(R.id.amount).descView.text = "${data.payMoney.format()}元"
            findViewById<ItemView>(R.id.remark).descView.text = data.remarks
            adapter.setList(data.penaltyProveFiles)

            // The approve/reject buttons appear only while the record's state is 2; any other
            // state hides them.
            findViewById<LinearLayoutCompat>(R.id.btnGroup).visibility = if (data.state == 2) View.VISIBLE else View.GONE
        }

    }

    override fun success() {
        showToast("提交成功")
        // RESULT_OK lets the launching screen know the audit was submitted before this screen
        // closes.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun absenceDetail(details: AbsenceDetail?) {
        if (null == details) return
        findViewById<TextView>(R.id.project).text = details.projectName
        findViewById<ItemView>(R.id.company).setContent(details.companyName)
        findViewById<ItemView>(R.id.amount0).setContent(details.fineTotalMoney.format() + "元")
        findViewById<ItemView>(R.id.amount1).setContent(details.payMoney.format() + "元")
        // The outstanding amount is total fine minus paid, e.g. a 500 fine with 200 paid shows
        // 300元.
        findViewById<ItemView>(R.id.amount2).setContent((details.fineTotalMoney - details.payMoney).format() + "元")
        // Keeps only the first seven characters of paymentTime, so that string must be at least
        // seven characters long.
        findViewById<ItemView>(R.id.date).setContent(details.paymentTime.subSequence(0, 7))


    }


}
