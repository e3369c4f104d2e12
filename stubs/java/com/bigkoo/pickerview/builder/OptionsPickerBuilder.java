// Stand-in for PickerView (not served): only the members this app calls.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/** Collects the settings of an options picker; build() makes the OptionsPickerView. */
public class OptionsPickerBuilder {
    private final Context context;
    private final PickerOptions opt = new PickerOptions();

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        opt.optionsSelectListener = listener;
    }

    /** Replaces the title bar with the app's layout; listener gets the inflated view. */
    public OptionsPickerBuilder setLayoutRes(int res, CustomListener listener) {
        opt.layoutRes = res;
        opt.customListener = listener;
        return this;
    }
    public OptionsPickerBuilder isCenterLabel(boolean centerLabel) { opt.centerLabel = centerLabel; return this; }
    public OptionsPickerBuilder isDialog(boolean isDialog) { opt.isDialog = isDialog; return this; }
    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) { opt.outSideCancelable = cancelable; return this; }
    public OptionsPickerBuilder setLineSpacingMultiplier(float multiplier) { opt.lineSpacingMultiplier = multiplier; return this; }
    public OptionsPickerBuilder setSubmitText(String text) { opt.textSubmit = text; return this; }
    public OptionsPickerBuilder setCancelText(String text) { opt.textCancel = text; return this; }
    public OptionsPickerBuilder setTitleText(String text) { opt.textTitle = text; return this; }
    public OptionsPickerBuilder setSubmitColor(int color) { opt.colorSubmit = color; return this; }
    public OptionsPickerBuilder setCancelColor(int color) { opt.colorCancel = color; return this; }
    public OptionsPickerBuilder setTitleColor(int color) { opt.colorTitle = color; return this; }
    public OptionsPickerBuilder setTitleBgColor(int color) { opt.bgColorTitle = color; return this; }
    public OptionsPickerBuilder setBgColor(int color) { opt.bgColorWheel = color; return this; }
    public OptionsPickerBuilder setSubCalSize(int size) { opt.textSizeSubmitCancel = size; return this; }
    public OptionsPickerBuilder setContentTextSize(int size) { opt.textSizeContent = size; return this; }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(context, opt);
    }
}
