/*
 * Builds one multi-line text entry row for a log template form, with a label on top and a 120dp
 * editable area below it, plus a character counter pinned to the area's bottom-right corner. The
 * constructor lays out the label and then calls createContent, which creates the EditText, stores
 * it in editText and wires the counter to it. Reading data later copies the current text back into
 * the same formBean and returns it.
 */
package com.dorrezo.project.cooperative.system.widget.logs

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.cjt2325.cameralibrary.util.ScreenUtils
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.logs.LogsTemplateFormBean

import org.jetbrains.anko.hintTextColor
import org.jetbrains.anko.singleLine
import org.jetbrains.anko.textColor

class TextareaLogsItemWidget(context: Context, formBean: LogsTemplateFormBean) : LinearLayout(context), BaseItemWidget {
    var formBean = formBean
    /**
     * Declared before the init block so its null initializer runs first; createContent, called
     * from init, then assigns the real EditText.
     */
    var editText: EditText? = null
    init {
        this.orientation = LinearLayout.VERTICAL
        this.gravity = Gravity.CENTER_VERTICAL
        this.minimumHeight = ScreenUtils.dp2px(context, 48f)
        val pd = ScreenUtils.dp2px(context, 15f)
        this.setPadding(pd, pd, pd, pd)
        val tvName = TextView(context)
        tvName.text = formBean.fieldName
        tvName.gravity = Gravity.CENTER_VERTICAL
        tvName.textSize = 16f
        tvName.textColor = BaseLogsItemWidget.textColor
        // The marker drawable is shown only when required equals 0.
        if (formBean.required == 0) {
            tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bitian, 0, 0, 0)
        }
        this.addView(tvName)

        val etContent = createContent()
        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(context, 120f))
        lp.topMargin = ScreenUtils.dp2px(context, 10f)
        this.addView(etContent, lp)
    }

    /**
     * Writes the typed text into formBean.value on every read and returns the same bean object
     * rather than a new one.
     */
    override val data: LogsTemplateFormBean get() {
        formBean.value = editText?.text.toString()
        return formBean
    }

    override fun createContent(): View {
        val frameLayout = FrameLayout(context)
        editText = EditText(context)
        editText!!.singleLine = false
        editText!!.textSize = 14f
        editText!!.textColor = BaseLogsItemWidget.rightTextColor
        editText!!.hintTextColor = BaseLogsItemWidget.hintTextColor
        editText!!.gravity = Gravity.TOP
        editText!!.hint = formBean.fieldPrompt
        editText!!.setBackgroundColor(Color.TRANSPARENT)
        editText!!.setText(formBean.value)

        frameLayout.addView(editText , FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT))

        val textNumber = TextView(context)

        val lp  = FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        lp.gravity = Gravity.BOTTOM or Gravity.RIGHT
        frameLayout.addView(textNumber, lp)

        // A length of null, 0 or less means no limit, so no filter is installed and the counter
        // stays hidden.
        if(formBean.length?:0>0){
            editText!!.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(formBean.length?:255))
        }

        // Keeps the counter current after each edit; for length 200 and 3 typed characters it
        // shows 3/200.
        editText!!.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if(formBean.length?:0>0){
                    textNumber.text = "${s?.length ?:0}/${formBean.length}"
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        if(formBean.length?:0>0){
            textNumber.visibility = View.VISIBLE
        }else{
            textNumber.visibility = View.GONE
        }

        // The watcher was added after setText, so it never saw the stored value; this line sets
        // the counter's starting text from that value.
        textNumber.text = "${editText?.text?.length ?:0}/${formBean.length}"
        return frameLayout
    }
}
