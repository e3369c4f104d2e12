/*
 * Lists sign-in records with a labelled check time, the address and an image loaded with Glide
 * from FileUtils.parseImage. The image view is registered as a child-click view, so taps on it
 * reach any child-click listener the caller sets on this BaseQuickAdapter. clear replaces the data
 * with an empty list.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.ProjectSignInDateBean;
import com.dorrezo.project.cooperative.system.utils.FileUtils;

import java.util.ArrayList;

public class SignInRecordAdapter extends BaseQuickAdapter<ProjectSignInDateBean.ListBean, BaseViewHolder> {

    public SignInRecordAdapter() {
        super(R.layout.list_item_signin_record);
        // Registers the image for child-click callbacks from BaseQuickAdapter. It is set once in
        // the constructor and applies to every row.
        addChildClickViewIds(R.id.ivImage);
    }

    public void clear(){
        setList(new ArrayList<>());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ProjectSignInDateBean.ListBean item) {
        TextView tvSignTime = helper.getView(R.id.tvSignTime);
        TextView tvAddress = helper.getView(R.id.tvAddress);
        ImageView ivImage = helper.getView(R.id.ivImage);
        // Prefixes the check time with a fixed label. A null time is shown as the text "null" by
        // string concatenation.
        tvSignTime.setText("签到时间 "+item.getCheckTime());
        tvAddress.setText(item.getAddress());

        // Uses the row's own context for Glide. The empty drawable shows on failure, and both
        // listener methods return false so default handling applies.
        Glide.with(helper.itemView.getContext()).load(FileUtils.parseImage(item.getImgUrl()))
                .apply(new RequestOptions().error(R.drawable.empty))
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(ivImage);
    }
}
