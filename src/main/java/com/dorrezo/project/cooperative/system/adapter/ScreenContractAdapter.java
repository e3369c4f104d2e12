/*
 * Lists MeasureBean contracts by name. Every row except the last has a divider. A count badge
 * appears when getCheckNum is above zero. The row whose position equals mLastCheckIndex has red
 * title text. A tap records its position and passes it to the callback; the tap itself requests no
 * redraw, so the red title follows mLastCheckIndex on the next rebind.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.MeasureBean;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerAdapter;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerHolder;

/**
 * 单位合同单
 */

public class ScreenContractAdapter extends BaseRecyclerAdapter<MeasureBean> {
    OnItemClick click;
    /**
     * Position of the red-titled row; starting at 0 means the first contract is red before any
     * tap.
     */
    int mLastCheckIndex = 0;
    public ScreenContractAdapter(Context context, int layoutid, OnItemClick click) {
        super(context, layoutid);
        this.click = click;
    }
    /**
     * Moves the highlight back to the first row and rebinds every row so the colours change at
     * once.
     */
    public void resetIndex(){
        mLastCheckIndex =0;
        notifyDataSetChanged();
    }
    @Override
    public void convert(BaseRecyclerHolder holder, int position) {
        View view = holder.getView(R.id.view);
        // GONE removes the divider and its space. With 3 items, rows 0 and 1 show it and row 2
        // does not.
        if (position == getItemCount() - 1) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        TextView num= holder.getView(R.id.tv_number);
        TextView title = holder.getView(R.id.title);
        // Compares against the holder's adapter position, while the tap handler stores the bound
        // position argument.
        if (mLastCheckIndex==holder.getAdapterPosition()) {
            title.setTextColor(Color.RED);
        }else {
            title.setTextColor(Color.parseColor("#28343C"));
        }
        int size = getItem(position).getCheckNum();
        // A count of 3 shows "3"; zero or a negative count hides the badge.
        if (size>0){
            num.setText(""+size);
            num.setVisibility(View.VISIBLE);
        }else {
            num.setVisibility(View.GONE);
        }
        title.setText(getItem(position).getContractName());

        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.i("跳转");
                mLastCheckIndex = position;
                click.onItemClickListener(position);
            }
        });
    }

    public interface OnItemClick {
        void onItemClickListener(int position);
    }
}
