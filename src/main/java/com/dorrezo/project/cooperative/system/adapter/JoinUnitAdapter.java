/*
 * Lists the units taking part in a project, each with a company name and a role badge whose
 * background and text colour depend on the role name. Row taps pass the unit to the OnItemClick
 * callback supplied at construction.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.JoinUnitBean;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerAdapter;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerHolder;

public class JoinUnitAdapter extends BaseRecyclerAdapter<JoinUnitBean.DataBean> {
    private OnItemClick click;

    public JoinUnitAdapter(Context context, int layoutId, OnItemClick click) {
        super(context, layoutId);
        this.click = click;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, final int position) {
        TextView companyName = (TextView) holder.getView(R.id.company_name);
        TextView role = (TextView) holder.getView(R.id.role);

        companyName.setText(getItem(position).getCompanyName());
        role.setText(getItem(position).getProjectsParticipateName());
        // The role name must not be null here, since switching on a null String throws
        // NullPointerException. A name matching none of the five cases sets no background or
        // colour, as there is no default branch.
        switch (getItem(position).getProjectsParticipateName()) {
            // Each case pairs one badge drawable with a matching text colour; MessageAdapter
            // reuses the same drawable and colour pairs for its status tags.
            case "监理":
                role.setBackgroundResource(R.drawable.circular_2_jianli);
                role.setTextColor(context.getResources().getColor(R.color.color_24C68E));
                break;
            case "跟审":
                role.setBackgroundResource(R.drawable.circular_2_genshen);
                role.setTextColor(context.getResources().getColor(R.color.color_FFB000));
                break;
            case "设计":
                role.setBackgroundResource(R.drawable.circular_2_sheji);
                role.setTextColor(context.getResources().getColor(R.color.color_9B6EC7));
                break;
            case "施工":
                role.setBackgroundResource(R.drawable.circular_2_shigong);
                role.setTextColor(context.getResources().getColor(R.color.baseblue));
                break;
            case "业主":
                role.setBackgroundResource(R.drawable.circular_2_yezhu);
                role.setTextColor(context.getResources().getColor(R.color.color_E25170));
                break;
        }


        // The listener is set on the row's parent view, so the whole row is tappable.
        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyLog.i("跳转");
                click.onItemClickListener(getItem(position));
            }
        });
    }

    public interface OnItemClick {
        void onItemClickListener(JoinUnitBean.DataBean it);
    }
}
