// Stand-in for com.zhusx.core (not served): only the members this app calls.
package com.zhusx.core.adapter;

import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * _BaseRecyclerAdapter whose getFilter().filter(text) shows only the items whose toString()
 * contains the text (ignoring case); empty text shows all items set by _setItemToUpdate again.
 */
public abstract class _BaseFilterRecyclerAdapter<T> extends _BaseRecyclerAdapter<T> implements Filterable {
    private List<T> mSource = mList;
    private Filter mFilter;

    public _BaseFilterRecyclerAdapter() {
        super();
    }

    public _BaseFilterRecyclerAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    public void _setItemToUpdate(List<T> list) {
        super._setItemToUpdate(list);
        mSource = mList;
    }

    protected boolean isMatch(T item, String lowerCaseText) {
        return String.valueOf(item).toLowerCase(Locale.ROOT).contains(lowerCaseText);
    }

    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    List<T> source = mSource;
                    List<T> result;
                    if (constraint == null || constraint.length() == 0) {
                        result = source;
                    } else {
                        String text = constraint.toString().toLowerCase(Locale.ROOT);
                        result = new ArrayList<>();
                        for (T item : new ArrayList<>(source)) if (isMatch(item, text)) result.add(item);
                    }
                    FilterResults results = new FilterResults();
                    results.values = result;
                    results.count = result.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    mList = (List<T>) results.values;
                    notifyDataSetChanged();
                }
            };
        }
        return mFilter;
    }
}
