/*
 * Supplies a read-only, single-line, right-aligned TextView as the row content, showing
 * formBean.value or the prompt as a hint; the base class click handlers fill it in later.
 */
package com.dorrezo.project.cooperative.system.widget.logs

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.dorrezo.project.cooperative.system.bean.logs.LogsTemplateFormBean
import org.jetbrains.anko.hintTextColor
import org.jetbrains.anko.singleLine
import org.jetbrains.anko.textColor

class TextLogsItemWidget(context: Context, formBean: LogsTemplateFormBean):BaseLogsItemWidget(context,formBean) {
    override fun createContent(): View {
        return TextView(context).apply {
            singleLine = true
            // Long values are cut with a trailing ellipsis so that the row stays one line high.
            ellipsize = TextUtils.TruncateAt.END
            setTextSize(14f)
            textColor = BaseLogsItemWidget.rightTextColor
            hintTextColor = BaseLogsItemWidget.hintTextColor
            gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
            hint =  formBean.fieldPrompt
            //文本赋值
            text = formBean.value
        }
    }
}
