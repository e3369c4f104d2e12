/*
 * Lists ScreenBean titles with a divider under every row but the last. The title is color_E25170
 * when the bean's isIscheck flag is set and color_717B81 otherwise. A tap makes the tapped bean
 * the only flagged one and passes it to the callback. The colours are only set in convert, so they
 * change when rows are next rebound.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.ScreenBean;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerAdapter;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerHolder;

public class ScreenTypeAdapter extends BaseRecyclerAdapter<ScreenBean> {
    OnItemClick click;

    public ScreenTypeAdapter(Context context, int layoutid, OnItemClick click) {
        super(context, layoutid);
        this.click = click;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, int position) {
        View view = holder.getView(R.id.view);
        // The last row's divider turns INVISIBLE, not GONE, so the row keeps its height.
        if (position == getItemCount() - 1) {
            view.setVisibility(View.INVISIBLE);

        } else {
            view.setVisibility(View.VISIBLE);
        }
        TextView title = holder.getView(R.id.title);
        title.setText(getItem(position).getTitle());
        // The flag written by the tap handler below drives this colour.
        if (getItem(position).isIscheck()) {
            title.setTextColor(context.getResources().getColor(R.color.color_E25170));
        } else {
            title.setTextColor(context.getResources().getColor(R.color.color_717B81));
        }
        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.i("跳转");
                // Every flag is cleared before the tapped one is set, so at most one bean stays
                // flagged after a tap.
                for (int i = 0; i < getDataAll().size(); i++) {
                    getItem(i).setIscheck(false);
                }
                getItem(position).setIscheck(true);
                click.onItemClickListener(getItem(position));

            }
        });
    }

    public interface OnItemClick {
        void onItemClickListener(ScreenBean bean);
    }
}
