/*
 * Binds one disclosure record per row of a BaseRecyclerAdapter list. convert fills text fields
 * from the item at the position, then sets up three nested RecyclerViews for the record's file
 * list, video list and image list, and finally colours a type tag. Both photo lists share the
 * photo click callback from the constructor, and the video list gets the video callback. Every
 * bind builds new nested adapters, so a recycled row shows only the current record's media.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.ExchangeBean;
import com.dorrezo.project.cooperative.system.bean.ImagesBean;
import com.dorrezo.project.cooperative.system.utils.DateUtil;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerAdapter;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerHolder;

public class ExchangeDetailAdapter  extends BaseRecyclerAdapter<ExchangeBean.ListBean> {

    /**
     * Stored once and handed to every nested adapter created in convert.
     */
    ShowPhotoAdapter.OnItemClick onItemClick;
    ShowVideoAdapter.OnItemClick onVideoItemClick;
    public ExchangeDetailAdapter(Context context, int layoutResId,ShowPhotoAdapter.OnItemClick onItemClick,ShowVideoAdapter.OnItemClick onVideoItemClick) {
        super(context, layoutResId);
        this.onItemClick=onItemClick;
        this.onVideoItemClick=onVideoItemClick;
    }
    @Override
    public void convert(BaseRecyclerHolder holder, int position) {
        TextView shiduiSL = holder.getView(R.id.zuoyerenshu);
        TextView jiaoyuci = holder.getView(R.id.pici);
        TextView shijian = holder.getView(R.id.jiaoyishijian);
        TextView didian = holder.getView(R.id.tianbaoshijian);//交底地点
        TextView banzhu = holder.getView(R.id.banzhu);//班组
        TextView renshu = holder.getView(R.id.renshu);//人数
        TextView note = holder.getView(R.id.note);//备注
        RecyclerView jiaoyuRecyclerView = holder.getView(R.id.jiluRecyclerView);//交底工具清单
        //交底现场图片
        RecyclerView jiaodishichang = holder.getView(R.id.xinwendiaochaRecyclerView);
        //交底视频
        RecyclerView jiaodishipin = holder.getView(R.id.videoview);
        TextView tvJdType = holder.getView(R.id.tvJdType);
        shiduiSL.setText(getItem(position).getSubProjects());
        // The time is given with its full pattern and a date-only pattern, so only the date part
        // is shown.
        jiaoyuci.setText(DateUtil.stringDate2String(getItem(position).getDisclosureTime(),"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" ));
        shijian.setText(getItem(position).getDisclosureName());
        didian.setText(getItem(position).getDisclosurePostion());//交底地点
        banzhu.setText(getItem(position).getDisclosureClass());//班组
        // Concatenating with an empty string passes text, so setText never treats the count as a
        // string resource id.
        renshu.setText(getItem(position).getDisclosuredCount()+"");//人数
        note.setText(getItem(position).getRemarks());//备注
        //视频的Recyclerview
        ShowVideoAdapter showVideoAdapter = new ShowVideoAdapter(context,R.layout.list_item_show_video,R.layout.list_item_show_big_video,onVideoItemClick);
        //初始化交底清单
        ShowPhotoAdapter showPhotoAdapter = new ShowPhotoAdapter(context, R.layout.list_item_show_photo, R.layout.list_item_show_big_photo,onItemClick);
        //初始化交底现场图片
        ShowPhotoAdapter showPhotoAdapter1 = new ShowPhotoAdapter(context, R.layout.list_item_show_photo, R.layout.list_item_show_big_photo,onItemClick);
        // All three media lists follow one rule. A null list detaches the adapter, so nothing
        // shows. Otherwise the URLs are added, and the grid uses three columns for more than one
        // entry and one column for one entry or none. For example, 4 files give a three-wide grid
        // of two rows, and 1 file fills the row alone.
        if (getItem(position).getFileList()!=null){
            for (ImagesBean imagesBean : getItem(position).getFileList()) {
                showPhotoAdapter.addData(imagesBean.getFileUrl());
            }
            if (showPhotoAdapter.getItemCount()>1){
                jiaoyuRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            }else{
                jiaoyuRecyclerView.setLayoutManager(new GridLayoutManager(context, 1));
            }
            jiaoyuRecyclerView.setAdapter(showPhotoAdapter);
            jiaoyuRecyclerView.setHasFixedSize(true);
            jiaoyuRecyclerView.setNestedScrollingEnabled(false);
        }else{
            jiaoyuRecyclerView.setAdapter(null);
        }
        //视频添加
        if (getItem(position).getVideoList()!=null){
        for (ImagesBean imgLis : getItem(position).getVideoList()) {
                showVideoAdapter.addData(imgLis.getFileUrl());
            }
            // As with the file list, the video grid's width is read from the adapter after adding.
            if (showVideoAdapter.getItemCount()>1){
                jiaodishipin.setLayoutManager(new GridLayoutManager(context, 3));
            }else{
                jiaodishipin.setLayoutManager(new GridLayoutManager(context, 1));
            }
            jiaodishipin.setAdapter(showVideoAdapter);
            jiaodishipin.setHasFixedSize(true);
            jiaodishipin.setNestedScrollingEnabled(false);
        }else{
            jiaodishipin.setAdapter(null);
        }
        //图片添加
        if (getItem(position).getImgList() !=null){
            // Here the column count comes from the image list's size before adding, not from the
            // adapter count after.
            if (getItem(position).getImgList().size()>1){
                jiaodishichang.setLayoutManager(new GridLayoutManager(context,3));
            }else{
                jiaodishichang.setLayoutManager(new GridLayoutManager(context,1));
            }
            for (ImagesBean imgLis : getItem(position).getImgList()){
                showPhotoAdapter1.addData(imgLis.getFileUrl());
            }
            jiaodishichang.setAdapter(showPhotoAdapter1);
            jiaodishichang.setHasFixedSize(true);
            jiaodishichang.setNestedScrollingEnabled(false);
        }else{
            jiaodishichang.setAdapter(null);
        }
        // The tag shows the raw type and picks a background. An empty or null type gives baseblue.
        // Otherwise the keywords are checked in order and the first match wins, so a type
        // containing both the first and second keyword gets color_24C68E. A non-empty type
        // matching none keeps the background from its last bind.
        ExchangeBean.ListBean listBean= getItem(position);
        tvJdType.setText(listBean.getType());
        if (TextUtils.isEmpty(listBean.getType())){
            tvJdType.setBackgroundResource(R.color.baseblue);
        }else if (listBean.getType().contains("质安")){
            tvJdType.setBackgroundResource(R.color.color_24C68E);
        }else if (listBean.getType().contains("廉政")){
            tvJdType.setBackgroundResource(R.color.baseblue);
        }else if (listBean.getType().contains("危大")){
            tvJdType.setBackgroundResource(R.color.color_24C68E);
        }
    }
}
