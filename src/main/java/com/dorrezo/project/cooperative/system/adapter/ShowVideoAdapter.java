/*
 * Shows video entries as thumbnail images loaded with Glide from paths run through
 * FileUtils.parseAvatar. Like the photo adapter, the layout depends on item count: fewer than two
 * items inflate secondLayoutRes and more inflate layoutRes. A row tap passes the position and the
 * parsed path to the callback. The delete icon is always hidden here, though its listener is still
 * set.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.utils.FileUtils;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerAdapter;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerHolder;

public class ShowVideoAdapter extends BaseRecyclerAdapter<String> {
    OnItemClick click;
    /**
     * Hides the inherited layoutRes. Both get the same constructor value, and onCreateViewHolder
     * reads this one.
     */
    int layoutRes;
    int secondLayoutRes;
    public interface OnItemClick {
        void onItemClickListener(int position,String videoUrl);
        void onItemDeleteListener(int position);
    }

    public ShowVideoAdapter(Context context, int layoutRes, int secondLayoutRes,OnItemClick click) {
        super(context, layoutRes, secondLayoutRes);
        this.click = click;
        this.layoutRes=layoutRes;
        this.secondLayoutRes=secondLayoutRes;
    }


    @Override
    public int getItemViewType(int position) {
        // Zero or one item gives type 0 for every row, and two or more give type 1.
        if (getItemCount() < 2) {
            return 0;
        } else {
            return 1;
        }

    }
    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new BaseRecyclerHolder(LayoutInflater.from(context).inflate(secondLayoutRes, parent, false));
        } else {
            return new BaseRecyclerHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
        }

    }
    @Override
    public void convert(BaseRecyclerHolder holder, int position) {
        ImageView video = holder.getView(R.id.item);
        ImageView delete = holder.getView(R.id.imageView9);
        // A GONE view takes no taps, so the delete listener below does not fire while it stays
        // hidden.
        delete.setVisibility(View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the row tap, this calls click without a null check.
                click.onItemDeleteListener(position);
            }
        });
        // Both listener methods return false, so Glide handles success and failure itself, showing
        // the empty drawable on error.
        Glide.with(context).load(FileUtils.parseAvatar(getItem(position)))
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
                }).into(video);

        //对视频的操作的那个地方
        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    // The URL passed is the parseAvatar form of the item, not the raw stored
                    // string.
                    click.onItemClickListener(position, FileUtils.parseAvatar(getItem(position)));
                }

            }
        });

    }
}
