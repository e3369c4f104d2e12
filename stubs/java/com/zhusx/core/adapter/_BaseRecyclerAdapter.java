// Stand-in for com.zhusx.core (not served): only the members this app calls.
package com.zhusx.core.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * RecyclerView adapter over a list of T: each item is inflated from getLayoutResource(viewType)
 * and bound in bindViewHolder. When the list is empty and getEmptyLayoutResource() is not 0, one
 * row with that layout is shown instead. The _*ItemToUpdate methods change the list and redraw.
 */
public abstract class _BaseRecyclerAdapter<T> extends RecyclerView.Adapter<_ViewHolder> {
    private static final int TYPE_EMPTY = Integer.MIN_VALUE + 7;
    private final int mLayoutId;
    protected List<T> mList = new ArrayList<>();

    public _BaseRecyclerAdapter() {
        this(0);
    }

    public _BaseRecyclerAdapter(int layoutId) {
        mLayoutId = layoutId;
    }

    protected abstract void bindViewHolder(_ViewHolder holder, int position, T t);

    public int getLayoutResource(int viewType) {
        return mLayoutId;
    }

    public int getEmptyLayoutResource() {
        return 0;
    }

    public int __getItemViewType(int position) {
        return 0;
    }

    private boolean showsEmpty() {
        return mList.isEmpty() && getEmptyLayoutResource() != 0;
    }

    @Override
    public int getItemCount() {
        return showsEmpty() ? 1 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showsEmpty() ? TYPE_EMPTY : __getItemViewType(position);
    }

    @Override
    public _ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_EMPTY ? getEmptyLayoutResource() : getLayoutResource(viewType);
        return new _ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(_ViewHolder holder, int position) {
        if (holder.getItemViewType() != TYPE_EMPTY) bindViewHolder(holder, position, getItem(position));
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    public List<T> getListData() {
        return mList;
    }

    public boolean _isEmpty() {
        return mList.isEmpty();
    }

    public void _setItemToUpdate(List<T> list) {
        mList = list == null ? new ArrayList<T>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void _addItemToUpdate(T item) {
        mList.add(item);
        notifyDataSetChanged();
    }

    public void _addItemToUpdate(int position, T item) {
        mList.add(position, item);
        notifyDataSetChanged();
    }

    public void _addItemToUpdate(List<T> list) {
        if (list != null) mList.addAll(list);
        notifyDataSetChanged();
    }

    public void _addItemToUpdate(int position, List<T> list) {
        if (list != null) mList.addAll(position, list);
        notifyDataSetChanged();
    }

    public void _removeItemToUpdate(T item) {
        mList.removeAll(Collections.singleton(item));
        notifyDataSetChanged();
    }
}
