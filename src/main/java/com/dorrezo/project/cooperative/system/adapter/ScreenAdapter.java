/*
 * Single-choice list of ScreenBean entries. Each bean's isIscheck flag holds the selection, and
 * convert styles a row from that flag. A tap clears every flag, sets the tapped one, redraws the
 * whole list and then notifies the callback. getSelected reads the same flags back, so callers can
 * ask for the current choice without keeping their own copy.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.ScreenBean;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerAdapter;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerHolder;

public class ScreenAdapter extends BaseRecyclerAdapter<ScreenBean> {
    private OnItemClick click;

    public ScreenAdapter(Context context, int layoutid, OnItemClick click) {
        super(context, layoutid);
        this.click = click;
    }

    /**
     * Returns the first item whose flag is set. Returns null when the list is null or empty, or
     * when no flag is set. After a tap only the tapped item is flagged, so the first match is that
     * item.
     */
    public ScreenBean getSelected(){
        if (items==null){
            return null;
        }
        for (ScreenBean indexBean : items) {
            if (indexBean.isIscheck()){
                return indexBean;
            }
        }
        return null;
    }
    @Override
    public void convert(BaseRecyclerHolder holder, int position) {
        TextView title = holder.getView(R.id.title);
        LinearLayout ll = holder.getView(R.id.ll);
        // Checked rows get baseblue text on the circular_12_18bwhite background; unchecked rows
        // get color_717B81 text on circular_12_18white.
        if (getItem(position).isIscheck()) {
            ll.setBackgroundResource(R.drawable.circular_12_18bwhite);
            title.setTextColor(context.getResources().getColor(R.color.baseblue));
        } else {
            ll.setBackgroundResource(R.drawable.circular_12_18white);
            title.setTextColor(context.getResources().getColor(R.color.color_717B81));

        }
        title.setText(getItem(position).getTitle());

        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag before setting one leaves a single selection.
                // notifyDataSetChanged then rebinds all rows so the previous choice loses its
                // highlight. The callback runs after that request and receives the newly flagged
                // bean.
                for (int i = 0; i < items.size(); i++) {
                    getItem(i).setIscheck(false);
                }
                getItem(position).setIscheck(true);
                notifyDataSetChanged();
                click.onItemClickListener(getItem(position));
            }
        });
    }

    public interface OnItemClick {
        void onItemClickListener(ScreenBean bean);
    }

}
