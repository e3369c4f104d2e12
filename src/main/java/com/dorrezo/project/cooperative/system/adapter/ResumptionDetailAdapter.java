/*
 * Binds each post row of a resumption record to a label and a status text, colouring the status
 * baseblue only when it equals one of two fixed strings and color_E25170 otherwise. Row taps are
 * wired once per holder in onCreateViewHolder rather than on every bind, and they report the
 * holder's current adapter position to the OnItemClick callback passed in the constructor.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.ResumptionBean;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerAdapter;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerHolder;

public class ResumptionDetailAdapter extends BaseRecyclerAdapter<ResumptionBean.ListBean.ParticipateListBean.DutiesListBean.PostListBean> {

    /**
     * Receives the adapter position of each tapped row.
     */
    OnItemClick listener;

    public ResumptionDetailAdapter(Context context, int layoutid,OnItemClick listener) {
        super(context, layoutid);
        this.listener=listener;
    }
    interface OnItemClick{
        void onClick(int position);
    }
    @Override
    public void convert(BaseRecyclerHolder holder, int position) {

        TextView xiangmujingliHint = holder.getView(R.id.xiangmujingliHint);
        TextView xiangmujingli = holder.getView(R.id.xiangmujingli);
        // The post name gets a trailing colon so it reads as a label in front of the description.
        xiangmujingliHint.setText(getItem(position).getPostName()+":");
        xiangmujingli.setText(getItem(position).getPostDesc());
        // Exact string equality, so any other description, including null, takes the color_E25170
        // branch.
        if ("上月正常".equals(getItem(position).getPostDesc())||"上周正常".equals(getItem(position).getPostDesc())){
            xiangmujingli.setTextColor(context.getResources().getColor(R.color.baseblue));
        }else {
            xiangmujingli.setTextColor(context.getResources().getColor(R.color.color_E25170));
        }
    }

    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerHolder holder = super.onCreateViewHolder(parent, viewType);
        // One listener per holder survives recycling; getAdapterPosition is read at click time, so
        // the reported position matches the row's current place in the list.
        holder.itemView.setOnClickListener((view)->{
            listener.onClick(holder.getAdapterPosition());
        });
        return holder;
    }
}
