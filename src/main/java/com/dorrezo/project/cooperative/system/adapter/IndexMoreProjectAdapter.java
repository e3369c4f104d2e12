/*
 * Lists projects by name only and hands the tapped project to the OnItemClick callback supplied at
 * construction.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.MyProjectBean;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerAdapter;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerHolder;

public class IndexMoreProjectAdapter extends BaseRecyclerAdapter<MyProjectBean.ListBeanX> {
    /**
     * Called on every row tap without a null check, so a non-null callback is required.
     */
    private OnItemClick click;

    public IndexMoreProjectAdapter(Context context, int layoutId, OnItemClick click) {
        super(context, layoutId);
        this.click = click;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, final int position) {
        TextView projectName = (TextView) holder.getView(R.id.project_name);

        projectName.setText(getItem(position).getProjectName());

        // The position is captured when the row is bound and read again at tap time, so the item
        // passed on is whatever sits at that index in the adapter then.
        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyLog.i("跳转");
                click.onItemClickListener(getItem(position));
            }
        });
    }

    public interface OnItemClick {
        void onItemClickListener(MyProjectBean.ListBeanX it);
    }
}
