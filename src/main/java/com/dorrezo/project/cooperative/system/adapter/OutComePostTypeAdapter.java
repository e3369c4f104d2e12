/*
 * A single-choice list of ScreenBean options, where each bean's isIscheck flag drives a check
 * mark. A tap reports the option to the listener, then clears the flag on every item and sets it
 * on the tapped one. After any tap, exactly that option is checked.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.ScreenBean;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.zhusx.core.adapter._BaseFilterRecyclerAdapter;
import com.zhusx.core.adapter._ViewHolder;

public class OutComePostTypeAdapter extends _BaseFilterRecyclerAdapter<ScreenBean> {
    private OnItemClick click;

    public OutComePostTypeAdapter(int layoutRes, OnItemClick click) {
        super(layoutRes);
        this.click = click;
    }

    @Override
    protected void bindViewHolder(_ViewHolder _viewHolder, int position, ScreenBean bean) {

        ImageView selectImg = (ImageView) _viewHolder.getView(R.id.selectImg);
        // GONE rather than INVISIBLE, so unchecked rows give up the mark's space.
        selectImg.setVisibility(getItem(position).isIscheck()?View.VISIBLE:View.GONE);
        TextView title = (TextView) _viewHolder.getView(R.id.title);
        title.setText(getItem(position).getTitle());
        _viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.i("跳转");
                // The listener runs before the flags change, so inside the callback the previous
                // selection is still marked.
                click.onItemClickListener(getItem(position));
                for (int i = 0; i < getListData().size(); i++) {
                    getItem(i).setIscheck(false);
                }
                getItem(position).setIscheck(true);
                // A full refresh is needed because the previously checked row, wherever it sits,
                // must be rebound to hide its mark.
                notifyDataSetChanged();

            }
        });
    }

    public interface OnItemClick {
        void onItemClickListener(ScreenBean screenBean);
    }
}
