/*
 * Draws one calendar cell per ProjectSignInMonthBean, showing the day of month, a dot background
 * by check count, and a cell background chosen by comparing the cell's date string with today and
 * with the selected date. Today is fixed as a yyyy-MM-dd string at construction. setCurrentDate
 * stores the selection and redraws every cell. A bean with an empty check date is drawn as a blank
 * filler cell.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.ProjectSignInMonthBean;
import com.dorrezo.project.cooperative.system.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;

/**
 * 签到的月历
 */

public class SignInDateAdapter extends BaseQuickAdapter<ProjectSignInMonthBean, BaseViewHolder> {
    /**
     * Set once in the constructor, so an adapter kept past midnight still treats the earlier day
     * as today.
     */
    String nowDate;
    String currentDate;


    public SignInDateAdapter() {
        super(R.layout.list_item_day);
        nowDate = DateUtil.formatDate(new Date(),"yyyy-MM-dd");
    }

    /**
     * A full redraw is needed because the selection can change the branch taken by any cell.
     */
    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
        notifyDataSetChanged();
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public void clear() {

        setList(new ArrayList<>());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ProjectSignInMonthBean item) {

        RelativeLayout rlMonth = helper.getView(R.id.rlMonth);
        TextView tvMonth = helper.getView(R.id.tvMonth);
        View view = helper.getView(R.id.number);
        if (TextUtils.isEmpty(item.getCheckDate())) {
            tvMonth.setText("");
        } else {
            // substring(8) on a yyyy-MM-dd string leaves the two-digit day. A non-empty date
            // shorter than eight characters would throw.
            tvMonth.setText(item.getCheckDate().substring(8));
        }

        // Any check-ins pick the timenumber background for the dot, and zero picks calendarsmall.
        if (item.getCheckCount() > 0) {
            view.setBackgroundResource(R.drawable.timenumber);
        } else {
            view.setBackgroundResource(R.drawable.calendarsmall);
        }

        // Branches are tested in order: today while also selected, then today, then selected, then
        // empty date, then any other date. A cell matching more than one condition takes the first
        // match.
        if (TextUtils.equals(item.getCheckDate(), nowDate) && TextUtils.equals(nowDate, currentDate)) {
            //当前时间
            rlMonth.setBackgroundResource(R.drawable.calendar);
            tvMonth.setTextColor(Color.WHITE);
        } else if (TextUtils.equals(item.getCheckDate(), nowDate)) {
            //当前时间
            view.setVisibility(View.VISIBLE);
            rlMonth.setBackgroundResource(R.drawable.today);
            tvMonth.setTextColor(Color.WHITE);
        } else if (TextUtils.equals(item.getCheckDate(), currentDate)) {
            // A selected day other than today gets the calendar background when it has check-ins
            // and the day background when it has none, and its dot is hidden.
            if (item.getCheckCount() > 0) {
                rlMonth.setBackgroundResource(R.drawable.calendar);
            } else {
                rlMonth.setBackgroundResource(R.drawable.day);
            }
            view.setVisibility(View.INVISIBLE);
            tvMonth.setTextColor(Color.WHITE);
        } else if (TextUtils.isEmpty(item.getCheckDate())) {
            //不能取的前后日期
            rlMonth.setBackgroundColor(Color.WHITE);
            view.setVisibility(View.INVISIBLE);
            tvMonth.setTextColor(Color.BLACK);
        } else {
            //正常的日期
            rlMonth.setBackgroundColor(Color.WHITE);
            view.setVisibility(View.VISIBLE);
            tvMonth.setTextColor(Color.BLACK);

        }
    }
}
