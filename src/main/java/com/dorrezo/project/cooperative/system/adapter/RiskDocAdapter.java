/*
 * Shows each FileBean's name as a row title and, on tap, logs the event and passes the tapped
 * FileBean to the OnItemClick callback given at construction.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.FileBean;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerAdapter;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerHolder;

/**
 * 风险源相关文档
 */

public class RiskDocAdapter extends BaseRecyclerAdapter<FileBean> {
    OnItemClick click;

    public RiskDocAdapter(Context context, int layoutid, OnItemClick click) {
        super(context, layoutid);
        this.click = click;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, int position) {
        TextView title = holder.getView(R.id.title);
        title.setText(getItem(position).getName());

        // The listener is attached again on each bind and captures this bind's position, so a
        // recycled row reports the item it currently shows.
        holder.getParentView().setOnClickListener((view) -> {
            MyLog.i("跳转");
           click.onItemClickListener(getItem(position));
        });
    }

    public interface OnItemClick {
        /**
         * Receives the FileBean behind the tapped row.
         */
        void onItemClickListener(FileBean bean);
    }
}
