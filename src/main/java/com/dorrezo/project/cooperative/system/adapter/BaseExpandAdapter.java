/*
 * Caps a BaseQuickAdapter list at maxItems rows while collapsed and shows every row when expanded;
 * setExpand, toggle and setMaxItems each refresh the list so that the new count applies at once.
 */
package com.dorrezo.project.cooperative.system.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * desc   : 带有展开/收起功能的 Adapter
 */
public abstract class BaseExpandAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    private boolean isExpand = false;
    private int maxItems = 3;

    public BaseExpandAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BaseExpandAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    public int getItemCount() {
        // Collapsed example: with 5 rows and maxItems 3, 3 rows are shown; with 2 rows, 2 are
        // shown.
        if(isExpand) {
            return super.getItemCount();
        } else {
            return Math.min(maxItems, super.getItemCount());
        }
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
        notifyDataSetChanged();
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void toggle() {
        isExpand = !isExpand;
        notifyDataSetChanged();
    }

    public void setMaxItems(int maxItems){
        this.maxItems = maxItems;
        notifyDataSetChanged();
    }

    public int getMaxItems() {
        return maxItems;
    }

    /**
     * Returns the data count from the base adapter, which the collapse cap does not limit.
     */
    public int getRealItemCount() {
        return getDefItemCount();
    }
}
