/*
 * Shows a list of image path strings as Glide-loaded thumbnails and turns that list into picker
 * media entries or preview-viewer entries. The view type depends only on the item count: with more
 * than one item every row inflates layoutRes, and with one item it inflates secondLayoutRes. A row
 * tap fires both callback overloads in turn, the second with a preview list rebuilt from all
 * non-empty items. removeFirst and removeFirstString return every item except index 0 and leave
 * the items list as it is.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.content.Context;
import android.graphics.Rect;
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
import com.luck.picture.lib.entity.LocalMedia;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.utils.FileUtils;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerAdapter;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerHolder;

import java.util.ArrayList;
import java.util.List;

public class ShowPhotoAdapter extends BaseRecyclerAdapter<String> {
    private OnItemClick click;
    /**
     * Kept here because onCreateViewHolder inflates it for view type 0.
     */
    private int secondLayoutRes;

    public interface OnItemClick {
        void onItemClickListener(int position);
        void onItemClickListener(int position, ArrayList<ThumbViewInfo> previewInfos);
    }

    public ShowPhotoAdapter(Context context, int layoutRes, int secondLayoutRes, OnItemClick click) {
        super(context, layoutRes, secondLayoutRes);
        this.click = click;
        this.secondLayoutRes = secondLayoutRes;
    }

    /**
     * With this constructor secondLayoutRes is set to layoutRes, so both view types inflate it.
     */
    public ShowPhotoAdapter(Context context, int layoutRes, OnItemClick click) {
        super(context, layoutRes);
        this.click = click;
        this.secondLayoutRes = layoutRes;
    }

    /**
     * Ignores position, so all rows share one type: three items give type 1 (layoutRes) for every
     * row, and a single item gives type 0 (secondLayoutRes).
     */
    @Override
    public int getItemViewType(int position) {
        if (getItemCount() > 1) {
            return 1;
        } else {
            return 0;
        }

    }

    /**
     * Wraps items from index 1 onward as LocalMedia with the raw path, with no parseAvatar and no
     * empty check, unlike getLocaLMediaList. Items [a, b, c] give [b, c], and zero or one item
     * gives an empty list.
     */
    public List<LocalMedia> removeFirst(){
        List<LocalMedia> list=new ArrayList<>();
        for (int i = 1; i < items.size(); i++) {
            LocalMedia localMedia=new LocalMedia();
            localMedia.setPath(items.get(i));
            list.add(localMedia);
        }
        return list;
    }

    /**
     * Same index-1 skip as removeFirst, but returns the raw strings and logs each one.
     */
    public List<String> removeFirstString(){
        List<String> list=new ArrayList<>();
        for (int i = 1; i < items.size(); i++) {
            list.add(items.get(i));
            MyLog.i(items.get(i)+"上传的图片");
        }
        return list;
    }
    /**
     * Keeps only non-empty items and stores each path after FileUtils.parseAvatar. Empty entries
     * are dropped, so result indices can be lower than adapter positions.
     */
    public List<LocalMedia> getLocaLMediaList() {
        List<LocalMedia> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            LocalMedia localMedia = new LocalMedia();
            if (!TextUtils.isEmpty(items.get(i))) {
                localMedia.setPath(FileUtils.parseAvatar(getItem(i)));
                list.add(localMedia);
            }
        }
        return list;
    }

    /**
     * Builds one preview entry per non-empty item from its parseAvatar path. An index in this list
     * equals the adapter position only when no earlier item is empty.
     */
    public ArrayList<ThumbViewInfo> getPreviewList() {
        ArrayList<ThumbViewInfo> previewInfos = new ArrayList<>();
        previewInfos.clear();
        // 获取全部图片，用于预览
        for (int i = 0; i < items.size(); i++) {
            if (!TextUtils.isEmpty(getItem(i))) {
                ThumbViewInfo info = new ThumbViewInfo(FileUtils.parseAvatar(getItem(i)));
                // Each entry gets a new Rect with all bounds at zero.
                Rect bounds = new Rect();
                info.setBounds(bounds);
                previewInfos.add(info);
            }
        }
        return previewInfos;
    }

    /**
     * Type 0, the single-item case, inflates secondLayoutRes and any other type inflates
     * layoutRes.
     */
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
        ImageView item = holder.getView(R.id.item);
        MyLog.i(FileUtils.parseAvatar(getItem(position)));
        // Shows the empty drawable when loading fails. Both listener methods return false, so
        // Glide goes on with its default handling and sets the resource or the error drawable.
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
                })
                .into(item);
        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls both overloads in order, the position-only one first, and builds a fresh
                // preview list on each tap.
                if (click != null) {
                    click.onItemClickListener(position);

                    click.onItemClickListener(position, getPreviewList());

                    MyLog.i("预览图片地址:" + getItem(position));
                }

            }
        });


    }
}
