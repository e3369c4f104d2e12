/*
 * Shows a field as a title and a content TextView and reports it as JSON through the MonitorView
 * contract. Constructors go through init, which inflates the layout and keeps both views. Title
 * and content setters write into the views and keep copies. Other setters only store values.
 * Disabling clears the hint and the content's compound drawables. getOutputJson reads the content
 * text back from the screen alongside the stored fields.
 */
package com.dorrezo.project.cooperative.system.widget.monitor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrezo.project.cooperative.system.R;

import org.json.JSONException;
import org.json.JSONObject;

public class MonitorDatePickerView extends LinearLayout implements MonitorView {
    TextView titleView;
    TextView contentView;

    String defValue;
    String realValue;

    String jsonName;
    String controlType;
    String name;
    int seq;

    boolean customEnable = true;

    public MonitorDatePickerView(Context context) {
        this(context, null);
    }

    public MonitorDatePickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonitorDatePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs during construction with name and realValue still null and customEnable still true. So
     * nothing is shown yet and the disabling branch is skipped; setters supply the real values.
     */
    void init() {
        setOrientation(HORIZONTAL);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_monitor_date_picker, this, true);
        titleView = root.findViewById(R.id.tv_title);
        contentView = root.findViewById(R.id.tv_content);

        titleView.setText(name);
        contentView.setText(realValue);

        contentView.setEnabled(customEnable);
        if (!customEnable) {
            contentView.setHint("");
            contentView.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    public void setJsonName(String value) {
        jsonName = value;
    }

    /**
     * Keeps name for getOutputJson, which reports the field rather than reading the title view.
     */
    @Override
    public void setTitle(String value) {
        if (null != titleView) {
            titleView.setText(value);
        }
        name = value;
    }

    @Override
    public void setDefValue(String value) {
        defValue = value;
    }


    /**
     * realValue is kept for init only; the output uses whatever text the content view holds at
     * that moment.
     */
    @Override
    public void setRealValue(String value) {
        if (null != contentView) {
            contentView.setText(value);
        }
        realValue = value;
    }

    @Override
    public void setSeq(int value) {
        seq = value;
    }

    @Override
    public void setControlType(String value) {
        controlType = value;
    }

    /**
     * Turns off both the content view and the whole layout. When disabling, it also empties the
     * hint and removes the compound drawables. Re-enabling does not bring either back, so a field
     * disabled once keeps that look.
     */
    @Override
    public void setCustomEnable(boolean enable) {
        if (null != contentView) {
            contentView.setEnabled(enable);
        }
        setEnabled(enable);
        if (!enable) {
            contentView.setHint("");
            contentView.setCompoundDrawables(null, null, null, null);
        }
        customEnable = enable;
    }

    /**
     * "realValue" is the on-screen text, so it reflects any change made to the view after
     * setRealValue. Null values remove their key under org.json, and a JSONException is only
     * printed before the partly filled object is returned.
     */
    @Override
    public JSONObject getOutputJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("JsonName", jsonName);
            jsonObject.put("Name", name);

            // This key spelling is shared by every view in the package; the outputs stay
            // consistent only if it is changed everywhere.
            jsonObject.put("ControlTtype", controlType);

            jsonObject.put("Value", defValue);
            jsonObject.put("realValue", contentView.getText().toString());

            jsonObject.put("Seq", seq);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
