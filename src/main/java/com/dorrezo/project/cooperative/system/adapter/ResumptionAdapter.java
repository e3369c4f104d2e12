/*
 * Shows collapsible project rows, each expanding to one row per duty entry gathered from all of
 * the project's participants. Each duty row in turn lists its posts. A tap on a post climbs
 * through ResumptionDetailAdapter and ResumptionCompanyAdapter into OnItemClick.onItemChildClick
 * as (project, group, child) positions. Here the group is an index into the flattened duty list,
 * not the participant list.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.ResumptionBean;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerAdapter;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerHolder;

public class ResumptionAdapter extends BaseRecyclerAdapter<ResumptionBean.ListBean> {
    OnItemClick click;

    public ResumptionAdapter(Context context, int layoutResId, OnItemClick click) {
        super(context, layoutResId);
        this.click = click;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, int position) {
        TextView projectName = holder.getView(R.id.projectName);
        RecyclerView companyRecyclerView = holder.getView(R.id.companyRecyclerView);
        RelativeLayout rlContent = holder.getView(R.id.rlContent);
        ImageView imgxiala = holder.getView(R.id.imgxiala);
        projectName.setText(getItem(position).getProjectName());
        // Visibility and arrow icon follow isSpread: shangla when expanded, xialalz when
        // collapsed.
        rlContent.setVisibility(getItem(position).isSpread() ? View.VISIBLE : View.GONE);
        imgxiala.setBackgroundResource(getItem(position).isSpread() ? R.drawable.shangla : R.drawable.xialalz);
        companyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The project index is read via getBindingAdapterPosition at tap time, while group and
        // child come from the inner adapters. For example, participant A with 2 duties and B with
        // 3 give groups 0–4, so B's second duty is group 3.
        ResumptionCompanyAdapter adapter = new ResumptionCompanyAdapter(context, R.layout.list_item_resumption_company, (groupPosition, childPosition) -> click.onItemChildClick(holder.getBindingAdapterPosition(), groupPosition, childPosition));
        // Each duty gets its participant's name and id copied in, so the flattened company row can
        // label itself. Rewriting on every bind gives the same values each time.
        for (ResumptionBean.ListBean.ParticipateListBean bean : getItem(position).getParticipateList()) {
            for (int i = 0; i < bean.getDutiesList().size(); i++) {
                ResumptionBean.ListBean.ParticipateListBean.DutiesListBean as = bean.getDutiesList().get(i);
                as.setParticipateName(bean.getParticipateName());
                as.setParticipateId(bean.getParticipateId());
            }
            adapter.addDataAll(bean.getDutiesList());
        }
        companyRecyclerView.setAdapter(adapter);

        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isSpread is read before it is flipped, so an expanded row is hidden and gets
                // xialalz. The views are updated directly without a notify call.
                rlContent.setVisibility(getItem(position).isSpread() ? View.GONE : View.VISIBLE);//控制是否展开
                imgxiala.setBackgroundResource(getItem(position).isSpread() ? R.drawable.xialalz : R.drawable.shangla);
                getItem(position).setSpread(!getItem(position).isSpread());
            }
        });
    }

    public interface OnItemClick {
        void onItemClickListener(ResumptionBean.ListBean bean);

        void onItemChildClick(int projectPosition, int postionGroup, int postionChild);
    }
}
