/*
 * Shows groups of danger items. Each group row holds a child list built with BaseQuickAdapter
 * whose look and download buttons show toasts. Each group's isShow flag controls whether its child
 * list is visible. Separate header methods render the group name and an arrow that flips isShow
 * and rebinds the whole list. The same datas list is shared by rows and headers, indexed by the
 * same position.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.bigdanger.BigDangerBean;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {
    private Context mContext;
    private List<BigDangerBean> datas;

    public RecyclerViewAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * setData must run before the list is laid out, because getItemCount and binding read datas
     * directly. The list is kept by reference and no notify is issued here.
     */
    public void setData(List<BigDangerBean> data) {
        this.datas = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_big_danger_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // A fresh child adapter per bind lists the group's entries, each showing its name.
        BaseQuickAdapter<BigDangerBean.BigInfo, BaseViewHolder> adapter = new BaseQuickAdapter<BigDangerBean.BigInfo, BaseViewHolder>(R.layout.item_big_danger_child_layout) {
            @Override
            protected void convert(BaseViewHolder holder, BigDangerBean.BigInfo item) {
                holder.setText(R.id.name,item.getName());
            }
        };
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
        holder.recyclerView.setAdapter(adapter);
        // The visibility comes from the group's isShow flag, which the header arrow toggles.
        holder.recyclerView.setVisibility(datas.get(position).isShow() ? View.VISIBLE : View.GONE);
        // Child click ids must be registered before the child click listener can receive taps from
        // look and download.
        adapter.addChildClickViewIds(R.id.look,R.id.download);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId()==R.id.look){
                    ToastUtils.show("点击查看");
                }
                if (view.getId()==R.id.download){
                    ToastUtils.show("点击下载");
                }
            }
        });
        // The group's getName() supplies the BigInfo child entries.
        adapter.setList(datas.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // With datas still null, this call throws, so setData comes first.
        return datas.size();
    }

    /**
     * The answer ignores pos: every position has a header whenever the list is non-empty.
     */
    public boolean hasHeader(int pos) {
        return datas.size() > 0;
    }

    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderHolder(LayoutInflater.from(mContext).inflate(R.layout.item_big_danger_title_layout, parent, false));
    }

    /**
     * The listener set here replaces the one installed in the HeaderHolder constructor, so a bound
     * header's arrow toggles instead of showing the "header" toast.
     */
    public void onBindHeaderViewHolder(final HeaderHolder viewholder, final int position) {
        viewholder.group.setText(datas.get(position).getGroupName());
        viewholder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A shown group gets the shangla icon and is hidden; a hidden group gets xialalz
                // and is shown.
                if (datas.get(position).isShow()) {
                    viewholder.img.setImageResource(R.drawable.shangla);
                    datas.get(position).setShow(false);
                } else {
                    viewholder.img.setImageResource(R.drawable.xialalz);
                    datas.get(position).setShow(true);
                }
                // Rebinding everything lets onBindViewHolder apply the new isShow to the group's
                // child list.
                notifyDataSetChanged();
            }
        });

    }

    /**
     * Returning the position gives every row its own header id, so no two rows share a header.
     */
    public int getHeaderId(int pos) {
        return pos;
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {
        TextView group, num;
        ImageView img;

        public HeaderHolder(View itemView) {
            super(itemView);
            group = (TextView) itemView.findViewById(R.id.groupName);
            num = (TextView) itemView.findViewById(R.id.num);
            img = (ImageView) itemView.findViewById(R.id.doin);
            // This toast only fires until onBindHeaderViewHolder installs its own listener.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.show("header");
                }
            });
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView groupName, num;
        private RecyclerView recyclerView;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Only the child list is looked up, and groupName and num stay null.
            recyclerView = (RecyclerView) itemView.findViewById(R.id.dataShow);
        }
    }
}
