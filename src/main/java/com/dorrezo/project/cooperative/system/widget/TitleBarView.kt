/*
 * Builds a title bar by inflating its own layout into this RelativeLayout and setting it up from
 * XML attributes. The two-argument and three-argument constructors call init. init reads the
 * TitleBarView styleable array once, sets the title, shows the right-hand text and/or icon,
 * toggles the bottom line, and then recycles the array.
 */
package com.dorrezo.project.cooperative.system.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.dorrezo.project.cooperative.system.R

class TitleBarView : RelativeLayout {

  constructor(context: Context?) : super(context)
  constructor(context: Context?, attrs: AttributeSet) : super(context, attrs) {
    init(attrs)
  }

  constructor(context: Context?, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    init(attrs)
  }

  private fun init(attrs: AttributeSet) {
    LayoutInflater.from(context).inflate(R.layout.layout_title_bar, this, true)
    // The attributes below are read by raw index, so the indices follow the order of the
    // TitleBarView styleable declaration.
    val ta = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView)
    //标题
    val titleString = ta.getString(3)
    if (!TextUtils.isEmpty(titleString)) {
      findViewById<TextView>(R.id.tv_titleBar_title).text = titleString
    }
    //根据属性判断是否显示右侧文本
    val rightTxt = ta.getString(1)
    if (!rightTxt.isNullOrBlank()) {
      findViewById<TextView>(R.id.tv_titleBar_right).visibility = View.VISIBLE
      findViewById<TextView>(R.id.tv_titleBar_right).text = rightTxt
    }
    //根据属性判断是否显示右侧icon
    val iconDrawable = ta.getDrawable(2)
    if (iconDrawable != null) {
      findViewById<TextView>(R.id.tv_titleBar_right).visibility = View.VISIBLE
      // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
      // intrinsic size first; the icon sits to the right of any text.
      iconDrawable.setBounds(0, 0, iconDrawable.intrinsicWidth, iconDrawable.intrinsicHeight);//给右侧添加图片
      findViewById<TextView>(R.id.tv_titleBar_right).setCompoundDrawables(null, null, iconDrawable, null)
    }
    //根据属性判断是否显示底边横线
    val showLine = ta.getBoolean(0, true)
    if (showLine) {
      findViewById<View>(R.id.v_titleBar_line).visibility = View.VISIBLE
    } else {
      findViewById<View>(R.id.v_titleBar_line).visibility = View.GONE
    }
    ta.recycle();
  }

}
