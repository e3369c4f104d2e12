/*
 * Concrete binding for the record filter layout. Construction walks the inflated tree once, puts
 * each view whose ID appears in the static table into a fixed slot, and passes those views to the
 * parent's fields. No view here is driven by an expression. The dirty-flag cycle of invalidateAll,
 * hasPendingBindings and executeBindings therefore only records a pending rebind and then clears
 * it.
 */
package com.dorrezo.project.cooperative.system.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrezo.project.cooperative.system.R;

public class ActivityRecordFilterBindingImpl extends ActivityRecordFilterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array. Slot 0 is reserved for the root, so
        // the IDs take slots 1–8 and the array has nine entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.filterPanel, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.workType, 3);
        sViewsWithIds.put(R.id.nature, 4);
        sViewsWithIds.put(R.id.startTime, 5);
        sViewsWithIds.put(R.id.endTime, 6);
        sViewsWithIds.put(R.id.sign, 7);
        sViewsWithIds.put(R.id.submit, 8);
    }

    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityRecordFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings searches root once and returns the views indexed by the table above; for
        // example, the view with R.id.endTime ends up at index 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityRecordFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observed local fields. The views follow the parent constructor's parameter
        // order rather than slot order, so endTime comes from slot 6 and workType from slot 3.
        super(bindingComponent, root, 0
            , (com.dorrezo.project.cooperative.system.widget.ItemView) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (com.dorrezo.project.cooperative.system.widget.ItemView) bindings[2]
            , (com.dorrezo.project.cooperative.system.widget.ItemView) bindings[4]
            , (com.dorrezo.project.cooperative.system.widget.ItemView) bindings[7]
            , (com.dorrezo.project.cooperative.system.widget.ItemView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (com.dorrezo.project.cooperative.system.widget.ItemView) bindings[3]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the root's mapping tag, then setRootTag stores this binding on root so it can
        // later be retrieved from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit this binding uses; requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed (the count is zero), so this path never requests a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, a pass only resets the flags, so hasPendingBindings returns
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
