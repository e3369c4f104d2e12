/*
 * Renders one row per duty entry: the company name, a "participant:" hint and a nested
 * ResumptionDetailAdapter of the duty's posts. A post tap reaches OnItemClickListener as (this
 * row's position, post position), which ResumptionAdapter prefixes with the project position.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.ResumptionBean;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerAdapter;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerHolder;

public class ResumptionCompanyAdapter extends BaseRecyclerAdapter<ResumptionBean.ListBean.ParticipateListBean.DutiesListBean> {
    OnItemClickListener listener;

    public ResumptionCompanyAdapter(Context context, int layoutResId, OnItemClickListener listener) {
        super(context, layoutResId);
        this.listener=listener;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, final int position) {
        TextView shigongfang = holder.getView(R.id.shigongfang);
        RecyclerView companyRecyclerView = holder.getView(R.id.companyRecyclerView);
        TextView shigongfangHint = holder.getView(R.id.shigongfangHint);
        shigongfang.setText(getItem(position).getCompanyName());
        // The participant name was copied onto the duty by ResumptionAdapter before binding, e.g.
        // "X" shows as "X:".
        shigongfangHint.setText(getItem(position).getParticipateName()+":");
        companyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The row position is the one captured at bind time. The child position is whatever the
        // detail adapter reports for the tapped post.
        ResumptionDetailAdapter adapter = new ResumptionDetailAdapter(context, R.layout.list_item_resumption_detail, childPosition -> listener.onItemClick(position,childPosition));
        adapter.setData(getItem(position).getPostList());
        companyRecyclerView.setAdapter(adapter);
    }
    public interface OnItemClickListener{
        void onItemClick(int postionGroup, int postionChild);
    }
}
