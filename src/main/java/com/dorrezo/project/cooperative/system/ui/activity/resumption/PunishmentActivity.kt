/*
 * Builds the screen for starting absence penalties on a Statistics record passed in the intent: it
 * requests that record's per-person Absent rows and shows them in a header/footer list where each
 * row takes an amount, a PenaltyType, an explanation and, for 不追究 rows, attached images. Amount
 * edits, type changes and follower selection all run calculate, which totals the amounts and, once
 * no counted row lacks an amount, passes the total to presenter.getsss. setAuditors builds the
 * auditor pickers in the footer, and submit checks rows, auditors and deadline month in a fixed
 * order before a confirmation dialog calls submit0. The position field links a row's image list to
 * the later onChooseResult and uploadResult calls that add files to that row.
 */
package com.dorrezo.project.cooperative.system.ui.activity.resumption

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.CooperationPersonnelBean
import com.dorrezo.project.cooperative.system.contract.PunishmentContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.model.resumption.Absent
import com.dorrezo.project.cooperative.system.model.resumption.Auditors
import com.dorrezo.project.cooperative.system.model.resumption.ImageFile
import com.dorrezo.project.cooperative.system.model.resumption.LocalImageFile
import com.dorrezo.project.cooperative.system.model.resumption.PenaltyType
import com.dorrezo.project.cooperative.system.model.resumption.Statistics
import com.dorrezo.project.cooperative.system.model.resumption.UploadFileResult
import com.dorrezo.project.cooperative.system.model.resumption.UserVos
import com.dorrezo.project.cooperative.system.model.resumption.format
import com.dorrezo.project.cooperative.system.tools.Tools
import com.dorrezo.project.cooperative.system.ui.activity.SelectPersonMoreActivity
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils
import com.dorrezo.project.cooperative.system.utils.KeyboardStateObserver
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.MediaSelectCallback
import com.dorrezo.project.cooperative.system.utils.MediaSelectorUtil
import com.dorrezo.project.cooperative.system.utils.MyUtils
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.widget.ItemView
import com.dorrezo.project.cooperative.system.widget.ListDialog

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar

