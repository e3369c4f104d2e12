/*
 * One option row of the multi-choice list: an icon whose selected state marks the choice, plus a
 * text label showing the option string. MonitorArrayView's adapter creates these in code, sets
 * value and selection when binding, and reads the value back when the row is tapped.
 */
package com.dorrezo.project.cooperative.system.widget.monitor;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrezo.project.cooperative.system.R;

public class MonitorArrayCheckBox extends LinearLayout {
    ImageView ivCheck;
    TextView textView;
    String value;

    public MonitorArrayCheckBox(Context context) {
        this(context, null);
    }

    public MonitorArrayCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonitorArrayCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.LEFT);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_monitor_array_check_box, this, true);
        ivCheck = root.findViewById(R.id.iv_check);
        textView = root.findViewById(R.id.tv_content);

        // value is still null when init runs from the constructor, so the label starts as an empty
        // string.
        textView.setText(TextUtils.isEmpty(value) ? "" : value);
    }

    /**
     * Mirrors the row's selection onto the icon so the icon can show checked or unchecked through
     * its own selected state. This relies on ivCheck having been set by init.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        ivCheck.setSelected(selected);
    }

    /**
     * Stores the option string that getValue returns. This stored value, not the label text, is
     * what the click handler matches against the checked list.
     */
    public void setValue(String value) {
        this.value = value;
        if (null != textView) {
            textView.setText(value);
        }
    }

    public String getValue() {
        return value;
    }
}
