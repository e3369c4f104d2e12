/*
 * Lists messages with a title, content and creation time, plus a coloured tag when the message
 * type is one of four known values. Row taps go to the OnItemClick callback given at construction,
 * which is called without a null check.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.MessageBean;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerAdapter;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerHolder;

public class MessageAdapter extends BaseRecyclerAdapter<MessageBean.DataBean.DatasBean> {
    private OnItemClick click;

    public MessageAdapter(Context context, int layoutId, OnItemClick click) {
        super(context, layoutId);
        this.click = click;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void convert(BaseRecyclerHolder holder, final int position) {
        TextView title = (TextView) holder.getView(R.id.title);
        TextView tag = (TextView) holder.getView(R.id.tag);
        TextView content = (TextView) holder.getView(R.id.content);
        TextView time = (TextView) holder.getView(R.id.time);

        title.setText(getItem(position).getTitle());
        // The content text comes from the bean's getContext, not from the adapter's Context.
        content.setText(getItem(position).getContext());
        time.setText(getItem(position).getCreateTime());

        // The empty check guards the switch, which would throw on a null type; an empty or unknown
        // type sets no tag text or style at all.
        if (!TextUtils.isEmpty(getItem(position).getType()))
            switch (getItem(position).getType()) {
                // Each case sets the tag text to the same value it matched and reuses the badge
                // drawable and colour pairs from JoinUnitAdapter's role badges.
                case "待阅":
                    tag.setText("待阅");
                    tag.setBackgroundResource(R.drawable.circular_2_yezhu);
                    tag.setTextColor(context.getResources().getColor(R.color.color_E25170));
                    break;
                case "已阅":
                    tag.setText("已阅");
                    tag.setBackgroundResource(R.drawable.circular_2_shigong);
                    tag.setTextColor(context.getResources().getColor(R.color.baseblue));
                    break;
                case "待办":
                    tag.setText("待办");
                    tag.setBackgroundResource(R.drawable.circular_2_genshen);
                    tag.setTextColor(context.getResources().getColor(R.color.color_FFB000));
                    break;
                case "已办":
                    tag.setText("已办");
                    tag.setBackgroundResource(R.drawable.circular_2_jianli);
                    tag.setTextColor(context.getResources().getColor(R.color.color_24C68E));
                    break;
            }

        // Tap handling reads the item at the bound position when the tap happens, not when the row
        // was bound.
        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyLog.i("跳转");
                click.onItemClickListener(getItem(position));
            }
        });
    }

    public interface OnItemClick {
        void onItemClickListener(MessageBean.DataBean.DatasBean it);
    }
}
