/*
 * Collects Kotlin extension helpers for Android screens: Glide image loading into ImageViews,
 * rounded TextView backgrounds, default SharedPreferences access, Gson list conversion, an image
 * preview launcher, a list chooser, ViewPager selection callbacks and View visibility shortcuts.
 * Most of the file is a family of date pickers built with TimePickerBuilder. Each Context version
 * calls _EditTexts._hideInputMethod, applies the same look, shows the picker and, on confirm,
 * formats the chosen Date through DateUtil into the String handed to the caller's callback. The
 * Fragment versions only forward to their host activity, and showSelectTime computes its bounds
 * with the private setRange helper. No state is kept between calls.
 */
package com.dorrezo.project.cooperative.system.tools

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.GradientDrawable
import android.preference.PreferenceManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.RequestOptions.bitmapTransform
import com.google.gson.Gson
import com.google.gson.internal.`$Gson$Types`
import com.previewlibrary.GPreviewBuilder
import com.previewlibrary.enitity.ThumbViewInfo
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.monitor.IdName
import com.dorrezo.project.cooperative.system.http.LoadData
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity
import com.dorrezo.project.cooperative.system.utils.DateUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.zhusx.core.utils._EditTexts
import com.zhusx.core.utils._Views

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.dip

/**
 * RoundedCorners takes a pixel radius, so the default 8 is not scaled by screen density.
 * R.drawable.empty is shown both while loading and when the load fails.
 */
public fun ImageView.loadRoundImage(url: String?, round: Int = 8) {
    Glide.with(this).load(url).apply(bitmapTransform(RoundedCorners(round))
        .error(R.drawable.empty).placeholder(R.drawable.empty)).into(this)
}

/**
 * A res of -1 means no drawable was given, so the plain load runs with no placeholder. Any other
 * value becomes the placeholder, the error image and the fallback that Glide shows when url is
 * null.
 */
public fun ImageView.loadUrlImage(url: String?, res: Int = -1) {
    if (res != -1) {
        Glide.with(this).load(url).apply(RequestOptions().error(res).placeholder(res).fallback(res)).
            into(this)
    } else
        Glide.with(this).load(url).into(this)
}

/**
 * Replaces the view's background with a new GradientDrawable. radius is in dp and is converted to
 * pixels, so radius 4 on a density-2 screen gives an 8px corner. strokeColor defaults to
 * backgroundColor, and only a different color adds a 1dp border.
 */
public fun TextView.cornerDrawable(backgroundColor: Int, radius: Int,
    strokeColor: Int = backgroundColor) {
    val drawable = GradientDrawable()
    drawable.cornerRadius = dip(radius).toFloat()
    drawable.setColor(backgroundColor)
    if (backgroundColor != strokeColor) {
        drawable.setStroke(dip(1), strokeColor)
    }
    backgroundDrawable = drawable
}

public fun Context.putPreference(commit: Boolean = false,
    action: SharedPreferences.Editor.() -> kotlin.Unit) {
    // action fills the editor with the caller's puts and removes, and this function alone finishes
    // the edit, so action should not call apply or commit itself.
    val editor = PreferenceManager.getDefaultSharedPreferences(this).edit()
    editor.action()
    // commit writes synchronously and returns a success flag, which is ignored here. apply, the
    // default, returns at once and writes in the background.
    if (commit) {
        editor.commit()
    } else {
        editor.apply()
    }
}

/**
 * Returns defaultValue, which is null unless given, when key is absent.
 */
public fun Context.getPreferenceString(key: String, defaultValue: String? = null): String? {
    return PreferenceManager.getDefaultSharedPreferences(this).getString(key, defaultValue)
}

/**
 * getBoolean returns the stored value or defaultValue, so the result is not null. A non-boolean
 * value stored under key makes getBoolean throw ClassCastException.
 */
public fun Context.getPreferenceBoolean(key: String, defaultValue: Boolean = false): Boolean? {
    return PreferenceManager.getDefaultSharedPreferences(this).getBoolean(key, defaultValue)
}

/**
 * Gson serializes each element by its runtime class, because the list's element type is Any?.
 */
