/*
 * Supplies an editable single-line, right-aligned EditText as the row content, prefilled from
 * formBean.value, with the prompt as its hint.
 */
package com.dorrezo.project.cooperative.system.widget.logs

import android.content.Context
import android.graphics.Color
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import com.dorrezo.project.cooperative.system.bean.logs.LogsTemplateFormBean
import org.jetbrains.anko.hintTextColor
import org.jetbrains.anko.singleLine
import org.jetbrains.anko.textColor

class InputLogsItemWidget(context: Context, formBean: LogsTemplateFormBean):BaseLogsItemWidget(context,formBean) {
    override fun createContent(): View {
        return EditText(context).apply {
            singleLine = true
            setTextSize(14f)
            textColor =  BaseLogsItemWidget.rightTextColor
            hintTextColor = BaseLogsItemWidget.hintTextColor
            gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
            hint = formBean.fieldPrompt
            // For "inputNum", TYPE_CLASS_NUMBER with no flags limits input to digits, with no sign
            // or decimal point.
            if(TextUtils.equals("inputNum",formBean.contentType?.value)){
                inputType = InputType.TYPE_CLASS_NUMBER
            }
            //输入框赋值
            setText(formBean.value)
            // A null or non-positive length adds no filter; a length of 20, for example, caps the
            // entry at 20 characters.
            if(formBean.length?:0 >0){
                filters = arrayOf(InputFilter.LengthFilter(formBean.length?:255))
            }
            // A transparent background removes the default EditText styling so the field blends
            // into the row.
            setBackgroundColor(Color.TRANSPARENT)
        }
    }
}
