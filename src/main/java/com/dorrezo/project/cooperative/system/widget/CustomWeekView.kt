/*
 * Draws each day cell of a week row for the haibin calendar's WeekView, with the day number
 * centered in its cell. The constructor gives the library's shared text paints their colors and an
 * 18dp size. onDrawSelected puts a red disk under a selected day, and onDrawText gives that day
 * white text. onDrawText also rings today in red when today is not selected, and colors scheme
 * days' numbers red.
 */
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

class CustomWeekView(context: Context) : WeekView(context) {

    val selectedColor = ContextCompat.getColor(context, R.color.color_3495FF)

    /**
     * Radius shared by the selected disk and today's ring; at 18dp it equals the text size set in
     * init.
     */
    var radius = context.dip(18).toFloat()

    val black = ContextCompat.getColor(context, R.color.color_28343C)
    val grey = ContextCompat.getColor(context, R.color.color_B8BEC5)
    val red = ContextCompat.getColor(context, R.color.color_E25170)

    /**
     * Thin red outline for today, drawn only while today is not the selected day.
     */
    val curDayBgPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.color_E25170)
        strokeWidth = context.dip(1).toFloat()
        style = Paint.Style.STROKE
    }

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

    override fun onDrawSelected(canvas: Canvas, calendar: Calendar, x: Int, hasScheme: Boolean): Boolean {
        val cx = x + mItemWidth / 2f
        val cy = y + mItemHeight / 2f
        // The color is set again on every call because mSelectedPaint is a paint shared with the
        // library.
        mSelectedPaint.color = red
        canvas.drawCircle(cx, cy, radius, mSelectedPaint)
        return true
    }

    /**
     * Scheme days get no mark here; onDrawText gives them the select paint in red instead.
     */
    override fun onDrawScheme(canvas: Canvas?, calendar: Calendar?, x: Int) {
        // do nothing
    }

    override fun onDrawText(canvas: Canvas, calendar: Calendar, x: Int, hasScheme: Boolean, isSelected: Boolean) {
        val cx = x + mItemWidth / 2f
        val cy = y + mItemHeight / 2f

        if (calendar.isCurrentDay && !isSelected) {
            canvas.drawCircle(cx, cy, radius, curDayBgPaint)
        }
        // Branches are checked in order: selected, then scheme, then today, then current or other
        // month. Both of the first two branches use mSelectTextPaint and set its color before
        // returning it, so the red left over from a scheme day never reaches a selected day's
        // white text.
        val textPaint = if (isSelected) {
            mSelectTextPaint.color = Color.WHITE
            mSelectTextPaint
        } else if (!calendar.scheme.isNullOrEmpty()) {
            mSelectTextPaint.color = red
            mSelectTextPaint
        } else {
            if (calendar.isCurrentDay) {
                mCurDayTextPaint
            } else {
                if (calendar.isCurrentMonth) {
                    mCurMonthTextPaint
                } else if (!calendar.isCurrentMonth) {
                    mOtherMonthTextPaint
                } else {
                    mCurMonthTextPaint
                }
            }
        }
        // Every cell takes its metrics from the current-month paint. With top -19 and bottom 5,
        // height is 24 and the baseline is cy + 12 - 5 = cy + 7, which centers the glyphs on cy.
        val height: Float = mCurMonthTextPaint.fontMetrics.run {
            bottom - top
        }
        val baselineY: Float = cy + height / 2 - mCurMonthTextPaint.fontMetrics.bottom
        canvas.drawText(calendar.day.toString(), cx, baselineY, textPaint)
    }
}
