/*
 * Draws month cells like a plain month view but greys out every day after today, so only today and
 * earlier read as available. onDrawText picks the text paint: white for selected or schemed days
 * (drawn over the red selected circle or the selectedColor scheme circle), black for days of the
 * shown month, and grey for other months. A comparison against today's stored ordering key then
 * switches later days to the grey paint. That key lives in current and is written only while
 * today's cell is drawn, so the greying depends on that cell having been drawn at least once by
 * this view.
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
 * 实现 拓展位一直显示灰色(这些日期都不可用)
 */
class CustomMonthView1(context: Context) : MonthView(context) {

    /**
     * Ordering key of today. It is 0 until today's cell is drawn, and while it is 0 no cell is
     * greyed by date.
     */
    var current = 0L

    val selectedColor: Int = ContextCompat.getColor(context, R.color.color_3495FF)

    /**
     * Radius of 18dp in pixels, used by the selected circle and the scheme circle.
     */
    var radius: Float = context.dip(18).toFloat()

    val black: Int = ContextCompat.getColor(context, R.color.color_28343C)
    val grey: Int = ContextCompat.getColor(context, R.color.color_B8BEC5)
    val red: Int = ContextCompat.getColor(context, R.color.color_E25170)

    val curDayBgPaint: Paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.color_E25170)
        strokeWidth = context.dip(1).toFloat()
        style = Paint.Style.STROKE
    }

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
     * Returning true lets the library still run the scheme hook for a selected cell that has a
     * scheme.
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

        val scheme = calendar.scheme

        // Selection and a non-empty scheme both take white text. Only unselected, unschemed days
        // look at whether they belong to the shown month.
        var paint = if (!isSelected) {
            if (scheme.isNullOrEmpty()) {
                if (calendar.isCurrentMonth){
                    mCurMonthTextPaint
                } else if (!calendar.isCurrentMonth){
                    mOtherMonthTextPaint
                }else {
                    mCurMonthTextPaint
                }
            } else {
                mSelectTextPaint.apply {
                    color = Color.WHITE
                }
            }
        }else {
            mSelectTextPaint.apply {
                color = Color.WHITE
            }
        }

        // 记下今天的日期序号
        if (calendar.isCurrentDay){
            val day = calendar.day.toLong()
            val month = calendar.month.toLong()
            val year = calendar.year.toLong()

            // year*372 + month*31 + day is not a day count, but it keeps date order because no day
            // exceeds 31. Day 31 of month 3 gives 3*31+31 = 124, and day 1 of month 4 gives 4*31+1
            // = 125.
            current = year * 12 * 31 + month * 31 + day
        }

        // 今天之后的日期显示为灰色
        if (current > 0L){
            // Same key as current, computed in Int. Any later day, even a selected or schemed one,
            // is drawn with the grey other-month paint, while today compares equal and keeps its
            // paint.
            if ((calendar.year * 12 + calendar.month) * 31 + calendar.day > current){
                paint = mOtherMonthTextPaint
            }
        }

        // The baseline comes from the current-month paint's metrics. It puts the vertical middle
        // of the text box on cy, whichever paint draws the number.
        val fontMetrics = mCurMonthTextPaint.fontMetrics
        val baselineY = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom + cy
        canvas.drawText(calendar.day.toString(), cx, baselineY, paint)
    }
}