public fun List<Any?>.toJson(): String {
    return Gson().toJson(this)
}

/**
 * Builds the parameterized type ArrayList<clazz> so that Gson creates clazz instances for the
 * elements instead of generic maps. Malformed JSON makes Gson throw JsonSyntaxException.
 */
public fun <T> String.toJsonArray(clazz: Class<T>): List<T> {
    return Gson().fromJson(this, `$Gson$Types`.newParameterizedTypeWithOwner(null, ArrayList::class.java,
        clazz)) as List<T>
}

/**
 * Wraps hello in a lambda and passes it to _refreshDataWithExtra on this LoadData, with the pairs
 * given as one array rather than spread.
 */
public fun <T> LoadData<T>.refreshDataForExtra(vararg s: Pair<String, *>, hello: () -> kotlin.Unit) {
    _refreshDataWithExtra({
        hello()
    }, s)
}

/**
 * Same as the overload above, except that map is passed ahead of the pairs.
 */
public fun <T> LoadData<T>.refreshDataForExtra(map: Map<String, Any?>,
    vararg s: Pair<String, Any?>, hello: () -> kotlin.Unit) {
    _refreshDataWithExtra({
        hello()
    }, map, s)
}


/**
 * Does nothing when the fragment has no host activity, for example after it is detached.
 */
public fun Fragment.startActivityToPreview(list: List<String>, position: Int = 0) {
    activity?.startActivityToPreview(list, position)
}

public fun Activity.startActivityToPreview(list: List<String>, position: Int = 0) {
    // Each URL string becomes one ThumbViewInfo in the same order, so position indexes into list.
    // The builder starts ImageLookActivity with a numeric page indicator.
    val builder = GPreviewBuilder.from(this)
        .to(ImageLookActivity::class.java)
        .setData(ArrayList<ThumbViewInfo>(list.size).apply {
            list.forEach {
                add(ThumbViewInfo(it))
            }
        })
        .setCurrentIndex(position)
        .setSingleFling(true)
        .setType(GPreviewBuilder.IndicatorType.Number)
    builder.start()
}


/**
 * Shows the names from list through Tools.showSelectItem and maps the index it reports back into
 * list, so the rows and list stay in the same order. A null name shows as an empty row.
 */
public fun Context.selectItem(list: List<IdName>, click: IdName.(IdName) -> kotlin.Unit) {
    Tools.showSelectItem(this, list.let {
        ArrayList<String>(it.size).apply {
            it.forEach {
                add(it.name ?: "")
            }
        }
    }) {
        // The chosen IdName is both the receiver and the argument of click.
        list[it].let { item -> item.click(item) }
    }
}


/**
 * 选择日期
 */
public fun Fragment.showSelectDate(callback: (time: String) -> kotlin.Unit) {
    // Like the other Fragment wrappers below, this does nothing when the fragment is not attached
    // to an activity.
    activity?.showSelectDate(callback)
}

/**
 * 选择日期结束日期
 */
public fun Fragment.showSelectDateEnd(callback: (time: String) -> kotlin.Unit) {
    activity?.showSelectDateEnd(callback)
}

/**
 * 选择日期yyyy-MM
 */
public fun Fragment.showSelectDateYYMM(callback: (time: String) -> kotlin.Unit) {
    activity?.showSelectDateYYMM(callback)
}

/**
 * 选择日期yyyy-MM结束日期
 */
public fun Fragment.showSelectDateYYMMEndDate(callback: (time: String) -> kotlin.Unit) {
    activity?.showSelectDateYYMMEndDate(callback)
}

/**
 * 选择 年 月 日 时 分 秒
 */
public fun Fragment.showSelectDateAll(callback: (time: String) -> kotlin.Unit) {
    activity?.showSelectDateAll(callback)
}

/**
 * 选择 年 月 日 时 分
 */
public fun Fragment.showSelectTime(time: String? = null, callback: (time: String) -> kotlin.Unit) {
    activity?.showSelectTime(time, callback)
}

/**
 * 选择 年 月 日 时 分 秒
 */
