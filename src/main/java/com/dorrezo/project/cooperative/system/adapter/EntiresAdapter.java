/*
 * Lists inspection items by value with a plus or minus icon chosen by the isadd flag fixed at
 * construction, so one instance shows a single kind of item. Row taps send both the flag and the
 * ChildsBean to OnItemClick. A listener shared by two instances can therefore tell which list the
 * tap came from.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.ChildsBean;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerAdapter;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerHolder;

/**
 * 巡检图适配器
 */
public class EntiresAdapter extends BaseRecyclerAdapter<ChildsBean> {
    /**
     * Called on every row tap without a null check, so the constructor needs a listener.
     */
    private OnItemClick click;
    /**
     * Fixed for the adapter's lifetime; there is no setter.
     */
    private boolean isadd;
    public EntiresAdapter(Context context, int layoutId, OnItemClick click,boolean isadd) {
        super(context, layoutId);
        this.click = click;
        this.isadd=isadd;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, int position) {

        TextView title=holder.getView(R.id.title);
        ImageView add=holder.getView(R.id.add);

        // jia is used when isadd is true and jian otherwise, and every row of an instance gets the
        // same icon.
        if(isadd){
            add.setBackgroundResource(R.drawable.jia);
        }else{
            add.setBackgroundResource(R.drawable.jian);
        }
        title.setText(getItem(position).getValue());

        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.i("跳转");
                // The flag travels with the bean so a single handler can serve both kinds of list.
                click.onItemClickListener(isadd,getItem(position));
            }
        });
    }

    public interface OnItemClick{
        void onItemClickListener(boolean isadd,ChildsBean bean);
    }
}
