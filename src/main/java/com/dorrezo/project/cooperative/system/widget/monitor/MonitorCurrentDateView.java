/*
 * Shows a field as a title TextView and a content TextView, and reports it as JSON through the
 * MonitorView contract. init inflates the layout during construction. Later setters store the JSON
 * name, control type, sequence and default, and write the title and content into the views.
 * setCustomEnable disables the field. getOutputJson combines the stored fields with the content
 * text currently on screen.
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

public class MonitorCurrentDateView extends LinearLayout implements MonitorView {
    TextView titleView;
    TextView contentView;

    String defValue;
    String realValue;

    String jsonName;
    String controlType;
    String name;
    int seq;

    boolean customEnable = true;

    public MonitorCurrentDateView(Context context) {
        this(context, null);
    }

    public MonitorCurrentDateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonitorCurrentDateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from the constructor, so name and realValue are null and customEnable is true here.
     * The views start empty and enabled, and the branch that clears the hint never runs at this
     * point.
     */
    void init() {
        setOrientation(HORIZONTAL);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_monitor_current_date, this, true);
        titleView = root.findViewById(R.id.tv_title);
        contentView = root.findViewById(R.id.tv_content);

        titleView.setText(name);
        contentView.setText(realValue);

        contentView.setEnabled(customEnable);
        if (!customEnable) {
            contentView.setHint("");
        }
    }

    @Override
    public void setJsonName(String value) {
        jsonName = value;
    }

    /**
     * name is kept apart from the view because getOutputJson reports the field, not the title
     * text.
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
     * The stored realValue is only read by init; the JSON output takes the content view's text
     * instead.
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
     * Disables the content view and this layout and clears the hint. Unlike the action and date
     * picker views, this view leaves compound drawables in place. Enabling again does not restore
     * the hint.
     */
    @Override
    public void setCustomEnable(boolean enable) {
        if (null != contentView) {
            contentView.setEnabled(enable);
        }
        setEnabled(enable);
        if (!enable) {
            contentView.setHint("");
        }
        customEnable = enable;
    }

    /**
     * Keys whose value is null are dropped by org.json's put, so unset fields are absent rather
     * than null. A JSONException is printed, and the object is returned with whatever keys were
     * already added.
     */
    @Override
    public JSONObject getOutputJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("JsonName", jsonName);
            jsonObject.put("Name", name);

            // Same key spelling as the other views in this package; all of them must match.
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
