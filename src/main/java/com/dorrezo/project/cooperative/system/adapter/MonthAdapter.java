/*
 * Shows a row of months, each with its number and a count badge; the checked month gets the
 * highlighted background and white text. Tapping a month first reports it to the callback and then
 * moves the check flag to it.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.MonthBean;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerAdapter;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerHolder;

public class MonthAdapter extends BaseRecyclerAdapter<MonthBean.ListBean> {
    private OnItemClick click;

    public MonthAdapter(Context context, int layoutId, OnItemClick click) {
        super(context, layoutId);
        this.click = click;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void convert(BaseRecyclerHolder holder, final int position) {
        TextView month = (TextView) holder.getView(R.id.month);
        TextView number = (TextView) holder.getView(R.id.number);
        RelativeLayout rlMonth = (RelativeLayout) holder.getView(R.id.rlMonth);
        month.setText(getItem(position).getMonth() + "");
        // Both branches set the background and the text colour, so a recycled view never keeps the
        // look of the month it showed before.
        if (getItem(position).isCheck()) {
            rlMonth.setBackgroundResource(R.drawable.timeselect);
            month.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            rlMonth.setBackgroundResource(R.drawable.whitenull);
            month.setTextColor(context.getResources().getColor(R.color.color_28343C));

        }
        if (getItem(position).getCount() > 0) {
            number.setVisibility(View.VISIBLE);
            number.setText(getItem(position).getCount() + "");
        } else {
            // INVISIBLE instead of GONE keeps the badge's space in the layout whether or not a
            // count is shown.
            number.setVisibility(View.INVISIBLE);
        }

        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click.onItemClickListener(getItem(position));
                // Loops over getItemCount so every month's flag is cleared, leaving only the
                // tapped one checked before notifyDataSetChanged redraws them. The callback above
                // still sees the previous selection state.
                for (int i = 0; i < getItemCount(); i++) {
                    getItem(i).setCheck(false);
                }
                getItem(position).setCheck(true);
                notifyDataSetChanged();
            }
        });
    }

    public interface OnItemClick {
        void onItemClickListener(MonthBean.ListBean it);
    }
}
