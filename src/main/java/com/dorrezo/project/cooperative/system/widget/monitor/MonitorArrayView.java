/*
 * Presents a multiple-choice field. setDefValue turns a comma-separated string into the list of
 * options, and setRealValue turns another into the list of checked options. A RecyclerView shows
 * one MonitorArrayCheckBox per option. A tap toggles the tapped option in checkedData unless the
 * field is disabled, and getOutputJson joins checkedData back into a comma-separated string. The
 * adapter reads data and checkedData directly, so both setters call notifyDataSetChanged after
 * changing them, once the adapter exists.
 */
package com.dorrezo.project.cooperative.system.widget.monitor;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MonitorArrayView extends LinearLayout implements MonitorView {
    TextView titleView;
    RecyclerView containerView;
    RecyclerView.Adapter adapter;

    /**
     * Options in the order parsed from the default value; getItemCount reports its size, so the
     * list shows exactly these.
     */
    List<String> data = new ArrayList<>();
    /**
     * Checked options in the order they were set or tapped; getOutputJson writes them in this
     * order.
     */
    List<String> checkedData = new ArrayList<>();
    String defValue;
    String realValue;

    String jsonName;
    String controlType;
    String name;
    int seq;

    boolean customEnable = true;


    public MonitorArrayView(Context context) {
        this(context, null);
    }

    public MonitorArrayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonitorArrayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    void init() {
        setOrientation(VERTICAL);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_monitor_array, this, true);
        titleView = root.findViewById(R.id.tv_title);
        containerView = root.findViewById(R.id.content_container);
        // The adapter builds rows in code rather than inflating them, so each row is a fresh
        // MonitorArrayCheckBox wrapped in a plain holder.
        adapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                MonitorArrayCheckBox view = new MonitorArrayCheckBox(getContext());
                return new BoxViewHolder(view);
            }

            class BoxViewHolder extends RecyclerView.ViewHolder {
                public BoxViewHolder(View itemView) {
                    super(itemView);
                }
            }

            // Sets the label and derives the selected state from checkedData on every bind, so a
            // recycled row never keeps another option's check mark. The size guard skips positions
            // past the end of data.
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                MonitorArrayCheckBox view = (MonitorArrayCheckBox) holder.itemView;
                if (data.size() > position) {
                    String content = data.get(position);
                    view.setValue(content);
                    view.setSelected(checkedData.contains(content));
                }

                // The listener is attached on each bind and reads customEnable at tap time, so
                // setCustomEnable takes effect without rebinding. Example: options A,B,C with B
                // checked; tapping A gives checkedData [B, A], and tapping B then leaves [A].
                view.setOnClickListener(v -> {
                    if (!customEnable) return;

                    MonitorArrayCheckBox box = (MonitorArrayCheckBox) v;
                    String value = box.getValue();
                    Log.d("TAGTAG", "buildCheckBox: " + value);

                    // List.remove drops only the first matching entry, so a value listed twice in
                    // checkedData stays checked after one tap.
                    if (checkedData.contains(value)) {
                        checkedData.remove(value);
                    } else {
                        checkedData.add(value);
                    }

                    box.setSelected(checkedData.contains(value));
                });
            }

            @Override
            public int getItemCount() {
                return data.size();
            }
        };
        containerView.setAdapter(adapter);

        // name is still null at construction; setTitle supplies the title later.
        titleView.setText(name);

    }

    @Override
    public void setJsonName(String value) {
        jsonName = value;
    }

    @Override
    public void setTitle(String value) {
        if (null != titleView) {
            titleView.setText(value);
        }
        name = value;
    }

    /**
     * Replaces the option list. split keeps empty pieces between commas and keeps spaces, so
     * "A,,B" gives three options, one of them empty, and "A, B" gives " B". A null or empty string
     * leaves no options. checkedData is not touched, so checked values that are no longer options
     * still appear in the output.
     */
    @Override
    public void setDefValue(String value) {
        if (data.size() > 0) {
            data.clear();
        }

        if (!TextUtils.isEmpty(value)) {
            List<String> arrayList = Arrays.asList(value.split(","));
            data.addAll(arrayList);
        }

        Log.d("TAG", "setDefValue: " + data.size());

        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }

        defValue = value;
    }

    /**
     * Replaces the checked list with the parsed values. A row shows as checked only on an exact
     * string match, so "A, B" here checks A but not an option written "B".
     */
    @Override
    public void setRealValue(String value) {
        if (checkedData.size() > 0) {
            checkedData.clear();
        }

        if (!TextUtils.isEmpty(value)) {
            List<String> arrayList = Arrays.asList(value.split(","));
            checkedData.addAll(arrayList);
        }

        if (null != adapter) {
            adapter.notifyDataSetChanged();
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
     * Only stores the flag: the rows keep their normal look, but the click listener ignores taps
     * while it is false.
     */
    @Override
    public void setCustomEnable(boolean enable) {
        customEnable = enable;
    }

    /**
     * Joins checkedData with commas, adding a separator only once something has been appended: [B,
     * A] gives "B,A" and an empty list gives "". The local realValue shadows the field, which is
     * not read here.
     */
    @Override
    public JSONObject getOutputJson() {
        StringBuilder realValue = new StringBuilder();
        int checkedSize = checkedData.size();
        for (int i = 0; i < checkedSize; i++) {
            if (realValue.length() > 0) {
                realValue.append(",");
            }
            realValue.append(checkedData.get(i));
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("JsonName", jsonName);
            jsonObject.put("Name", name);

            jsonObject.put("ControlTtype", controlType);

            // "Value" carries the original option string, and "realValue" carries the current
            // selection.
            jsonObject.put("Value", defValue);
            jsonObject.put("realValue", realValue.toString());

            jsonObject.put("Seq", seq);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
