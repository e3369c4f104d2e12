/*
 * Lists projects by name with a divider under every row but the last. The title is color_E25170
 * when the bean's isIscheck flag is set and color_717B81 otherwise. A tap clears the flag on every
 * item in getDataAll, sets it on the tapped bean and hands that bean to the callback. No redraw is
 * requested here, so the new colours appear when the list is next rebound.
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

public class ScreenProjectAdapter extends BaseRecyclerAdapter<MyProjectBean.ListBeanX> {
    OnItemClick click;

    public ScreenProjectAdapter(Context context, int layoutid, OnItemClick click) {
        super(context, layoutid);
        this.click = click;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, int position) {
        View view = holder.getView(R.id.view);
        // INVISIBLE hides the last divider but keeps its space, so the last row keeps the same
        // height as the others.
        if (position == getItemCount() - 1) {
            view.setVisibility(View.INVISIBLE);

        } else {
            view.setVisibility(View.VISIBLE);
        }
        TextView title = holder.getView(R.id.title);
        title.setText(getItem(position).getProjectName());
        // The flag set by the tap handler decides the colour.
        if (getItem(position).isIscheck()) {
            title.setTextColor(context.getResources().getColor(R.color.color_E25170));
        } else {
            title.setTextColor(context.getResources().getColor(R.color.color_717B81));
        }
        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.i("跳转");
                // Clearing before setting leaves the tapped project as the only flagged item among
                // those getDataAll returns.
                for (int i = 0; i < getDataAll().size(); i++) {
                    getItem(i).setIscheck(false);
                }
                getItem(position).setIscheck(true);
                click.onItemClickListener(getItem(position));

            }
        });
    }

    public interface OnItemClick {
        void onItemClickListener(MyProjectBean.ListBeanX bean);
    }
}
