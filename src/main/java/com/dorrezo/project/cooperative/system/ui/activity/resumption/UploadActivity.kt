/*
 * Shows one penalty record passed in the intent extra "data" (project, company, payment time,
 * total fine, amount paid and the outstanding difference) and lets the user submit proof of
 * payment for it. The user enters a paid amount, picks a date and adds images. Each picked image
 * is watermarked, then uploaded through the presenter, and uploadResult inserts the returned file
 * into the image list. submit validates the form, asks for confirmation and passes everything to
 * presenter.addPenaltyProve. A successful response returns to RepairActivity and closes this
 * screen.
 */
package com.dorrezo.project.cooperative.system.ui.activity.resumption

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.luck.picture.lib.entity.LocalMedia
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.contract.UploadContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.model.resumption.AbsenceDetail
import com.dorrezo.project.cooperative.system.model.resumption.ImageFile
import com.dorrezo.project.cooperative.system.model.resumption.RemoteImgFile
import com.dorrezo.project.cooperative.system.model.resumption.UploadFileResult
import com.dorrezo.project.cooperative.system.model.resumption.format
import com.dorrezo.project.cooperative.system.tools.Tools
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.MediaSelectCallback
import com.dorrezo.project.cooperative.system.utils.MediaSelectorUtil
import com.dorrezo.project.cooperative.system.widget.ItemView

import java.io.File
import java.text.SimpleDateFormat

import kotlin.math.ceil
import kotlin.math.min

import org.jetbrains.anko.startActivity

