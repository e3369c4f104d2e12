/*
 * Renders one attendance calendar cell per KaoQinHistoryBean.ListBean, and an entry with an empty
 * check date is a blank filler cell. Each dated cell shows its day of month and a background
 * chosen by selection state, today's date and checkState. A click selects the cell: the listener
 * is told first, then the check flag is cleared on every item, set on the clicked one, and the
 * list is redrawn. While it binds today's unselected cell the adapter stores that item, and
 * getListBean returns it.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.KaoQinHistoryBean;
import com.dorrezo.project.cooperative.system.utils.DateUtil;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerAdapter;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerHolder;

import java.util.Calendar;

public class CalendarAdapter extends BaseRecyclerAdapter<KaoQinHistoryBean.ListBean> {

    private OnItemClick click;

    public KaoQinHistoryBean.ListBean getListBean() {
        return listBean;
    }

    public CalendarAdapter(Context context, int layoutRes, OnItemClick itemClick) {
        super(context, layoutRes);
        this.click = itemClick;
    }

    /**
     * Stays null until a cell matching today's date is bound while it is unselected.
     */
    private KaoQinHistoryBean.ListBean listBean;

    @Override
    public void convert(BaseRecyclerHolder holder, final int position) {


        TextView r1_l1 = (TextView) holder.getView(R.id.day);
        View r1_l2 = holder.getView(R.id.number);
        // The background of R.id.number is reset on every bind; its visibility is decided further
        // down.
        r1_l2.setBackgroundResource(R.drawable.calendarsmall);

        RelativeLayout rlMonth= (RelativeLayout) holder.getView(R.id.rlMonth);
        if (TextUtils.isEmpty(getItem(position).getCheckdate())) {
            r1_l1.setText("");
            rlMonth.setBackgroundResource(R.drawable.whitenull);
            r1_l1.setTextColor(context.getResources().getColor(R.color.color_28343C));
            r1_l2.setVisibility(View.INVISIBLE);
        } else {
            try {
                // Takes the third dash-separated part as the day and strips one leading zero, so
                // "05" shows "5" and "15" stays "15". A date with fewer than three parts throws
                // inside the try and leaves the label's text as it was.
                String[] strings = getItem(position).getCheckdate().split("-");
                String day = strings[2];
                MyLog.i(day);
                if (day.startsWith("0")) {
                    r1_l1.setText(day.substring(1));
                } else {
                    r1_l1.setText(day);
                }
            } catch (Exception e) {
            }
            if (getItem(position).isCheck()) {
                // For a selected cell, checkState 4 or 7 picks the calendar background and any
                // other state picks the day background.
                if (getItem(position).getCheckState() == 4 || getItem(position).getCheckState() == 7) {
                    rlMonth.setBackgroundResource(R.drawable.calendar);
                } else {
                    rlMonth.setBackgroundResource(R.drawable.day);
                }
                r1_l1.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                // Compares against today formatted as yyyy-MM-dd, so checkdate must use that same
                // pattern to match.
                if (DateUtil.getStringByFormat(Calendar.getInstance().getTime(), "yyyy-MM-dd").equals(getItem(position).getCheckdate())) {
                    rlMonth.setBackgroundResource(R.drawable.today);
                    r1_l1.setTextColor(context.getResources().getColor(R.color.baseblue));
                    listBean = getItem(position);
                } else {
                    rlMonth.setBackgroundResource(R.drawable.whitenull);
                    r1_l1.setTextColor(context.getResources().getColor(R.color.color_28343C));
                }
            }
            // The number view is hidden for checkState 4 or 7 and shown otherwise, whether or not
            // the cell is selected.
            if (getItem(position).getCheckState() == 4||getItem(position).getCheckState() == 7) {
                r1_l2.setVisibility(View.INVISIBLE);
            } else {

                r1_l2.setVisibility(View.VISIBLE);

            }

        }

        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank filler cells ignore clicks.
                if (!TextUtils.isEmpty(getItem(position).getCheckdate())) {
                    click.onItemClickListener(getItem(position));
                    for (int i = 0; i < getItemCount(); i++) {
                        getItem(i).setCheck(false);
                    }
                    getItem(position).setCheck(true);
                    notifyDataSetChanged();
                }
            }
        });

    }

    public   interface OnItemClick{
        void onItemClickListener(KaoQinHistoryBean.ListBean item);
    }
}
