/*
 * Shows a single-choice project list built on the zhusx filter adapter. A check image marks the
 * chosen project, and tapping a row reports it to the callback, then moves the check mark to it.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.MyProjectBean;
import com.zhusx.core.adapter._BaseFilterRecyclerAdapter;
import com.zhusx.core.adapter._ViewHolder;

public class IndexMyProjectAdapter extends _BaseFilterRecyclerAdapter<MyProjectBean.ListBeanX> {
    OnItemClick click;

    public IndexMyProjectAdapter(int layoutId, OnItemClick click) {
        super(layoutId);
        this.click = click;
    }

    @Override
    protected void bindViewHolder(_ViewHolder holder, final int position, MyProjectBean.ListBeanX listBeanX) {
        ImageView select = holder.getView(R.id.selectImg);
        // GONE rather than INVISIBLE, so unchecked rows take no space for the image.
        select.setVisibility(getItem(position).isIscheck() ? View.VISIBLE : View.GONE);

        TextView projectName = holder.getView(R.id.project_name);
        projectName.setText(getItem(position).getProjectName());
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before the selection changes, so it sees every item still
                // holding its old check flag.
                click.onItemClickListener(getItem(position));

                // Clearing every flag before setting the tapped one keeps at most one project
                // checked; notifyDataSetChanged then rebinds the rows so the image visibility
                // follows.
                for (int i = 0; i < getListData().size(); i++) {
                    getItem(i).setIscheck(false);
                }
                getItem(position).setIscheck(true);
                notifyDataSetChanged();
            }
        });
    }


    public interface OnItemClick {
        void onItemClickListener(MyProjectBean.ListBeanX it);
    }
}
