// Stand-in for PickerView (not served): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Up to three option columns. setPicker links them (column 2 holds the children of the chosen
 * column-1 item, and so on); setNPicker makes them independent. Lists are taken as List<? extends T>
 * so Kotlin callers can pass a MutableList<String> to a picker built with build<Any>().
 */
public class OptionsPickerView<T> extends BasePickerView {
    private List<? extends T> items1, plain2, plain3;
    private List<? extends List<? extends T>> linked2;
    private List<? extends List<? extends List<? extends T>>> linked3;
    private boolean linked;
    private int sel1, sel2, sel3;
    private NumberPicker col2, col3;

    public OptionsPickerView(Context context, PickerOptions opt) {
        super(context, opt);
    }

    public void setPicker(List<? extends T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<? extends T> options1, List<? extends List<? extends T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<? extends T> options1, List<? extends List<? extends T>> options2,
                          List<? extends List<? extends List<? extends T>>> options3) {
        linked = true;
        items1 = options1;
        linked2 = options2;
        linked3 = options3;
    }

    public void setNPicker(List<? extends T> options1, List<? extends T> options2, List<? extends T> options3) {
        linked = false;
        items1 = options1;
        plain2 = options2;
        plain3 = options3;
    }

    public void setSelectOptions(int option1) { setSelectOptions(option1, 0, 0); }

    public void setSelectOptions(int option1, int option2) { setSelectOptions(option1, option2, 0); }

    public void setSelectOptions(int option1, int option2, int option3) {
        sel1 = option1;
        sel2 = option2;
        sel3 = option3;
    }

    @Override
    public void returnData() {
        if (opt.optionsSelectListener != null) {
            opt.optionsSelectListener.onOptionsSelect(sel1, sel2, sel3, clickView);
        }
    }

    @Override
    protected void addColumns(LinearLayout row) {
        col2 = null;
        col3 = null;
        NumberPicker col1 = column(row);
        sel1 = fillList(col1, items1, sel1);
        col1.setOnValueChangedListener((p, o, n) -> {
            sel1 = n;
            refresh2();
        });
        if (linked ? linked2 != null : plain2 != null) {
            col2 = column(row);
            col2.setOnValueChangedListener((p, o, n) -> {
                sel2 = n;
                refresh3();
            });
        }
        if (linked ? linked3 != null : plain3 != null) {
            col3 = column(row);
            col3.setOnValueChangedListener((p, o, n) -> sel3 = n);
        }
        refresh2();
    }

    private void refresh2() {
        if (col2 != null) sel2 = fillList(col2, linked ? at(linked2, sel1) : plain2, sel2);
        refresh3();
    }

    private void refresh3() {
        if (col3 != null) sel3 = fillList(col3, linked ? at(at(linked3, sel1), sel2) : plain3, sel3);
    }

    private static <E> E at(List<? extends E> list, int i) {
        return list != null && i >= 0 && i < list.size() ? list.get(i) : null;
    }

    /** Shows the items in the column and returns the kept (clamped) selection. */
    private int fillList(NumberPicker p, List<?> items, int sel) {
        int n = items == null ? 0 : items.size();
        String[] shown = new String[Math.max(1, n)];
        shown[0] = "";
        for (int i = 0; i < n; i++) shown[i] = text(items.get(i));
        fill(p, 0, n - 1, shown, sel);
        p.setWrapSelectorWheel(false);
        return n == 0 ? 0 : p.getValue();
    }

    /** Items show getPickerViewText() when they have it (IPickerViewData), else toString(). */
    private static String text(Object item) {
        if (item == null) return "";
        try {
            Method m = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(m.invoke(item));
        } catch (Exception e) {
            return item.toString();
        }
    }
}
