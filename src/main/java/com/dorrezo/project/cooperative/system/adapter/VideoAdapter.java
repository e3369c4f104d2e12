/*
 * Shows video entries as thumbnails, with an optional add slot when canAdd is set. When canAdd is
 * set, each empty or null item gets view type 0 (secondLayoutRes, the add slot) and each non-empty
 * item gets type 1 (layoutRes). Without canAdd every item is type 1. Type 1 rows load the raw item
 * string with Glide, show the delete icon only when canAdd is set, and overwrite the item with an
 * empty string if loading fails, so that row becomes type 0 on a later rebind. removeEndFile and
 * getFile turn paths into File objects.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerAdapter;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends BaseRecyclerAdapter<String> {
    OnItemClick click;
    int secondLayoutRes;
    /**
     * Controls both the add-slot view type and whether the delete icon is visible.
     */
    boolean canAdd;

    public interface OnItemClick {
        void onItemClickListener(int position);

        void onItemDeleteListener(int position);
    }

    public VideoAdapter(Context context, int layoutRes, int secondLayoutRes, boolean canAdd, OnItemClick click) {
        super(context, layoutRes, secondLayoutRes);
        this.click = click;
        this.secondLayoutRes = secondLayoutRes;
        this.canAdd = canAdd;
    }


    @Override
    public int getItemViewType(int position) {
        if (canAdd) {
            // With canAdd, a null or empty item gives type 0 and anything else gives type 1.
            if (!TextUtils.isEmpty(getItem(position)) && !"".equals(getItem(position))) {
                return 1;
            } else {
                return 0;
            }
        } else {
            return 1;
        }


    }

    /**
     * Drops the last item, for example [a, b, ""] gives files for a and b. With no items, size - 1
     * is -1 and the loop runs zero times. Empty items before the last are still wrapped.
     */
    public List<File> removeEndFile() {
        List<File> list = new ArrayList<>();
        for (int i = 0; i < items.size() - 1; i++) {
            list.add(new File(items.get(i)));
        }

        return list;
    }

    /**
     * Keeps every non-empty item, wherever it is, as a File.
     */
    public List<File> getFile() {
        List<File> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (!TextUtils.isEmpty(items.get(i))) {
                list.add(new File(items.get(i)));
            }
        }
        return list;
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
        // Add-slot rows skip the image and delete setup, so only the row click below is set for
        // them.
        if (getItemViewType(position) != 0) {
            ImageView image = holder.getView(R.id.item);
            ImageView delete = holder.getView(R.id.imageView9);
            delete.setVisibility(canAdd ? View.VISIBLE : View.GONE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Called without a null check, unlike the row click.
                    click.onItemDeleteListener(position);
                }
            });
            Glide.with(context).load(getItem(position))
                    .apply(new RequestOptions().error(R.drawable.empty))
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Changes the backing item without notifying the adapter, so the type
                            // change shows only when this position is bound again.
                            items.set(position, "");
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    }).into(image);


        }
        // Set for every row, add slot included, so the callback gets the position whatever the
        // type.
        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.onItemClickListener(position);
                }

            }
        });
    }

}
