/*
 * Renders one inspection row's action buttons, each a DownloadBean.DataBean whose file name is the
 * label. The label picks both the inflated layout and the colours and icon. Every tap reports the
 * button, the parent record and the parent's position through OnItemClick, so the receiver tells
 * actions apart by label.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.DownloadBean;
import com.dorrezo.project.cooperative.system.bean.QualityBean;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerAdapter;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerHolder;

public class QualityEditAdapter extends BaseRecyclerAdapter<DownloadBean.DataBean> {
    /**
     * The parent record and its position are fixed at construction and sent with every tap,
     * whichever button is pressed.
     */
    private OnItemClick click;
    private QualityBean.DataBean.DatasBean bean;
    int positions;

    public QualityEditAdapter(Context context, int layoutResId, OnItemClick click, QualityBean.DataBean.DatasBean bean, int position) {
        super(context, layoutResId);
        this.click = click;
        this.bean = bean;
        this.positions = position;
    }

    /**
     * The undo button gets layout type 0 and "资料下载" gets type 1. Every other label, including
     * every label QualityAdapter builds other than undo, falls through to type 2.
     */
    @Override
    public int getItemViewType(int position) {
        //对事件类型做判断
        if ("撤销提交".equals(getItem(position).getFileName())) {
            return 0;
        }
        if ("资料下载".equals(getItem(position).getFileName())) {
            return 1;
        } else {
            return 2;
        }

    }

    /**
     * Types 0 and 1 map to their dedicated layouts, and anything else uses the default button
     * layout.
     */
    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //对显示控件进行加载
        if (viewType == 0) {
            return new BaseRecyclerHolder(LayoutInflater.from(context).inflate(R.layout.list_item_quality_edit1, parent, false));
        } else if (viewType == 1) {
            return new BaseRecyclerHolder(LayoutInflater.from(context).inflate(R.layout.list_item_quality_edit2, parent, false));
        } else {
            return new BaseRecyclerHolder(LayoutInflater.from(context).inflate(R.layout.list_item_quality_edit, parent, false));
        }
    }

    /**
     * The same three view ids are looked up for every view type, so each of the three layouts is
     * expected to contain guanzhu, rlguanzhu and img3.
     */
    @Override
    public void convert(BaseRecyclerHolder holder, int position) {
        TextView guanzhu = holder.getView(R.id.guanzhu);
        RelativeLayout rlguanzhu = holder.getView(R.id.rlguanzhu);
        ImageView img = holder.getView(R.id.img3);
        guanzhu.setText(getItem(position).getFileName());
        if (getItem(position).getFileName().startsWith("资料查看")) {
            rlguanzhu.setBackgroundResource(R.drawable.circular_4_quality_green);
            guanzhu.setTextColor(context.getResources().getColor(R.color.color_24C68E));
            img.setVisibility(View.GONE);
        }else if (getItem(position).getFileName().startsWith("处理记录")) {
            rlguanzhu.setBackgroundResource(R.drawable.circular_4_quality_green);
            guanzhu.setTextColor(context.getResources().getColor(R.color.color_24C68E));
            img.setVisibility(View.GONE);
        } else if (getItem(position).getFileName().startsWith("关注")) {
            rlguanzhu.setBackgroundResource(R.drawable.circular_4_quality_sgreen);
            guanzhu.setTextColor(context.getResources().getColor(R.color.color_24C68E));
            img.setVisibility(View.VISIBLE);
            img.setBackgroundResource(R.drawable.guanzhu);
        } else if (getItem(position).getFileName().startsWith("已关注")) {
            rlguanzhu.setBackgroundResource(R.drawable.circular_4_quality_sgreen);
            guanzhu.setTextColor(context.getResources().getColor(R.color.color_24C68E));
            img.setVisibility(View.VISIBLE);
            img.setBackgroundResource(R.drawable.guanzhu);
        } else if (getItem(position).getFileName().startsWith("撤销提交")) {
            rlguanzhu.setBackgroundResource(R.drawable.circular_4_szhianlan);
            guanzhu.setTextColor(context.getResources().getColor(R.color.baseblue));
            img.setVisibility(View.VISIBLE);
            img.setBackgroundResource(R.drawable.chexiao);
        } else if (getItem(position).getFileName().startsWith("处理")) {
            rlguanzhu.setBackgroundResource(R.drawable.circular_4_zhianlan);
            guanzhu.setTextColor(context.getResources().getColor(R.color.white));
            img.setVisibility(View.VISIBLE);
            img.setBackgroundResource(R.drawable.chuli);
        } else if (getItem(position).getFileName().startsWith("督办")) {
            rlguanzhu.setBackgroundResource(R.drawable.circular_4_zhianlan);
            guanzhu.setTextColor(context.getResources().getColor(R.color.white));
            img.setVisibility(View.VISIBLE);
            img.setBackgroundResource(R.drawable.duban);
        }

        // The tap uses this adapter's position plus the parent position stored at construction,
        // both captured at bind time.
        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.i("跳转");
                click.onItemClickListener(getItem(position),bean,positions);
            }
        });
    }

    public interface OnItemClick {
        void onItemClickListener(DownloadBean.DataBean files,QualityBean.DataBean.DatasBean dataBeans,int positions);
    }
}
