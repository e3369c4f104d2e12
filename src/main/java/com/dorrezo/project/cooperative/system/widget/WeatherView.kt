/*
 * Lays out an icon, a temperature line and a place name in a horizontal row and fills them from
 * the first daily forecast of the first result in a WeatherResultBean, with the icon picked by
 * WeatherCacheUtils from the day code.
 */
package com.dorrezo.project.cooperative.system.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dorrezo.project.cooperative.system.bean.WeatherResultBean
import com.dorrezo.project.cooperative.system.utils.WeatherCacheUtils

/**
 * Today's weather of the first result: icon, "text low-high°C" and the place name.
 */
class WeatherView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val icon = ImageView(context)
    private val temperature = TextView(context)
    private val place = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // 20dp in pixels, used for the icon's size and, as a quarter, the padding around the
        // temperature.
        val size = (20 * resources.displayMetrics.density).toInt()
        addView(icon, LayoutParams(size, size))
        temperature.setTextColor(Color.WHITE)
        temperature.textSize = 14f
        temperature.setPadding(size / 4, 0, size / 4, 0)
        addView(temperature)
        place.setTextColor(Color.WHITE)
        place.textSize = 12f
        addView(place)
    }

    fun setData(bean: WeatherResultBean?) {
        // A null bean or an empty results or daily list returns early and keeps the previous
        // content.
        val result = bean?.results?.firstOrNull() ?: return
        val day = result.daily?.firstOrNull() ?: return
        icon.setImageResource(WeatherCacheUtils.getWeatherIcon(day.code_day))
        // Missing parts become empty: text "Sunny", low 3 and high 12 give "Sunny 3-12°C".
        temperature.text = "${day.text_day ?: ""} ${day.low ?: ""}-${day.high ?: ""}°C"
        place.text = result.location?.name ?: ""
    }
}
