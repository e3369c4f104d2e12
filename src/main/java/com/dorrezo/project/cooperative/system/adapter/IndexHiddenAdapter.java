/*
 * Draws a ranked bar list where each row shows a title and a count, with a progress bar whose
 * drawable sets the first three positions apart from the rest.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.IndexHiddenBean;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerAdapter;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerHolder;

public class IndexHiddenAdapter extends BaseRecyclerAdapter<IndexHiddenBean.DataBean> {
    public IndexHiddenAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void convert(BaseRecyclerHolder holder, int position) {
        TextView title = (TextView) holder.getView(R.id.title);
        TextView number = (TextView) holder.getView(R.id.number);
        ProgressBar progress = (ProgressBar) holder.getView(R.id.progress);

        number.setText(getItem(position).getCount() + "");
        title.setText(getItem(position).getTitle());

        // Position alone picks the drawable: rows 0, 1 and 2 each have their own, and all later
        // rows share one.
        if (position == 0) {
            progress.setProgressDrawable(context.getResources().getDrawable(R.drawable.first_progress));
        } else if (position == 1) {
            progress.setProgressDrawable(context.getResources().getDrawable(R.drawable.second_progress));
        } else if (position == 2) {
            progress.setProgressDrawable(context.getResources().getDrawable(R.drawable.thirdly_progress));
        } else {
            progress.setProgressDrawable(context.getResources().getDrawable(R.drawable.other_progress));
        }
        // Bar length is scaled against the first item's count plus 5, using integer division. With
        // a first count of 15, a row count of 6 gives 600 / 20 = 30, and the first row gets 1500 /
        // 20 = 75. For non-negative counts, the +5 keeps even the first row below 100 and stops a
        // zero first count from dividing by zero.
        progress.setProgress(getItem(position).getCount() * 100 / (getItem(0).getCount() + 5));

    }
}
