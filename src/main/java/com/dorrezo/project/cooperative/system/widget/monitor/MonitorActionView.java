/*
 * Shows one form field as a title TextView beside a content TextView, and reports it as JSON
 * through the MonitorView contract. All three constructors go through init, which inflates the
 * layout and keeps references to both TextViews. setTitle and setRealValue write into those views
 * and also keep the values. The JSON name, control type, sequence and default value are only
 * stored. setCustomEnable switches the field on or off, and getOutputJson packs the stored fields
 * and the text currently shown into one JSONObject.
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

public class MonitorActionView extends LinearLayout implements MonitorView {
    TextView titleView;
    TextView contentView;

    String defValue;
    String realValue;

    String jsonName;
    String controlType;
    String name;
    int seq;

    boolean customEnable = true;

    public MonitorActionView(Context context) {
        this(context, null);
    }

    public MonitorActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonitorActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs inside the constructor, when name and realValue are still null and customEnable is
     * still true. So the views start with no title or content and enabled, and the disabled branch
     * cannot fire here; the setters fill the views afterwards.
     */
    void init() {
        setOrientation(HORIZONTAL);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_monitor_action, this, true);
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
     * Keeps name as well as setting the view, because getOutputJson reports name rather than the
     * title text.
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
     * Keeps realValue, but getOutputJson reads the content view's text instead, so the field only
     * matters to init.
     */
    @Override
    public void setRealValue(String value) {
        if (null != contentView) {
            contentView.setText(value);
        }
        realValue = value;
    }

    public String getDefValue() {
        return defValue;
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
     * Disables both the content view and this layout. Disabling also clears the hint and removes
     * the content view's compound drawables. Passing true later re-enables both views but does not
     * put back the hint or the drawables.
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
     * "realValue" comes from the content view's current text, not the field, so it matches what is
     * on screen. With org.json, putting a null value removes the key, so fields never set are left
     * out. A JSONException is only printed, and the keys put before it are still returned.
     */
    @Override
    public JSONObject getOutputJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("JsonName", jsonName);
            jsonObject.put("Name", name);

            // Every view in this package writes this key with exactly this spelling, so changing
            // it in one view alone would make their outputs disagree.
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
