/*
 * Builds a data-entry form inside a ViewGroup from FormEntity descriptions and later reads the
 * entered values back as a JSON array. addMonitorFormView picks a builder by control type. Each
 * builder copies the entity's fields into one MonitorView widget, and the picker types also get a
 * click handler. The picker handlers write the chosen value back into the same widget through
 * setRealValue. getMonitorJsonData should therefore run on the same container after the form has
 * been built and filled.
 */
package com.dorrezo.project.cooperative.system.ui.activity.monitor.tools

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.monitor.FormEntity
import com.dorrezo.project.cooperative.system.bean.monitor.IdName
import com.dorrezo.project.cooperative.system.tools.selectItem
import com.dorrezo.project.cooperative.system.tools.showSelectDate
import com.dorrezo.project.cooperative.system.utils.DateUtil
import com.dorrezo.project.cooperative.system.utils.ImageUtils
import com.dorrezo.project.cooperative.system.widget.monitor.MonitorActionView
import com.dorrezo.project.cooperative.system.widget.monitor.MonitorArrayView
import com.dorrezo.project.cooperative.system.widget.monitor.MonitorCurrentDateView
import com.dorrezo.project.cooperative.system.widget.monitor.MonitorDatePickerView
import com.dorrezo.project.cooperative.system.widget.monitor.MonitorEditTextView
import com.dorrezo.project.cooperative.system.widget.monitor.MonitorView

import java.util.ArrayList
import java.util.Calendar

import org.json.JSONArray

class MonitorViewHelper {

