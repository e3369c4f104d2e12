/*
 * Shows personnel cards: an avatar letter taken from the first character of the name, the full
 * name, the company and the role text from getFature. The role picks one of five colour schemes
 * shared by the role tag and the avatar circle. A tap passes the bean to the callback and changes
 * nothing here, leaving any selection to the caller.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.CooperationPersonnelBean;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerAdapter;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerHolder;

public class SelectPersonAdapter extends BaseRecyclerAdapter<CooperationPersonnelBean.DataBean> {
    OnItemClick click;

    public SelectPersonAdapter(Context context, int layoutid, OnItemClick click) {
        super(context, layoutid);
        this.click = click;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, int position) {

        TextView nameHint = holder.getView(R.id.nameHint);
        TextView name = holder.getView(R.id.name);
        TextView role = holder.getView(R.id.role);
        TextView idcardHint = holder.getView(R.id.idcardHint);
        TextView company = holder.getView(R.id.company);

        // substring(0,1) would throw on an empty name, so the avatar letter is set only when a
        // name exists. A three-character name shows only its first character.
        if (!TextUtils.isEmpty(getItem(position).getName())){
            nameHint.setText(getItem(position).getName().substring(0,1));
        }


        name.setText(getItem(position).getName());
        company.setText(getItem(position).getCompanyName());
        role.setText(getItem(position).getFature());
        // Matches the role text exactly against five fixed strings. Each case applies one colour
        // and matching drawables to both the role tag and the avatar, so the two always agree. A
        // role outside the five gets no styling in this bind.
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
            // color_9B6EC7 scheme; the avatar drawable here is circle_shenji while the tag uses
            // circular_2_sheji.
            case "设计":
                role.setBackgroundResource(R.drawable.circular_2_sheji);
                role.setTextColor(context.getResources().getColor(R.color.color_9B6EC7));
                nameHint.setBackgroundResource(R.drawable.circle_shenji);
                nameHint.setTextColor(context.getResources().getColor(R.color.color_9B6EC7));
                break;
        }
        // Attached again on each bind with that bind's position, so the callback gets the bean
        // this row currently shows.
        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.i("跳转");
                click.onItemClickListener(getItem(position));

            }
        });
    }

    public interface OnItemClick {
        void onItemClickListener(CooperationPersonnelBean.DataBean bean);
    }
}
