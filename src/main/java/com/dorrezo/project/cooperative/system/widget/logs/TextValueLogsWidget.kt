/*
 * Displays a fixed label and value pair with no click handling or EventBus; unlike the editable
 * rows it does not implement BaseItemWidget, so it reports no data. A "textarea" type stacks the
 * title over a tall value block, and every other type lays out title and value side by side.
 */
package com.dorrezo.project.cooperative.system.widget.logs

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.cjt2325.cameralibrary.util.ScreenUtils
import com.dorrezo.project.cooperative.system.bean.logs.LogsTemplateFormBean
import org.jetbrains.anko.textColor

/**
 * 固定显示值的控件
 */
class TextValueLogsWidget(context: Context, formBean: LogsTemplateFormBean):LinearLayout(context) {
    /**
     * The colours are swapped compared with BaseLogsItemWidget: here the title is the grey and the
     * value is the dark text.
     */
    companion object{
        const val textSize = 15f
        val textColor = Color.parseColor("#717B81")
        val rightTextColor = Color.parseColor("#28343C")
    }

    //设置内边距
    val padding = ScreenUtils.dp2px(context, 15f)

    init{
        setPadding(padding, 0, padding, 0)

        // Only the exact string "textarea" picks the stacked layout; a null contentType falls
        // through to the horizontal row.
        if(formBean.contentType?.value == "textarea"){
            //显示垂直线性布局
            orientation = VERTICAL

            // The title line keeps a 30dp minimum height, so it stays the same size whatever the
            // font metrics.
            TextView(context).apply {
                //垂直居中
                gravity = Gravity.CENTER_VERTICAL
                setTextSize(TextValueLogsWidget.textSize)
                textColor = TextValueLogsWidget.textColor
                text = formBean.fieldName
                setMinHeight(ScreenUtils.dp2px(context, 30f))
                addView(this)
            }
            //内容显示
            TextView(context).apply {
                gravity = Gravity.TOP
                setTextSize(TextValueLogsWidget.textSize)
                textColor = TextValueLogsWidget.rightTextColor
                text = formBean.value
                // A minimum of 100dp keeps the block's space even when the value is empty or
                // short, and longer text grows past it.
                setMinHeight(ScreenUtils.dp2px(context, 100f))
                // The block spans the full width, with a 10dp bottom margin that separates it from
                // the next widget.
                addView(this,LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    bottomMargin = ScreenUtils.dp2px(context, 10f)
                })
            }
        }else{
            //显示水平线性布局
            orientation = HORIZONTAL
            //设置最小高度
            minimumHeight  = ScreenUtils.dp2px(context, 48f)
            //垂直居中
            gravity = Gravity.CENTER_VERTICAL
            TextView(context).apply {
                //垂直居中
                gravity = Gravity.CENTER_VERTICAL
                setTextSize(TextValueLogsWidget.textSize)
                textColor = TextValueLogsWidget.textColor
                text = formBean.fieldName
                addView(this)
            }
            //内容显示
            TextView(context).apply {
                // Weight 1 lets the value take the remaining width, and RIGHT gravity pins it to
                // the row's end.
                gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                setTextSize(TextValueLogsWidget.textSize)
                textColor = TextValueLogsWidget.rightTextColor
                // The value and unit are joined with no space; for example, value 12 and unit kg
                // display as 12kg.
                text = "${formBean.value}${formBean.unit}"
                addView(this,LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    weight = 1f
                })
            }
        }
    }
}
