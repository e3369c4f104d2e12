/*
 * Backs a photo list of path strings in which, when canAdd is set, the final entry is an add slot
 * drawn with the second layout and every earlier entry is a thumbnail with a delete icon.
 * getItemViewType and onCreateViewHolder agree on view type 0 for that slot, and convert binds
 * images only for the other rows. A failed Glide load blanks its path in items, and the preview
 * and media list builders then skip it. The remaining helpers copy items into LocalMedia, File or
 * String lists, dropping either the first or the last entry.
 */
package com.dorrezo.project.cooperative.system.ui.activity.disease.adapter;

import android.content.Context;
import android.graphics.Rect;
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
import com.luck.picture.lib.entity.LocalMedia;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerAdapter;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DiseasePhotoAdapter extends BaseRecyclerAdapter<String> {

    /**
     * May be null, in which case row clicks do nothing.
     */
    private OnItemClick click;

    /**
     * Layout inflated only for view type 0, the add slot.
     */
    private int secondLayoutRes;

    /**
     * Decides both whether the last position is treated as the add slot and whether delete icons
     * are shown.
     */
    private boolean canAdd;

    public DiseasePhotoAdapter(Context context, int layoutRes, int secondLayoutRes, boolean canAdd, OnItemClick click) {
        super(context, layoutRes, secondLayoutRes);
        this.click = click;
        this.secondLayoutRes = secondLayoutRes;
        this.canAdd = canAdd;
    }

    @Override
    public int getItemViewType(int position) {
        // With canAdd, only the last position gets type 0, so 4 items give types 1, 1, 1, 0.
        // Without it every row is type 1 and the second layout is never inflated here.
        if (canAdd) {
            if (position == items.size() - 1) {
                return 0;
            }
        }
        return 1;
    }

    /**
     * Starts at index 1, so the first entry is left out and one or zero items give an empty list.
     * Each path becomes a new LocalMedia carrying only its path, and blanked paths are kept.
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
     * Stops before the last index, leaving out the final entry, which is the add slot under
     * canAdd: ["a","b",slot] yields ["a","b"]. An empty items list yields an empty result because
     * the bound is -1.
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
     * Same index range as removeFirst, wrapping each path in a File without checking that it
     * exists.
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

    public List<String> removeFirstString() {
        List<String> list = new ArrayList<>();
        for (int i = 1; i < items.size(); i++) {
            list.add(items.get(i));
            MyLog.i(items.get(i) + "上传的图片");
        }
        return list;
    }

    /**
     * Same index range as removeEndString, with each path wrapped as a File.
     */
    public List<File> removeEndFile() {
        List<File> list = new ArrayList<>();
        for (int i = 0; i < items.size() - 1; i++) {
            File file = new File(items.get(i));
            list.add(file);
            MyLog.i(items.get(i) + "上传的图片");
        }
        return list;
    }

    /**
     * Walks every index and skips empty paths, so entries blanked by a failed load drop out.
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
     * Skips empty paths, so a preview index can differ from an adapter position: with
     * ["a","","c"], "c" is position 2 but preview index 1.
     */
    public ArrayList<ThumbViewInfo> getPreviewList() {
        ArrayList<ThumbViewInfo> list = new ArrayList<>();
        list.clear();
        for (int i = 0; i < items.size(); i++) {
            if (!TextUtils.isEmpty(getItem(i))) {
                Rect bounds = new Rect();
                ThumbViewInfo info = new ThumbViewInfo(getItem(i));
                info.setBounds(bounds);
                list.add(info);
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
    public void convert(BaseRecyclerHolder holder, final int position) {
        if (canAdd) {
            // The add slot gets no image or delete binding here; only the row click set below
            // applies to it.
            if (position != items.size() - 1) {
                ImageView diseaseImg = holder.getView(R.id.img_disease);
                ImageView imgDelete = holder.getView(R.id.img_delete);
                imgDelete.setVisibility(canAdd ? View.VISIBLE : View.GONE);
                imgDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by the position captured at bind time, then redraws the whole
                        // list.
                        items.remove(position);
                        notifyDataSetChanged();
                    }
                });
                // Both listener methods return false, so Glide still puts the image or
                // R.drawable.empty into the view.
                Glide.with(context).load(getItem(position)).apply(new RequestOptions().error(R.drawable.empty)).addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // indexOf matches the first equal path, so with ["a","b","a"] a failure on
                        // the third row blanks index 0. The adapter is not notified, so the row is
                        // not rebound.
                        int index = items.indexOf(model);
                        if (index >= 0) {
                            items.set(index, "");
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(diseaseImg);
            }
        } else {
            ImageView diseaseImg = holder.getView(R.id.img_disease);
            ImageView imgDelete = holder.getView(R.id.img_delete);
            // canAdd is false in this branch, so the delete icon is hidden.
            imgDelete.setVisibility(canAdd ? View.VISIBLE : View.GONE);
            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    items.remove(position);
                    notifyDataSetChanged();
                }
            });
            Glide.with(context).load(getItem(position)).apply(new RequestOptions().error(R.drawable.empty)).addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    int index = items.indexOf(model);
                    if (index >= 0) {
                        items.set(index, "");
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(diseaseImg);
        }
        // Every row, the add slot included, reports clicks through both callback overloads. The
        // second overload gets a freshly built preview list.
        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.onItemClickListener(position);
                    click.onItemClickListener(position,getPreviewList());
                    MyLog.i("预览图片地址:" + getItem(position));
                }
            }
        });
    }


    /**
     * Both methods receive the adapter position, and the list in the second one follows
     * getPreviewList indices.
     */
    public interface OnItemClick {
        void onItemClickListener(int pos);
        void onItemClickListener(int pos,ArrayList<ThumbViewInfo> list);
    }

}
