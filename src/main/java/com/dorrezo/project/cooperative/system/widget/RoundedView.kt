/*
 * A plain View whose background is a solid rounded rectangle, built from XML attributes in the
 * constructor and replaced wholesale by updateRadius. onMeasure gives zero size for an unspecified
 * spec and otherwise takes the size the parent offers.
 */
package com.dorrezo.project.cooperative.system.widget

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.View
import com.dorrezo.project.cooperative.system.R

class RoundedView : View {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        // Attributes are read by index within the RoundedView styleable, 0 for color and 1 for
        // radius, defaulting to transparent and square corners.
        val ta = context.obtainStyledAttributes(attributeSet, R.styleable.RoundedView)
        val radius = ta.getDimension(1, 0f)
        val color = ta.getColor(0, 0)
        ta.recycle()
        // The eight values are the x and y radii of the four corners, all equal here; null inset
        // and inner radii give a filled shape.
        RoundRectShape(FloatArray(8) { radius }, null, null).let {
            ShapeDrawable(it).apply {
                paint.color = color
            }.let {
                background = it
            }
        }
    }

    /**
     * Builds a fresh drawable each call; radius is taken as pixels, like the converted dimension
     * read from XML.
     */
    fun updateRadius(radius: Int, color: Int) {
        RoundRectShape(FloatArray(8) { radius.toFloat() }, null, null).let {
            ShapeDrawable(it).apply {
                paint.color = color
            }.let {
                background = it
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(widthMeasureSpec),
            getDefaultSize(heightMeasureSpec)
        )
    }

    // UNSPECIFIED measures to 0, otherwise the spec size is taken
    fun getDefaultSize(measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val rawSize = MeasureSpec.getSize(measureSpec)
        // For AT_MOST, View.getDefaultSize also returns the spec size; its minimum-width argument
        // would matter only for UNSPECIFIED, which is handled earlier in this when.
        return when (mode) {
            MeasureSpec.UNSPECIFIED -> 0
            MeasureSpec.EXACTLY -> rawSize
            else -> View.getDefaultSize(suggestedMinimumWidth, measureSpec)
        }
    }
}
