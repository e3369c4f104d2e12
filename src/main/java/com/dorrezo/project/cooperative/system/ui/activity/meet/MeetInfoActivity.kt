/*
 * Shows one meeting, picked by the "meetId" intent extra, with its attendee list, archived files,
 * an attached material and a single action button. initView sets up both lists and then asks the
 * presenter for meeting info and attendees, which come back through showMeetingInfo and
 * showMeetingPerson. showMeetingInfo fills the header, colours it by state and chooses the button
 * label. The click handler then branches on that same label text. A sign-in, an error dialog's
 * callback, or a return from a screen opened with request code 1009 sends both requests again, so
 * the page reloads.
 */
package com.dorrezo.project.cooperative.system.ui.activity.meet

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.meet.MeetInfoBean
import com.dorrezo.project.cooperative.system.bean.meet.MeetPersonBean
import com.dorrezo.project.cooperative.system.contract.meet.MeetInfoContract
import com.dorrezo.project.cooperative.system.presenter.meet.MeetInfoPresenter
import com.dorrezo.project.cooperative.system.utils.DateUtil
import com.dorrezo.project.cooperative.system.utils.DialogUtil
import com.dorrezo.project.cooperative.system.utils.DownFileUtil
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.dorrezo.project.cooperative.system.utils.MyUtils
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.widget.LoadingLayout
import java.util.Date

//会议详情页面
@SuppressLint("SetTextI18n")
class MeetInfoActivity : BaseActivity<MeetInfoContract.View, MeetInfoPresenter>(), MeetInfoContract.View {
    /**
     * Built in initAdapter before any presenter request is sent, which is why showMeetingInfo can
     * use fileAdapter with !!.
     */
    private var adapter: BaseQuickAdapter<MeetPersonBean, BaseViewHolder>? = null
    private var fileAdapter: BaseQuickAdapter<MeetInfoBean.MaterialsBean, BaseViewHolder>? = null
    /**
     * Stays empty until initView reads the extra. A missing extra becomes the text "null", because
     * Kotlin's toString on a null value returns that word.
     */
    var meetId: String = ""
    /**
     * Download path of the first meetingData entry. While it is empty, tapping the material label
     * does nothing.
     */
    var meetFile: String = ""

    override fun initPresenter(): MeetInfoPresenter {
        return MeetInfoPresenter()
    }

    override fun initView() {
        setTitle("会议详情")
        showBackwardViewIco(R.drawable.back)
        // The layout stays in the loading state until showMeetingInfo switches it to success.
        findViewById<LoadingLayout>(R.id.layout).setStatus(LoadingLayout.Loading)
        meetId = intent.getStringExtra("meetId").toString()
        initAdapter()
        // Both requests are sent only after initAdapter has run, so the result callbacks always
        // find their adapters.
        presenter.getMeetingInfo(meetId)
        presenter.getMeetingPerson(meetId)
        initListener()
    }

    private fun initAdapter() {
        adapter = object : BaseQuickAdapter<MeetPersonBean, BaseViewHolder>(
            R.layout.item_list_person_info_file) {
            override fun convert(holder: BaseViewHolder, item: MeetPersonBean) {
                holder.itemView.findViewById<TextView>(R.id.file_Name).text =
                    item.userName
                holder.itemView.findViewById<ImageView>(R.id.toNext).visibility =
                    View.INVISIBLE

                val tv = holder.itemView.findViewById<TextView>(R.id.lookFile)
                // Text and colour test signIn separately. A value of 1 gives the first label in
                // the dark colour, 0 gives the second label in green, and any other value gives
                // the second label in the dark colour.
                tv.text = if (item.signIn == 1) "未签到" else "已签到"
                tv.setTextColor(if (item.signIn == 0) resources.getColor(R.color.color_24C68E)
                else resources.getColor(R.color.color_28343C))
            }
        }
        fileAdapter = object : BaseQuickAdapter<MeetInfoBean.MaterialsBean, BaseViewHolder>(
            R.layout.item_list_certification_add) {
            override fun convert(holder: BaseViewHolder, item: MeetInfoBean.MaterialsBean) {
                holder.itemView.findViewById<TextView>(R.id.meetGuidangHint).visibility =
                    View.GONE
                holder.itemView.findViewById<ImageView>(R.id.deleteGuidang).visibility =
                    View.GONE
                holder.itemView.findViewById<RelativeLayout>(R.id.item_ll).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.guidangName).text =
                    item.name

                holder.itemView.findViewById<ImageView>(R.id.img).visibility =
                    View.GONE
                // Only the file name is clickable. Its stored path goes through
                // FileUtils.parseImage before download, the same way meetFile is derived.
                holder.itemView.findViewById<TextView>(R.id.guidangName).setOnClickListener {
                    val path = FileUtils.parseImage(item.path)
                    val name = item.name
                    DownFileUtil.getFilePermissionAndDownload(this@MeetInfoActivity, path, name)
                }
            }
        }

