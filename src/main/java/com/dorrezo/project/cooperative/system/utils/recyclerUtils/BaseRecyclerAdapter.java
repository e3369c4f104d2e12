/*
 * Generic RecyclerView adapter that holds a list of items, inflates layoutRes for each view holder
 * and leaves binding to the subclass's convert, which receives the holder and the position. Each
 * mutating method changes the list first and then sends the matching RecyclerView notification, so
 * the list and the notifications stay in step.
 */
package com.dorrezo.project.cooperative.system.utils.recyclerUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public  abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerHolder> {
    public List<T> items;
    public int layoutRes;
    public Context context;
    public int secondLayoutRes;

    public BaseRecyclerAdapter(Context context, int layoutRes) {
        super();

        this.context = context;
        this.layoutRes = layoutRes;
        items = new ArrayList<>();
    }

    public BaseRecyclerAdapter(Context context, int layoutRes, int secondLayoutRes) {
        super();
        this.context = context;
        this.layoutRes = layoutRes;
        this.secondLayoutRes = secondLayoutRes;
        this.items = new ArrayList<>();
    }

    public BaseRecyclerAdapter(Context context, int layout, List<T> items) {
        this.context = context;
        // The caller's list is kept as is, not copied, so later changes the caller makes show up
        // here without any notification; null becomes an empty list.
        this.items = items != null ? items : new ArrayList<T>();
        if (layout != 0){
            layoutRes = layout;
        }

    }

    @NonNull
    @Override
    public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Every view type inflates the same layoutRes; attachToRoot is false because RecyclerView
        // adds the view itself.
        return new BaseRecyclerHolder(LayoutInflater.from(context).inflate(layoutRes, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder holder, int position) {
        this.convert(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setData(List<T> items) {
        this.items = items != null ? items : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public void addData(int position, @NonNull T datum) {
        // Throws IndexOutOfBoundsException when position is negative or greater than the current
        // size.
        items.add(position, datum);
        notifyItemInserted(position);
        compatibilityDataSizeChanged( 1);
    }
    public T getItem(int position){
     return  items.get(position);
    }


    public void addData(@NonNull T data) {
        this.items.add(data);
        notifyItemInserted(items.size() - 1);
    }

    public void addDataAll(@NonNull List<T> data) {
        List<T> items = this.items == null ? new ArrayList<T>() : this.items;
        this.items = items;
        int start = this.items.size();
        this.items.addAll(data);
        // Example: 5 existing items plus 3 new ones gives notifyItemRangeInserted(5, 3).
        notifyItemRangeInserted(start, data.size());
    }

    public List<T> getDataAll() {
        return items;
    }

    public void remove(int position) {
        this.items.remove(position);
        notifyItemRemoved(position);
        // Rebinds every item after the removed one so convert sees their new positions; with 6
        // items, removing index 2 leaves 5 and rebinds the range (2, 3).
        notifyItemRangeChanged(position, items.size() - position);
    }
    void compatibilityDataSizeChanged(int size) {
        // Falls back to a full refresh when the list now holds exactly size items, as when
        // addData(position, datum) has just filled an empty list; with 3 items before, the size
        // becomes 4 and only the insert notification goes out.
        final int dataSize = items == null ? 0 : items.size();
        if (dataSize == size) {
            notifyDataSetChanged();
        }
    }
public abstract void convert(BaseRecyclerHolder holder, int position);

}