public fun Context.showSelectDateAll(callback: (time: String) -> kotlin.Unit) {
    _EditTexts._hideInputMethod(_Views.getActivity(this))
    // The confirm listener is the only path to callback, so a cancelled picker reports nothing.
    TimePickerBuilder(this,
        { date, _ ->
            callback(DateUtil.date2yyyy_MM_dd_hh_mm_ss(date))
        }).apply {
        // The six flags follow the label order year, month, day, hour, minute, second. All true
        // shows every wheel.
        setType(booleanArrayOf(true, true, true, true, true, true))
        setSubmitText("确认")
        setCancelText("取消")
        setTitleColor(resources.getColor(R.color.color_313131))
        setSubCalSize(17)
        setSubmitColor(resources.getColor(R.color.baseblue))
        setCancelColor(resources.getColor(R.color.color_717B81))
        setTitleBgColor(resources.getColor(R.color.white))
        setBgColor(resources.getColor(R.color.white))
        setContentTextSize(18)
        setBgColor(resources.getColor(R.color.white))
        // Touches outside the picker do not dismiss it. The cyclic wheels wrap from their last
        // value back to their first.
        setOutSideCancelable(false)
        isCyclic(true)
        setLabel("年", "月", "日", "时", "分", "秒")
        isCenterLabel(false)
        isDialog(false)
    }.build().show()
}

/**
 * 选择日期
 */
public fun Context.showSelectDate(callback: (time: String) -> kotlin.Unit) {
    _EditTexts._hideInputMethod(_Views.getActivity(this))
    TimePickerBuilder(this,
        { date, _ ->
            callback(DateUtil.date2yyyy_MM_dd(date))
        }).apply {
        // Only the year, month and day wheels show. The hour, minute and second labels are set but
        // belong to hidden wheels.
        setType(booleanArrayOf(true, true, true, false, false, false))
        setSubmitText("确认")
        setCancelText("取消")
        setTitleColor(resources.getColor(R.color.color_313131))
        setSubCalSize(17)
        setSubmitColor(resources.getColor(R.color.baseblue))
        setCancelColor(resources.getColor(R.color.color_717B81))
        setTitleBgColor(resources.getColor(R.color.white))
        setBgColor(resources.getColor(R.color.white))
        setContentTextSize(18)
        setBgColor(resources.getColor(R.color.white))
        setOutSideCancelable(false)
        isCyclic(true)
        setLabel("年", "月", "日", "时", "分", "秒")
        isCenterLabel(false)
        isDialog(false)
    }.build().show()
}

/**
 * 选择日期结束日期
 */
public fun Context.showSelectDateEnd(callback: (time: String) -> kotlin.Unit) {
    _EditTexts._hideInputMethod(_Views.getActivity(this))
    // Calendar months are zero-based, so month 1 in the set call below is February.
    val startDate = Calendar.getInstance()
    val endDate = Calendar.getInstance()
    //开始时间
    startDate.set(1995, 1, 1)
    //结束时间
    endDate.setTime(Date())
    TimePickerBuilder(this,
        { date, _ ->
            callback(DateUtil.date2yyyy_MM_dd(date))
        }).apply {
        setType(booleanArrayOf(true, true, true, false, false, false))
        setSubmitText("确认")
        setCancelText("取消")
        setTitleColor(resources.getColor(R.color.color_313131))
        setSubCalSize(17)
        setSubmitColor(resources.getColor(R.color.baseblue))
        setCancelColor(resources.getColor(R.color.color_717B81))
        setTitleBgColor(resources.getColor(R.color.white))
        setBgColor(resources.getColor(R.color.white))
        setContentTextSize(18)
        setBgColor(resources.getColor(R.color.white))
        setOutSideCancelable(false)
        isCyclic(true)
        // The picker opens on the current moment, and that moment also caps the range, so future
        // days cannot be picked.
        setDate(endDate)
        setRangDate(startDate, endDate)
        setLabel("年", "月", "日", "时", "分", "秒")
        isCenterLabel(false)
        isDialog(false)
    }.build().show()
}

