/*
 * Draws a week row for the haibin calendar's WeekView. Each day shows its number, and a day whose
 * scheme is "red", "orange" or "green" gets a solid dot of that color near the bottom of its cell.
 * No selection mark is drawn, and selected and scheme days keep the black current-month text.
 * onDrawText stores a key for today's date in current and greys every later day. Colors and the
 * 18dp text size are set once in init on the library's shared paints.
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

class CustomWeekView3(context: Context) : WeekView(context) {

    private val selectedColor = ContextCompat.getColor(context, R.color.color_3495FF)

    private val mPadding = SizeUtils.dp2px(3f)

    /**
     * Dot radius in pixels, converted from 3dp, so it is 9px on a 3x density screen.
     */
    private val mPointRadius = SizeUtils.dp2px(3f).toFloat()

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
     * No selection mark is drawn here. Whether a day is selected only affects which text paint
     * onDrawText chooses.
     */
    override fun onDrawSelected(canvas: Canvas, calendar: Calendar, x: Int, hasScheme: Boolean): Boolean {
        val cx = x + mItemWidth / 2
        val cy = y + mItemHeight / 2
        return true
    }

    override fun onDrawScheme(canvas: Canvas?, calendar: Calendar?, x: Int) {
        // The style is set on every call because mSchemePaint is shared with the library; FILL
        // makes the marker a solid dot and not a ring.
        mSchemePaint.style = Paint.Style.FILL
        // A scheme other than the three names, or a null calendar, gives color 0. That color has
        // zero alpha, so the dot drawn for it cannot be seen.
        mSchemePaint.color = when (calendar?.scheme) {
            "red" -> {
                Color.parseColor("#E25170")
            }
            "orange" -> {
                Color.parseColor("#FFB000")
            }
            "green" -> {
                Color.parseColor("#24C68E")
            }
            else -> {
                0
            }
        }

        // There is no date check here, so a future day with a matching scheme still gets its dot.
        // With mItemHeight 150 and mPointRadius 9, the dot's center is at y + 132.
        canvas?.drawCircle(
            (x + mItemWidth / 2).toFloat(),
            y + mItemHeight - mPointRadius * 2,
            mPointRadius,
            mSchemePaint
        )
    }

    override fun onDrawText(canvas: Canvas, calendar: Calendar, x: Int, hasScheme: Boolean, isSelected: Boolean) {
        val cx = x + mItemWidth / 2f
        val cy = y + mItemHeight / 2f
        // Selected and scheme days both take the current-month paint. The only visible effect is
        // that such a day from another month is drawn black, not grey, unless it falls after
        // today.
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
        // and persists across draws. For year-month index n = 10, day 31 gives 341 and the next
        // month's day 1 gives 342.
        if (calendar.isCurrentDay) {
            current = (calendar.year * 12 + calendar.month) * 31L + calendar.day
        } else if (current == 0L) {
            val today = java.util.Calendar.getInstance()
            // java.util.Calendar counts MONTH from 0, hence the +1. A year change keeps the order
            // too: year 1, month 12, day 31 gives 775, and year 2, month 1, day 1 gives 776.
            current = (today.get(java.util.Calendar.YEAR) * 12 + today.get(java.util.Calendar.MONTH) + 1) * 31L +
                today.get(java.util.Calendar.DAY_OF_MONTH)
        }
        // Days after today override every other paint choice.
        val paint = if (current > 0
            && (calendar.year * 12 + calendar.month) * 31 + calendar.day > current
        ) {
            mOtherMonthTextPaint
        } else {
            textPaint
        }
        // Every cell uses the current-month paint's metrics. With top -19 and bottom 5, height is
        // 24 and the baseline is cy + 12 - 5 = cy + 7, which centers the glyphs on cy.
        val height: Float = mCurMonthTextPaint.fontMetrics.run {
            bottom - top
        }
        val baselineY: Float = cy + height / 2 - mCurMonthTextPaint.fontMetrics.bottom
        canvas.drawText(calendar.day.toString(), cx, baselineY, paint)
    }
}
