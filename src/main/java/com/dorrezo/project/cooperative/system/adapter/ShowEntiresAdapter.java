/*
 * Binds ChildsBean items into rows that show each item's value as the title and pass row taps to
 * the callback given at construction. convert sets the title from the item at the bound position,
 * then sets a click listener on the whole row that logs and hands that same item to the callback.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.ChildsBean;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerAdapter;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerHolder;

public class ShowEntiresAdapter extends BaseRecyclerAdapter<ChildsBean> {
    /**
     * Called in onClick without a null check, so the constructor must be given a non-null
     * listener.
     */
    OnItemClick click;

    public interface OnItemClick{
        void onItemClickListener(ChildsBean childsBean);
    }

    public ShowEntiresAdapter(Context context, int layoutRes,OnItemClick click) {
        super(context, layoutRes);
        this.click=click;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, int position) {
        TextView title = holder.getView(R.id.title);
        ImageView add = holder.getView(com.drake.brv.R.id.add);
        title.setText(getItem(position).getValue());


        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.i("跳转");
                // The position captured here is the one from this bind, so the item passed is the
                // one at that index when the row is tapped.
                click.onItemClickListener(getItem(position));

            }
        });
    }
}
