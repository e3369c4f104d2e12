/*
 * Lists FunctionShowBean titles. Each row has an icon chosen by the isadd flag fixed at
 * construction: jia when it is true and jian otherwise. A tap hands both that flag and the tapped
 * bean to the callback, so a callback shared by an adding list and a removing list can tell them
 * apart.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.FunctionShowBean;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerAdapter;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerHolder;

/**
 * 选择按钮的适配器
 */

public class ShowChartAdapter extends BaseRecyclerAdapter<FunctionShowBean> {
    private OnItemClick click;
    /**
     * Same for every row of this adapter; set only through the constructor.
     */
    private boolean isadd = false;

    public ShowChartAdapter(Context context, int layoutid, OnItemClick click, boolean isadd) {
        super(context, layoutid);
        this.click = click;
        this.isadd = isadd;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, int position) {
        TextView title = holder.getView(R.id.title);
        ImageView add = holder.getView(com.drake.brv.R.id.add);
        // The icon depends only on isadd, not on the item, so all rows in one adapter show the
        // same icon.
        add.setBackgroundResource(isadd == true ? R.drawable.jia : R.drawable.jian);

        title.setText(getItem(position).getTitle());

        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.i("跳转");
                // Passing isadd along lets the receiver decide whether to add or remove the bean
                // without knowing which adapter fired.
                click.onItemClickListener(isadd, getItem(position));
            }
        });
    }

    public interface OnItemClick {
        void onItemClickListener(boolean isadd, FunctionShowBean bean);
    }

}
