/*
 * Shows BigDangerBean groups in an outer RecyclerView, each row holding a nested vertical list of
 * BigInfo names. Each bind builds a new inner BaseQuickAdapter and LinearLayoutManager for that
 * row and loads it with the group's child list. isGroupHead and getGroupName compare the group
 * names of adjacent entries by position.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.bigdanger.BigDangerBean;

import java.util.List;

public class StarAdapter extends RecyclerView.Adapter<StarAdapter.ViewHolder> {

    private List<BigDangerBean> starList;

    private Context context;

    public StarAdapter(List<BigDangerBean> starList, Context context) {
        this.starList = starList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root view's layout parameters from XML are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_big_danger_layout,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A new inner adapter is made on every bind and only sets each child's name text.
        BaseQuickAdapter<BigDangerBean.BigInfo,BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<BigDangerBean.BigInfo, BaseViewHolder>(R.layout.item_big_danger_child_layout) {
            @Override
            protected void convert(BaseViewHolder helper, BigDangerBean.BigInfo item) {
                helper.setText(R.id.tvChildName,item.getName());
            }
        };

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        holder.recyclerView.setLayoutManager(layoutManager);
        holder.recyclerView.setAdapter(baseQuickAdapter);
        // getName supplies the child BigInfo list for this group.
        baseQuickAdapter.setList(starList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return starList == null ? 0:starList.size();
    }

    /**
     * 判断是否为组头
     * */
    public boolean isGroupHead(int position){
        // Position 0 is always a head, and later positions are heads when their group name differs
        // from the previous one. Names A, A, B give heads at 0 and 2. A null group name at the
        // current position would throw in equals.
        if(position == 0){
            return true;
        }else{
            String prev = getGroupName(position-1);
            String next = getGroupName(position);
            return !next.equals(prev);
        }
    }

    /**
     * 获取分组名称
     * */
    public String getGroupName(int position){
        // A position one past the end reads the last entry. With three items, position 3 reads
        // index 2, and position 4 would still be out of range.
        if(position > starList.size() -1){
            return starList.get(position-1).getGroupName();
        }
        return starList.get(position).getGroupName();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView groupName;
        private TextView num;
        private RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            groupName = itemView.findViewById(R.id.groupName);
            num = itemView.findViewById(R.id.num);
            recyclerView = itemView.findViewById(R.id.dataShow);
        }
    }
}