        findViewById<RecyclerView>(R.id.fileRecycle).layoutManager =
            LinearLayoutManager(this@MeetInfoActivity)
        findViewById<RecyclerView>(R.id.fileRecycle).adapter = fileAdapter

        findViewById<RecyclerView>(R.id.meetPersonList).layoutManager =
            LinearLayoutManager(this@MeetInfoActivity)
        findViewById<RecyclerView>(R.id.meetPersonList).adapter = adapter
    }

    private fun initListener() {
        findViewById<TextView>(R.id.meetCailiaoFile).setOnClickListener {
            // A fast repeated tap is dropped, so one tap cannot start two downloads.
            if (MyUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            if (meetFile.isNotEmpty()) {
                DownFileUtil.getFilePermissionAndDownload(
                    this@MeetInfoActivity, meetFile,
                    findViewById<TextView>(R.id.meetCailiaoFile).text.toString()
                )
            }
        }

        findViewById<TextView>(R.id.submitBtn).setOnClickListener {
            if (MyUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // The branch is picked by the button's visible label, so each string here must stay
            // identical to one set in showMeetingInfo. Both editor screens use request code 1009,
            // which onActivityResult answers with a reload.
            when (findViewById<TextView>(R.id.submitBtn).text.toString()) {
                "填写会议纪要" -> {
                    startActivityForResult(
                        Intent(this, MeetAddMinutesActivity::class.java).putExtra(
                            "meetId",
                            meetId
                        ), 1009
                    )
                }
                "上传会议文件" -> {
                    startActivityForResult(
                        Intent(this, MeetAddFileActivity::class.java).putExtra(
                            "meetId",
                            meetId
                        ), 1009
                    )
                }
                "会议签到" -> {
                    presenter.signMeeting(meetId, SPUtil.getUserId())
                }
                "取消会议" -> {
                    presenter.cancelMeeting(meetId)
                }
            }
        }
    }

    override fun showMeetingInfo(item: MeetInfoBean) {
        // The button row is hidden first. Each later rule checks this row's visibility to see
        // whether an earlier rule already claimed the button, so the rules are tried in order:
        // cancel, sign in, upload, minutes.
        findViewById<RelativeLayout>(R.id.subRl).visibility = View.GONE
        findViewById<LoadingLayout>(R.id.layout).setStatus(LoadingLayout.Success)
        findViewById<TextView>(R.id.meetName).text = item.meetingName
        findViewById<TextView>(R.id.projectName).text = "关联项目：" + item.projectName

        // Only the part after the first space of the end time is appended. For example, an end of
        // "D 11:30" gives "start~11:30". The end value must contain a space, or index 1 is out of
        // range.
        findViewById<TextView>(R.id.meetTime).text = (item.startMeetingTime
                + "~" + item.endMeetingTime.split(" ")[1])
        findViewById<TextView>(R.id.meetPlace).text = item.place
        findViewById<TextView>(R.id.meetType).text = item.meetingType
        findViewById<TextView>(R.id.meetPerson).text = item.hostUserName
        findViewById<TextView>(R.id.meetTitle).text = item.title
        // A null or empty meetingData list is skipped, because first() throws on an empty
        // list. Only its first entry is shown and kept for download.
        if (!item.meetingData.isNullOrEmpty()) {
            findViewById<TextView>(R.id.meetCailiaoFile).text = item.meetingData.first().name
            meetFile = FileUtils.parseImage(item.meetingData.first().path)
        }

        // State 0 uses the blue set, 1 the green set, and every other value the gray set, for the
        // icon, calendar and time colour.
        when (item.state) {
            0 -> {
                findViewById<ImageView>(R.id.meetImg).setImageResource(R.drawable.meet_img_blue)
                findViewById<ImageView>(R.id.timeImage).setImageResource(R.drawable.calender_blue)
                findViewById<TextView>(R.id.meetTime).setTextColor(resources.getColor(R.color.baseblue))
            }
            1 -> {
                findViewById<ImageView>(R.id.meetImg).setImageResource(R.drawable.meet_img_green)
                findViewById<ImageView>(R.id.timeImage).setImageResource(R.drawable.calender_green)
                findViewById<TextView>(R.id.meetTime).setTextColor(resources.getColor(R.color.color_24C68E))

            }
            else -> {
                findViewById<ImageView>(R.id.meetImg).setImageResource(R.drawable.meet_img_gray)
                findViewById<ImageView>(R.id.timeImage).setImageResource(R.drawable.calender_gray)
                findViewById<TextView>(R.id.meetTime).setTextColor(resources.getColor(R.color.color_28343C))
            }
        }
        // A non-null but empty materials list still shows the section, just with no rows.
        if (item.materials != null) {
            findViewById<RelativeLayout>(R.id.rlGuiDangFile).visibility = View.VISIBLE
            fileAdapter!!.setList(item.materials)
        } else {
            findViewById<RelativeLayout>(R.id.rlGuiDangFile).visibility = View.GONE
        }

        // Cancel is offered only when the start, parsed as "yyyy-MM-dd HH:mm", lies after the
        // current time, the stored user id equals createId as text, and cancelCode is exactly 0.
        // Otherwise, with state 0, signIn 1 and signInState 1, a dialog is shown with the flag
        // false and no message.
        if (
            DateUtil.string2Date(item.startMeetingTime, "yyyy-MM-dd HH:mm").after(
                Date()
            )
            && "${item.createId}" == SPUtil.getUserId()
            && item.cancelCode != null && item.cancelCode == 0) {
            findViewById<TextView>(R.id.submitBtn).text = "取消会议"
            findViewById<RelativeLayout>(R.id.subRl).visibility = View.VISIBLE
        } else if (item.state == 0 && item.signIn == 1 && item.signInState == 1) {
            DialogUtil.showSignMeetDialog(this, false, "") {}
        }
        // The sign-in button appears only when signIn is 1, signInState is 0, and cancel did not
        // already take the button.
        if (item.signIn == 1 && findViewById<RelativeLayout>(R.id.subRl).visibility == View.GONE) {
            if (item.signInState == 0) {
                findViewById<TextView>(R.id.submitBtn).text = "会议签到"
                findViewById<RelativeLayout>(R.id.subRl).visibility = View.VISIBLE
            }
        }
        // These two branches share every condition except materials. A null list asks for files
        // first, and a present list moves on to minutes.
        if (item.state != 0 && "${item.createId}" == SPUtil.getUserId()
            && item.meetingMinutesCode == 0
            && findViewById<RelativeLayout>(R.id.subRl).visibility == View.GONE
            && item.materials == null) {
            findViewById<TextView>(R.id.submitBtn).text = "上传会议文件"
            findViewById<RelativeLayout>(R.id.subRl).visibility = View.VISIBLE
        } else if (item.state != 0 && "${item.createId}" == SPUtil.getUserId()
            && item.meetingMinutesCode == 0
            && findViewById<RelativeLayout>(R.id.subRl).visibility == View.GONE) {
            findViewById<TextView>(R.id.submitBtn).text = "填写会议纪要"
            findViewById<RelativeLayout>(R.id.subRl).visibility = View.VISIBLE
        }
    }

    /**
     * Leaves the page once the meeting is cancelled, so no reload follows.
     */
    override fun showCancelMeeting() {
        showToast("取消会议成功")
        finish()
    }

    /**
     * The dialog shown here gets the flag true, and its callback reloads both the meeting info and
     * the attendee list.
     */
    override fun showSignMeeting() {
        DialogUtil.showSignMeetDialog(this, true, "") {
            presenter.getMeetingInfo(meetId)
            presenter.getMeetingPerson(meetId)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any screen started with code 1009 triggers a reload, whatever resultCode it returns,
        // including a cancel.
        if (requestCode == 1009) {
            presenter.getMeetingInfo(meetId)
            presenter.getMeetingPerson(meetId)
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_meet_info
    }

    override fun showMeetingPerson(bean: List<MeetPersonBean>) {
        // An empty result is ignored, so the list keeps whatever rows it showed before.
        if (bean.isNotEmpty()) {
            adapter?.setList(bean)
        }
    }

    /**
     * The error text is shown in the same sign dialog used elsewhere, and its callback retries
     * both requests.
     */
    override fun showError(msg: String) {
        DialogUtil.showSignMeetDialog(this, false, msg) {
            presenter.getMeetingInfo(meetId)
            presenter.getMeetingPerson(meetId)
        }
    }
    /**
     * Handing off to ToastUtil keeps the exit dialog out of this screen's own code.
     */
    override fun showExit() {
        ToastUtil.showExitDialog(this)
    }
}
