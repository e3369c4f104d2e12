/*
 * Form screen that either adds a person or edits one. initView reads an optional Participant from
 * the launching intent and binds it. submit validates the three fields and passes them to the
 * presenter. success reports RESULT_OK and closes the screen.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.meeting.management

import android.app.Activity
import android.view.View

import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BindingActivity
import com.dorrezo.project.cooperative.system.databinding.ActivityAppendPersonnelBinding
import com.dorrezo.project.cooperative.system.model.site.Participant

class AppendPersonnelActivity : BindingActivity<AppendPersonnelContract.View, AppendPersonnelContract.Presenter, ActivityAppendPersonnelBinding>(),
    AppendPersonnelContract.View {
    
    /**
     * Null when the screen is opened to add a person; set when it is opened from the list's edit
     * action, and this also picks the success message.
     */
    var participant: Participant? = null

    override fun initPresenter(): AppendPersonnelPresenter {
        return AppendPersonnelPresenter()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_append_personnel
    }

    override fun initView() {
        showTitleLine()
        title = "人员管理"
        participant = intent.getParcelableExtra("data")
        // binding variable id 1 holds the participant being edited
        binding.setVariable(1, participant)
    }

    /**
     * Fields are checked in the order post, phone, name; the first one that is blank after
     * trimming shows a toast and stops the submit.
     */
    fun submit(v: View) {
        val post = binding.post.contentView.text.trim().toString()
        val phone = binding.phone.contentView.text.trim().toString()
        val name = binding.name.contentView.text.trim().toString()
        if (post.isEmpty()) {
            showToast("请输入岗位")
            return
        }
        if (phone.isEmpty()) {
            showToast("请输入手机号")
            return
        }
        if (name.isEmpty()) {
            showToast("请输入姓名")
            return
        }
        // A null participant gives a null id, which the presenter treats as an add rather than an
        // edit.
        presenter.submit(participant?.id, name, phone, post,this)
    }

    override fun success(any: Any?) {
        showToast(if (participant != null) "修改成功" else "添加成功")
        setResult(Activity.RESULT_OK)
        finish()
    }
}
