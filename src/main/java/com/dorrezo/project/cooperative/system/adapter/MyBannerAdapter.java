/*
 * Supplies the views for a banner carousel: each page gets a RoundImageView that fills its parent
 * and centre-crops its image, wrapped in a BannerImageHolder. The class is abstract, so subclasses
 * provide how each item is bound to that image view.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.dorrezo.project.cooperative.system.widget.RoundImageView;

import java.util.List;

public abstract class MyBannerAdapter<T> extends BannerAdapter<T, BannerImageHolder> {

    public MyBannerAdapter(List<T> datas) {
        super(datas);
    }

    @Override
    public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        RoundImageView imageView = new RoundImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        imageView.init(90, true, true, false, false);
        return new BannerImageHolder(imageView);
    }

}
