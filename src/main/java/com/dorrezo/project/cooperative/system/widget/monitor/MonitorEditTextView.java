/*
 * Shows an editable field: a title TextView beside an EditText, reported as JSON through the
 * MonitorView contract. init inflates the layout during construction. setTitle and setRealValue
 * write into the views and keep copies, and the other setters only store values. Because
 * getOutputJson reads the EditText's current text, anything typed after setRealValue ends up in
 * "realValue". setCustomEnable stops editing by disabling the EditText and this layout.
 */
package com.dorrezo.project.cooperative.system.widget.monitor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrezo.project.cooperative.system.R;

import org.json.JSONException;
import org.json.JSONObject;

public class MonitorEditTextView extends LinearLayout implements MonitorView {
    private TextView titleView;
    private EditText contentView;

    private String defValue;
    private String realValue;

    private String jsonName;
    private String controlType;
    private String name;
    private int seq;

    private boolean customEnable = true;

    public MonitorEditTextView(Context context) {
        this(context, null);
    }

    public MonitorEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonitorEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from the constructor while name and realValue are null and customEnable is true, so the
     * EditText starts empty and editable and the hint is kept.
     */
    private void init() {
        setOrientation(HORIZONTAL);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_monitor_edit_text, this, true);
        titleView = root.findViewById(R.id.tv_title);
        contentView = root.findViewById(R.id.ed_content);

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
     * name is stored for getOutputJson, which reports it rather than the title view's text.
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
     * Sets the initial editable text; later edits change the EditText only, not this stored field.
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
     * Disabling stops input into the EditText and clears its hint. Enabling again allows input but
     * leaves the hint empty.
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
     * "realValue" is read from the EditText at call time, so it holds the user's latest input,
     * while "Value" keeps the default. Null fields are omitted by org.json's put, and a
     * JSONException is printed with the partial object still returned.
     */
    @Override
    public JSONObject getOutputJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("JsonName", jsonName);
            jsonObject.put("Name", name);

            // Written with the same key spelling as the other views in this package.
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
