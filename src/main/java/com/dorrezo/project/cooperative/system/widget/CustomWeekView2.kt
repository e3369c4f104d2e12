/*
 * Draws a week row for the haibin calendar's WeekView. Each day shows its number and, for days up
 * to today, a small colored dot chosen from the day's scheme label. Selection draws no mark, and
 * onDrawText gives selected and scheme days the black current-month paint. onDrawText also keeps a
 * key for today's date in current and greys every later day, whatever its other state. Colors and
 * the 18dp text size are set once in init on the library's shared paints.
 */
package com.dorrezo.project.cooperative.system.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.WeekView
import com.dorrezo.project.cooperative.system.R
import org.jetbrains.anko.dip

class CustomWeekView2(context: Context) : WeekView(context) {

    private val selectedColor = ContextCompat.getColor(context, R.color.color_3495FF)

    private var radius = context.dip(18).toFloat()

    private val black = ContextCompat.getColor(context, R.color.color_28343C)
    private val grey = ContextCompat.getColor(context, R.color.color_B8BEC5)
    private val red = ContextCompat.getColor(context, R.color.color_E25170)

    private val curDayBgPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.color_E25170)
        strokeWidth = context.dip(1).toFloat()
        style = Paint.Style.STROKE
    }

    /**
     * Dot radius in pixels, converted from 2dp, so it is 6px on a 3x density screen.
     */
    private val mPointRadius = SizeUtils.dp2px(2f)

    private val mPadding = SizeUtils.dp2px(3f)

    // Today's date as a comparable number; days after it are drawn greyed out
    private var current: Long = 0L

    init {
        val textSize = context.dip(18).toFloat()
        mOtherMonthTextPaint.apply {
            color = grey
            this.textSize = textSize
        }
        mCurMonthTextPaint.apply {
            color = black
            this.textSize = textSize
        }
        mCurDayTextPaint.apply {
            color = selectedColor
            this.textSize = textSize
        }
        mSelectTextPaint.apply {
            color = Color.WHITE
        }
        mSelectedPaint.apply {
            this.textSize = textSize
            color = red
        }
    }

    /**
     * No selection mark is drawn. Because onDrawText also picks the current-month paint for a
     * selected day, selection only changes an other-month day, lifting its number from grey to
     * black, and only if that day is not after today.
     */
    override fun onDrawSelected(canvas: Canvas, calendar: Calendar, x: Int, hasScheme: Boolean): Boolean {
        val cx = x + mItemWidth / 2
        val cy = y + mItemHeight / 2
        return true
    }

    override fun onDrawScheme(canvas: Canvas?, calendar: Calendar?, x: Int) {
        // Each of the three known scheme labels picks an opaque ARGB color. Any other label, or a
        // null calendar, gives 0x000000, whose alpha is zero, so that dot is invisible.
        when (calendar?.scheme) {
            "无记录" -> {
                mSchemePaint.color = 0xFFE25170.toInt()
            }
            "特殊原因未开展" -> {
                mSchemePaint.color = 0xFFFFB000.toInt()
            }
            "正常进行" -> {
                mSchemePaint.color = 0xFFB8BEC5.toInt()
            }
            else -> {
                mSchemePaint.color = 0x000000
            }
        }
        // End of today; only days up to today get a dot
        val now = java.util.Calendar.getInstance()
        // The clock is moved to the last second of today, so the check below passes for any day
        // whose timeInMillis is before tonight's end. Today and earlier days get a dot; later days
        // get none.
        now.set(java.util.Calendar.HOUR_OF_DAY, 23)
        now.set(java.util.Calendar.MINUTE, 59)
        now.set(java.util.Calendar.SECOND, 59)
        now.set(java.util.Calendar.MILLISECOND, 59)
        if (calendar!!.timeInMillis < now.timeInMillis) {
            // The dot is centered across the cell, with its center two radii above the cell's
            // bottom. With mItemHeight 150 and mPointRadius 6, the center is at y + 138.
            canvas?.drawCircle(
                (x + mItemWidth / 2).toFloat(),
                y + mItemHeight - mPointRadius * 2,
                mPointRadius.toFloat(),
                mSchemePaint
            )
        }
    }

    override fun onDrawText(canvas: Canvas, calendar: Calendar, x: Int, hasScheme: Boolean, isSelected: Boolean) {
        val cx = x + mItemWidth / 2f
        val cy = y + mItemHeight / 2f
        // Selected and scheme days share the current-month paint, so their numbers stay black.
        val textPaint = if (isSelected) {
            mCurMonthTextPaint
        } else if (!calendar.scheme.isNullOrEmpty()) {
            mCurMonthTextPaint
        } else {
            if (calendar.isCurrentMonth) {
                mCurMonthTextPaint
            } else if (!calendar.isCurrentMonth) {
                mOtherMonthTextPaint
            } else {
                mCurMonthTextPaint
            }
        }
        // current is set when today's cell is drawn, or from the system date if it is still unset,
        // and keeps its value across draws. For
        // year-month index n = 10, day 31 gives 341 and the next month's day 1 gives 342, so later
        // dates compare greater.
        if (calendar.isCurrentDay) {
            current = (calendar.year * 12 + calendar.month) * 31L + calendar.day
        } else if (current == 0L) {
            val today = java.util.Calendar.getInstance()
            // java.util.Calendar counts MONTH from 0, hence the +1. The key also stays ordered
            // across a new year: year 1, month 12, day 31 gives (12 + 12) * 31 + 31 = 775, and
            // year 2, month 1, day 1 gives (24 + 1) * 31 + 1 = 776.
            current = (today.get(java.util.Calendar.YEAR) * 12 + today.get(java.util.Calendar.MONTH) + 1) * 31L +
                today.get(java.util.Calendar.DAY_OF_MONTH)
        }
        val paint = if (current > 0
            && (calendar.year * 12 + calendar.month) * 31 + calendar.day > current
        ) {
            mOtherMonthTextPaint
        } else {
            textPaint
        }
        val height: Float = mCurMonthTextPaint.fontMetrics.run {
            bottom - top
        }
        // The baseline is cy plus half the line height minus the descent, which centers the text
        // vertically on cy, since all day paints share the 18dp size.
        val baselineY: Float = cy + height / 2 - mCurMonthTextPaint.fontMetrics.bottom
        canvas.drawText(calendar.day.toString(), cx, baselineY, paint)
    }
}
