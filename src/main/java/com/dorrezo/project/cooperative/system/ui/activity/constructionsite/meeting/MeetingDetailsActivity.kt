/*
 * Shows one meeting's details and its invitee list, and lets the user copy or open the guest link
 * or resend failed invitation texts. initView asks the presenter for details using the InviteModel
 * passed in the launching Intent. The presenter answers through setMeetingInfo, which copies the
 * returned links, passwords and ids onto that same InviteModel before binding it, so copy,
 * joinMeeting and resends read the refreshed values. A resend, started from the tip dialog or from
 * an invitee row's send view, ends in sendSuccess, which fetches the details again and shows a
 * confirmation dialog.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.meeting

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BindingActivity
import com.dorrezo.project.cooperative.system.base.SimpleAdapter
import com.dorrezo.project.cooperative.system.databinding.ActivityMeetingDetailsBinding
import com.dorrezo.project.cooperative.system.databinding.ItemInviteesBinding
import com.dorrezo.project.cooperative.system.model.site.InviteModel
import com.dorrezo.project.cooperative.system.model.site.InviteUser
import com.dorrezo.project.cooperative.system.model.site.MeetingInfoModel
import com.dorrezo.project.cooperative.system.utils.DialogUtil
import com.dorrezo.project.cooperative.system.utils.LoadingUtils
import com.dorrezo.project.cooperative.system.utils.SPUtil

class MeetingDetailsActivity:
    BindingActivity<MeetingDetailsContract.View,MeetingDetailsContract.Presenter,ActivityMeetingDetailsBinding>()
    ,MeetingDetailsContract.View, OnItemChildClickListener {

    val adapter = SimpleAdapter<ItemInviteesBinding>(R.layout.item_invitees)
    /**
     * Precondition: the launching Intent must carry an InviteModel under "data", or the first
     * access throws. The object is shared mutable state that setMeetingInfo overwrites.
     */
    val inviteModel : InviteModel by lazy { intent.getParcelableExtra<Parcelable>("data" )!! as InviteModel }

    override fun initPresenter(): MeetingDetailsContract.Presenter = MeetingDetailsPresenter()

    override fun initView() {
        // The adapter stays empty until setMeetingInfo receives the response.
        presenter.getDetail(inviteModel,this)
        title = SPUtil.getUserInfo().projectName
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Only the row's send view is registered, so onItemChildClick fires for taps on that view
        // alone.
        adapter.addChildClickViewIds(R.id.send)
        adapter.setOnItemChildClickListener(this)
    }

    /**
     * Builds three lines from the guest URL, meeting id and guest password. trimIndent removes the
     * blank first and last lines and the shared indentation. Before setMeetingInfo runs, these
     * fields hold whatever the Intent's model carried.
     */
    fun copy(v: View){
        val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val text = """
            会议链接:${inviteModel.guestUrl}
            会议ID:${inviteModel.id}
            会议密码:${inviteModel.guestPassword}
        """.trimIndent()
        val data = ClipData.newPlainText("Label", text)
        cm.setPrimaryClip(data)
        showToast("复制成功")
    }

    /**
     * Hands the guest URL to whatever app handles ACTION_VIEW. If starting it fails, for example
     * when no app can open the link, the exception is caught and a toast asks the user to copy the
     * link into a browser.
     */
    fun joinMeeting(v : View){
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(inviteModel.guestUrl))
            startActivity(intent)
        }catch (e : Exception){
            e.printStackTrace()
            showToast("进入会议失败,请将会议连接复制到浏览器打开")
        }
    }

    override fun setMeetingInfo(meetingInfoModel: MeetingInfoModel?) {
        // A null result shows an error toast and leaves the model and the list unchanged.
        if (meetingInfoModel == null) return showToast("未知错误")
        inviteModel.chairPassword = meetingInfoModel.chairPassword
        inviteModel.chairUrl = meetingInfoModel.chairUrl
        inviteModel.guestPassword = meetingInfoModel.guestPassword
        inviteModel.guestUrl = meetingInfoModel.guestUrl
        inviteModel.id = meetingInfoModel.id
        inviteModel.meetingId = meetingInfoModel.meetingId
        // Binding comes after the copies so that the layout shows the refreshed values.
        binding.data = inviteModel
        adapter.setList(meetingInfoModel.inviteUserList)

        //如果存在短信发送失败的用户 提示重新发送
        val sms = meetingInfoModel.inviteUserList?.find { it.status != 1 } ?: return
        DialogUtil.showTipDialog(this,"提示","短信发送失败，是否再次发送？","取消","确定"){
            presenter.appResendMessage(inviteModel.meetingId!!,sms.messageStatusId,this)
        }
    }

    override fun sendSuccess(any: Any?) {
        // Refetches the details so the list shows updated statuses. It then inflates the success
        // layout and shows it with 0.8 passed to customViews. Both buttons only dismiss the
        // dialog.
        presenter.getDetail(inviteModel,this)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_sms_success, null)
        LoadingUtils.findViewById<TextView>(view,R.id.msg).text = "短信已发送"
        DialogUtil.customViews(this,view,0.8)
        view.findViewById<View>(R.id.close).setOnClickListener {
            DialogUtil.dismissDialog()
        }
        view.findViewById<View>(R.id.send).setOnClickListener {
            DialogUtil.dismissDialog()
        }
    }

    override fun onItemChildClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Rows whose item is not an InviteUser are ignored. Unlike setMeetingInfo, this path
        // resends without asking for confirmation.
        val sms = adapter.getItemOrNull(position) as? InviteUser ?: return
        presenter.appResendMessage(inviteModel.meetingId!!,sms.messageStatusId,this)
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_meeting_details
    }
}
