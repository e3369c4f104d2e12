/*
 * Shows selected file paths as a grid followed by an "add" tile, using BaseRecyclerAdapter's
 * string items list. The literal string "add" in items marks the tile. getItemViewType maps it to
 * ADD_TYPE, onCreateViewHolder inflates the second layout for it, and convert forwards its taps to
 * OnClickAddListener. Every other entry is loaded into an image view with Glide and gets a delete
 * button. That button removes the entry and puts the marker back while the list is under max_num.
 * getFileList turns the remaining real paths into File objects.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

/**
 * 文件上传适配器
 */
public class CooperationFileAdapter extends BaseRecyclerAdapter<String> {
    /**
     * ADD_TYPE (0) is the view type returned for the marker entry; VIEW_TYPE (1) is returned for
     * every real file path.
     */
    private static int VIEW_TYPE = 1;
    private static int ADD_TYPE = 0;
    /**
     * 图片最大数量
     */
    public int max_num = 20;
    /**
     * Receives taps on the add tile; it may stay null, in which case a tap does nothing.
     */
    private OnClickAddListener clickAddListener;

    public CooperationFileAdapter(Context context, int itemRes, int addRes) {
        super(context, itemRes);
        // secondLayoutRes inflates the add tile, while layoutRes from the base class inflates the
        // file entries.
        secondLayoutRes = addRes;
    }
    public void setClickAddListener(OnClickAddListener clickAddListener) {
        this.clickAddListener = clickAddListener;
    }

    public void setMax_num(int max_num) {
        this.max_num = max_num;
    }

    public int getMax_num() {
        return max_num;
    }

    @Override
    public int getItemViewType(int position) {
        // The type is chosen by content, not position, so the marker is recognized wherever it
        // sits in items.
        return "add".equals(getItem(position)) ? ADD_TYPE : VIEW_TYPE;
    }

    @Override
    public int getItemCount() {
        // The marker is counted as well, so three files plus the marker report four rows.
        return items.size();
    }

    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ADD_TYPE) {
            return new BaseRecyclerHolder(LayoutInflater.from(context).inflate(secondLayoutRes, parent, false));
        }
        return new BaseRecyclerHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
    }

    @Override
    public void convert(BaseRecyclerHolder holder, int position) {
        if ("add".equals(getItem(position))) {
            holder.itemView.setOnClickListener( v -> {
                // 添加文件点击事件
                if (clickAddListener != null) {
                    clickAddListener.addClick();
                }
            });
        } else {
            ImageView imageView = holder.getView(R.id.img);
            ImageView close = holder.getView(R.id.ivDel);
            close.setVisibility(View.VISIBLE);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position used here is the one captured when this row was last bound.
                    items.remove(position);
                    // The marker is re-added at the end only if the count is below max_num and the
                    // last entry is not already "add". For example, with max_num 20 and 20 files
                    // and no marker, deleting one leaves 19, so "add" is appended and the list
                    // holds 20 entries again.
                    if (items.size() < max_num && (items.isEmpty() || !"add".equals(items.get(items.size() - 1)))) {
                        items.add("add");
                    }
                    // A full refresh rebinds every row, so each delete listener captures its row's
                    // new position.
                    notifyDataSetChanged();
                }
            });
            // The error drawable is shown when the path can't be loaded as an image. Both listener
            // callbacks return false, so Glide still sets the result or the error drawable on the
            // target itself.
            Glide.with(context).load(getItem(position)).apply(new RequestOptions().error(R.drawable.word_icon)).addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(imageView);
        }
    }

    public List<File> getFileList() {
        List<File> fileList = new ArrayList<>();
        for (String s : items) {
            // Skips the marker and empty strings, so the result holds only real paths, in list
            // order.
            if (!"add".equals(s) && !TextUtils.isEmpty(s)) {
                fileList.add(new File(s));
            }
        }
        return fileList;
    }

    public interface OnClickAddListener {
        void addClick();
    }
}
