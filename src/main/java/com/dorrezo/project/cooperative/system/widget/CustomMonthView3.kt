/*
 * Draws month cells like the dot-marking month view, but puts the scheme dot under every schemed
 * day, past or future, coloured by one of three colour-name labels. No selection background is
 * drawn. Selected and schemed days keep the black current-month text, other-month days are grey,
 * and days after today are greyed using the ordering key kept in current. That key is stored only
 * when today's cell is drawn and then stays on the instance. Until that happens no day is greyed
 * by date.
 */
package com.dorrezo.project.cooperative.system.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.Log

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SizeUtils
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MonthView
import com.dorrezo.project.cooperative.system.R

import org.jetbrains.anko.dip

/**
 * 自定义一直显示小圆点 MonthView
 */
class CustomMonthView3(context: Context) : MonthView(context) {

    /**
     * Ordering key of today. It is 0 until today's cell has been drawn, which turns the date
     * greying off.
     */
    var current = 0L

    val selectedColor: Int = ContextCompat.getColor(context, R.color.color_3495FF)

    var radius: Float = context.dip(18).toFloat()

    val black: Int = ContextCompat.getColor(context, R.color.color_28343C)
    val grey: Int = ContextCompat.getColor(context, R.color.color_B8BEC5)
    val red: Int = ContextCompat.getColor(context, R.color.color_E25170)

    val curDayBgPaint: Paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.color_E25170)
        strokeWidth = context.dip(1).toFloat()
        style = Paint.Style.STROKE
    }

    /**
     * Dot radius of 3dp in pixels. The dot centre sits two radii above the cell's bottom edge.
     */
    private val mPointRadius = SizeUtils.dp2px(3f).toFloat()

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
     * Paints no selection background. Returning true still lets the scheme dot be drawn for a
     * selected day.
     */
    override fun onDrawSelected(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean): Boolean {
        val itemWidth = mItemWidth
        val paddingTop = mItemHeight
        return true
    }

    override fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int, y: Int) {
        Log.e("TAG", "$calendar  ${calendar.scheme}")
        // Fill style is reset on each call so the dot is always solid.
        mSchemePaint.style = Paint.Style.FILL

        // Unknown labels give colour 0, which is fully transparent, so those days show no visible
        // dot.
        mSchemePaint.color = when(calendar.scheme){
            "green" -> Color.parseColor("#24C68E")
            "red" -> Color.parseColor("#E25170")
            "orange" -> Color.parseColor("#FFB000")
            else -> 0
        }

        // 在日期下方画小圆点
        canvas.drawCircle((x + mItemWidth / 2).toFloat(), (y + mItemHeight).toFloat() - 2 * mPointRadius, mPointRadius, mSchemePaint)
    }

    override fun onDrawText(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean) {
        val cx = x + mItemWidth / 2f
        val cy = y + mItemHeight / 2f

        val radius = mItemHeight

        val scheme = calendar.scheme

        // Selected and schemed days fall back to black current-month text. Only plain days check
        // whether they belong to the shown month.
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
                mCurMonthTextPaint
            }
        }else {
            mCurMonthTextPaint
        }

        // 记下今天的日期序号
        if (calendar.isCurrentDay){
            val day = calendar.day.toLong()
            val month = calendar.month.toLong()
            val year = calendar.year.toLong()

            // A 31-slot month keeps dates ordered. Day 31 of month 1 gives 1*31+31 = 62, which is
            // below day 1 of month 2 at 2*31+1 = 63.
            current = year * 12 * 31 + month * 31 + day
        }

        // 今天之后的日期显示为灰色
        if (current > 0L){
            // Later days switch to the grey other-month paint, whatever paint was picked above.
            // Today compares equal and is not greyed.
            if ((calendar.year * 12 + calendar.month) * 31 + calendar.day > current){
                paint = mOtherMonthTextPaint
            }
        }

        // Metrics from the current-month paint put the middle of the text box on cy for whichever
        // paint is used.
        val fontMetrics = mCurMonthTextPaint.fontMetrics
        val baselineY = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom + cy
        canvas.drawText(calendar.day.toString(), cx, baselineY, paint)
    }
}
