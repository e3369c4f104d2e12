/*
 * Shows a form where the user writes minutes for the meeting named by the "meetId" intent extra
 * and posts them to the server. A text watcher on the content field updates a character counter
 * and trims the text back to 10,000 characters after each edit. Tapping submit rejects an empty
 * field, then sends the meeting id and the current text through HttpMethod. The request's observer
 * is kept in compositeDisposable, so it is disposed when the activity is destroyed. A successful
 * reply closes the screen, a "401" code opens the exit dialog, and any other reply is shown as the
 * code followed by the message.
 */
package com.dorrezo.project.cooperative.system.ui.activity.meet

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.TitleActivity
import com.dorrezo.project.cooperative.system.bean.meet.MeetAddMinutesRequest
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver

class MeetAddMinutesActivity : TitleActivity() {
    /**
     * Holds the submit request's observer. It is cleared in onDestroy, so no callback, including
     * finish(), runs on a destroyed activity.
     */
    var compositeDisposable = CompositeDisposable()
    var id:String=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_meet_add_minutes)

        setTitle("会议纪要")
        showBackwardViewIco(R.drawable.back)
        // Read once here and sent as the meeting id in MeetAddMinutesRequest. A missing extra
        // becomes the text "null" through toString().
        id = intent.getStringExtra("meetId").toString()
        findViewById<EditText>(R.id.content).addTextChangedListener(object : TextWatcher {
            private var wordNum: CharSequence? = null // 记录输入的字数
            private var selectionStart = 0
            private var selectionEnd = 0

            // beforeTextChanged表示在 s 中的字符将要被一个新的字符串替换,
            // 参数 start 表示 s 中即将发生改变的字符的开始位置,
            // 参数 count 表示 s 中即将被替换的字符数量(通常为要替换的字符串长度)
            // 参数 after 表示新字符串 s 将要被添加的字符数
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
                wordNum = s
            }

            // onTextChanged表示在 s 中的字符刚刚被替换了,
            // 参数 start 表示 s 中的字符发生改变的起始索引,
            // 参数 before 表示 s 中被替换的字符数量,
            // 参数 count 表示将要向 s 添加的字符的数量.
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {


            }

            //afterTextChanged表示给定的文本已经被替换
            override fun afterTextChanged(s: Editable?) {
                /** 得到左右光标所在位置 */
                findViewById<TextView>(R.id.textNumber).setText("当前字数" + s?.length)
                // Cursor positions are read after the edit. When over the limit, the excess
                // characters just before the cursor are deleted and the cursor is placed where
                // they began.
                selectionStart = findViewById<EditText>(R.id.content).selectionStart
                selectionEnd = findViewById<EditText>(R.id.content).selectionEnd

                /** 判断字符串的长度是不是大于1w ,我的是允许输入的字符最大篇幅是1w */
                if (s != null && s.length > 10000) {
                    /**然后就删除超出的那些个字符  */
                    val deleteStart = maxOf(0, selectionStart - (s.length - 10000))
                    // Example: the field holds 9,990 characters and 30 are pasted, leaving the
                    // cursor at 5,020. The excess is 20, so deleteStart is 5,000, and deleting
                    // 5,000 to 5,020 leaves exactly 10,000 characters. maxOf keeps deleteStart
                    // from going below 0 when the cursor is nearer the start than the excess.
                    // Setting the text again fires this watcher once more, but the length is no
                    // longer over the limit, so it stops there.
                    s.delete(deleteStart, selectionEnd)
                    /** 设置输入的字符*/
                    findViewById<EditText>(R.id.content).setText(s)
                    /** 设置光标位置  */
                    findViewById<EditText>(R.id.content).setSelection(deleteStart)
                }
            }
        })


        findViewById<TextView>(R.id.submitBtn).setOnClickListener {

            val content = findViewById<EditText>(R.id.content).text.toString()
            // Only a zero-length field is rejected; text made only of spaces passes and is
            // submitted.
            if (content.isEmpty()) {
                showToast("纪要内容不能为空")
                return@setOnClickListener
            }

            add()
        }
    }

    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }

    private fun add(){

        // The text is read again from the field here, so the request carries whatever the field
        // holds when add() runs.
        compositeDisposable.add(
            HttpMethod.getInstance().addMeetingMinutes(object : DisposableObserver<HttpResult<Any>>(){
                override fun onError(e: Throwable) {
                    LoadingDialogUtil.cancelProgressDialog()
                    ToastUtil.showHttpError(e,this@MeetAddMinutesActivity)
                }

                override fun onComplete() {
                    LoadingDialogUtil.cancelProgressDialog()
                }

                // The progress dialog is dismissed on every outcome before the result is checked.
                // isSuccess is tested first, so a "401" code only matters when the call did not
                // succeed.
                override fun onNext(resourceBeanHttpResult: HttpResult<Any>) {
                    LoadingDialogUtil.cancelProgressDialog()
                    if (resourceBeanHttpResult!!.isSuccess){
                        ToastUtil.toast(this@MeetAddMinutesActivity,"提交成功")
                        finish()
                    } else if (resourceBeanHttpResult!!.code == "401") {
                        ToastUtil.showExitDialog(this@MeetAddMinutesActivity)
                    }else {
                        ToastUtil.toast(this@MeetAddMinutesActivity,resourceBeanHttpResult!!.code+resourceBeanHttpResult!!.msg)
                    }

                }

            },MeetAddMinutesRequest(id,findViewById<EditText>(R.id.content).text.toString()) )
        )
    }
}
