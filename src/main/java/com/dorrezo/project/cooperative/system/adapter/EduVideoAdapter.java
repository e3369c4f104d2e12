/*
 * Holds video paths where an empty string is drawn as an add placeholder, and a non-empty path is
 * drawn as a Glide thumbnail with a play icon. replace swaps the whole list for a single entry.
 * isEmpty and getFileData both ignore empty entries, and handling the ivDel child click is left to
 * the owner.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrezo.project.cooperative.system.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EduVideoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Static, so it applies to every instance at once. It only affects non-empty entries, because
     * placeholders always hide the delete icon.
     */
    public static boolean showDelete = true;

    public EduVideoAdapter() {
        super(R.layout.list_item_show_video);
        addChildClickViewIds(R.id.ivDel);
    }

    /**
     * Replaces rather than appends: after the call the list holds exactly the given entry.
     */
    public void replace(String data) {
        List<String> list = new ArrayList<>();
        list.add(data);
        setList(list);
    }

    /**
     * True for an empty list or one holding only empty strings; [""] counts as empty, while a list
     * with any non-empty path does not.
     */
    public boolean isEmpty() {
        for (String s : getData()) {
            if (!TextUtils.isEmpty(s)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each non-empty path becomes one File, in list order; the placeholder entry is left out.
     */
    public List<File> getFileData() {
        List<File> list = new ArrayList<>();
        for (String s : getData()) {
            if (!TextUtils.isEmpty(s)) {
                list.add(new File(s));
            }
        }
        return list;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        // The placeholder hides both the delete icon and the thumbnail, leaving only the addphoto
        // image.
        if (TextUtils.isEmpty(s)) {
            baseViewHolder.setImageResource(R.id.ivPlay, R.drawable.addphoto);
            baseViewHolder.setVisible(R.id.ivDel, false)
                    .setVisible(R.id.img, false);
        } else {
            ImageView img = baseViewHolder.getView(R.id.img);
            baseViewHolder.setImageResource(R.id.ivPlay, R.drawable.play);
            baseViewHolder.setVisible(R.id.ivDel, showDelete)
                    .setVisible(R.id.img, true);
            // Loads the path itself as the thumbnail and falls back to the empty drawable if
            // loading fails.
            Glide.with(getContext()).load(s).apply(new RequestOptions().error(R.drawable.empty)).into(img);
        }
    }
}
