/*
 * Lists projects with name, days since start and this month's education state, colors the state
 * badge by its value, and reports row taps to OnItemClick. On first bind the badge's original text
 * colors and background are stored in the view's tag. Unrecognized states use that stored look to
 * restore the layout's styling on a recycled holder. The time field is only stored and returned
 * here.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.EducationListBean;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerAdapter;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerHolder;

/**
 * 教育管理情况列表适配器
 */
public class EducationAdapter extends BaseRecyclerAdapter<EducationListBean.ListBean> {
    /**
     * Called on every row tap without a null check, so the constructor needs a listener.
     */
    private OnItemClick click;

    public EducationAdapter(Context context, int layoutId, OnItemClick click) {
        super(context, layoutId);
        this.click=click;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, int position) {
        TextView tvName=holder.getView(R.id.name);
        TextView tvDays=holder.getView(R.id.days);
        TextView tvStatus=holder.getView(R.id.status);
        // Capture happens once per view. A later bind finds the tag and keeps the saved defaults,
        // even after the badge has been restyled.
        if(tvStatus.getTag(R.id.status)==null){
            tvStatus.setTag(R.id.status, new Object[]{tvStatus.getTextColors(), tvStatus.getBackground()});
        }
        // "本月异常" uses the circular_2_yezhu style and "本月正常" the circular_2_jianli style. Other
        // values restore the layout's own style.
        if("本月异常".equals(getItem(position).getMonthState())){
            tvStatus.setTextColor(context.getResources().getColor(R.color.color_E25170));
            tvStatus.setBackgroundResource(R.drawable.circular_2_yezhu);
        }else if("本月正常".equals(getItem(position).getMonthState())){
            tvStatus.setTextColor(context.getResources().getColor(R.color.color_24C68E));
            tvStatus.setBackgroundResource(R.drawable.circular_2_jianli);
        }else{
            // The setters above persist on the reused view, so without this restore an unknown
            // state would keep the previous row's red or green style.
            Object[] defaults=(Object[])tvStatus.getTag(R.id.status);
            tvStatus.setTextColor((ColorStateList)defaults[0]);
            tvStatus.setBackgroundDrawable((Drawable)defaults[1]);
        }
        // Builds text such as "已开工天数：12天" from an openDays of 12.
        tvDays.setText("已开工天数："+getItem(position).getOpenDays()+"天");
        tvName.setText(getItem(position).getProjectName());
        tvStatus.setText(getItem(position).getMonthState());
        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.i("跳转");
                click.onItemClickListener(getItem(position));
            }
        });
    }

    public interface OnItemClick{
        void onItemClickListener(EducationListBean.ListBean bean);
    }

    /**
     * Not read anywhere in this class; it only holds a value for callers through the getter and
     * setter.
     */
    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
