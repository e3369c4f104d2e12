// Stand-in for PickerView (not served): only the members this app calls.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/** Collects the settings of a date/time picker; build() makes the TimePickerView. */
public class TimePickerBuilder {
    private final Context context;
    private final PickerOptions opt = new PickerOptions();

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        opt.timeSelectListener = listener;
    }

    /** Which columns show: year, month, day, hour, minute, second. */
    public TimePickerBuilder setType(boolean[] type) { opt.type = type; return this; }
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        opt.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }
    public TimePickerBuilder isCenterLabel(boolean centerLabel) { opt.centerLabel = centerLabel; return this; }
    public TimePickerBuilder isCyclic(boolean cyclic) { opt.cyclic = cyclic; return this; }
    public TimePickerBuilder isDialog(boolean isDialog) { opt.isDialog = isDialog; return this; }
    public TimePickerBuilder setOutSideCancelable(boolean cancelable) { opt.outSideCancelable = cancelable; return this; }
    /** The date the columns open on. */
    public TimePickerBuilder setDate(Calendar date) { opt.date = date; return this; }
    /** Earliest and latest selectable dates; either may be null. */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        opt.startDate = startDate;
        opt.endDate = endDate;
        return this;
    }
    public TimePickerBuilder setSubmitText(String text) { opt.textSubmit = text; return this; }
    public TimePickerBuilder setCancelText(String text) { opt.textCancel = text; return this; }
    public TimePickerBuilder setTitleText(String text) { opt.textTitle = text; return this; }
    public TimePickerBuilder setSubmitColor(int color) { opt.colorSubmit = color; return this; }
    public TimePickerBuilder setCancelColor(int color) { opt.colorCancel = color; return this; }
    public TimePickerBuilder setTitleColor(int color) { opt.colorTitle = color; return this; }
    public TimePickerBuilder setTitleBgColor(int color) { opt.bgColorTitle = color; return this; }
    public TimePickerBuilder setBgColor(int color) { opt.bgColorWheel = color; return this; }
    /** Text size (sp) of the submit and cancel buttons. */
    public TimePickerBuilder setSubCalSize(int size) { opt.textSizeSubmitCancel = size; return this; }
    public TimePickerBuilder setContentTextSize(int size) { opt.textSizeContent = size; return this; }

    public TimePickerView build() {
        return new TimePickerView(context, opt);
    }
}
