// Stand-in for com.zhusx.core (not served): only the members this app calls.
package com.zhusx.core.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** ViewHolder with the item's root view and a cache of views found by id. */
public class _ViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;
    private final SparseArray<View> mViews = new SparseArray<>();

    public _ViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View v = mViews.get(id);
        if (v == null) {
            v = rootView.findViewById(id);
            mViews.put(id, v);
        }
        return (T) v;
    }
}
