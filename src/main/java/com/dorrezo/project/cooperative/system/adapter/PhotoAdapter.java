/*
 * Manages a list of image paths or URLs shown as a photo grid, with an optional trailing add cell.
 * When canAdd is true, the last list item is that placeholder: it gets view type 0, is inflated
 * from secondLayoutRes and is not loaded as an image, while the other cells show delete buttons.
 * Helper methods turn the list into LocalMedia, File, String or ThumbViewInfo lists, skipping
 * either the first or the last item. A tap reports the position and a freshly built preview list.
 * Deleting an http item goes to an optional OnDeleteClick; any other item is removed in place.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.luck.picture.lib.entity.LocalMedia;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerAdapter;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends BaseRecyclerAdapter<String> {
    /**
     * Layout for the trailing placeholder cell, used for view type 0.
     */
    int secondLayoutRes;
    OnItemClick click;
    OnDeleteClick deleteClick;
    /**
     * Set at construction; it decides both whether the last item is a placeholder and whether
     * delete buttons show.
     */
    boolean canAdd;

    public PhotoAdapter(Context context, int layoutRes, int secondLayoutRes, boolean canAdd, OnItemClick click) {
        super(context, layoutRes, secondLayoutRes);
        this.click = click;
        this.secondLayoutRes = secondLayoutRes;
        this.canAdd = canAdd;
    }

    public void setDeleteClick(OnDeleteClick deleteClick) {
        this.deleteClick = deleteClick;
    }


    @Override
    public int getItemViewType(int position) {
        // Type 0 marks the placeholder: with 3 items and canAdd true, position 2 is type 0 and
        // positions 0 and 1 are type 1. With canAdd false, every cell is type 1.
        if (canAdd && position == items.size() - 1) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Skips index 0 and wraps each remaining path in a new LocalMedia, so a list of 0 or 1 items
     * gives an empty result.
     */
    public List<LocalMedia> removeFirst() {
        List<LocalMedia> list = new ArrayList<>();
        for (int i = 1; i < items.size(); i++) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(items.get(i));
            list.add(localMedia);
        }
        return list;
    }

    /**
     * Copies every item except the last, in order, logging each one; a single item gives an empty
     * result.
     */
    public List<String> removeEndString() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < items.size() - 1; i++) {
            list.add(items.get(i));
            MyLog.i(items.get(i) + "上传的图片");
        }
        return list;
    }

    /**
     * Builds a File from each item from index 1 onward, using the string directly as a file path.
     */
    public List<File> removeFirstFile() {
        List<File> list = new ArrayList<>();
        for (int i = 1; i < items.size(); i++) {
            File file = new File(items.get(i));
            list.add(file);
            MyLog.i(items.get(i) + "上传的图片");
        }
        return list;
    }

    /**
     * Same selection as removeFirstFile, but returns the raw strings.
     */
    public List<String> removeFirstString() {
        List<String> list = new ArrayList<>();
        for (int i = 1; i < items.size(); i++) {
            list.add(items.get(i));
            MyLog.i(items.get(i) + "上传的图片");
        }
        return list;
    }

    /**
     * Skips the last item. Strings starting with "content" are parsed as URIs and converted by
     * UriUtils.uri2File; all others are used as plain file paths.
     */
    public List<File> removeEndFile() {
        List<File> list = new ArrayList<>();
        for (int i = 0; i < items.size() - 1; i++) {
            if (items.get(i).startsWith("content")) {
                File file = UriUtils.uri2File(Uri.parse(items.get(i)));
                list.add(file);
            } else {
                File file = new File(items.get(i));
                list.add(file);
            }
            MyLog.i(items.get(i) + "上传的图片");
        }
        return list;
    }


    /**
     * Wraps every non-empty item in a LocalMedia. Empty strings, such as items blanked after a
     * failed image load, are left out.
     */
    public List<LocalMedia> getLocaLMediaList() {
        List<LocalMedia> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            LocalMedia localMedia = new LocalMedia();
            if (!TextUtils.isEmpty(items.get(i))) {
                localMedia.setPath(items.get(i));
                list.add(localMedia);
            }
        }
        return list;
    }

    /**
     * Builds one ThumbViewInfo per non-empty item, each with an empty Rect as its bounds; a new
     * list is created on every call.
     */
    public ArrayList<ThumbViewInfo> getPreviewList() {
        ArrayList<ThumbViewInfo> previewList = new ArrayList<>();
        previewList.clear();
        for (int i = 0; i < items.size(); i++) {
            if (!TextUtils.isEmpty(getItem(i))) {
                Rect bounds = new Rect();
                ThumbViewInfo info = new ThumbViewInfo(getItem(i));
                info.setBounds(bounds);
                previewList.add(info);
            }
        }
        return previewList;
    }

    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // View type 0 inflates the placeholder layout; any other type inflates the normal image
        // cell from layoutRes.
        if (viewType == 0) {
            return new BaseRecyclerHolder(LayoutInflater.from(context).inflate(secondLayoutRes, viewGroup, false));
        } else {
            return new BaseRecyclerHolder(LayoutInflater.from(context).inflate(layoutRes, viewGroup, false));
        }
    }

    @Override
    public void convert(BaseRecyclerHolder holder, int position) {
        // The placeholder cell gets no image load and no delete handler; only the click listener
        // below is attached to it.
        if (!(canAdd && position == items.size() - 1)) {
            ImageView mImageView = (ImageView) holder.getView(R.id.img);
            ImageView delete = holder.getView(R.id.delete);
            delete.setVisibility(canAdd ? View.VISIBLE : View.GONE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Remote items (strings starting with "http") go to deleteClick when one is
                    // set. In every other case, including a remote item with no deleteClick, the
                    // item is removed from the list and the whole grid refreshes.
                    if (deleteClick != null && getItem(position).startsWith("http")) {
                        deleteClick.onItemDeleteListener(position);
                    } else {
                        items.remove(position);
                        notifyDataSetChanged();
                    }
                }
            });
            // A failed load overwrites the item with "" in the list, which makes getPreviewList
            // and getLocaLMediaList skip it. Returning false from both callbacks leaves Glide's
            // own error and success handling in place.
            Glide.with(context).load(getItem(position)).apply(new RequestOptions().error(R.drawable.empty)).addListener(new RequestListener<Drawable>() { //添加监听器
                @Override
                public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) { //图片加载失败时的操作
                    //e可获取异常信息，return false会加载默认err图片
                    items.set(position, "");
                    return false; //默认返回false
                }

                @Override
                public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) { //图片加载成功时的操作
                    return false; //加载成功，不拦截，传递
                }
            }).into(mImageView);
        }

        // Every cell, including the placeholder, reports taps. Both listener overloads are called
        // in turn, the second with a preview list rebuilt at tap time.
        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.onItemClickListener(position);
                    click.onItemClickListener(position, getPreviewList());
                    MyLog.i("预览图片地址:" + getItem(position));
                }
            }
        });

    }

    /**
     * On each tap, implementers receive both the bare position and the position together with a
     * preview list.
     */
    public interface OnItemClick {
        void onItemClickListener(int position);

        void onItemClickListener(int position, ArrayList<ThumbViewInfo> previewList);
    }

    /**
     * Lets the caller handle deletion of remote (http) items itself, instead of the adapter
     * removing them.
     */
    public interface OnDeleteClick {
        void onItemDeleteListener(int position);
    }
}
