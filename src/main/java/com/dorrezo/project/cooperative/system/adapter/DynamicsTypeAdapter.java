/*
 * Lists dynamics-type dictionary entries by name, with a divider view under each row, and passes
 * the tapped DynamicsTypeBean to OnItemClick.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.siteDynamics.DynamicsTypeBean;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerAdapter;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerHolder;

/**
 * 动态类型列表适配器
 */
public class DynamicsTypeAdapter extends BaseRecyclerAdapter<DynamicsTypeBean> {

    /**
     * Called on every row tap without a null check, so the constructor needs a listener.
     */
    private OnItemClick click;

    public DynamicsTypeAdapter(Context context, int layoutId, OnItemClick click) {
        super(context, layoutId);
        this.click=click;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, int position) {
        View view=holder.getView(R.id.view);
        // The last row hides its divider with INVISIBLE, which keeps its space. Every other row
        // sets it visible again, because a recycled holder may come from the last row.
        if(getItemCount()-1==position){
            view.setVisibility(View.INVISIBLE);
        }else{
            view.setVisibility(View.VISIBLE);
        }
        TextView title=holder.getView(R.id.title);

        title.setText(getItem(position).getDicName());
        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.i("跳转");
                click.onItemClickListener(getItem(position));
            }
        });
    }

    public interface OnItemClick{
        void onItemClickListener(DynamicsTypeBean bean);
    }
}
