/*
 * Lists strings, each row showing its text beside a delete icon that drops that row through the
 * inherited remove call.
 */
package com.dorrezo.project.cooperative.system.ui.activity.disease.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerAdapter;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerHolder;

import java.util.List;

public class ScreeningTimeAdapter extends BaseRecyclerAdapter<String> {

    public ScreeningTimeAdapter(Context context,int layout,List<String> items) {
        super(context,layout,items);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, int position) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        tvTitle.setText(getItem(position));
        View imgDelete = holder.getView(R.id.img_delete);
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured when the row was bound.
                remove(position);
            }
        });
    }
}
