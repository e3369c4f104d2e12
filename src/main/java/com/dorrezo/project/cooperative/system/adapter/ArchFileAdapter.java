/*
 * Shows a set of attached files in which an entry with an empty path acts as the "add" button and
 * every other entry shows a thumbnail with a delete icon. getItemViewType and onCreateViewHolder
 * both test the empty path, so the placeholder gets the second layout, and convert wires its click
 * to OnClickAddListener. Deleting removes the entry from the shared items list, then appends a new
 * placeholder when the list is below max_num and none is left. getFileIds reads the same list to
 * build the comma-separated ids of the entries that have one.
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
import com.dorrezo.project.cooperative.system.bean.siteDynamics.AddFileBean;
import com.dorrezo.project.cooperative.system.utils.FileUtils;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerAdapter;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerHolder;

public class ArchFileAdapter extends BaseRecyclerAdapter<AddFileBean> {
    /**
     * ADD_TYPE is never assigned, so it keeps the static int default 0, which keeps it distinct
     * from VIEW_TYPE at 1.
     */
    private static int VIEW_TYPE = 1;
    private static int ADD_TYPE;
    private OnClickAddListener clickAddListener;
    /**
     * Upper bound on entries with a default of 20; within this class it is read only by the delete
     * handler, to decide whether a fresh placeholder may be appended.
     */
    public int  max_num = 20;

    public ArchFileAdapter(Context context, int layoutRes, int secLayoutRes) {
        super(context, layoutRes);
        this.secondLayoutRes = secLayoutRes;
    }

    public void setClickAddListener(OnClickAddListener clickAddListener) {
        this.clickAddListener = clickAddListener;
    }

    public void setMax_num(int max_num){
        this.max_num = max_num;
    }
    public int getMax_num(){
        return max_num;
    }

    @Override
    public int getItemCount() {
            return items.size();
    }

    @Override
    public int getItemViewType(int position) {
            // An empty path marks the placeholder; convert applies the same test, so the layout
            // inflated here and the binding done there always agree.
            if(TextUtils.isEmpty(getItem(position).getPath())){
               return ADD_TYPE;
            }else{
                return VIEW_TYPE;
            }

    }

    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // the "add" entry uses the second layout
            if(viewType == ADD_TYPE){
                return new BaseRecyclerHolder(LayoutInflater.from(context).inflate(secondLayoutRes, parent, false));
            }
            return new BaseRecyclerHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
    }

    @Override
    public void convert(BaseRecyclerHolder holder, int position) {
           if(TextUtils.isEmpty(getItem(position).getPath())){
               holder.itemView.setOnClickListener(v -> {
                   if(clickAddListener!=null){
                       clickAddListener.addClick();
                   }
               });
           }else{
               ImageView imageView = (ImageView) holder.getView(R.id.fileIcon);
               ImageView deleteIcon = (ImageView) holder.getView(R.id.deleteIcon);
               deleteIcon.setVisibility(View.VISIBLE);
               deleteIcon.setOnClickListener(v -> {
                   // Removes by the position captured at bind time. Example: with max_num 20 and
                   // 20 real files and no placeholder, deleting one leaves 19, and because none
                   // has an empty path an empty AddFileBean is appended at the end.
                   items.remove(position);
                   if(items.size()<max_num && !hasAddItem()){
                       items.add(new AddFileBean());
                   }
                   // A full refresh is used because an item was removed and possibly one appended,
                   // which shifts every later position.
                   notifyDataSetChanged();
                   });
               // Loads the thumbnail from the value FileUtils.parseImage returns and shows
               // word_icon on failure; both listener callbacks return false, so Glide still
               // applies its own result or error drawable to imageView.
               Glide.with(context).load(FileUtils.parseImage(getItem(position).getPath())).apply(new RequestOptions().error(R.drawable.word_icon)).addListener(new RequestListener<Drawable>() {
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

    /**
     * True when any entry has an empty path, meaning the placeholder is already present; this
     * stops the delete handler from adding a second one.
     */
    private boolean hasAddItem(){
        for (AddFileBean item : getDataAll()) {
            if(TextUtils.isEmpty(item.getPath())){
                return true;
            }
        }
        return false;
    }

    public interface OnClickAddListener{
        void addClick();
    }

    /**
     * Joins the non-empty ids with commas: ids "a", none and "b" give "a,b". The trailing comma is
     * dropped, and when no entry has an id the result is an empty string.
     */
    public String getFileIds(){
        StringBuilder builder = new StringBuilder();
        for (AddFileBean item : getDataAll()) {
            if(!TextUtils.isEmpty(item.getId())){
                builder.append(item.getId()).append(",");
            }
        }
        if(builder.length()>0){
            return builder.deleteCharAt(builder.length() - 1).toString();
        }
        return builder.toString();
    }

}
