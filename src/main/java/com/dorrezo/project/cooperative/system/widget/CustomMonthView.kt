/*
 * Draws each day cell of a month page for the calendar library's MonthView. The constructor
 * resizes and recolours the inherited text paints. For each cell, the selected and scheme hooks
 * paint an 18dp circle behind the day, and onDrawText draws the number. A selected day gets a
 * red-resource circle with white text, and a day with a non-empty scheme gets a selectedColor
 * circle with white text. Today, when not selected, gets a thin outline ring. The hooks change
 * shared inherited paints, so they set colours again on each call instead of relying on init.
 */
package com.dorrezo.project.cooperative.system.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import androidx.core.content.ContextCompat

import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MonthView
import com.dorrezo.project.cooperative.system.R

import org.jetbrains.anko.dip

/**
 * 自定义MonthView
 */
class CustomMonthView(context: Context) : MonthView(context) {

    val selectedColor: Int = ContextCompat.getColor(context, R.color.color_3495FF)

    /**
     * Radius of 18dp in pixels, used by the selected circle, the scheme circle and today's outline
     * ring.
     */
    var radius: Float = context.dip(18).toFloat()

    val black: Int = ContextCompat.getColor(context, R.color.color_28343C)
    val grey: Int = ContextCompat.getColor(context, R.color.color_B8BEC5)
    val red: Int = ContextCompat.getColor(context, R.color.color_E25170)

    /**
     * Outline-only paint with a 1dp stroke that rings today's cell when it is not the selected
     * one.
     */
    val curDayBgPaint: Paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.color_E25170)
        strokeWidth = context.dip(1).toFloat()
        style = Paint.Style.STROKE
    }

    /**
     * Every text paint except the selected one gets the same 18dp size here. This matters because
     * onDrawText measures the baseline with the current-month paint only.
     */
    init {
        val size = context.dip(18).toFloat()

        /**不在该月的 day text Paint */
        mOtherMonthTextPaint.apply {
            color = grey
            textSize = size
        }
        /**当月的 day text Paint */
        mCurMonthTextPaint.apply {
            color = black
            textSize = size
        }
        /**今天的 day text Paint */
        mCurDayTextPaint.apply {
            color = selectedColor
            textSize = size
        }
        /**被选择了的 day text Paint */
        mSelectTextPaint.apply {
            color = Color.WHITE
        }
        /**被选择了的 日期的 canvas 区域，也是一个背景外圈 */
        mSelectedPaint.apply {
            textSize = size
        }
        mSelectedPaint.apply {
            textSize = size
            color = red
        }
    }

    /**
     * Centres the circle on the cell. Returning true lets the library still run the scheme hook
     * for a selected cell that has a scheme.
     */
    override fun onDrawSelected(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean): Boolean {
        val cx = x + mItemWidth / 2f
        val cy = y + mItemHeight / 2f
        mSelectedPaint.color = red
        canvas.drawCircle(cx, cy, radius, mSelectedPaint)
        return true
    }

    override fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int, y: Int) {
        val cx = x + mItemWidth / 2f
        val cy = y + mItemHeight / 2f

        mSchemePaint.color = selectedColor
        canvas.drawCircle(cx, cy, radius, mSchemePaint)
    }

    override fun onDrawText(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean) {
        val cx = x + mItemWidth / 2f
        val cy = y + mItemHeight / 2f

        val radius = mItemHeight
        // The ring is drawn before the number, so the text lands on top of it.
        if (calendar.isCurrentDay && !isSelected){
            //画外圈圆形
            canvas.drawCircle(cx, cy, this.radius, curDayBgPaint)
        }

        // Priority is selected, then non-empty scheme, then today, then current month, then other
        // month. The first two share the white paint because their text sits on a coloured circle.
        val paint = if (isSelected) {
            mSelectTextPaint.apply {
                color = Color.WHITE
            }
        } else if (calendar.scheme != null && !calendar.scheme.isNullOrEmpty()){
            mSelectTextPaint.apply {
                color = Color.WHITE
            }
        } else if (calendar.isCurrentDay) {
            mCurDayTextPaint
        }else if (calendar.isCurrentMonth){
            mCurMonthTextPaint
        } else if (!calendar.isCurrentMonth){
            mOtherMonthTextPaint
        }else {
            mCurMonthTextPaint
        }

        // 文字在格子中垂直居中的基线
        val fontMetrics = mCurMonthTextPaint.fontMetrics
        // With top -20 and bottom 5 the offset is 25/2 - 5 = 7.5. The baseline then sits 7.5px
        // below the cell centre, and the text box spans 12.5px on either side of the centre.
        val baselineY = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom + cy
        canvas.drawText(calendar.day.toString(), cx, baselineY, paint)
    }
}
