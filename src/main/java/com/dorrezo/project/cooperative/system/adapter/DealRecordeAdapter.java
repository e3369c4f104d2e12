/*
 * Lists processing records for a hazard, each showing user name, time, record text, a status area
 * and a nested photo grid. The entry's type decides the status area. "提交" shows a green "已提交"
 * block and hides the edit area, while any other type shows the edit area with text taken from the
 * processing record. Each bind builds a fresh ShowPhotoAdapter for the entry's images, wired to
 * the photo click listener given to the constructor. Row taps go to OnItemClick.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.DealRecordBean;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerAdapter;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerHolder;

/**
 * 隐患处理记录适配器
 */
public class DealRecordeAdapter extends BaseRecyclerAdapter<DealRecordBean.DataBean> {

    /**
     * Receives taps on a whole row; it is called without a null check.
     */
    private OnItemClick click;
    /**
     * Handed to every row's nested photo adapter, so photo taps from all rows reach this one
     * handler.
     */
    private ShowPhotoAdapter.OnItemClick onItemClick;

    public DealRecordeAdapter(Context context, int layoutId, OnItemClick click,ShowPhotoAdapter.OnItemClick onItemClick) {
        super(context, layoutId);
        this.click=click;
        this.onItemClick=onItemClick;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, int position) {
        RelativeLayout llStatus=holder.getView(R.id.rlStatus);
        RelativeLayout rlEdit=holder.getView(R.id.rlEdit);
        TextView status=holder.getView(R.id.status);
        TextView tvHint=holder.getView(R.id.recordHint);
        ImageView img=holder.getView(R.id.img);
        ImageView imgedit=holder.getView(R.id.imgedit);
        TextView tvdownload=holder.getView(R.id.tvdownload);
        TextView record=holder.getView(R.id.record);
        RecyclerView rv =holder.getView(R.id.rv);
        TextView tv_user_name=holder.getView(R.id.tv_user_name);
        TextView tvTime=holder.getView(R.id.time);

        tv_user_name.setText(getItem(position).getUserName());
        tvTime.setText(getItem(position).getTime());

        // getProcessingRecord() is dereferenced for every row, so each entry must carry a
        // processing record.
        record.setText(getItem(position).getProcessingRecord().getContext());
        if("提交".equals(getItem(position).getType())){
            rlEdit.setVisibility(View.GONE);
            llStatus.setVisibility(View.VISIBLE);
            img.setBackgroundResource(R.drawable.hege);
            llStatus.setBackgroundResource(R.drawable.circular_4_deal_tijiao);
            status.setTextColor(context.getResources().getColor(R.color.color_24C68E));
            status.setText("已提交");
            tvHint.setText("");
        }else{
            tvHint.setText("巡检记录：");
            rlEdit.setVisibility(View.VISIBLE);
            // "验证消除" rows show the record's state. Other types show the record's type, which the
            // switch below may rewrite. Both branches use the same green text and background.
            if("验证消除".equals(getItem(position).getType())){
                imgedit.setVisibility(View.GONE);
                tvdownload.setText(getItem(position).getProcessingRecord().getState());
                tvdownload.setTextColor(context.getResources().getColor(R.color.color_24C68E));
                rlEdit.setBackgroundResource(R.drawable.circular_4_deal_green);
            }else{
                tvdownload.setTextColor(context.getResources().getColor(R.color.color_24C68E));
                rlEdit.setBackgroundResource(R.drawable.circular_4_deal_green);
                tvdownload.setText(getItem(position).getProcessingRecord().getType());

                imgedit.setVisibility(View.GONE);
                // A String switch needs a non-null record type. Only "处理" is rewritten, to "已处理";
                // other types keep the text set just above.
                switch (getItem(position).getProcessingRecord().getType()) {
                    case "处理":
                        tvdownload.setText("已处理");
                        break;
                }
            }
        }

        // Building a new adapter on each bind means a recycled row never shows photos from a
        // previous entry.
        ShowPhotoAdapter adapter=new ShowPhotoAdapter(context, R.layout.list_item_show_photo,R.layout.list_item_show_big_photo, onItemClick);
        if(getItem(position).getImages()!=null){
            // More than one image uses a three-column grid; one image, or an empty list, gets a
            // single column.
            if(getItem(position).getImages().size()>1){
                rv.setLayoutManager(new GridLayoutManager(context,3));
            }else{
                rv.setLayoutManager(new GridLayoutManager(context,1));
            }
            for (String image : getItem(position).getImages()) {
                adapter.addData(image);
            }
            rv.setAdapter(adapter);
        }else{
            // When images is null, clearing the adapter removes any photos left in a recycled row.
            rv.setAdapter(null);
        }
        rv.setHasFixedSize(true);
        // Nested scrolling is off so the inner grid scrolls with the outer list instead of on its
        // own.
        rv.setNestedScrollingEnabled(false);

        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.i("跳转");
                click.onItemClickListener(getItem(position));
            }
        });
    }

    public interface OnItemClick{
        void onItemClickListener(DealRecordBean.DataBean bean);
    }

}
