/*
 * Draws a grid of function entries, each with an icon, a title and a count badge, and passes the
 * tapped entry to an optional callback.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.FunctionBean;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerAdapter;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerHolder;

public class MyFunctionAdapter extends BaseRecyclerAdapter<FunctionBean> {
    OnItemClick click;

    public MyFunctionAdapter(Context context, int layoutId, OnItemClick click) {
        super(context, layoutId);
        this.click = click;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, final int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.functionIcon);
        TextView functionName = (TextView) holder.getView(R.id.functionName);
        TextView number = (TextView) holder.getView(R.id.number);

        // getSrc must return a drawable resource id, as it is set straight as the image view's
        // background.
        imageView.setBackgroundResource(getItem(position).getSrc());
        functionName.setText(getItem(position).getTitle());

        // Zero or negative counts hide the badge but keep its space. Counts above 99 show "..."
        // instead of digits, so 150 appears as "..." and 42 as "42".
        if (getItem(position).getNumber() <= 0) {
            number.setVisibility(View.INVISIBLE);
        } else {
            number.setVisibility(View.VISIBLE);
            number.setText(getItem(position).getNumber() > 99 ? "..." : String.valueOf(getItem(position).getNumber()));
        }

        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyLog.i("跳转");
                // Unlike the other adapters, the callback may be null here; taps are then only
                // logged.
                if (null != click)
                    click.onItemClickListener(getItem(position));
            }
        });
    }

    public interface OnItemClick {
        void onItemClickListener(FunctionBean it);
    }
}
