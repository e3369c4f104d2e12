/*
 * Shows one absence penalty record and lets the user act on it according to the "authority" extra
 * and the record's state. initView attaches a shared header and footer around the list of
 * penalised people, then asks the presenter for the record named by the "id" extra. The presenter
 * answers through setData, which fills the header, footer, reviewer table and image grid, then
 * calls toggleShow to decide which buttons and groups are visible. Reviewers with authority 1 or 5
 * submit an audit through auditAbsence, and the update button opens other screens. A successful
 * audit, or any child screen returning RESULT_OK, closes this screen with RESULT_OK.
 */
package com.dorrezo.project.cooperative.system.ui.activity.resumption

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TableLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.contract.PunishmentStatusContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.model.resumption.AbsenceDetail
import com.dorrezo.project.cooperative.system.model.resumption.Deal
import com.dorrezo.project.cooperative.system.model.resumption.PenaltyPeoplePojo
import com.dorrezo.project.cooperative.system.model.resumption.PenaltyReviewer
import com.dorrezo.project.cooperative.system.model.resumption.PenaltyType
import com.dorrezo.project.cooperative.system.model.resumption.format
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.widget.ItemView

import org.jetbrains.anko.dip
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class PunishmentStatusActivity : BaseActivity<PunishmentStatusContract.View, PunishmentStatusContract.Presenter>(), PunishmentStatusContract.View, View.OnClickListener {

    override fun initPresenter(): PunishmentStatusContract.Presenter = PunishmentStatusPresenter()

    override fun getContentViewId(): Int = R.layout.activity_punishment_status

    override fun initView() {
        setTitle("缺勤处罚详情")
        showBackwardViewIco(R.drawable.back)
        showTitleLine()
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        // header and footer are single view instances. They start on adapter and are moved between
        // adapter and _adapter by the exp1 toggle.
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        adapter.addHeaderView(header)
        adapter.addFooterView(footer)
        // Before setData has run, detail is null and the click does nothing. This screen is not
        // started for a result, so its outcome never reaches onActivityResult.
        footer.findViewById<View>(R.id.upload).setOnClickListener {
            detail?. let{
                startActivity<UploadActivity>("data" to it)
            }
        }
        // Without an id extra, initView returns here, so nothing is requested and none of the
        // listeners below are attached.
        val id = intent.getStringExtra("id") ?: return
        presenter.absenceDetail(id)

        findViewById<TextView>(R.id.btn1).setOnClickListener(this)
        findViewById<TextView>(R.id.btn2).setOnClickListener(this)
        footer.findViewById<TextView>(R.id.update).setOnClickListener(this)

        imageAdapter.setUpRecyclerView(this, footer.findViewById<RecyclerView>(R.id.recyclerView))
        // isSelected starts false, so the first click swaps to the empty _adapter and hides
        // project and ppp. The second click swaps back to the filled adapter and shows them again.
        header.findViewById<ItemView>(R.id.exp1).setOnClickListener {
            // Header and footer are removed from the current adapter first, because a view can
            // have only one parent before it is added to the other adapter.
            val current = findViewById<RecyclerView>(R.id.recyclerView).adapter as Adapter
            current.removeHeaderView(header)
            current.removeFooterView(footer)
            val toB = it.isSelected
            val target = if (toB) adapter else _adapter
            target.addHeaderView(header)
            target.addFooterView(footer)
            findViewById<RecyclerView>(R.id.recyclerView).adapter = target
            header.findViewById<TextView>(R.id.project).visibility = if (toB) View.VISIBLE else View.GONE
            footer.findViewById<LinearLayoutCompat>(R.id.ppp).visibility = if (toB) View.VISIBLE else View.GONE
            it.isSelected = toB.not()
        }
        footer.findViewById<ItemView>(R.id.exp2).setOnClickListener {
            // Works the same way as exp1: the first click hides infoPanel and the next click shows
            // it.
            footer.findViewById<LinearLayoutCompat>(R.id.infoPanel).visibility = if (it.isSelected) View.VISIBLE else View.GONE
            it.isSelected = it.isSelected.not()
        }
    }

    override fun showToast(message: String) {
        val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
        toast.show()
    }

    /**
     * Record last passed to setData. It stays null until the presenter answers, and every action
     * below checks it first.
     */
    var detail : AbsenceDetail? = null
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn1, R.id.btn2 -> {
                if (detail == null) return
                // Only authority 1 or 5 gets the confirm dialog. Any other value, including a missing
                // extra (-1), makes the click do nothing.
                val authority = intent.getIntExtra("authority", -1)
                val traffic = (authority == 1 || authority == 5)
                if (traffic) {
                    DialogShowUtils.showDangerDialog(this, "提示", "是否确定提交审核结果?", object : DialogShowUtils.Click {
                        override fun onConfirm() {
                            LoadingDialogUtil.showLoadingProgressDialog(mAc)
                            // The tapped button's tag is sent as the audit result, and that tag is
                            // the only thing that tells btn1 from btn2 here. The reply arrives in
                            // auditAbsence.
                            presenter.auditAbsence(detail!!.id, v.tag.toString())
                        }

                        override fun oncancel() {
                        }
                    })
                }
            }
            R.id.update -> {
                if (detail == null) return
                // The label written by toggleShow picks the mode. "更新证明" opens the upload screen
                // in update mode with request 150. Any other label opens the record history with
                // request 148.
                val b = footer.findViewById<TextView>(R.id.update).text.toString() == "更新证明"
                if (b) {
                    startActivityForResult<UploadActivity>(150,
                            "update" to true,
                            "data" to detail)
                    return
                }
                // Null baseFiles are replaced in place by empty lists, so every person sent to
                // UpdateRecordActivity has a list. This also changes the record this screen keeps.
                detail?.penaltyPeoplePojos?.forEach {
                    if (it.baseFiles == null) {
                        it.baseFiles = emptyList()
                    }
                }
                startActivityForResult<UpdateRecordActivity>(148,
                        "data" to detail)
            }
        }
    }

    /**
     * Sets footer and button visibility from detail.state, the authority extra and the payment
     * fields. It does nothing while detail or its state is null. It must run after setData has
     * filled the auditTime and updateTime rows, because it hides them when their text is empty.
     */
    fun toggleShow() {
        detail?. let { detail ->
            val state = detail.state ?: return
            val authority = intent.getIntExtra("authority", -1)
            // Only authority 0 on a record in state 待处罚 gets the update-proof label. Every other
            // case gets the view-record label.
            if (authority == 0 && state == Deal.待处罚) {
                footer.findViewById<TextView>(R.id.update).text = "更新证明"
            } else {
                footer.findViewById<TextView>(R.id.update).text = "查看记录"
            }
            val ppp = footer.findViewById<LinearLayoutCompat>(R.id.updateGroup)

            // The result is true when remarks, payMoneyTime and a positive payMoney are all
            // present, or when state is 处罚完毕. Example: remarks set, payMoneyTime empty, payMoney
            // 100 and state 待确认 give false. The same fields with state 处罚完毕 give true.
            val show = with(detail) {
                with(this!!) {
                    val ans = !remarks.isNullOrEmpty()
                    val pay = payMoneyTime.isNullOrEmpty().not()
                    val moeny = payMoney > 0.0f
                    //记录全了
                    ans && moeny && pay || with(detail) {
                        //已经处罚完了
                        state == Deal.处罚完毕 ||
                                //待确认下所有数据都不为空
                                state == Deal.待确认 && ans && pay && moeny
                    }
                }
            }
            ppp.visibility = if (show) View.VISIBLE else View.GONE

            // Upload is offered only while updateGroup is hidden, the state is 待处罚 and authority
            // is 0.
            footer.findViewById<TextView>(R.id.upload).visibility = if (ppp.visibility != View.VISIBLE && state == Deal.待处罚 && authority == 0) View.VISIBLE else View.GONE
            // This needs all three payment fields as well as a visible updateGroup. So a 处罚完毕
            // record with empty remarks shows updateGroup but keeps group hidden.
            footer.findViewById<LinearLayoutCompat>(R.id.group).visibility = if (ppp.visibility == View.VISIBLE && detail.remarks.isNullOrEmpty().not() && detail.payMoneyTime.isNullOrEmpty().not() && detail.payMoney > 0.0f) View.VISIBLE else View.GONE


            footer.findViewById<ItemView>(R.id.auditTime).visibility = if (footer.findViewById<ItemView>(R.id.auditTime).contentView.text.isNotEmpty()) View.VISIBLE else View.GONE
            footer.findViewById<ItemView>(R.id.updateTime).visibility = if (footer.findViewById<ItemView>(R.id.updateTime).contentView.text.isNotEmpty()) View.VISIBLE else View.GONE
            // The audit buttons appear only for records in state 待审核 viewed with authority 1 or 5,
            // which matches the check in onClick.
            findViewById<LinearLayoutCompat>(R.id.btnGroup).visibility = if (state == Deal.待审核 && (authority == 1 || authority == 5)) View.VISIBLE else View.GONE
        }
    }

    /**
     * Each view is inflated once, on first use, and shared by both adapters, so the values set on
     * them survive the exp1 toggle.
     */
    val header: View by lazy {
        layoutInflater.inflate(R.layout.header_punishment_status, null)
    }
    val footer: View by lazy {
        layoutInflater.inflate(R.layout.footer_punishment_status, null)
    }
    /**
     * Only adapter receives the people list. _adapter never gets data, so switching to it shows
     * the header and footer with no rows between them.
     */
    val adapter = Adapter()
    val _adapter = Adapter()

    val imageAdapter = ImageAdapter()
    /**
     * A null detail is ignored and the screen keeps what it had. Otherwise every field is
     * rewritten, so repeated calls replace the earlier content.
     */
    override fun setData(detail: AbsenceDetail?) {
        if (detail == null) return
        this.detail = detail
        header.findViewById<ItemView>(R.id.amount).setContent(detail.fineTotalMoney.format() + "元")
        // subSequence throws when paymentTime is shorter than seven characters. The catch then
        // leaves the time row as it was.
        try {
            header.findViewById<ItemView>(R.id.dateTime).setContent(detail.startTime + "~" + detail.endTime)
            if (detail.paymentTime.isNotEmpty()) {
                header.findViewById<ItemView>(R.id.time).visibility = View.VISIBLE
                // Keeps only the first seven characters of paymentTime.
                header.findViewById<ItemView>(R.id.time).setContent(detail.paymentTime.subSequence(0, 7))
            } else {
                header.findViewById<ItemView>(R.id.time).visibility = View.GONE
            }
        } catch (e: Exception) {
        }
        header.findViewById<TextView>(R.id.project).text = detail.projectName
        adapter.setList(detail.penaltyPeoplePojos)

        footer.findViewById<TextView>(R.id.companyName).text = "施工单位：" + detail.companyName
        footer.findViewById<TextView>(R.id.crew).text = detail.followPeopleList.joinToString("、") {
            it.userName
        }
        // The first reviewer is shown as the verifier. An empty reviewer list passes null.
        footer.findViewById<ItemView>(R.id.verify).setContent(detail.penaltyReviewers.firstOrNull()?.userName)
        footer.findViewById<ItemView>(R.id.submitPersonName).setContent(detail.submitPersonName)
        footer.findViewById<ItemView>(R.id.submitTime).setContent(detail.createTime)
        footer.findViewById<ItemView>(R.id.auditTime).setContent(detail.auditTime)
        footer.findViewById<ItemView>(R.id.updateTime).setContent(detail.updateFileTime)
        footer.findViewById<ItemView>(R.id.time).setContent(detail.payMoneyTime)
        footer.findViewById<ItemView>(R.id.payTime).setContent(detail.payMoney.format() + "元")
        footer.findViewById<ItemView>(R.id.remarks).setContent(detail.remarks)
        detail.state?.let {
            footer.findViewById<TextView>(R.id.status).text = it.txt
            footer.findViewById<TextView>(R.id.status).setTextColor(it.color)
        }
        // The table is cleared before reviewers are appended, so calling setData again does not
        // duplicate rows.
        footer.findViewById<TableLayout>(R.id.reViewer).removeAllViews()
        detail.penaltyReviewers.forEach { appendReViewer(it) }
        // The height comes from the footer's current measured width. Example: a width of 1080 and
        // dip(60) = 180 give (900 × 0.7532467) / 3 ≈ 225.9, which becomes 225.
        imageAdapter.height = ((footer.width - dip(60)) * 0.7532467f / 3).toInt()
        imageAdapter.setList(detail.fileList)
        // Runs last, because toggleShow reads the auditTime and updateTime text set above.
        toggleShow()
    }


    /**
     * A failed request shows the server message. On success, only data["result"] == true closes
     * the screen. A false value shows the message instead.
     */
    override fun auditAbsence(result: HttpResult<Map<String, Boolean>>) {
        if (result.isSuccess.not()) {
            showToast(result.msg)
            return
        }
        try {
            // Null data or a missing "result" key makes !! throw, and the catch then shows
            // result.msg.
            if (result.data!!["result"]!!) {
                // RESULT_OK is set before finish, so the caller receives it.
                setResult(Activity.RESULT_OK)
                finish()
                showToast("提交成功")
            } else {
                showToast(result.msg)
            }
        } catch (e: Exception) {
            showToast(result.msg)
        }
    }

    /**
     * Adds a 0.5dp divider, indented 28dp, before each reviewer row, so the first row also has one
     * above it.
     */
    fun appendReViewer(penaltyReviewer: PenaltyReviewer) {
        val divider = View(this)
        divider.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip(0.5f)).apply {
            leftMargin = dip(28)
        }
        ViewCompat.setBackground(divider, ColorDrawable(ContextCompat.getColor(this, R.color.color_DDE0E3)))
        footer.findViewById<TableLayout>(R.id.reViewer).addView(divider)
        val v = layoutInflater.inflate(R.layout.item_reviewer, null)
        v.findViewById<TextView>(R.id.name).text = penaltyReviewer.userName
        v.findViewById<TextView>(R.id.postName).text = penaltyReviewer.postName
        // "0" shows not passed in red and "1" shows passed in green. Any other value, including
        // null, shows pending in red.
        val toPair = when (penaltyReviewer.examineState) {
            "0" -> "未通过" to R.color.color_E25170
            "1" -> "已通过" to R.color.color_24C68E
            else -> "待审核" to R.color.color_E25170
        }
        v.findViewById<TextView>(R.id.status).text = toPair.first
        v.findViewById<TextView>(R.id.status).setTextColor(ContextCompat.getColor(this, toPair.second))
        footer.findViewById<TableLayout>(R.id.reViewer).addView(v)
    }

    /**
     * Binds one penalised person per row. Rows of type 不追究 are drawn differently from rows that
     * carry a fine.
     */
    inner class Adapter : BaseQuickAdapter<PenaltyPeoplePojo, BaseViewHolder>(R.layout.item_punishment1) {

        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val viewHolder = super.onCreateDefViewHolder(parent, viewType)
            viewHolder.getView<ItemView>(R.id.suggestions).setInputEnable(false)
            viewHolder.getView<ItemView>(R.id.amount).setInputEnable(false)
            // Each holder gets its own ImageAdapter. convert later casts the nested RecyclerView's
            // adapter back to ImageAdapter.
            ImageAdapter().setUpRecyclerView(this@PunishmentStatusActivity, viewHolder.getView<RecyclerView>(R.id.recyclerView))
            viewHolder.getView<ItemView>(R.id.chakan).setContentClickListener {
                // The header takes position 0, so the header count is subtracted. With one header,
                // adapter position 3 maps to item 2. An out-of-range index returns null and the
                // click is ignored.
                val item = getItemOrNull(viewHolder.adapterPosition - headerLayoutCount) ?: return@setContentClickListener
                this@PunishmentStatusActivity.startActivity<AdditionDetailsActivity>(
                    "leaveInstanceList" to item.leaveInstanceList,
                    "compensatoryVacationList" to item.compensatoryVacationList,
                    "title" to (item.userName + "-" + item.absenceDays.format() + "人天(应到岗" + item.arriveDays.format() + "人天)"),
                    "post" to item.postName,
                    "penaltyReviewer" to detail?.penaltyReviewers?.firstOrNull()?.userName
                )
            }
            return viewHolder
        }

        override fun convert(holder: BaseViewHolder, item: PenaltyPeoplePojo) {
            // True for 不追究 rows. These show their post name in red, hide the fine amount, mark the
            // row selected and show the proof images. Other rows show the post name in blue and
            // show the amount.
            val value = item.penaltyType == PenaltyType.不追究.value
            val view = holder.getView<ItemView>(R.id.name)
            view.setTitle(item.userName + "-" + item.absenceDays.format() + "人天(应到岗" + item.arriveDays.format() + "人天)")
            view.setContent(item.postName)
            view.contentView.setTextColor(ContextCompat.getColor(holder.itemView.context, if (value) R.color.color_E25170 else R.color.color_3495FF))


            holder.getView<ItemView>(R.id.fashion).setContent(item.penaltyTypeEnum.name)
            holder.getView<ItemView>(R.id.suggestions).setContent(item.penaltySuggestions)
            holder.getView<ItemView>(R.id.amount).setContent(item.penaltyMoney.format())
            holder.getView<ItemView>(R.id.amount).visibility = if (!value) View.VISIBLE else View.GONE
            holder.itemView.isSelected = value
            // Image visibility is decided from penaltyTypeEnum, while the other styling compares
            // penaltyType to the enum's value.
            holder.setVisible(R.id.recyclerView, item.penaltyTypeEnum == PenaltyType.不追究)
            (holder.getView<RecyclerView>(R.id.recyclerView).adapter as ImageAdapter).setList(item.baseFiles)
            val leaveInstanceList = item.leaveInstanceList
            val compensatoryVacationList = item.compensatoryVacationList
            // The detail link is hidden only when both the leave list and the compensatory list
            // are null or empty.
            holder.setGone(R.id.chakan,leaveInstanceList.isNullOrEmpty() && compensatoryVacationList.isNullOrEmpty())
        }
    }


    /**
     * The request code is not checked. An OK result from either UploadActivity (150) or
     * UpdateRecordActivity (148) passes RESULT_OK up and closes this screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        setResult(Activity.RESULT_OK)
        finish()
    }
}
