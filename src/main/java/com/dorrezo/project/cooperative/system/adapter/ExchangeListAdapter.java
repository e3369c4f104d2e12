/*
 * Binds each exchange list entry to a row showing its project name, the monthly and cumulative
 * disclosure counts and the days since work opened. Row taps are forwarded to the OnItemClick
 * callback given at construction, while the arrow image only flips the entry's spread flag on the
 * bean itself.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.ExchangeListBean;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerAdapter;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerHolder;

public class ExchangeListAdapter extends BaseRecyclerAdapter<ExchangeListBean.ListBean> {
    /**
     * Receives tapped entries and is called without a null check, so the constructor must be given
     * a non-null callback.
     */
    private OnItemClick click;

    public ExchangeListAdapter(Context context, int layoutId, OnItemClick click) {
        super(context, layoutId);
        this.click = click;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, final int position) {
        LinearLayout ll = (LinearLayout) holder.getView(R.id.ll);
        TextView time = (TextView) holder.getView(R.id.time);
        ImageView moreImg = (ImageView) holder.getView(R.id.moreImg);
        TextView projectName = (TextView) holder.getView(R.id.project_name);
        TextView cishu = (TextView) holder.getView(R.id.cishu);
        TextView reshu = (TextView) holder.getView(R.id.reshu);
        TextView leijicishu = (TextView) holder.getView(R.id.leijicishu);
        TextView leijirenshu = (TextView) holder.getView(R.id.leijirenshu);

        projectName.setText(getItem(position).getProjectName());
        // Appending an empty string turns each count into text; passing the number straight to
        // setText would make TextView treat it as a string resource id.
        cishu.setText(getItem(position).getMonthDisclosureTimes() + "");
        reshu.setText(getItem(position).getMonthDisclosurePersonCount() + "");
        leijicishu.setText(getItem(position).getTotalDisclosureTimes() + "");
        leijirenshu.setText(getItem(position).getTotalDisclosurePersonCount() + "");
        time.setText("已开工天数：" + getItem(position).getOpenDays() + "天");

        moreImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the bean's own spread state, so the value stays with the data item
                // rather than with the recycled view.
                getItem(position).setSpread(!getItem(position).isSpread());
            }
        });

        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyLog.i("跳转");
                click.onItemClickListener(getItem(position));
            }
        });
    }

    public interface OnItemClick {
        void onItemClickListener(ExchangeListBean.ListBean it);
    }
}
