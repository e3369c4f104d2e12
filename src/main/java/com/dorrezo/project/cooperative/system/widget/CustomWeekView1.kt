package com.dorrezo.project.cooperative.system.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.core.content.ContextCompat
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.WeekView
import com.dorrezo.project.cooperative.system.R
import org.jetbrains.anko.dip

class CustomWeekView1(context: Context) : WeekView(context) {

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
     * Fills an 18dp circle centered in the cell. Returning true lets the library still draw the
     * scheme.
     */
    override fun onDrawSelected(canvas: Canvas, calendar: Calendar, x: Int, hasScheme: Boolean): Boolean {
        val cx = x + mItemWidth / 2f
        val cy = y + mItemHeight / 2f
        mSelectedPaint.color = red
        canvas.drawCircle(cx, cy, radius, mSelectedPaint)
        return true
    }

    // A scheme day gets a filled circle, so its white text stays readable.
    override fun onDrawScheme(canvas: Canvas?, calendar: Calendar?, x: Int) {
        mSchemePaint.color = selectedColor
        canvas?.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, radius, mSchemePaint)
    }

    override fun onDrawText(canvas: Canvas, calendar: Calendar, x: Int, hasScheme: Boolean, isSelected: Boolean) {
        val cx = x + mItemWidth / 2f
        val cy = y + mItemHeight / 2f
        // Selected and scheme days use white text. Other days depend only on whether they fall in
        // the current month.
        val textPaint = if (isSelected) {
            mSelectTextPaint.color = Color.WHITE
            mSelectTextPaint
        } else if (!calendar.scheme.isNullOrEmpty()) {
            mSelectTextPaint.color = Color.WHITE
            mSelectTextPaint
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
        // and keeps its value across draws.
        // Each year-month index n spans 31 slots, so for n = 10, day 31 gives 341 and the next
        // month's day 1 gives 342. Later dates always compare greater.
        if (calendar.isCurrentDay) {
            current = (calendar.year * 12 + calendar.month) * 31L + calendar.day
        } else if (current == 0L) {
            val today = java.util.Calendar.getInstance()
            current = (today.get(java.util.Calendar.YEAR) * 12 + today.get(java.util.Calendar.MONTH) + 1) * 31L +
                today.get(java.util.Calendar.DAY_OF_MONTH)
        }
        // Days after today take the grey paint even when they are selected or have a scheme.
        val paint = if (current > 0
            && (calendar.year * 12 + calendar.month) * 31 + calendar.day > current
        ) {
            mOtherMonthTextPaint
        } else {
            textPaint
        }
        // All cells use mCurMonthTextPaint metrics. Top -20 and bottom 5 give height 25 and
        // baseline cy + 7.5, which centers the text box on cy.
        val height: Float = mCurMonthTextPaint.fontMetrics.run {
            bottom - top
        }
        val baselineY: Float = cy + height / 2 - mCurMonthTextPaint.fontMetrics.bottom
        canvas.drawText(calendar.day.toString(), cx, baselineY, paint)
    }
}
