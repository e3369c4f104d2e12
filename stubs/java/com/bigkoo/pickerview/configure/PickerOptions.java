// Stand-in for PickerView (not served): only the members this app calls.
package com.bigkoo.pickerview.configure;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/** Settings collected by the builders and read by the picker views. */
public class PickerOptions {
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;
    public CustomListener customListener;
    public int layoutRes;

    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels = {"", "", "", "", "", ""};
    public Calendar date, startDate, endDate;
    public boolean cyclic, centerLabel = true, isDialog, outSideCancelable = true;

    public String textSubmit = "确定", textCancel = "取消", textTitle = "";
    public int colorSubmit = 0xFF057DFF, colorCancel = 0xFF057DFF, colorTitle = 0xFF000000;
    public int bgColorTitle = 0xFFF5F5F5, bgColorWheel = 0xFFFFFFFF;
    public int textSizeSubmitCancel = 17, textSizeContent = 18;
    public float lineSpacingMultiplier = 1.6f;
}
