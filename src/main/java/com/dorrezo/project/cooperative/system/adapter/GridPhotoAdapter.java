/*
 * Backs a photo grid whose items are image URL strings. When adding is allowed, an empty string
 * kept as the last item renders as the take-photo cell. addData moves that placeholder behind each
 * new URL, and getRealItemCount and getPreviewList both leave it out.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.dorrezo.project.cooperative.system.R;

import java.util.ArrayList;

public class GridPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * When true, the constructor and addData keep one empty-string placeholder at the end of the
     * data list, and real photos show a delete icon.
     */
    private boolean canAdd=true;

    public GridPhotoAdapter(boolean canAdd) {
        super(R.layout.list_item_show_photo);
        this.canAdd=canAdd;
        if(canAdd)
            getData().add("");
    }

    @Override
    public void addData(String data) {
        // Drops the trailing placeholder first so the new URL lands before it: [a, ""] becomes
        // [a], then [a, b], then [a, b, ""].
        if(canAdd) {
            removeAt(getItemCount() - 1);
        }
        getData().add(data);
        if(canAdd) {
            getData().add("");
        }
        notifyDataSetChanged();
    }

    public ArrayList<ThumbViewInfo> getPreviewList() {
        ArrayList<ThumbViewInfo> images = new ArrayList<>();
        images.clear();
        for (String url : getData()) {
            if (!TextUtils.isEmpty(url)) {
                // Each preview gets an empty Rect, so no thumbnail bounds from the grid are passed
                // along.
                Rect bounds = new Rect();
                ThumbViewInfo info = new ThumbViewInfo(url);
                info.setBounds(bounds);
                images.add(info);
            }
        }
        return images;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    public int getRealItemCount() {
        // Subtracts the placeholder, so [a, b, ""] gives 2.
        return canAdd ? getItemCount() - 1 : getItemCount();
    }

    @Override
    public String getItem(int position) {
        // Positions at or past the end return "" instead of reaching the superclass, so they
        // behave like the placeholder.
        if(position>=getItemCount()){
            return "";
        } else {
            return super.getItem(position);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivImg = helper.getView(R.id.img);
        ImageView ivTakePhoto = helper.getView(R.id.takePhoto);
        ImageView ivDel = helper.getView(R.id.iv_delete);
        // An empty item is the placeholder: it shows the take-photo icon and hides delete.
        if (TextUtils.isEmpty(item)) {
            ivImg.setVisibility(View.INVISIBLE);
            ivTakePhoto.setVisibility(View.VISIBLE);
            ivDel.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            ivDel.setVisibility(View.GONE);
        } else {
            ivImg.setVisibility(View.VISIBLE);
            ivTakePhoto.setVisibility(View.INVISIBLE);
            ivDel.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Glide loads the URL below and shows the empty drawable if loading fails.
            ivDel.setVisibility(canAdd?View.VISIBLE:View.GONE);
            Glide.with(helper.itemView.getContext()).load(item).apply(new RequestOptions().error(R.drawable.empty)).into(ivImg);
        }
    }

}
