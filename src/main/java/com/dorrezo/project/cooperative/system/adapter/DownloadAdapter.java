/*
 * Lists downloadable files by file name and hands the tapped DownloadBean.DataBean to the
 * OnItemClick given at construction.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.DownloadBean;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerAdapter;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerHolder;

/**
 * 下载文件列表适配器
 */
public class DownloadAdapter extends BaseRecyclerAdapter<DownloadBean.DataBean> {

    /**
     * Called on every row tap without a null check, so the constructor needs a non-null listener.
     */
    OnItemClick click;

    public DownloadAdapter(Context context, int layoutId, OnItemClick click) {
        super(context, layoutId);
        this.click = click;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, int position) {

        TextView title=holder.getView(R.id.title);

        title.setText(getItem(position).getFileName());

        // The listener reads the item at the position captured during this bind, so it relies on
        // the list being refreshed after changes.
        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.i("跳转");
                click.onItemClickListener(getItem(position));
            }
        });
    }

    public interface OnItemClick{
        void onItemClickListener(DownloadBean.DataBean bean);
    }
}
