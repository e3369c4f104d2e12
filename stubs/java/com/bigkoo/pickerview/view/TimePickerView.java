// Stand-in for PickerView (not served): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Date/time columns (year, month, day, hour, minute, second, as setType enables them). Hidden
 * columns keep the value of the opening date; the result is kept within setRangDate.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final Calendar current = Calendar.getInstance();
    private NumberPicker dayColumn;

    public TimePickerView(Context context, PickerOptions opt) {
        super(context, opt);
        if (opt.date != null) current.setTimeInMillis(opt.date.getTimeInMillis());
        current.set(Calendar.MILLISECOND, 0);
        clamp();
    }

    @Override
    public void returnData() {
        clamp();
        if (opt.timeSelectListener != null) {
            opt.timeSelectListener.onTimeSelect(current.getTime(), clickView);
        }
    }

    @Override
    protected void addColumns(LinearLayout row) {
        dayColumn = null;
        int startYear = opt.startDate != null ? opt.startDate.get(Calendar.YEAR) : 1900;
        int endYear = opt.endDate != null ? opt.endDate.get(Calendar.YEAR) : 2100;
        for (int i = 0; i < 6; i++) {
            if (opt.type == null || i >= opt.type.length || !opt.type[i]) continue;
            final int field = FIELDS[i];
            NumberPicker p = column(row);
            p.setTag(i);
            int min = i == 0 ? startYear : i == 1 || i == 2 ? 1 : 0;
            int max = i == 0 ? endYear : i == 1 ? 12 : i == 2 ? current.getActualMaximum(field) : i == 3 ? 23 : 59;
            fillNumbers(p, min, max, value(field));
            p.setWrapSelectorWheel(opt.cyclic);
            if (i == 2) dayColumn = p;
            p.setOnValueChangedListener((picker, o, n) -> {
                if (field == Calendar.YEAR || field == Calendar.MONTH) {
                    int day = current.get(Calendar.DAY_OF_MONTH);
                    current.set(Calendar.DAY_OF_MONTH, 1);
                    current.set(field, field == Calendar.MONTH ? n - 1 : n);
                    current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    if (dayColumn != null) {
                        fillNumbers(dayColumn, 1, current.getActualMaximum(Calendar.DAY_OF_MONTH), current.get(Calendar.DAY_OF_MONTH));
                    }
                } else {
                    current.set(field, n);
                }
            });
        }
    }

    private int value(int field) {
        return field == Calendar.MONTH ? current.get(field) + 1 : current.get(field);
    }

    private void fillNumbers(NumberPicker p, int min, int max, int value) {
        int i = (Integer) p.getTag();
        String label = opt.labels != null && i < opt.labels.length && opt.labels[i] != null ? opt.labels[i] : "";
        String[] shown = new String[max - min + 1];
        for (int v = min; v <= max; v++) shown[v - min] = (i == 0 || v >= 10 ? "" + v : "0" + v) + label;
        fill(p, min, max, shown, value);
    }

    private void clamp() {
        if (opt.startDate != null && current.before(opt.startDate)) current.setTimeInMillis(opt.startDate.getTimeInMillis());
        if (opt.endDate != null && current.after(opt.endDate)) current.setTimeInMillis(opt.endDate.getTimeInMillis());
    }
}
