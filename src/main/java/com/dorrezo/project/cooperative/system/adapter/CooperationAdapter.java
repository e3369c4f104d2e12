/*
 * Lists cooperating personnel with a one-letter initial badge, a name, a company and a role label,
 * and passes a row click to OnItemClick with that row's bean. The role text fills the label and,
 * for five fixed role names, also selects matching colours and backgrounds for both the label and
 * the initial badge.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.CooperationPersonnelBean;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerAdapter;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerHolder;

public class CooperationAdapter extends BaseRecyclerAdapter<CooperationPersonnelBean.DataBean> {

    /**
     * Package-private and set once in the constructor; every row click calls it, so it must not be
     * null.
     */
    OnItemClick click;
    public CooperationAdapter(Context context, int layoutRes, OnItemClick click) {
        super(context, layoutRes);
        this.click=click;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, final int position) {
        TextView firstchat = (TextView) holder.getView(R.id.nameHint);
        TextView title = (TextView) holder.getView(R.id.title);
        TextView role = (TextView) holder.getView(R.id.role);
        TextView checkState = (TextView) holder.getView(R.id.checkState);
        // checkState and call are hidden with INVISIBLE on every bind, which keeps their space in
        // the layout.
        checkState.setVisibility(View.INVISIBLE);
        ImageView call = (ImageView) holder.getView(R.id.call);
        call.setVisibility(View.INVISIBLE);

        TextView companyName = (TextView) holder.getView(R.id.companyName);

        // The badge shows the first character of the name; with an empty or null name the badge
        // text is not set, so a recycled view keeps its previous letter.
        if (!TextUtils.isEmpty(getItem(position).getName())) {
            firstchat.setText(getItem(position).getName().substring(0, 1));
        }
        title.setText(getItem(position).getName());
        companyName.setText(getItem(position).getCompanyName());
        role.setText(getItem(position).getFature());
        // Switches on the exact role text; roles outside the five cases leave the label and the
        // badge styled as the recycled view was before.
        switch (getItem(position).getFature()){
            case "跟审":
                role.setBackgroundResource(R.drawable.circular_2_genshen);
                role.setTextColor(context.getResources().getColor(R.color.color_FFB000));

                firstchat.setBackgroundResource(R.drawable.circle_genshen);
                firstchat.setTextColor(context.getResources().getColor(R.color.color_FFB000));
                break;
            case "监理":
                role.setBackgroundResource(R.drawable.circular_2_jianli);
                role.setTextColor(context.getResources().getColor(R.color.color_24C68E));

                firstchat.setBackgroundResource(R.drawable.circle_jianli);
                firstchat.setTextColor(context.getResources().getColor(R.color.color_24C68E));
                break;
            case "设计":
                role.setBackgroundResource(R.drawable.circular_2_sheji);
                role.setTextColor(context.getResources().getColor(R.color.color_9B6EC7));

                firstchat.setBackgroundResource(R.drawable.circle_shenji);
                firstchat.setTextColor(context.getResources().getColor(R.color.color_9B6EC7));
                break;
            case "施工":
                role.setBackgroundResource(R.drawable.circular_2_shigong);
                role.setTextColor(context.getResources().getColor(R.color.baseblue));

                firstchat.setBackgroundResource(R.drawable.circle_shigong);
                firstchat.setTextColor(context.getResources().getColor(R.color.baseblue));
                break;
            case "业主":
                role.setBackgroundResource(R.drawable.circular_2_yezhu);
                role.setTextColor(context.getResources().getColor(R.color.color_E25170));

                firstchat.setBackgroundResource(R.drawable.circle_yezhu);
                firstchat.setTextColor(context.getResources().getColor(R.color.color_E25170));
                break;
        }

        // Each bind installs a new listener that captures this position and replaces the previous
        // listener on the recycled row view.
        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs first, then the listener receives the item at the captured position.
                MyLog.i("跳转");
                click.onItemClickListener(getItem(position));
            }
        });

    }

    public interface  OnItemClick{
        void onItemClickListener(CooperationPersonnelBean.DataBean item);
    }
}
