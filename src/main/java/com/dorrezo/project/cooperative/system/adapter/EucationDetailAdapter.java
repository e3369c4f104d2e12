/*
 * Binds one education record per row of a BaseRecyclerAdapter list: convert reads the item at the
 * given position, fills its text fields, and sets up three nested RecyclerViews for class groups,
 * photos and videos. The photo and video click callbacks given to the constructor are passed to
 * every nested ShowPhotoAdapter and ShowVideoAdapter it creates, so taps inside any row reach the
 * same two listeners. The nested adapters are built fresh on each bind, so a recycled row never
 * shows another position's classes or media.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.EducationBean;
import com.dorrezo.project.cooperative.system.bean.ImagesBean;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerAdapter;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerHolder;

public class EucationDetailAdapter extends BaseRecyclerAdapter<EducationBean.ListBean> {
    /**
     * Kept for the adapter's lifetime and reused by the nested adapters of every row.
     */
    ShowPhotoAdapter.OnItemClick onItemClick;
    ShowVideoAdapter.OnItemClick onVideoItemClick;
    public EucationDetailAdapter(Context context, int layoutResId, ShowPhotoAdapter.OnItemClick onItemClick, ShowVideoAdapter.OnItemClick onVideoItemClick) {
        super(context, layoutResId);
        this.onItemClick=onItemClick;
        this.onVideoItemClick=onVideoItemClick;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, int position) {
        TextView jiaoyuci = holder.getView(R.id.jiaoyupici);
        TextView jiaoyushijian = holder.getView(R.id.jiaoyishijian);
        TextView tianbaoshijian = holder.getView(R.id.tianbaoshijian);
        TextView note = holder.getView(R.id.note);
        TextView pici = holder.getView(R.id.pici);
        RecyclerView banzhu = holder.getView(R.id.banzhuRecyclerView);
        RecyclerView xinwendia = holder.getView(R.id.xinwendiaochaRecyclerView);
        RecyclerView videoview = holder.getView(R.id.videoview);
        //初始化班组的Recyclerview
        banzhu.setLayoutManager(new LinearLayoutManager(context));
        // The class list gets a vertical linear layout and a new adapter fed the item's own
        // classes.
        EducationClassAdapter educationClassAdapter = new EducationClassAdapter(context, R.layout.list_item_banzu);
        educationClassAdapter.setData(getItem(position).getClasses());
        banzhu.setAdapter(educationClassAdapter);
        //初始化照片的Recyclerview
        ShowPhotoAdapter showPhotoAdapter = new ShowPhotoAdapter(context, R.layout.list_item_show_photo, R.layout.list_item_show_big_photo,onItemClick);
        //初始化视频的RecyclerView
        ShowVideoAdapter videoAdapter = new ShowVideoAdapter(context,R.layout.list_item_show_video,R.layout.list_item_show_big_video,onVideoItemClick);
        // A null image list detaches the adapter, so the row shows no photos. A non-null list,
        // even an empty one, gets an adapter. More than one image uses a three-column grid,
        // otherwise one column. For example, 2 images give 3 spans, 1 image fills the row alone,
        // and 0 images give 1 span with nothing drawn.
        if (getItem(position).getImages() != null) {
            if (getItem(position).getImages().size() > 1) {
                xinwendia.setLayoutManager(new GridLayoutManager(context, 3));
            } else {
                xinwendia.setLayoutManager(new GridLayoutManager(context, 1));
            }
            for (ImagesBean imagesBean : getItem(position).getImages()) {
                showPhotoAdapter.addData(imagesBean.getFileUrl());
            }
            xinwendia.setAdapter(showPhotoAdapter);
        } else {
            xinwendia.setAdapter(null);
        }
        // Videos follow the same rule, but the column count is read from the adapter after the
        // URLs are added rather than from the list size.
        if (getItem(position).getVideos() != null){
            for (ImagesBean imgLis : getItem(position).getVideos()) {
                videoAdapter.addData(imgLis.getFileUrl());
            }
            if (videoAdapter.getItemCount()>1){
                videoview.setLayoutManager(new GridLayoutManager(context, 3));
            }else{
                videoview.setLayoutManager(new GridLayoutManager(context, 1));
            }
            videoview.setAdapter(videoAdapter);
            videoview.setHasFixedSize(true);
            videoview.setNestedScrollingEnabled(false);
        } else {
            videoview.setAdapter(null);
        }
        // These flags are set on the photo list even when its adapter was cleared; turning off
        // nested scrolling keeps the inner lists out of nested scrolling with the outer one.
        xinwendia.setHasFixedSize(true);
        xinwendia.setNestedScrollingEnabled(false);
        banzhu.setHasFixedSize(true);
        banzhu.setNestedScrollingEnabled(false);
        //初始化数据
        jiaoyuci.setText(getItem(position).getEduBatch());
        // An empty or null time is written as empty text, so a recycled row does not keep the
        // previous item's time.
        if (!TextUtils.isEmpty(getItem(position).getEduTime())) {
            jiaoyushijian.setText(getItem(position).getEduTime());

        } else {
            jiaoyushijian.setText("");
        }
        // The first two status strings both give baseblue; any other value, null included, gives
        // color_E25170. The status text is set afterwards whichever branch ran.
        if("无记录".equals(getItem(position).getProcessStatus())){
            pici.setTextColor(context.getResources().getColor(R.color.baseblue));
        }else if("正常进行".equals(getItem(position).getProcessStatus())){
            pici.setTextColor(context.getResources().getColor(R.color.baseblue));
        }else{
            pici.setTextColor(context.getResources().getColor(R.color.color_E25170));
        }
            pici.setText(getItem(position).getProcessStatus());
        // Only the first ten characters of the creation time are shown, so a non-empty value must
        // be at least ten characters long or substring throws; empty or null clears the field.
        if (!TextUtils.isEmpty(getItem(position).getCreatedAt())) {
            tianbaoshijian.setText(getItem(position).getCreatedAt().substring(0, 10));
        } else {
            tianbaoshijian.setText("");
        }
        jiaoyuci.setText(getItem(position).getEduBatch());
        note.setText(getItem(position).getRemarks());
    }

}