    /**
     * Everything is static through the companion object, so the helper holds no state between
     * calls; all state lives in the created views.
     */
    companion object {

        /**
         * Convenience overload that builds the field in its editable state.
         */
        fun addMonitorFormView(context: Context, formEntity: FormEntity, viewGroup: ViewGroup) {
            addMonitorFormView(context, formEntity, viewGroup, true)
        }

        fun addMonitorFormView(
            context: Context,
            formEntity: FormEntity,
            viewGroup: ViewGroup,
            enable: Boolean
        ) {
            // A null control type becomes the empty string, which matches no branch, so that
            // entity adds nothing to the container; any code outside "1" to "5" is skipped the
            // same way.
            when (formEntity.controlTtype ?: "") {
                "1" -> {
                    // Each branch adds the field first and then a divider, so a divider always
                    // sits directly after its field; the enable flag is applied before the view is
                    // attached.
                    val v = createMonitorEditTextView(context, formEntity)
                    v.setCustomEnable(enable)
                    viewGroup.addView(
                        v,
                        createLayoutParams(
                            context,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            60
                        )
                    )
                    viewGroup.addView(createHorizontalDivider(context))
                    // The sample name field is kept but hidden
                    if ("样品名称" == formEntity.name) {
                        v.visibility = View.GONE
                    }
                }

                "2" -> {
                    val v = createMonitorActionView(context, formEntity)
                    v.setCustomEnable(enable)
                    viewGroup.addView(
                        v,
                        createLayoutParams(
                            context,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            60
                        )
                    )
                    viewGroup.addView(createHorizontalDivider(context))
                }

                "3" -> {
                    val v = createMonitorDatePickerView(context, formEntity)
                    v.setCustomEnable(enable)
                    viewGroup.addView(
                        v,
                        createLayoutParams(
                            context,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            60
                        )
                    )
                    viewGroup.addView(createHorizontalDivider(context))
                }

                "4" -> {
                    val v = createMonitorCurrentDateView(context, formEntity)
                    v.setCustomEnable(enable)
                    viewGroup.addView(
                        v,
                        createLayoutParams(
                            context,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            60
                        )
                    )
                    viewGroup.addView(createHorizontalDivider(context))
                }

                "5" -> {
                    // A control type of "5" becomes an array view.
                    val v = createMonitorArrayView(context, formEntity)
                    v.setCustomEnable(enable)
                    // This field grows with its content instead of using the fixed 60 dp rows.
                    viewGroup.addView(v, createLayoutParams(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                    viewGroup.addView(createHorizontalDivider(context))
                }
            }
        }

        /**
         * Walks the container's children in order and keeps only those that are MonitorView
         * instances, so the divider Views added after each field are skipped; the array order
         * follows the order in which fields were added.
         */
        fun getMonitorJsonData(container: ViewGroup): JSONArray {
            val jsonArray = JSONArray()
            // The range includes childCount itself; getChildAt returns null for that index, and
            // null fails the MonitorView check below.
            for (i in 0..container.childCount) {
                val child = container.getChildAt(i)
                if (child is MonitorView) {
                    jsonArray.put((child as MonitorView).outputJson)
                }
            }
            return jsonArray
        }

        /**
         * The height is taken as dp and converted through ImageUtils.dp2px, except WRAP_CONTENT,
         * which passes through unchanged; the width is never converted, so MATCH_PARENT keeps its
         * meaning. For example, the field rows pass MATCH_PARENT with 60.
         */
        fun createLayoutParams(context: Context, width: Int, height: Int): ViewGroup.LayoutParams {
            return if (ViewGroup.LayoutParams.WRAP_CONTENT == height) {
                ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            } else ViewGroup.LayoutParams(width, ImageUtils.dp2px(context, height))
        }

        /**
         * Returns a one-pixel-high line that spans the parent, inset on both sides by item_padding
         * and coloured with R.color.line.
         */
        fun createHorizontalDivider(context: Context): View {
            val view = View(context)
            val layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                1
            )
            layoutParams.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.item_padding)
            layoutParams.rightMargin = context.getResources()
                .getDimensionPixelSize(R.dimen.item_padding)
            view.layoutParams = layoutParams
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.line))
            return view
        }

        /**
         * Plain text field: copies the entity's key, title, type, current value, sequence and
         * default straight into the view.
         */
        fun createMonitorEditTextView(context: Context, formEntity: FormEntity): MonitorEditTextView {
            return MonitorEditTextView(context).apply {
                setJsonName(formEntity.jsonName)
                setTitle(formEntity.name)
                setControlType(formEntity.controlTtype)
                setRealValue(formEntity.realValue)
                setSeq(formEntity.seq)
                setDefValue(formEntity.value)
            }
        }

        /**
         * For the item-picker view, the default value also holds the comma-separated choices that
         * showItemPicker offers later.
         */
        fun createMonitorActionView(context: Context, formEntity: FormEntity): MonitorActionView {
            return MonitorActionView(context).apply {
                setJsonName(formEntity.jsonName)
                setTitle(formEntity.name)
                setControlType(formEntity.controlTtype)
                setRealValue(formEntity.realValue)
                setSeq(formEntity.seq)
                defValue = formEntity.value
                // The lambda receives the clicked view itself, so the cast always succeeds for
                // this listener.
                setOnClickListener {
                    showItemPicker(context, it as MonitorActionView)
                }
            }
        }

        /**
         * The picker view shows the current value; tapping it opens the date dialog, whose result
         * replaces that value.
         */
        fun createMonitorDatePickerView(
            context: Context,
            formEntity: FormEntity
        ): MonitorDatePickerView {
            return MonitorDatePickerView(context).apply {
                setJsonName(formEntity.jsonName)
                setTitle(formEntity.name)
                setControlType(formEntity.controlTtype)
                setRealValue(formEntity.realValue)
                setSeq(formEntity.seq)
                setDefValue(formEntity.value)
                setOnClickListener {
                    showDatePicker(context, it as MonitorDatePickerView)
                }
            }
        }

        fun createMonitorCurrentDateView(
            context: Context,
            formEntity: FormEntity
        ): MonitorCurrentDateView {
            // When the entity has no stored value, today's date in yyyy-MM-dd form is filled in at
            // build time; an existing value is kept as it is.
            return MonitorCurrentDateView(context).apply {
                setJsonName(formEntity.jsonName)
                setTitle(formEntity.name)
                setControlType(formEntity.controlTtype)
                // isNullOrEmpty treats both null and "" as missing, so either one gets today's
                // date.
                setRealValue(if (formEntity.realValue.isNullOrEmpty()) {
                    DateUtil.formatDate(
                        Calendar.getInstance().time,
                        "yyyy-MM-dd"
                    )
                } else formEntity.realValue)
                setSeq(formEntity.seq)
                setDefValue(formEntity.value)
            }
        }

        /**
         * The array view keeps the entity's value in the defValue property rather than through a
         * setter call.
         */
        fun createMonitorArrayView(context: Context, formEntity: FormEntity): MonitorArrayView {
            return MonitorArrayView(context).apply {
                setJsonName(formEntity.jsonName)
                setTitle(formEntity.name)
                setControlType(formEntity.controlTtype)
                setRealValue(formEntity.realValue)
                setSeq(formEntity.seq)
                defValue = formEntity.value
            }
        }

        /**
         * showSelectDate hands the chosen date to the callback, which stores it on the view that
         * was clicked.
         */
        fun showDatePicker(context: Context, datePickerView: MonitorDatePickerView) {
            showSelectDate(context) {
                datePickerView.setRealValue(it)
            }
        }

        /**
         * Turns the view's defValue into a choice list and shows it; the name of the item the user
         * picks becomes the view's real value.
         */
        fun showItemPicker(context: Context, actionView: MonitorActionView) {
            // Splitting "A,B,C" gives three items in that order. An empty defValue gives one empty
            // item, because split always returns at least one element.
            val strArray = actionView.defValue.split(",")
            val realValues: MutableList<IdName> = ArrayList()
            for (value in strArray) {
                // Each piece is wrapped in an IdName together with two empty strings.
                realValues.add(IdName(value, "", ""))
            }
            selectItem(context, realValues) {
                actionView.setRealValue(it.name)
            }
        }
    }
}
