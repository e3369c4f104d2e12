/*
 * Draws month cells with no selection background. Under each schemed day up to the end of today it
 * draws a small dot whose colour comes from the scheme label. onDrawText draws selected and
 * schemed days in the black current-month paint, other-month days in grey, and any day after today
 * in grey. Today's ordering key is stored in current when today's cell is drawn, and it stays on
 * this instance for later draws. Until then no day is greyed by date.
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
 * 自定义在今天及之前的日期下显示小圆点的 MonthView
 */
class CustomMonthView2(context: Context) : MonthView(context) {

    /**
     * Ordering key of today. It stays 0 until today's cell is drawn, and while it is 0 no day is
     * greyed.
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
     * Dot radius of 3dp in pixels. The dot centre is placed two radii above the cell's bottom
     * edge.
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
     * Draws nothing for the selected day. Returning true still lets the scheme dot be drawn under
     * it.
     */
    override fun onDrawSelected(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean): Boolean {
        val itemWidth = mItemWidth
        val paddingTop = mItemHeight
        return true
    }

    override fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int, y: Int) {
        Log.e("TAG", "$calendar  ${calendar.scheme}")
        // Fill style is set on every call, so the dot is solid whatever style the inherited scheme
        // paint had before.
        mSchemePaint.style = Paint.Style.FILL

        // Each of three known labels picks a fixed colour. Any other label yields 0, which is
        // fully transparent, so that day's dot is invisible.
        mSchemePaint.color = when(calendar.scheme){
            "正常进行" -> Color.parseColor("#B8BEC5")
            "无记录" -> Color.parseColor("#E25170")
            "特殊原因未开展" -> Color.parseColor("#FFB000")
            else -> 0
        }

        // 今天的结束时刻
        val calendar1 = java.util.Calendar.getInstance()
        // The cut-off is today at 23:59:59 and 59 ms on the device clock and time zone. Any cell
        // whose timeInMillis is earlier, today included, gets a dot, and later days get none.
        calendar1.set(java.util.Calendar.HOUR_OF_DAY, 23)
        calendar1.set(java.util.Calendar.MINUTE, 59)
        calendar1.set(java.util.Calendar.SECOND, 59)
        calendar1.set(java.util.Calendar.MILLISECOND, 59)

        // 只在今天及之前的日期下方画小圆点
        if (calendar.timeInMillis < calendar1.timeInMillis){
            // Integer halving of mItemWidth centres the dot horizontally to the nearest pixel.
            // Vertically its centre sits one diameter above the cell's bottom.
            canvas.drawCircle((x + mItemWidth / 2).toFloat(), (y + mItemHeight).toFloat() - 2 * mPointRadius, mPointRadius, mSchemePaint)
        }
    }

    override fun onDrawText(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean) {
        val cx = x + mItemWidth / 2f
        val cy = y + mItemHeight / 2f

        val radius = mItemHeight

        val scheme = calendar.scheme

        // Selected and schemed days use the black current-month paint. With no disc drawn behind
        // them here, the number stays on the plain cell background.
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

            // The key keeps date order because every day is at most 31. Day 30 of month 6 gives
            // 6*31+30 = 216, and day 1 of month 7 gives 7*31+1 = 218.
            current = year * 12 * 31 + month * 31 + day
        }

        // 今天之后的日期显示为灰色
        if (current > 0L){
            // Same key in Int arithmetic. A later day gets grey text even if it is selected or
            // schemed, while today compares equal and keeps its paint.
            if ((calendar.year * 12 + calendar.month) * 31 + calendar.day > current){
                paint = mOtherMonthTextPaint
            }
        }

        // Baseline from the current-month paint's metrics centres the text box vertically on cy,
        // whichever paint draws the number.
        val fontMetrics = mCurMonthTextPaint.fontMetrics
        val baselineY = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom + cy
        canvas.drawText(calendar.day.toString(), cx, baselineY, paint)
    }
}