/**
 * 选择日期yyyy-mm
 */
public fun Context.showSelectDateYYMM(callback: (time: String) -> kotlin.Unit) {
    _EditTexts._hideInputMethod(_Views.getActivity(this))
    TimePickerBuilder(this,
        { date, _ ->
            callback(DateUtil.date2yyyy_MM(date))
        }).apply {
        // Only the year and month wheels show, and the result is formatted by date2yyyy_MM.
        setType(booleanArrayOf(true, true, false, false, false, false))
        setSubmitText("确认")
        setCancelText("取消")
        setTitleColor(resources.getColor(R.color.color_313131))
        setSubCalSize(17)
        setSubmitColor(resources.getColor(R.color.baseblue))
        setCancelColor(resources.getColor(R.color.color_717B81))
        setTitleBgColor(resources.getColor(R.color.white))
        setBgColor(resources.getColor(R.color.white))
        setContentTextSize(18)
        setBgColor(resources.getColor(R.color.white))
        setOutSideCancelable(false)
        isCyclic(true)
        setLabel("年", "月", "日", "时", "分", "秒")
        isCenterLabel(false)
        isDialog(false)
    }.build().show()
}

/**
 * 选择日期yyyy-mm结束日期
 */
public fun Context.showSelectDateYYMMEndDate(callback: (time: String) -> kotlin.Unit) {
    // Same month picker as above, bounded like showSelectDateEnd: from the 1995 start to now,
    // opening on now.
    _EditTexts._hideInputMethod(_Views.getActivity(this))
    val startDate = Calendar.getInstance()
    val endDate = Calendar.getInstance()
    //开始时间
    startDate.set(1995, 1, 1)
    //结束时间
    endDate.setTime(Date())
    TimePickerBuilder(this,
        { date, _ ->
            callback(DateUtil.date2yyyy_MM(date))
        }).apply {
        setType(booleanArrayOf(true, true, false, false, false, false))
        setSubmitText("确认")
        setCancelText("取消")
        setTitleColor(resources.getColor(R.color.color_313131))
        setSubCalSize(17)
        setSubmitColor(resources.getColor(R.color.baseblue))
        setCancelColor(resources.getColor(R.color.color_717B81))
        setTitleBgColor(resources.getColor(R.color.white))
        setBgColor(resources.getColor(R.color.white))
        setContentTextSize(18)
        setBgColor(resources.getColor(R.color.white))
        setOutSideCancelable(false)
        isCyclic(true)
        setDate(endDate)
        setRangDate(startDate, endDate)
        setLabel("年", "月", "日", "时", "分", "秒")
        isCenterLabel(false)
        isDialog(false)
    }.build().show()
}

/**
 * 选择 年 月 日 时 分
 */
public fun Context.showSelectDateHHmm(callback: (time: String) -> kotlin.Unit) {
    _EditTexts._hideInputMethod(_Views.getActivity(this))
    TimePickerBuilder(this,
        { date, _ ->
            callback(DateUtil.date2yyyy_MM_dd_hh(date))
        }).apply {
        // The year through minute wheels show and the seconds wheel is off. The result goes
        // through date2yyyy_MM_dd_hh.
        setType(booleanArrayOf(true, true, true, true, true, false))
        setSubmitText("确认")
        setCancelText("取消")
        setTitleColor(resources.getColor(R.color.color_313131))
        setSubCalSize(17)
        setSubmitColor(resources.getColor(R.color.baseblue))
        setCancelColor(resources.getColor(R.color.color_717B81))
        setTitleBgColor(resources.getColor(R.color.white))
        setBgColor(resources.getColor(R.color.white))
        setContentTextSize(18)
        setBgColor(resources.getColor(R.color.white))
        setOutSideCancelable(false)
        isCyclic(true)
        setLabel("年", "月", "日", "时", "分", "秒")
        isCenterLabel(false)
        isDialog(false)
    }.build().show()
}


/**
 * time is an optional earlier choice in yyyy-MM-dd HH:mm form. Without it, the earliest allowed
 * pick is 9 minutes from now. With it, the earliest is 29 minutes after time. In both cases the
 * range ends one year after that earliest point.
 */
