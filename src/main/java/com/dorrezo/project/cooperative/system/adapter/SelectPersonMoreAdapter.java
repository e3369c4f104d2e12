/*
 * Multi-select form of the personnel card list. It uses the same avatar letter, name, company and
 * role colour scheme, plus a check icon driven by each bean's isCheck flag. A tap flips the flag
 * on the tapped bean only, rebinds just that row so the icon updates, and then passes the bean to
 * the callback. Several people can therefore be checked at once, and the flags on the beans are
 * the record of who is chosen.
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

public class SelectPersonMoreAdapter extends BaseRecyclerAdapter<CooperationPersonnelBean.DataBean> {
    OnItemClick click;

    public SelectPersonMoreAdapter(Context context, int layoutid, OnItemClick click) {
        super(context, layoutid);
        this.click = click;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, int position) {

        TextView nameHint = holder.getView(R.id.nameHint);
        TextView name = holder.getView(R.id.name);
        TextView role = holder.getView(R.id.role);
        TextView idcardHint = holder.getView(R.id.idcardHint);
        // Hidden on every bind, so no row in this list shows the ID-card hint.
        idcardHint.setVisibility(View.INVISIBLE);
        ImageView call = holder.getView(R.id.call);
        TextView company = holder.getView(R.id.company);

        // Guards substring(0,1), which would throw on an empty name; a name like "ABC" yields the
        // avatar letter "A".
        if (!TextUtils.isEmpty(getItem(position).getName())) {
            nameHint.setText(getItem(position).getName().substring(0, 1));
        }

        name.setText(getItem(position).getName());
        company.setText(getItem(position).getCompanyName());
        role.setText(getItem(position).getFature());
        // Exact match against five role strings. Each case styles the role tag and the avatar with
        // the same colour resource. A role outside the five gets no styling in this bind.
        switch (getItem(position).getFature()) {
            // color_E25170 scheme.
            case "业主":
                role.setBackgroundResource(R.drawable.circular_2_yezhu);
                role.setTextColor(context.getResources().getColor(R.color.color_E25170));
                nameHint.setBackgroundResource(R.drawable.circle_yezhu);
                nameHint.setTextColor(context.getResources().getColor(R.color.color_E25170));
                break;
            // color_24C68E scheme.
            case "监理":
                role.setBackgroundResource(R.drawable.circular_2_jianli);
                role.setTextColor(context.getResources().getColor(R.color.color_24C68E));
                nameHint.setBackgroundResource(R.drawable.circle_jianli);
                nameHint.setTextColor(context.getResources().getColor(R.color.color_24C68E));
                break;
            // color_FFB000 scheme.
            case "跟审":
                role.setBackgroundResource(R.drawable.circular_2_genshen);
                role.setTextColor(context.getResources().getColor(R.color.color_FFB000));
                nameHint.setBackgroundResource(R.drawable.circle_genshen);
                nameHint.setTextColor(context.getResources().getColor(R.color.color_FFB000));
                break;
            // baseblue scheme.
            case "施工":
                role.setBackgroundResource(R.drawable.circular_2_shigong);
                role.setTextColor(context.getResources().getColor(R.color.baseblue));
                nameHint.setBackgroundResource(R.drawable.circle_shigong);
                nameHint.setTextColor(context.getResources().getColor(R.color.baseblue));
                break;
            // color_9B6EC7 scheme.
            case "设计":
                role.setBackgroundResource(R.drawable.circular_2_sheji);
                role.setTextColor(context.getResources().getColor(R.color.color_9B6EC7));
                nameHint.setBackgroundResource(R.drawable.circle_shenji);
                nameHint.setTextColor(context.getResources().getColor(R.color.color_9B6EC7));
                break;
        }

        // Set from the bean's flag on every bind, so a recycled row shows its own bean's state
        // rather than the state of the bean it showed before.
        call.setBackgroundResource(getItem(position).isCheck() == true ? R.drawable.personcheck : R.drawable.personuncheck);
        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.i("跳转");

                // Toggle, then rebind only this row. Tapping an unchecked person sets isCheck to
                // true and the row redraws with personcheck; a second tap clears it and shows
                // personuncheck. The callback runs after the toggle, so it sees the new state.
                getItem(position).setCheck(!getItem(position).isCheck());
                notifyItemChanged(position);
                click.onItemClickListener(getItem(position));
            }
        });
    }

    public interface OnItemClick {
        void onItemClickListener(CooperationPersonnelBean.DataBean bean);
    }
}
