/*
 * Attendance bar with a title on the left and a horizontal progress bar on the right, plus two
 * small count labels drawn over the bar's filled and unfilled parts. Each count setter makes the
 * bar's max the sum of both counts and its progress count1, so the filled share is count1 over the
 * total. onMeasure splits the inner width between title and bar, and onLayout places the labels
 * from the fill width.
 */
package com.dorrezo.project.cooperative.system.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorrezo.project.cooperative.system.R
import org.jetbrains.anko.dip

/**
 * 考勤进度
 */
class AttendanceProgress constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    constructor(context: Context) : this(context, null)

    val titleView: TextView
    private val progressBar: ProgressBar
    /**
     * Both defaults of 1 are in place before init reads the attributes, so the first setter call
     * already sees a non-zero partner count.
     */
    private var count1Value = 1
    val count1View: TextView
    private var count2Value = 1
    val count2View: TextView
    override fun generateDefaultLayoutParams(): LayoutParams {
        return LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val wrapContentWidth = measuredWidth - paddingLeft - paddingRight
        // super.onMeasure first sizes every child; the title and bar are then re-measured to
        // exactly 28.7% and 71.3% of the inner width, keeping their heights. For an inner width of
        // 1000 px that gives 287 and 713 px, while the count labels keep their wrap-content sizes.
        titleView.measure(measureSize((wrapContentWidth * 0.287f).toInt()),
                measureSize(titleView.measuredHeight))
        progressBar.measure(measureSize((wrapContentWidth * 0.713f).toInt()),
                measureSize(progressBar.measuredHeight))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        titleView.layout(paddingLeft, paddingTop,
                paddingLeft + titleView.measuredWidth,
                paddingTop + titleView.measuredHeight)

        // Progress is set again here so the fill width computed below matches count1 against the
        // current max.
        progressBar.progress = count1Value
        progressBar.layout(paddingLeft + titleView.measuredWidth,
                paddingTop + (measuredHeight - paddingTop - paddingBottom - progressBar.measuredHeight) / 2,
                paddingLeft + titleView.measuredWidth + progressBar.measuredWidth,
                paddingTop + (measuredHeight - paddingTop - paddingBottom + progressBar.measuredHeight) / 2)
        // Fill width in pixels: a 713 px bar with counts 3 and 7 (max 10, progress 3) gives 213
        // px.
        val progresswidth = (progressBar.measuredWidth * progressBar.progress * 1.0f / progressBar.max).toInt()
        // count1's label is centred in the filled part, but when that part is narrower than the
        // label it is pinned 2dp after the bar's start; vertically it is centred in the inner
        // height.
        count1View.layout(if (progresswidth < count1View.measuredWidth) (paddingLeft + titleView.measuredWidth + context.dip(2)) else (paddingLeft + titleView.measuredWidth + (progresswidth - count1View.measuredWidth) / 2),
                paddingTop + (measuredHeight - paddingTop - paddingBottom - count1View.measuredHeight) / 2,
                (if (progresswidth < count1View.measuredWidth) (paddingLeft + titleView.measuredWidth + context.dip(2)) else (paddingLeft + titleView.measuredWidth + (progresswidth - count1View.measuredWidth) / 2)) + count1View.measuredWidth,
                paddingTop + (measuredHeight - paddingTop - paddingBottom + count1View.measuredHeight) / 2)

        // count2's label is centred in the unfilled part, or pinned 2dp left of the right padding
        // edge when the unfilled part is narrower than the label.
        count2View.layout(if (progressBar.measuredWidth - progresswidth < count2View.measuredWidth) (measuredWidth - paddingRight - count2View.measuredWidth - context.dip(2)) else (paddingLeft + titleView.measuredWidth + progresswidth + (progressBar.measuredWidth - progresswidth - count2View.measuredWidth) / 2),
                paddingTop + (measuredHeight - paddingTop - paddingBottom - count2View.measuredHeight) / 2,
                (if (progressBar.measuredWidth - progresswidth < count2View.measuredWidth) (measuredWidth - paddingRight - count2View.measuredWidth - context.dip(2)) else (paddingLeft + titleView.measuredWidth + progresswidth + (progressBar.measuredWidth - progresswidth - count2View.measuredWidth) / 2)) + count2View.measuredWidth,
                paddingTop + (measuredHeight - paddingTop - paddingBottom + count2View.measuredHeight) / 2)
    }

    private fun measureSize(sizeSpace: Int): Int {
        return MeasureSpec.makeMeasureSpec(sizeSpace, MeasureSpec.EXACTLY)
    }

    var count1: Int
        get() = count1Value
        set(count1) {
            count1Value = count1
            // A zero count1 shows no text, while a zero count2 still shows "0".
            count1View.text = if (count1 == 0) "" else count1.toString()
            progressBar.max = count1Value + count2Value
            progressBar.progress = count1Value
        }
    var count2: Int
        get() = count2Value
        set(count2) {
            count2Value = count2
            count2View.text = count2.toString()
            progressBar.progress = count1Value
            progressBar.max = count2Value + count1Value
        }

    init {
        titleView = TextView(context)
        titleView.textSize = 16f
        titleView.setTextColor(ContextCompat.getColor(context, R.color.color_28343C))
        addView(titleView)

        progressBar = ProgressBar(context)
        val f = context.dip(16)
        progressBar.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, f)
        // Clears ProgressBar's private only-indeterminate flag by reflection so the next line can
        // switch this code-built bar to determinate mode; getDeclaredField throws if the field
        // does not exist.
        val mOnlyIndeterminateField = ProgressBar::class.java.getDeclaredField("mOnlyIndeterminate")
        mOnlyIndeterminateField.isAccessible = true
        mOnlyIndeterminateField.set(progressBar, false)
        progressBar.isIndeterminate = false
        progressBar.progressDrawable = ContextCompat.getDrawable(context, R.drawable.attendance_drawable)
        addView(progressBar)

        count1View = TextView(context)
        count1View.textSize = 12f
        count1View.setTextColor(Color.WHITE)
        addView(count1View)

        count2View = TextView(context)
        count2View.textSize = 12f
        count2View.setTextColor(ContextCompat.getColor(context, R.color.color_28343C))
        addView(count2View)
        // Attribute indices 0 and 1 feed count1 and count2 (default 0) and index 2 the title;
        // count1 is set first, so its max is count1 plus the default 1 until count2 replaces it.
        val a = context.obtainStyledAttributes(attrs, R.styleable.AttendanceProgress)
        titleView.text = a.getString(2)
        count1 = a.getInteger(0, 0)
        count2 = a.getInteger(1, 0)
        a.recycle()
    }
}
