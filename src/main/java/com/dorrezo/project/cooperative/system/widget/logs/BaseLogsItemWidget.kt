/*
 * Builds one horizontal form row from a LogsTemplateFormBean: an optional required marker, the
 * field title, a content view supplied by the subclass, an optional unit label and an icon chosen
 * by type. Subclasses supply the content through createContent, which runs inside this init.
 * Clicking the row opens a picker chosen by contentType and writes the choice into both the
 * content TextView and formBean.value. Multi-select instead launches an activity and gets its
 * answer back through EventBus, matched by uniqueId. Reading data copies the content view's text
 * back into the same formBean instance.
 */
package com.dorrezo.project.cooperative.system.widget.logs

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cjt2325.cameralibrary.util.ScreenUtils
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.event.LogsValueEvent
import com.dorrezo.project.cooperative.system.bean.logs.LogsTemplateFormBean
import com.dorrezo.project.cooperative.system.tools.showSelectDate
import com.dorrezo.project.cooperative.system.ui.activity.log.MultiSelectActivity
import com.dorrezo.project.cooperative.system.widget.ListDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.hintTextColor
import org.jetbrains.anko.textColor
import java.util.UUID

/**
 * 包含 1. 必填标识 2. 标题 3. 内容
 *
 */
abstract class BaseLogsItemWidget(context: Context, var formBean: LogsTemplateFormBean):LinearLayout(context),BaseItemWidget{
    /**
     * Shared row styling; subclasses reuse rightTextColor and hintTextColor for their content
     * views.
     */
    companion object{
        const val textSize = 16f
        val textColor = Color.parseColor("#28343C")
        val rightTextColor = Color.parseColor("#717B81")
        val hintTextColor = Color.parseColor("#B8BEC5")
    }
    /**
     * A new id for each widget instance; it tags MultiSelectActivity requests so that only this
     * row accepts the matching LogsValueEvent.
     */
    private val uniqueId = UUID.randomUUID().toString()

    private var itemMargin = ScreenUtils.dp2px(context, 10f)

    /**
     * Set once from createContent in init; the click handlers and onRefreshEvent cast it to
     * TextView.
     */
    internal var contentView:View? = null

    /**
     * Returns the same formBean object, not a copy. Any TextView content, EditText included,
     * overwrites value with its current text, and other view types leave value unchanged.
     */
    override val data:LogsTemplateFormBean
        get() {
            return formBean.apply {
                when(contentView){
                    is TextView -> value = (contentView as TextView).text.toString()
                    is EditText -> value = (contentView as EditText).text.toString()
                }
            }
        }

    init{
        // Registration happens in onAttachedToWindow and is undone in onDetachedFromWindow.
        //显示水平线性布局
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        //设置最小高度
        minimumHeight  = ScreenUtils.dp2px(context, 48f)
        //设置内边距
        val padding = ScreenUtils.dp2px(context, 15f)

        setPadding(padding, 0, padding, 0)

        ImageView(context).apply {
            setImageResource(R.drawable.bitian)
            //是否显示必填提示
            visibility = if(formBean.required == 0) View.VISIBLE else View.GONE
            addView(this)
        }

        TextView(context).apply {
            gravity = Gravity.CENTER
            setTextSize(BaseLogsItemWidget.textSize)
            textColor = BaseLogsItemWidget.textColor
            hintTextColor = BaseLogsItemWidget.hintTextColor
            text = formBean.fieldName
            addView(this)
        }

        // This call runs during the base init, before any subclass initializers, so
        // implementations should rely only on context and formBean, which are already set.
        contentView = createContent()
        contentView?.apply {
            // Width 0 with weight 1 makes the content fill whatever space is left between the
            // title and the unit label or icon.
            addView(this, LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                weight = 1f
                leftMargin = itemMargin
            })
        }

        if(!formBean.unit.isNullOrEmpty() && formBean.unit!!.isNotEmpty()){
            TextView(context).apply {
                gravity = Gravity.CENTER
                setTextSize(BaseLogsItemWidget.textSize)
                textColor = BaseLogsItemWidget.textColor
                hintTextColor = BaseLogsItemWidget.hintTextColor
                text = formBean.unit
                addView(this,LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    leftMargin = itemMargin
                })
            }
        }
        // A contentType value maps to a trailing icon; for example "date" gives selecttime, while
        // unknown or null types give 0 and no icon is added.
        val imgId: Int = when(formBean.contentType?.value) {
            "select" -> R.drawable.moregray
            "multiple" -> R.drawable.moregray
            "radio" -> R.drawable.moregray
            "date" -> R.drawable.selecttime
            else -> 0
        }

        //显示箭头
        if (imgId != 0) {
            ImageView(context).apply {
                setImageResource(imgId)
                addView(this,LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    leftMargin = itemMargin
                })
            }
        }
        // Only select, date, multiple and radio have click behaviour; any other type only logs its
        // type when clicked.
        setOnClickListener {
            // Inside this block this is the Context, and that is what ListDialog.show receives.
            context.apply {
                "当前类型：${formBean.contentType?.value}".apply {
                    Log.e("TAG",this)
                }
                when(formBean.contentType?.value){
                    "select" -> {
                        formBean.enums?.let{
                            // Only the first entry of the returned selection is used; its name
                            // goes to both the displayed text and formBean.value.
                            ListDialog.show(this,it,true){ list ->
                                    list.firstOrNull()?.let{ bean ->
                                        (contentView as TextView).text = bean.name
                                        formBean.value = bean.name
                                }
                            }
                        }

                    }
                    "date" -> {
                        // The picked date string is written to the view and the bean together, so
                        // data and the display stay in step.
                        showSelectDate {
                            (contentView as TextView).text = it
                            formBean.value = it
                        }
                    }
                    "multiple" -> {
                        Log.e("TAG", "点击了多选菜单")
                        formBean.enums?.let {
                            // No value is set here; the result arrives later as a LogsValueEvent
                            // carrying uniqueId and is applied in onRefreshEvent.
                            MultiSelectActivity.Companion.start(context, uniqueId,
                                "选择" + formBean.fieldName, ArrayList(it))
                        }
                    }
                    "radio" -> {
                        // Handled the same way as select: the first chosen entry's name becomes
                        // both the text and the value.
                        formBean.enums?.let {
                            ListDialog.show(this, it, true) {
                                it.firstOrNull()?.let {
                                    (contentView as TextView).text = it.name
                                    formBean.value = it.name
                                }
                            }
                        }

                    }
                }
            }
        }
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The check stops a second registration when the view is attached again, which EventBus
        // would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
    override fun onDetachedFromWindow() {
        // While the row is detached it is not subscribed, so events posted in that time are not
        // delivered to it.
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }
    /**
     * 在主线程接收消息并更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: LogsValueEvent?) {
        // Comparing ids makes sure that, among many rows, only the one that launched the picker is
        // updated; null events are ignored.
        if(event != null && TextUtils.equals(event.id,uniqueId)){
            (contentView as TextView).text = event.text
            formBean.value = event.text
        }
    }

}