import org.jetbrains.anko.dip
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class PunishmentActivity : BaseActivity<PunishmentContract.View, PunishmentContract.Presenter>(),
    PunishmentContract.View, KeyboardStateObserver.OnKeyboardVisibilityListener {

    /**
     * Statistics record from the "data" intent extra. Its id requests the rows, its time range
     * fills the header, and the record itself goes to submit0.
     */
    private var data: Statistics? = null
    /**
     * Becomes true once setAuditors receives a non-empty list. Until then the exp2 toggle refuses
     * to open the auditor group.
     */
    var hasPerson = false
    /**
     * Holds every Absent row. calculate, submit and the image callbacks all read and change rows
     * through adapter.data.
     */
    private val adapter = Adapter()
    /**
     * Inflated without a parent so it can be moved between adapter and _adapter as a header view
     * when exp1 is toggled.
     */
    private val header by lazy {
        layoutInflater.inflate(R.layout.header_punishment, null)
    }
    private val footer by lazy {
        layoutInflater.inflate(R.layout.footer_punishment, null)
    }
    /**
     * No rows are given to this adapter here. When exp1 swaps it in, only the header and footer
     * stay on screen.
     */
    private val _adapter = Adapter()
    /**
     * Makes the first calculate call only clear this flag, so that call neither calls getsss nor
     * empties the auditor group.
     */
    private var firstInto = true
    /**
     * Adapter position, header included, of the row whose image list was last touched. -1 means
     * none. onChooseResult and uploadResult ignore any value below headerLayoutCount.
     */
    var position = -1

    override fun initPresenter(): PunishmentPresenter {
        return PunishmentPresenter()
    }

    override fun getContentViewId(): Int = R.layout.activity_punishment

    /**
     * On a fresh start only super runs. On recreation the rows and position saved by
     * onSaveInstanceState are put back, and updatePunishTimeState resets the deadline row, which
     * also empties its text.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            return
        }

        val data = savedInstanceState.getParcelableArrayList<Absent>("data")
        position = savedInstanceState.getInt("position", -1)
        adapter.setList(data)
        updatePunishTimeState()
    }

    override fun onBackward(backwardView: View?) {
        super.onBackward(backwardView)
        finish()
    }

    /**
     * Sets up the title, list, header and footer, and wires the toggles, pickers and submit
     * button. It stops early when no Statistics extra was passed.
     */
    override fun initView() {
        setTitle("发起缺勤处罚")
        KeyboardStateObserver(this).setKeyboardVisibilityListener(this)
        showTitleLine()
        showBackwardViewIco(R.drawable.back)
        data = intent.getParcelableExtra("data")
        // Without the record there is no id to load and nothing to submit, so the screen closes
        // before any view work or request.
        if (data == null) {
            finish()
            return
        }
        header.findViewById<TextView>(R.id.project).text = SPUtil.getUserInfo().projectName
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        adapter.addHeaderView(header)
        adapter.addFooterView(footer)

        findViewById<TextView>(R.id.btn).setOnClickListener {
            submit()
        }

        // The header month row stays hidden. chooseDate still writes the same month into it and
        // into the footer's date2 row.
        header.findViewById<ItemView>(R.id.date).isVisible = false
        header.findViewById<ItemView>(R.id.date).setContentClickListener {
            chooseDate()
        }
        header.findViewById<ItemView>(R.id.dateTime).setContent(
            "${data!!.startTime}~${data!!.endTime}"
        )

        footer.findViewById<ItemView>(R.id.name).setContent(SPUtil.getUserInfo().user.userName)
        // Requests the per-person rows for this record. The View callback setStatistics is what
        // fills the list.
        presenter.getDetailStatistics(data!!.id)
        // The follower picker uses request code 153. onActivityResult stores the returned list in
        // this view's tag, and submit reads it from there.
        footer.findViewById<ItemView>(R.id.follows).setOnClickListener {
            startActivityForResult<SelectPersonMoreActivity>(
                153, "projectId" to SPUtil.getProjectId()
            )
        }
        footer.findViewById<ItemView>(R.id.date2).setContentClickListener {
            chooseDate()
        }
        // Each click moves the header and footer to the other adapter and flips the selected
        // state. Starting unselected, the first click hides the project text and shows _adapter.
        // The second click shows the project again and restores adapter with 16dp of header bottom
        // padding.
        header.findViewById<ItemView>(R.id.exp1).setOnClickListener {
            header.findViewById<TextView>(R.id.project).isVisible = it.isSelected
            // Header and footer views must be removed from the current adapter first, because a
            // view can be attached to only one parent.
            findViewById<RecyclerView>(R.id.recyclerView).adapter.let {
                it as Adapter
                it.removeHeaderView(header)
                it.removeFooterView(footer)
            }
            val showAdapter = if (it.isSelected) adapter else _adapter
            val adapter: BaseQuickAdapter<Absent, *> = if (showAdapter == this@PunishmentActivity.adapter) {
                header.setPadding(0, 0, 0, dip(16))
                this@PunishmentActivity.adapter
            } else {
                header.setPadding(0, 0, 0, 0)
                _adapter
            }
            adapter.addHeaderView(header)
            adapter.addFooterView(footer)

            findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
            it.isSelected = !it.isSelected
        }
        // Toggles the auditor group. The toggle is ignored on fast double clicks, when any row
        // lacks an amount and a 不追究 type, or when no auditors were loaded.
        footer.findViewById<ItemView>(R.id.exp2).setOnClickListener {
            if (MyUtils.isFastDoubleClick()) return@setOnClickListener
            // The auditor list opens only when every row either has a positive amount or is 不追究,
            // checked as each row being counted once when it meets either.
            if (adapter.data.count { it.amount > 0 || it.penaltyTypeEnum == PenaltyType.不追究 } == adapter.data.size) {
                if (!hasPerson) {
                    Toast.makeText(this, "未配置审核人员，请联系管理员完成配置！", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                // Shows the group when the toggle was selected before the click, then flips the
                // state, so visibility and selection stay opposite.
                footer.findViewById<LinearLayout>(R.id.userGroup).isVisible = it.isSelected
                it.isSelected = !it.isSelected
            } else {
                showToast("请完善处罚建议!")
            }
        }
        // Shows or hides the initiator-name row by the same flip-after-show rule as exp2.
        footer.findViewById<ItemView>(R.id.exp3).setOnClickListener {
            footer.findViewById<ItemView>(R.id.name).isVisible = it.isSelected
            it.isSelected = !it.isSelected
        }
    }

    /**
     * Rebuilds the footer's auditor group, with one 48dp-tall, 48dp-indented ItemView per Auditors
     * entry. Each view's tag holds that post's candidate UserVos list for choose, and the picked
     * user later sits in contentView.tag for submit to collect. A null or empty list leaves the
     * group empty, shows a toast and leaves hasPerson unchanged.
     */
    override fun setAuditors(list: List<Auditors>?) {
        footer.findViewById<LinearLayout>(R.id.userGroup).removeAllViews()
        val lineColor = ContextCompat.getColor(this, R.color.color_DDE0E3)
        val hintColor = ContextCompat.getColor(this, R.color.color_B8BEC5)
        val height = dip(48)

        list?.forEach {
            val itemView = ItemView(this)
            itemView.titleView.textSize = 14f
            itemView.setPadding(height, 0, itemView.paddingRight, 0)
            itemView.setTitle(it.postName)
            itemView.tag = it.userVos()
            itemView.setDividerColor(lineColor)
            itemView.contentView.hint = "请选择"
            itemView.contentView.inputType = InputType.TYPE_CLASS_NUMBER
            itemView.contentView.setHintTextColor(hintColor)
            itemView.contentView.imeOptions = EditorInfo.IME_ACTION_DONE
            itemView.contentView.setSingleLine()
            itemView.setOnClickListener(this::choose)
            itemView.setRightIcon(resources.getDrawable(R.mipmap.ic_arrow_right_grey))
            footer.findViewById<LinearLayout>(R.id.userGroup)
                .addView(itemView, LinearLayout.LayoutParams.MATCH_PARENT, height)
        }

        if (list.isNullOrEmpty()) {
            Toast.makeText(this, "未配置审核人员，请联系管理员完成配置！", Toast.LENGTH_SHORT).show()
        } else {
            hasPerson = true
        }
    }

    /**
     * Resets every row's amount to -1 so that rows start blank. convert shows negative amounts as
     * empty text, and calculate treats them as missing. Rows with isPenalty 1 are preset to 追究处罚.
     * Any other row keeps its type until convert fills a null one.
     */
    override fun setStatistics(data: List<Absent>?) {
        data?.forEach {
            it.amount = -1f
            if (it.isPenalty == 1) {
                it.penaltyTypeEnum = PenaltyType.追究处罚
            }
        }
        adapter.setList(data)
        // At least one 追究处罚 row shows the payment-deadline row.
        updatePunishTimeState()
    }

    /**
     * Opens a list dialog over the candidates stored in the clicked auditor row's tag, and uses
     * the first entry of the dialog result as the pick. The name is shown in the row and the
     * UserVos is kept in contentView.tag, where submit reads it.
     */
    private fun choose(v: View) {
        val data = v.tag as? List<UserVos>
        if (data.isNullOrEmpty()) {
            ToastUtil.toast(this, "暂无审核人员信息!!")
            return
        }
        ListDialog.show(this, data) {
            (v as? ItemView)?.setContent(it.first().userName)
            (v as? ItemView)?.contentView?.tag = it.first()
        }
    }

    /**
     * Opens a year-month picker running from now to the same moment one year later. startDate is
     * the upper bound passed to setRangDate. The pick is written as yyyy-MM, for example 2-digit
     * month "2025-03" style text of length 7, into both month rows. submit relies on that length
     * when it takes the first 7 characters of date2.
     */
    private fun chooseDate() {
        val selectedDate = Calendar.getInstance()//系统当前时间
        val startDate = Calendar.getInstance()

        // 可选范围截止到一年后
        startDate.set(Calendar.YEAR, selectedDate.get(Calendar.YEAR) + 1)

        //时间选择器
        val pvTime = TimePickerBuilder(this) { date, _ ->
            val format = SimpleDateFormat("yyyy-MM")
            header.findViewById<ItemView>(R.id.date).contentView.text = format.format(date)
            footer.findViewById<ItemView>(R.id.date2).contentView.text = format.format(date)
            window.decorView.clearFocus()
        }
            .setType(booleanArrayOf(true, true, false, false, false, false)) //分别对应年月日时分秒，只显示年月
            .setSubmitText("完成")//确认按钮文字
            .setCancelText("取消")//取消按钮文字
            .setTitleText("日期")//标题文字
            .setTitleColor(resources.getColor(R.color.color_313131))//标题文字颜色
            .setSubCalSize(17)//确定和取消文字大小
            .setSubmitColor(resources.getColor(R.color.baseblue))//确定按钮文字颜色
            .setCancelColor(resources.getColor(R.color.color_717B81))//取消按钮文字颜色
            .setTitleBgColor(resources.getColor(R.color.white))//标题背景颜色
            .setBgColor(resources.getColor(R.color.white))//滚轮背景颜色
            .setContentTextSize(18)//滚轮上下文字大小
            .setBgColor(resources.getColor(R.color.white))
            .setOutSideCancelable(false)
            .setRangDate(selectedDate, startDate)//起始终止年月日设定
            .isCyclic(false) //是否循环滚动
            .setLabel("年", "月", "日", "时", "分", "秒")
            .isCenterLabel(false)
        pvTime.isDialog(false)
        pvTime.build().show()
    }

    /**
     * Totals the amounts that are at least 0 on rows that are not 不追究, and shows the total.
     * Example: amounts 50, -1 and 20, where the 20 row is 不追究, give a total of 50. The -1 row is
     * found as missing, so the auditor group is cleared. If every counted row has an amount,
     * getsss is called with the total instead.
     */
    fun calculate() {
        val sum = adapter.data.filter { it.amount >= 0 && it.penaltyTypeEnum != PenaltyType.不追究 }
            .sumOf { it.amount.toDouble() }
        findViewById<TextView>(R.id.totalAmount).text = "${format(sum.toFloat())}元"
        val rem = adapter.data.firstOrNull { it.amount < 0 && it.penaltyTypeEnum != PenaltyType.不追究 }
        when {
            // The very first call, whatever the row state, only consumes the flag.
            firstInto -> {
                firstInto = false
            }
            rem == null -> {
                presenter.getsss(this, sum.toFloat())
            }
            else -> {
                footer.findViewById<LinearLayout>(R.id.userGroup).removeAllViews()
            }
        }
    }

    /**
     * Checks input in a fixed order, and the first failure shows a toast and stops. The order is:
     * deadline when shown, type on every row, files on 不追究 rows, positive money on other rows,
     * explanation on every row, an auditor group with a chosen user in each row. After these
     * checks it asks for confirmation and sends the data.
     */
    private fun submit() {
        if (footer.findViewById<ItemView>(R.id.date2).isVisible) {
            if (footer.findViewById<ItemView>(R.id.date2).contentView.text?.trim().isNullOrEmpty()) {
                Toast.makeText(this, "请选择交款时限", Toast.LENGTH_SHORT).show()
                return
            }
        }

        val users = mutableListOf<UserVos>()

        var msg = adapter.data.firstOrNull { it.penaltyTypeEnum == null }
        if (msg != null) {
            Toast.makeText(this, "请选择${msg.userName}的处罚方式", Toast.LENGTH_SHORT).show()
            return
        }

        // Rows matching 不追究 by penaltyType value get money and amount set to 0 before their files
        // are checked. That zeroing stays even when a later check stops the submit.
        adapter.data.filter { it.penaltyType == PenaltyType.不追究.value }.forEach {
            it.penaltyMoney = 0f
            it.amount = 0f
            if (it.baseFiles.isNullOrEmpty()) {
                Toast.makeText(this, "请选择${it.userName}的证明材料", Toast.LENGTH_SHORT).show()
                return
            }
        }

        // penaltyMoney is kept in step with the amount text by the row watcher. Empty text gives
        // -1 and typed 0 gives 0, and both are rejected here.
        msg = adapter.data.firstOrNull {
            it.penaltyTypeEnum != PenaltyType.不追究
                    && it.penaltyMoney <= 0
        }
        if (msg != null) {
            Toast.makeText(
                this,
                "${msg.userName}的处罚金额必须大于0",
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        msg = adapter.data.firstOrNull { it.penaltySuggestions.isNullOrEmpty() }
        if (msg != null) {
            Toast.makeText(
                this,
                "请输入${msg.userName}的处罚说明",
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // Copies each amount into penaltyMoney and adds up the total. 不追究 rows add nothing because
        // they were zeroed above. Example: 30.5 and 20 plus one 不追究 row total 50.5.
        var amount = 0f
        adapter.data.forEach {
            it.penaltyMoney = it.amount
            amount += it.amount
        }

        if (footer.findViewById<LinearLayout>(R.id.userGroup).childCount == 0) {
            Toast.makeText(this, "请选择审核人员", Toast.LENGTH_SHORT).show()
            return
        }

        // Each auditor row must hold a chosen UserVos. The first row without one stops the submit
        // and is named by its title.
        footer.findViewById<LinearLayout>(R.id.userGroup).children.forEach {
            val userVos = (it as ItemView).contentView.tag as? UserVos ?: kotlin.run {
                Toast.makeText(this, "请选择${it.titleView.text}审核人员", Toast.LENGTH_SHORT).show()
                return
            }
            users.add(userVos)
        }

        // The tag is set only by the 153 result, so with no followers picked this is an empty
        // list.
        val followUsers = footer.findViewById<ItemView>(R.id.follows).tag as? List<CooperationPersonnelBean.DataBean> ?: emptyList()

        // When the deadline row is shown, its yyyy-MM text is cut to 7 characters. Otherwise an
        // empty string is sent.
        val dateTime = if (footer.findViewById<ItemView>(R.id.date2).isVisible) footer.findViewById<ItemView>(
            R.id.date2
        ).contentView.text.toString().trim().substring(0, 7) else ""

        DialogShowUtils.showDangerDialog(
            this, "提示", "是否确认提交", object : DialogShowUtils.Click {
                override fun onConfirm() {
                    // 追究处罚 rows have their attached files dropped just before sending, so only 不追究
                    // rows carry files to submit0. participantsId defaults to 0 when the extra is
                    // absent.
                    adapter.data.filter { it.penaltyTypeEnum == PenaltyType.追究处罚 }
                        .forEach { it.baseFiles?.clear() }

                    presenter.submit0(
                        data, intent.getLongExtra("participantsId", 0), amount,
                        dateTime,
                        users,
                        followUsers,
                        adapter.data
                    )
                }

                override fun oncancel() {
                }
            })
    }

    /**
     * Brings back RepairActivity with CLEAR_TOP and SINGLE_TOP, so an existing instance in the
     * task is reused and the activities above it are removed. It then passes index 1 and closes
     * this screen.
     */
    override fun submitSuccess() {
        Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show()
        val intent = Intent(this, RepairActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("index", 1)
        startActivity(intent)
        finish()
    }

    override fun loading() {
        LoadingDialogUtil.showLoadingProgressDialog(this)
    }

    /**
     * Always dismisses the progress dialog. Only a non-empty message is toasted.
     */
    override fun unLoading(msg: String?) {
        LoadingDialogUtil.cancelProgressDialog()
        if (msg.isNullOrEmpty()) {
            return
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * On success, appends the uploaded file to the row at position, adjusted for the header. If
     * that row is on screen with an image adapter, the file is inserted before the trailing empty
     * slot. Otherwise the row is rebound from baseFiles. On failure the server message is toasted.
     */
    override fun uploadResult(result: HttpResult<UploadFileResult>) {
        unLoading(null)
        if (result.isSuccess) {
            if (position < adapter.headerLayoutCount) {
                return
            }
            if (result.data == null) {
                return
            }
            val item = adapter.getItem(position - adapter.headerLayoutCount)
            if (item.baseFiles == null) {
                item.baseFiles = mutableListOf()
            }
            item.baseFiles!!.add(result.data!!)
            val holder = findViewById<RecyclerView>(R.id.recyclerView).layoutManager!!.findViewByPosition(position)
            if (holder == null) {
                adapter.notifyItemChanged(position)
                return
            }
            val attachImage = holder.findViewById<RecyclerView>(R.id.imgs)

            val attachImageAdapter = attachImage.adapter as? ImageAdapter
            if (attachImageAdapter == null) {
                adapter.notifyItemChanged(position)
                return
            }
            attachImageAdapter.addData(attachImageAdapter.itemCount - 1, result.data!!)

            Log.d("upload result", JSON.toJSONString(result.data))
        } else {
            showToast(result.msg)
        }
    }

    /**
     * Adds a locally chosen image to the row at position the same way uploadResult does: into
     * baseFiles first, then into the visible image list just before its empty add slot, or through
     * a rebind when the row is off screen.
     */
    fun onChooseResult(path: String) {
        if (position < adapter.headerLayoutCount) {
            return
        }
        val item = adapter.getItem(position - adapter.headerLayoutCount)
        if (item.baseFiles == null) {
            item.baseFiles = mutableListOf()
        }
        val unCommitedFile = LocalImageFile(path)
        item.baseFiles!!.add(unCommitedFile)
        val holder = findViewById<RecyclerView>(R.id.recyclerView).layoutManager!!.findViewByPosition(position)
        if (holder == null) {
            adapter.notifyItemChanged(position)
            return
        }
        val attachImage = holder.findViewById<RecyclerView>(R.id.imgs)

        val attachImageAdapter = attachImage.adapter as? ImageAdapter
        if (attachImageAdapter == null) {
            adapter.notifyItemChanged(position)
            return
        }
        attachImageAdapter.addData(attachImageAdapter.itemCount - 1, unCommitedFile)
    }

    /**
     * Dismisses any loading dialog still open so it does not outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        LoadingDialogUtil.cancelProgressDialog()
    }

    /**
     * A 153 result recalculates even when cancelled or empty. For OK results with data: 909
     * watermarks the first picked path before adding it, 188 adds the first path as is, and 153
     * stores the followers. In the media results only the first path is used, and errors are
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            153 -> {
                this.calculate()
            }
        }

        if (resultCode != Activity.RESULT_OK) {
            return
        }

        if (data == null) {
            return
        }

        when (requestCode) {
            909 -> {
                MediaSelectorUtil.handleResult(
                    requestCode,
                    resultCode,
                    data,
                    object : MediaSelectCallback {
                        override fun onSuccess(
                            paths: List<String>?,
                            files: List<File>?,
                            mediaList: MutableList<LocalMedia>?
                        ) {
                            paths?.firstOrNull()?.also {
                                Tools.addWatermarkToImg(this@PunishmentActivity, it) { file ->
                                    this@PunishmentActivity.onChooseResult(file.absolutePath)
                                }
                            }
                        }

                        override fun onError(message: String?) {
                        }
                    }
                )
            }
            188 -> {
                MediaSelectorUtil.handleResult(
                    requestCode,
                    resultCode,
                    data,
                    object : MediaSelectCallback {
                        override fun onSuccess(
                            paths: List<String>?,
                            files: List<File>?,
                            mediaList: MutableList<LocalMedia>?
                        ) {
                            paths?.firstOrNull()?.also {
                                onChooseResult(it)
                            }
                        }

                        override fun onError(message: String?) {
                        }
                    }
                )
            }
            153 -> {
                val users = data.getSerializableExtra("userBean") ?: return
                val list = users as? List<CooperationPersonnelBean.DataBean> ?: return
                // The tag keeps the picked follower list for submit. The row shows the names
                // joined with "、".
                footer.findViewById<ItemView>(R.id.follows).tag = list
                footer.findViewById<ItemView>(R.id.follows)
                    .setContent(list.joinToString("、") { it.name })
                calculate()
            }
        }
    }

    /**
     * On any touch-down that reaches the activity while a view with a window token has focus, the
     * keyboard is hidden. That in turn lets onKeyboardHide recalculate.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            var currentFocus = mAc.getCurrentFocus();
            if (currentFocus != null) {
                var windowToken = currentFocus.getWindowToken();
                if (windowToken != null) {//强制隐藏键盘
                    hideKeyBoard()
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Shows the payment-deadline row when at least one row is 追究处罚 and hides it otherwise. Both
     * branches empty its text, so each call, such as after a type change, forces the month to be
     * picked again.
     */
    fun updatePunishTimeState() {
        val enablePunishCount = adapter.data.filter { it.penaltyTypeEnum == PenaltyType.追究处罚 }.size
        if (enablePunishCount > 0) {
            footer.findViewById<ItemView>(R.id.date2).isVisible = true
            footer.findViewById<ItemView>(R.id.date2).contentView.setText("")
        } else {
            footer.findViewById<ItemView>(R.id.date2).isVisible = false
            footer.findViewById<ItemView>(R.id.date2).contentView.setText("")
        }
    }

    override fun onKeyboardShow() {

    }

    /**
     * Recalculates when the keyboard closes, which catches amounts typed without pressing Done.
     */
    override fun onKeyboardHide() {
        calculate()
    }

    /**
     * Saves the rows and the pending image position. onCreate reads both back under the same keys.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelableArrayList("data", ArrayList(adapter.data))
        outState.putInt("position", position)
    }

    /**
     * Row adapter for item_punishment. Listeners are attached once per holder in
     * onCreateDefViewHolder and look up their row by adapterPosition minus headerLayoutCount,
     * because the header takes the first adapter position.
     */
    inner class Adapter : BaseQuickAdapter<Absent, BaseViewHolder>(R.layout.item_punishment) {


        /**
         * Binds one row: name and post, amount shown only when not negative, explanation, the
         * image list for 不追究 rows, the type with its default, and the details link.
         */
        override fun convert(holder: BaseViewHolder, item: Absent) {
            val itemView = holder.getView<ItemView>(R.id.name)
            itemView.setTitle(item.userName)
            itemView.setContent(item.postName)
            if (item.amount >= 0) {
                holder.getView<ItemView>(R.id.amount).setContent(format(item.amount))
            } else {
                holder.getView<ItemView>(R.id.amount).setContent("")
            }

            Log.d("amount set", item.amount.toString())

            holder.getView<ItemView>(R.id.suggestions).setContent(item.penaltySuggestions)

            // Each holder gets its ImageAdapter once. Its change callback writes the list, minus
            // the EMPTY placeholder, back into the row's baseFiles. Its setup callback records
            // this row's adapter position in position for the later file callbacks.
            val attachImage = holder.getView<RecyclerView>(R.id.imgs)
            if (item.penaltyTypeEnum == PenaltyType.不追究) {
                holder.setVisible(R.id.imgs, true)
                if (attachImage.adapter == null) {
                    ImageAdapter(this@PunishmentActivity, true) {
                        getItemOrNull(holder.adapterPosition - headerLayoutCount)?.baseFiles =
                            it.filter { it != ImageFile.EMPTY }.toMutableList()
                    }
                        .setUpRecyclerView(this@PunishmentActivity, attachImage) {
                            position = holder.adapterPosition
                        }
                }
            } else {
                holder.setVisible(R.id.imgs, false)
            }
            val attachImageAdapter = attachImage.adapter as? ImageAdapter
            // The image list always ends with ImageFile.EMPTY. The insert calls elsewhere use
            // itemCount - 1 to place new files before it.
            val attachs = mutableListOf<ImageFile>()
            attachs.addAll(item.baseFiles ?: emptyList())
            attachs.add(ImageFile.EMPTY)
            attachImageAdapter?.setList(attachs)
            // A row without a type gets one from isPenalty: 1 gives 追究处罚 and anything else gives
            // 不追究. The amount field shows unless the type is 不追究.
            if (item.penaltyTypeEnum == null) {
                item.penaltyTypeEnum = if (item.isPenalty == 1) PenaltyType.追究处罚 else PenaltyType.不追究
            }
            val fashion = item.penaltyTypeEnum != PenaltyType.不追究
            holder.getView<View>(R.id.amount).isVisible = fashion
            holder.getView<ItemView>(R.id.fashion)
                .setContent(item.penaltyTypeEnum?.name)
            // The details link is hidden only when the row has neither leave nor
            // compensatory-vacation entries.
            holder.setGone(
                R.id.chakan,
                item.leaveInstanceList.isNullOrEmpty() && item.compensatoryVacationList.isNullOrEmpty()
            )
        }

        /**
         * Sets up a decimal amount field with a Done action, an input filter and a 12-character
         * limit, plus the watchers, the type picker and the details link, once per created holder.
         */
        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val holder = super.onCreateDefViewHolder(parent, viewType)
            holder.getView<ItemView>(R.id.amount).contentView.inputType =
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            holder.getView<ItemView>(R.id.amount).contentView.imeOptions =
                EditorInfo.IME_ACTION_DONE
            holder.getView<ItemView>(R.id.amount).contentView.filters =
                mutableListOf<InputFilter>().let {
                    it.addAll(holder.getView<ItemView>(R.id.amount).contentView.filters)
                    // 金额输入：补全前导0，最多两位小数
                    it.add(object : InputFilter {
                        // Examples: typing ".5" into an empty field gives "0.5". With "12.3" and
                        // the cursor at the end, dot is at 2 and one decimal is kept, so typing
                        // "45" keeps only "4". With "12.34" at the end, any further input is
                        // dropped. Selecting "34" in "12.34" leaves "12.", which allows two new
                        // characters. Input placed before the dot is not limited.
                        override fun filter(
                            source: CharSequence,
                            start: Int,
                            end: Int,
                            dest: Spanned,
                            dstart: Int,
                            dend: Int
                        ): CharSequence? {

                            // An empty source is a deletion, and returning "" lets it go through.
                            if (source.isEmpty()) {
                                return ""
                            }

                            val old = dest.toString()

                            if (dstart == 0 && dend == 0) {
                                return if (source.startsWith(".")) {
                                    "0" + source
                                } else {
                                    source
                                }
                            }

                            if (old.startsWith("0") && dstart == 0 && dend == 0) {
                                if (source.startsWith(".")) {
                                    return if (old.contains('.')) "" else "0" + source
                                }
                                if (source.startsWith("0")) {
                                    return ""
                                }
                            }

                            // The decimal count is read from the text left after the replaced
                            // range, and only limits input placed after the decimal point.
                            val kept = old.removeRange(dstart, dend)
                            val dot = kept.indexOf('.')
                            if (dot in 0 until dstart) {
                                val desCount = kept.length - dot - 1
                                if (desCount >= 2) {
                                    return ""
                                }
                                return source.subSequence(0, minOf(source.length, 2 - desCount))
                            }
                            return source.toString()
                        }
                    })
                    // Android runs filters in array order, so the length cap applies to what the
                    // decimal filter lets through.
                    it.add(InputFilter.LengthFilter(12))
                    it.toTypedArray()
                }
            holder.getView<ItemView>(R.id.amount).contentView.addTextChangedListener(object :
                AfterTextListener() {
                // A leading "." is rewritten to "0." with the cursor after it. That setText runs
                // this watcher again, and the second run stores the value. More than two decimals
                // are cut, for example "1.234" becomes "1.23". Text that does not parse, including
                // empty text, stores -1. Both amount and penaltyMoney are updated, but the total
                // waits for Done or for the keyboard to close.
                override fun afterTextChanged(s: Editable) {
                    Log.d("amount s", s.toString())
                    if (s.startsWith(".")) {
                        holder.getView<ItemView>(R.id.amount).contentView.setText("0$s")
                        (holder.getView<ItemView>(R.id.amount).contentView as EditText).setSelection(
                            s.length + 1
                        )
                        return
                    }
                    val amount = s.toString().trim().toFloatOrNull() ?: -1f
                    if (s.contains(".") && s.length - s.lastIndexOf(
                            '.'
                        ) > 3
                    ) {
                        val amount = s.subSequence(0, s.lastIndexOf('.') + 3)
                        holder.getView<ItemView>(R.id.amount).contentView.setText(amount)
                        (holder.getView<ItemView>(R.id.amount).contentView as EditText).setSelection(
                            amount.length
                        )
                        return
                    }
                    getItem(holder.adapterPosition - headerLayoutCount).also {
                        it.amount = amount
                        it.penaltyMoney = amount
                    }
                }
            })
            // Done stores the parsed amount, or -1, then recalculates the total and hides the
            // keyboard. Other IME actions are not handled here.
            holder.getView<ItemView>(R.id.amount).contentView.setOnEditorActionListener { v, actionId, event ->
                if (actionId != EditorInfo.IME_ACTION_DONE) {
                    return@setOnEditorActionListener false
                }
                val amount = v.text.toString().trim().toFloatOrNull() ?: -1f
                getItem(holder.adapterPosition - headerLayoutCount).also {
                    it.amount = amount
                }
                this@PunishmentActivity.calculate()
                hideKeyBoard()
                return@setOnEditorActionListener true
            }
            // Copies the explanation into the row on every edit. submit requires it to be
            // non-empty.
            holder.getView<ItemView>(R.id.suggestions).contentView.addTextChangedListener(object :
                AfterTextListener() {
                override fun afterTextChanged(s: Editable) {
                    getItem(holder.adapterPosition - headerLayoutCount).penaltySuggestions =
                        s.toString()
                }
            })
            // Marks the row's current type through the enum constants' selected flag, then lists
            // the types in reverse declaration order. Picking one updates the row's type, the
            // amount visibility, the image list, the deadline row and the total.
            holder.getView<ItemView>(R.id.fashion).setOnClickListener { v ->
                var data = getItem(holder.adapterPosition - headerLayoutCount)
                PenaltyType.values().forEach { item ->
                    item.isSelected = item == data.penaltyTypeEnum
                }
                ListDialog.show(
                    v.context,
                    PenaltyType.values().reversedArray().toList()
                ) {
                    val type = it.first()
                    (v as ItemView).setContent(type.name)


                    getItem(holder.adapterPosition - headerLayoutCount).also { item ->
                        item.penaltyTypeEnum = type
                        holder.getView<ItemView>(R.id.amount).isVisible =
                            item.penaltyTypeEnum != PenaltyType.不追究
                        this@PunishmentActivity.calculate()
                    }

                    val attachImage = holder.getView<RecyclerView>(R.id.imgs)
                    attachImage.isVisible =
                        type == PenaltyType.不追究
                    updatePunishTimeState()
                    // A holder that had no image adapter gets one with only the empty add slot.
                    // Otherwise its list is rebuilt from the row's files plus the slot.
                    if (attachImage.adapter == null) {
                        val adapter =
                            ImageAdapter(this@PunishmentActivity, true) {
                                data = getItem(holder.adapterPosition - headerLayoutCount)
                                data.baseFiles =
                                    it.filter { it != ImageFile.EMPTY }.toMutableList()
                            }
                        adapter.setUpRecyclerView(this@PunishmentActivity, attachImage) {
                            position = holder.adapterPosition
                        }
                        adapter.setList(listOf(ImageFile.EMPTY))
                    } else {
                        val adapter = attachImage.adapter as ImageAdapter
                        val attachs = mutableListOf<ImageFile>()
                        attachs.addAll(getItem(holder.adapterPosition - headerLayoutCount).baseFiles ?: emptyList())
                        attachs.add(ImageFile.EMPTY)
                        adapter.setList(attachs)
                    }

                    this@PunishmentActivity.calculate()
                }
            }
            // Opens the details screen with the row's leave and compensatory-vacation lists. The
            // title is built from the name, absence days and expected days. Rows that are no
            // longer present are ignored.
            holder.getView<ItemView>(R.id.chakan).setContentClickListener {
                val user = getItemOrNull(
                    holder.adapterPosition - headerLayoutCount
                ) ?: return@setContentClickListener
                startActivity<AdditionDetailsActivity>(
                    "leaveInstanceList" to user.leaveInstanceList,
                    "compensatoryVacationList" to user.compensatoryVacationList,
                    "title" to user.userName + "-" + format(user.absenceDays) + "人天(应到岗" + format(user.arriveDays) + "人天)",
                    "post" to user.postName
                )
            }
            return holder
        }
    }

    /**
     * Gives empty before- and during-change callbacks so the row watchers only override
     * afterTextChanged.
     */
    abstract class AfterTextListener : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    }

}
