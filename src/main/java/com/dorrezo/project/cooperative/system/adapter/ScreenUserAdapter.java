/*
 * Lists cooperation personnel by name with a divider under every row except the last. It hands the
 * tapped DataBean to the callback and keeps no selection state of its own.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.CooperationPersonnelBean;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerAdapter;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerHolder;

public class ScreenUserAdapter extends BaseRecyclerAdapter<CooperationPersonnelBean.DataBean> {
    OnItemClick click;

    public ScreenUserAdapter(Context context, int layoutid, OnItemClick click) {
        super(context, layoutid);
        this.click = click;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, int position) {
        View view = holder.getView(R.id.view);
        // INVISIBLE hides the last divider but keeps its space, so every row has the same height.
        if (position == getItemCount() - 1) {
            view.setVisibility(View.INVISIBLE);

        } else {
            view.setVisibility(View.VISIBLE);
        }
        TextView title = holder.getView(R.id.title);
        title.setText(getItem(position).getName());
        // Attached again on each bind with that bind's position, so a recycled row reports the
        // person it currently shows.
        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.i("跳转");
                click.onItemClickListener(getItem(position));

            }
        });
    }

    public interface OnItemClick {
        void onItemClickListener(CooperationPersonnelBean.DataBean bean);
    }
}