class UploadActivity :
    BaseActivity<UploadContract.View, UploadContract.Presenter>(),
    UploadContract.View {

    /**
     * Holds the image list shown in R.id.imgList. initView seeds it with the single
     * ImageFile.EMPTY item, and uploads are inserted in front of that item.
     */
    val imageAdapter by lazy {
        ImageAdapter(this, true)
    }

    override fun initPresenter(): UploadPresenter {
        return UploadPresenter()
    }

    override fun initView() {
        showBackwardViewIco(R.drawable.back)
        // The "update" extra chooses between the two titles and is also passed to showForwardView
        // together with the update-record label.
        val update = intent.getBooleanExtra("update", false)
        setTitle(if (update) "更新处罚证明" else "上传业主单位处罚证明")
        showTitleLine()
        showForwardView("更新记录", update)
        showForwardViewColor(Color.parseColor("#3495FF"))

        imageAdapter.setUpRecyclerView(this, findViewById(R.id.imgList))
        // Later lines dereference detail with !!, so this screen needs a non-null "data" extra.
        detail = intent.getParcelableExtra("data")
        // Starts the list with only the placeholder. uploadResult inserts at itemCount - 1, which
        // keeps this item last.
        imageAdapter.setList(listOf(ImageFile.EMPTY))
        findViewById<TextView>(R.id.projectName).text = detail?.projectName
        findViewById<ItemView>(R.id.company).setContent(detail?.companyName)
        findViewById<ItemView>(R.id.date).setContent(detail?.paymentTime)
        findViewById<ItemView>(R.id.amount).setContent("${detail?.fineTotalMoney.format()}元")
        findViewById<ItemView>(R.id.amount1).setContent("${detail!!.payMoney.format()}元")
        // The outstanding amount is fineTotalMoney minus payMoney, taken before formatting. For
        // example, 100 and 40 give 60.
        findViewById<ItemView>(R.id.amount2).setContent("${(detail!!.fineTotalMoney - detail!!.payMoney).format()}元")

        findViewById<ItemView>(R.id.payAmount).contentView.inputType =
            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL

        findViewById<TextView>(R.id.btn).setOnClickListener {
            submit()
        }
        findViewById<ItemView>(R.id.time).setContentClickListener {
            chooseDate()
        }

        // The existing filters are copied first, so the new ones are added to them rather than
        // replacing them. The length filter caps the field at 10 characters.
        val list = arrayListOf<InputFilter>()
        list.addAll(findViewById<ItemView>(R.id.payAmount).contentView.filters)
        list.add(InputFilter.LengthFilter(10))
        list.add(object : InputFilter {
            override fun filter(
                source: CharSequence?,
                start: Int,
                end: Int,
                dest: Spanned?,
                dstart: Int,
                dend: Int
            ): CharSequence {
                // An empty source is a deletion, and returning "" lets it go through.
                if (source!!.isEmpty()) return ""
                val first = dest.toString()
                // Typing into an empty field: a leading "." becomes "0.", so the value
                // never starts with a dot.
                if (first.isEmpty()) { // 第一位输入
                    if (source.startsWith(".")) return "0$source"
                    return source
                } else if (first.startsWith("0") && dstart == 0 && dend == 0) {
                    // This branch handles insertion at position 0 in front of text that starts
                    // with 0. A "." becomes "0." unless the text already has a dot, and another
                    // leading "0" is rejected. Any other input reaches the final return unchanged.
                    if (source.startsWith(".")) {
                        if (first.contains(".")) return ""
                        return "0$source"
                    }
                    if (source.startsWith("0")) return ""
                } else {
                    // When inserting after the dot, at most two decimal digits are allowed. For
                    // example, with "12.3" and "45" typed after the dot, plen is 1, so only "4" is
                    // kept and the result is "12.34". Insertions before the dot are not limited
                    // here.
                    val split = first.split(".")
                    if (split.size > 1 && dstart > first.indexOf('.')) {
                        var plen = split[1].length

                        if (plen >= 2) return ""
                        //输入要截取的字符长度
                        val substring = 2 - plen
                        return source.subSequence(0, min(substring, source.length))
                    } else {
                        return source.toString()
                    }
                }
                return source
            }
        })
        findViewById<ItemView>(R.id.payAmount).contentView.filters =
            list.toTypedArray()
        findViewById<ItemView>(R.id.payAmount).contentView.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Setting the text inside this watcher triggers it again. The second pass sees "0." or
            // a value with at most two decimals and changes nothing, so the loop stops.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if (s.startsWith(".")) {
                        findViewById<ItemView>(R.id.payAmount).contentView.text = "0$s"
                        (findViewById<ItemView>(R.id.payAmount).contentView as EditText).setSelection(s.length + 1)
                    } else if (s.contains(".")) {
                        // Trims to two decimals any text that got past the filter. For example,
                        // "1.234" has length 5 and its dot at index 1; 5 - 1 = 4 > 3, so it
                        // becomes "1.23".
                        if (s.length - s.lastIndexOf('.') > 3) {
                            val sub = s.subSequence(0, s.lastIndexOf('.') + 3)
                            findViewById<ItemView>(R.id.payAmount).contentView.text = sub
                            (findViewById<ItemView>(R.id.payAmount).contentView as EditText).setSelection(sub.length)
                        }
                    }
                }
            }
        })
    }

    /**
     * The picker shows only year, month and day, because only the first three type flags are true.
     * It writes the date as yyyy-MM-dd into the time field, which submit requires to be non-empty.
     */
    fun chooseDate() {
        TimePickerBuilder(
            this
        ) { date, v ->
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            findViewById<ItemView>(R.id.time).contentView.text = sdf.format(date)
            window.decorView.clearFocus()
        }.setType(booleanArrayOf(true, true, true, false, false, false))
            .setSubmitText("完成")
            .setCancelText("取消")
            .setTitleText("日期")
            .setTitleColor(this.resources.getColor(R.color.color_313131))
            .setSubCalSize(17)
            .setSubmitColor(this.resources.getColor(R.color.baseblue)) //提交按钮字体的颜色
            .setCancelColor(this.resources.getColor(R.color.color_717B81)) //取消按钮字体的颜色
            .setTitleBgColor(this.resources.getColor(R.color.white)) //标题背景颜色
            .setBgColor(this.resources.getColor(R.color.white)) //滚轮背景颜色
            .setContentTextSize(18)
            .setBgColor(this.resources.getColor(R.color.white))
            .setOutSideCancelable(false)
            .isCyclic(true)
            .setLabel("年", "月", "日", "时", "分", "秒")
            .isCenterLabel(false)
            .isDialog(false)
            .build()
            .show()
    }

    /**
     * Set in initView from the intent, and read by submit and onForward.
     */
    var detail: AbsenceDetail? = null
    /**
     * The checks run in this order: a date is present, the amount is above zero, the amount does
     * not exceed the outstanding amount, and at least one uploaded file exists. Text that cannot
     * be parsed counts as 0 and is rejected. The presenter is called only after the dialog is
     * confirmed.
     */
    fun submit() {
        val time = findViewById<ItemView>(R.id.time).contentView.text.toString().trim()
        if (time.isEmpty()) {
            Toast.makeText(this, "请选择缴款时间", Toast.LENGTH_SHORT).show()
            return
        }
        val amount = findViewById<ItemView>(R.id.payAmount).contentView.text.toString().toFloatOrNull() ?: 0f
        // Returns without a message when detail is null.
        val total = detail?.fineTotalMoney ?: return
        if (amount <= 0f) {
            Toast.makeText(this, "请输入正确的实缴金额", Toast.LENGTH_SHORT).show()
            return
        }

        // Converting through toString to BigDecimal subtracts the decimal values as written, and
        // movePointRight(2) turns the result into cents. For example, 100.1 minus 0.2 gives 99.9,
        // which becomes 9990.0.
        val d = (total.toString().toBigDecimal() - detail!!.payMoney.toString().toBigDecimal()).movePointRight(2).toDouble()
        Log.d("Amount", "${amount}   ${ceil(d)}   $detail")

        // Amounts are compared in whole cents: the entry rounded to the nearest cent, the outstanding
        // amount rounded up to the next cent. For example, 12.345 outstanding gives ceil(1234.5) =
        // 1235, so 12.35 passes and 12.36 is rejected.
        if (Math.round(amount * 100.0) > ceil(d)) {
            Toast.makeText(this, "实缴金额不能大于待缴金额", Toast.LENGTH_SHORT).show()
            return
        }
        // Only adapter items of type RemoteImgFile are submitted. If none are present, the user is
        // asked to upload proof.
        val fileList = imageAdapter.data.filterIsInstance<RemoteImgFile>()
        if (fileList.isEmpty()) {
            Toast.makeText(this, "请上传证明材料", Toast.LENGTH_SHORT).show()
            return
        }
        DialogShowUtils.showDangerDialog(this, "提示", "确定要上传处罚证明吗？", object :
            DialogShowUtils.Click {
            override fun onConfirm() {
                // The remark is read at confirmation time and is optional, since submit does not
                // check it.
                presenter.addPenaltyProve(
                    amount,
                    time,
                    detail!!.id,
                    fileList,
                    findViewById<ItemView>(R.id.remark).contentView.text.toString()
                )
            }

            override fun oncancel() {

            }
        })
    }

    /**
     * On failure, the server message is shown and the user stays on this screen. On success,
     * CLEAR_TOP with SINGLE_TOP brings an existing RepairActivity forward, closes the activities
     * above it and passes index 1.
     */
    override fun addPenaltyProve(result: HttpResult<String>) {
        if (!result.isSuccess()) {
            Toast.makeText(this, result.msg, Toast.LENGTH_SHORT).show()
            return
        }
        Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show()
        startActivity(Intent(this, RepairActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("index", 1)
        })
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Opens the update history for the current record, and does nothing when there is no record.
     */
    override fun onForward(forwardView: View) {
        detail ?: return
        startActivity<UpdateRecordActivity>("data" to detail!!)
    }

    /**
     * A successful upload is inserted just before the trailing placeholder. With only the
     * placeholder present, itemCount is 1, so the new file goes to index 0. A success without data
     * is ignored.
     */
    override fun uploadResult(result: HttpResult<UploadFileResult>) {
        if (result.isSuccess()) {
            result.data ?: return
            imageAdapter.addData(imageAdapter.itemCount - 1, result.data!!)
        } else {
            showToast(result.msg)
        }
    }

    /**
     * Called by the presenter around its requests, showing and then hiding the progress dialog.
     */
    override fun loading() {
        LoadingDialogUtil.showLoadingProgressDialog(this)
    }

    override fun unLoading() {
        LoadingDialogUtil.cancelProgressDialog()
    }

    /**
     * Only the first selected path is used. The image gets a watermark first, and the watermarked
     * file is what uploadImg sends; its result arrives in uploadResult.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        MediaSelectorUtil.handleResult(requestCode,
            resultCode,
            data,
            object : MediaSelectCallback {
                override fun onSuccess(
                    paths: MutableList<String>?,
                    files: MutableList<File>?,
                    mediaList: MutableList<LocalMedia>?
                ) {
                    paths?.first()?.let { path ->
                        Tools.addWatermarkToImg(this@UploadActivity, path) {
                            presenter.uploadImg(it.absolutePath)
                        }
                    }
                }

                override fun onError(message: String?) {

                }
            })
    }

    /**
     * Supplies the layout that holds every view id looked up in this screen.
     */
    override fun getContentViewId(): Int {
        return R.layout.activity_upload
    }
}
