/*
 * Wraps a RecyclerView with a tap bar that expands or collapses a BaseExpandAdapter whose visible
 * rows are capped at maxItems. The constructor reads the cap and the two bar labels from XML
 * attributes and inflates the child layout, whose views are found in onFinishInflate; setAdapter
 * needs those lookups done. setAdapter hands the cap to the adapter, while a data observer,
 * registered on attach and removed on detach, shows the bar only when there are more items than
 * the cap. updateState keeps the label and arrow in line with the adapter's expanded flag after
 * every toggle or data change.
 */
package com.dorrezo.project.cooperative.system.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.adapter.BaseExpandAdapter;

public class ExpandRecyclerView extends FrameLayout {

    private FrameLayout flExpand;
    private RecyclerView recyclerView;
    private TextView tvExpand;
    private RecyclerView.AdapterDataObserver dataObserver;
    private int maxItems;
    private String expandText;
    private String collapseText;
    private BaseExpandAdapter adapter;

    public ExpandRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public ExpandRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr,0);
    }

    public ExpandRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandRecyclerView);
        // Defaults to 3 rows when the limit attribute is absent.
        maxItems = typedArray.getInt(R.styleable.ExpandRecyclerView_limit, 3);
        expandText = typedArray.getString(R.styleable.ExpandRecyclerView_expand_text);
        collapseText = typedArray.getString(R.styleable.ExpandRecyclerView_collapse_text);
        // A missing or empty attribute falls back to the built-in labels, 展开 for expand and 收起 for
        // collapse.
        if (TextUtils.isEmpty(expandText)) {
            expandText = "展开";
        }

        if (TextUtils.isEmpty(collapseText)) {
            collapseText = "收起";
        }
        typedArray.recycle();

        inflate(context, R.layout.view_expand_recyclerview, this);

        // Only onChanged is handled, so only notifyDataSetChanged (and each attach, see
        // onAttachedToWindow) updates the toggle bar. Range notifications leave it as it is.
        dataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // Compares the adapter's real item count with the cap: with a cap of 3, five items
                // show the bar and three hide it.
                if (adapter.getRealItemCount() > ExpandRecyclerView.this.maxItems) {

                    flExpand.setVisibility(VISIBLE);
                } else {
                    flExpand.setVisibility(GONE);
                }
                Log.e("TAG", "数据发生变化："+adapter.getItemCount());
                updateState();
            }
        };
    }

    public void setAdapter(BaseExpandAdapter adapter) {
        this.adapter = adapter;
        // The cap is set before the adapter is given to the RecyclerView, so it is in place before
        // the first item request.
        adapter.setMaxItems(maxItems);
        // While detached, onAttachedToWindow registers the observer instead.
        if (isAttachedToWindow()) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        recyclerView.setAdapter(adapter);

        // Sets only the label and arrow; the bar's visibility is decided in the observer's
        // onChanged.
        updateState();

        flExpand.setOnClickListener(v -> {
            if (this.adapter != null) {
                this.adapter.toggle();
                updateState();

            }
        });
    }

    private void updateState() {
        // The label names the next action: while expanded it shows collapseText with an up arrow,
        // otherwise expandText with a down arrow.
        if (this.adapter.isExpand()) {
            tvExpand.setText(collapseText);
            tvExpand.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_up_blue, 0);
        } else {
            tvExpand.setText(expandText);
            tvExpand.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_dropdown_blue, 0);

        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers on every attach, as onDetachedFromWindow unregisters, and catches up on changes
        // made while the observer was not registered.
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
            dataObserver.onChanged();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pairs with the registration in onAttachedToWindow, so each attach and detach cycle adds
        // and removes one observer.
        if (adapter!=null){
            adapter.unregisterAdapterDataObserver(dataObserver);
        }

        super.onDetachedFromWindow();

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These lookups fill the fields that setAdapter, updateState and the observer use.
        recyclerView = findViewById(R.id.recyclerView);
        flExpand = findViewById(R.id.fl_expand);
        tvExpand = findViewById(R.id.tv_expand);
    }

}
