/*
 * Lists PersonManagerCheckBean entries by post name, with a divider view under every row except
 * the last. A tap passes the bound entry to the listener from the constructor.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.personmanager.PersonManagerCheckBean;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerAdapter;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerHolder;

public class PersonCheckAdapter extends BaseRecyclerAdapter<PersonManagerCheckBean> {
    private OnItemClick click;

    public PersonCheckAdapter(Context context, int layoutRes, OnItemClick click) {
        super(context, layoutRes);
        this.click = click;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, int position) {

        View view = holder.getView(R.id.view);
        // The last row hides its divider with INVISIBLE; with 4 items, position 3 hides it and
        // positions 0 to 2 show it. Both branches set visibility because a recycled view keeps its
        // earlier state.
        if (position == getItemCount() - 1) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        TextView title = holder.getView(R.id.title);
        title.setText(getItem(position).getPostName());
        // The click fetches the item at this bind's position when it fires and passes it on
        // unchanged.
        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.i("跳转");
                click.onItemClickListener(getItem(position));

            }
        });
    }

    public interface OnItemClick {
        void onItemClickListener(PersonManagerCheckBean personManagerCheckBean);
    }
}
