/*
 * Lists ScreenBean options by title and shows the selectImg image on the one whose type equals the
 * id passed to check. Clicking a row only reports it to OnItemClick; selectImg moves only when the
 * caller calls check, which redraws every row.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.ScreenBean;
import com.zhusx.core.adapter._BaseFilterRecyclerAdapter;
import com.zhusx.core.adapter._ViewHolder;

/**
 * desc   :  CatalogAdapter
 */
public class CatalogAdapter extends _BaseFilterRecyclerAdapter<ScreenBean> {
    private OnItemClick onItemClick;
    /**
     * Null until check is called, so no row shows selectImg before that.
     */
    private String checkedId;

    public CatalogAdapter(OnItemClick onItemClick) {
        super(R.layout.list_item_index_project);
        this.onItemClick = onItemClick;
    }

    public void check(String checkedId) {
        this.checkedId = checkedId;
        this.notifyDataSetChanged();
    }

    @Override
    protected void bindViewHolder(_ViewHolder holder, int position, ScreenBean data) {
        ((ImageView) holder.getView(R.id.selectImg)).setVisibility(data.getType().equals(checkedId) ? View.VISIBLE : View.GONE);
        ((TextView) holder.getView(R.id.tv_list_item_title)).setText(data.getTitle());
        holder.rootView.setOnClickListener(view -> {
            onItemClick.onItemClickListener(data);
        });
    }

    public interface OnItemClick {
        void onItemClickListener(ScreenBean item);
    }

}