public fun Context.showSelectTime(time: String? = null, callback: (time: String) -> kotlin.Unit) {
    _EditTexts._hideInputMethod(_Views.getActivity(this))
    val start = String.format("yyyy-MM-dd HH:mm", System.currentTimeMillis())
    //时间选择器
    val startTime: Calendar = Calendar.getInstance()
    //时间选择器
    val endTime: Calendar = Calendar.getInstance()
    if (time.isNullOrEmpty()) {
        // With no time at 14:03, startTime becomes 14:12. setRange then rewrites endTime from
        // startTime, so the end is 14:12 on the same day one year later.
        startTime.add(Calendar.MINUTE, 9)
        endTime.add(Calendar.MONTH, 1)
        setRange(startTime, endTime)
    } else {
        // Given 10:00, startTime becomes 10:29 and the range ends at 10:29 one year later.
        val date = DateUtil.string2Date(time, "yyyy-MM-dd HH:mm")
        startTime.time = date
        startTime.add(Calendar.MINUTE, 29)
        endTime.time = date
        endTime.add(Calendar.MONTH, 1)
        setRange(startTime, endTime)
    }
    TimePickerBuilder(this,
        { date, _ ->
            if (startTime.time.before(date)) {
                callback(DateUtil.date2yyyy_MM_dd_hh(date))
            } else {
                if (time.isNullOrEmpty()) {
                    ToastUtil.toast(this, "会议开始时间必须大于当前时间10分钟!!")
                } else {
                    ToastUtil.toast(this, "会议结束时间必须大于开始时间30分钟!!")
                }
            }
        }).apply {
        setType(booleanArrayOf(true, true, true, true, true, false))
        setSubmitText("确认")
        setCancelText("取消")
        setTitleColor(resources.getColor(R.color.color_313131))
        setSubCalSize(17)
        setSubmitColor(resources.getColor(R.color.baseblue))
        setCancelColor(resources.getColor(R.color.color_717B81))
        setTitleBgColor(resources.getColor(R.color.white))
        setBgColor(resources.getColor(R.color.white))
        setContentTextSize(18)
        setBgColor(resources.getColor(R.color.white))
        setOutSideCancelable(false)
        // The wheels do not wrap here, because startTime and endTime bound the range, and the
        // picker opens on startTime.
        isCyclic(false)
        setDate(startTime)
        setRangDate(startTime, endTime)
        setLabel("年", "月", "日", "时", "分", "秒")
        isCenterLabel(false)
        isDialog(false)
    }.build().show()
}

/**
 * Both Calendars are changed in place, so the caller's objects carry the result. endTime takes
 * startTime's year plus one and its month, day, hour and minute. If startTime falls on 29
 * February, the lenient Calendar rolls endTime to 1 March of the next year.
 */
private fun setRange(
    startTime: Calendar,
    endTime: Calendar
) {
    startTime.set(
        startTime.get(Calendar.YEAR), startTime.get(Calendar.MONTH),
        startTime.get(Calendar.DATE), startTime.get(Calendar.HOUR_OF_DAY), startTime.get(Calendar.MINUTE)
    )
    endTime.set(
        startTime.get(Calendar.YEAR)+1, startTime.get(Calendar.MONTH),
        startTime.get(Calendar.DATE),
        startTime.get(Calendar.HOUR_OF_DAY), startTime.get(Calendar.MINUTE)
    )
}

/**
 * Only onPageSelected is forwarded, and scroll and state events are ignored. Each call adds one
 * more listener that this function never removes, so calling it twice runs block twice per page
 * change.
 */
public fun ViewPager.afterPageChanged(block: (Int) -> kotlin.Unit) {
    this.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageSelected(position: Int) {
            block(position)
        }

    })
}


/**
 * GONE also frees the view's layout space, unlike inVisible, which keeps it.
 */
public fun View.gone() {
    visibility = View.GONE
}

public fun View.visible() {
    visibility = View.VISIBLE
}

public fun View.inVisible() {
    visibility = View.INVISIBLE
}
