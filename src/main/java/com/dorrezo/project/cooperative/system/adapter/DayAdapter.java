/*
 * Renders calendar day cells from DayBean.ListBean entries, where an empty createdAtYmd marks a
 * blank padding cell. For real days, a cell shows the day of month without a leading zero. Its
 * background marks it as selected or else as today, and a small marker's drawable depends on
 * processStatus. Tapping a non-blank cell reports the bean to OnItemClick, clears every check
 * flag, sets this one and refreshes, so after a tap only that cell is selected.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.DayBean;
import com.dorrezo.project.cooperative.system.utils.DateUtil;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerAdapter;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerHolder;

import java.util.Calendar;

/**
 * 日历时间列表适配器
 */
public class DayAdapter extends BaseRecyclerAdapter<DayBean.ListBean> {
    /**
     * Called on every tap of a non-blank cell without a null check, so the constructor needs a
     * listener.
     */
    private OnItemClick click;
    public DayAdapter(Context context, int layoutId,OnItemClick click) {
        super(context, layoutId);
        this.click = click;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, int position) {
        TextView day=holder.getView(R.id.day);
        View number=holder.getView(R.id.number);
        RelativeLayout rlMonth=holder.getView(R.id.rlMonth);
        // Blank cells reset text, background, color and marker because a reused holder may still
        // carry a previous day's styling.
        if(TextUtils.isEmpty(getItem(position).getCreatedAtYmd())){
            day.setText("");
            rlMonth.setBackgroundResource(R.drawable.whitenull);
            day.setTextColor(context.getResources().getColor(R.color.color_28343C));
            number.setVisibility(View.INVISIBLE);
        }else{

            try {
                // Expects a yyyy-MM-dd value; a day part of "05" becomes "5" and "15" stays as is.
                // If there are fewer than three parts, the catch leaves the day text as it was.
                String[] split = getItem(position).getCreatedAtYmd().split("-");
                String date=split[2];
                MyLog.i(date);
                if(date.startsWith("0")){
                    date=date.substring(1);
                    day.setText(date);
                }else{
                    day.setText(date);
                }
            }catch (Exception e){

            }
            // Selection takes priority over the today highlight. Today is found by comparing
            // against the current date formatted as yyyy-MM-dd, so it matches only when
            // createdAtYmd uses the same zero-padded form.
            if(getItem(position).isCheck()){
                rlMonth.setBackgroundResource(R.drawable.day);
                day.setTextColor(context.getResources().getColor(R.color.white));
            }else{
                String currentData= DateUtil.getStringByFormat(Calendar.getInstance().getTime(),"yyyy-MM-dd");
                if(currentData.equals(getItem(position).getCreatedAtYmd())){
                    rlMonth.setBackgroundResource(R.drawable.today);
                    day.setTextColor(context.getResources().getColor(R.color.baseblue));
                }else{
                    rlMonth.setBackgroundResource(R.drawable.whitenull);
                    day.setTextColor(context.getResources().getColor(R.color.color_28343C));
                }
            }
            // "无记录" and an empty status hide the marker, "正常进行" shows the timenumber drawable, and
            // any other non-empty status shows calendarsmall.
            if("无记录".equals(getItem(position).getProcessStatus())){
                number.setVisibility(View.INVISIBLE);
            }else if("正常进行".equals(getItem(position).getProcessStatus())){
                number.setVisibility(View.VISIBLE);
                number.setBackgroundResource(R.drawable.timenumber);
            }else if(TextUtils.isEmpty(getItem(position).getProcessStatus())){
                number.setVisibility(View.INVISIBLE);
            }else{
                number.setVisibility(View.VISIBLE);
                number.setBackgroundResource(R.drawable.calendarsmall);
            }

        }
        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank padding cells ignore taps. The listener runs before the check flags
                // change, so the bean it receives still has its earlier check state.
                if(!TextUtils.isEmpty(getItem(position).getCreatedAtYmd())){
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

    public interface OnItemClick{
        void onItemClickListener(DayBean.ListBean bean);
    }
}
