/*
 * Shows one roster entry: a LinearLayout root and five TextViews filled from a RosterListModel's
 * name, status, company name, work type and member type. setData stores the model, ORs bit 0x1
 * into mDirtyFlags and requests a rebind, while invalidateAll replaces the flags with 0x2.
 * executeBindings takes the flags and clears them under the lock, reads the five getters once and
 * writes each value to its TextView. Setters and the rebind pass share mDirtyFlags, so every
 * access to it holds the instance lock.
 */
package com.dorrezo.project.cooperative.system.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorrezo.project.cooperative.system.R;

/**
 * Dirty bits: 0x1 means data was set and 0x2 means invalidateAll.
 */
public class ItemRosterBindingImpl extends ItemRosterBinding {

    /**
     * Both are null because the layout has no includes and no extra id-only views, so mapBindings
     * fills the array from the bound views alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ItemRosterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array length: slot 0 is the root LinearLayout and slots 1 to 5 are the
        // TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemRosterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed, so fields inside the model are not observed, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            );
        // A view of another type at these indexes makes the cast throw ClassCastException; each
        // tag is cleared once the view is taken.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // This replaces the all-ones start value with 0x2, so the first pass writes all five
        // TextViews, with null if no data has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning drops a pending 0x1, but 0x2 still passes the 0x3 test, so the model
                // is read all the same.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means the views lag the model, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 matches notifyPropertyChanged(1) in setData; other ids return false, and a value
        // that is not a RosterListModel throws ClassCastException.
        if (1 == variableId) {
            setData((com.dorrezo.project.cooperative.system.model.site.RosterListModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.dorrezo.project.cooperative.system.model.site.RosterListModel Data) {
        // The model is stored before the flag, so the pass that requestRebind schedules reads it.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A status or name change inside the same RosterListModel does not refresh the row; only
        // setData or invalidateAll does.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and the reset happen under one lock, so a setData during the pass leaves a new
        // bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataName = null;
        java.lang.String dataStatus = null;
        java.lang.String dataCompanyName = null;
        java.lang.String dataWorkType = null;
        java.lang.String dataMemberType = null;
        com.dorrezo.project.cooperative.system.model.site.RosterListModel data = mData;

        // For example, after setData dirtyFlags is 0x1, and 0x1 & 0x3 = 1, so the getters run; a
        // null data leaves all five strings null, which clears the views.
        if ((dirtyFlags & 0x3L) != 0) {


                if (data != null) {
                    // read data.name
                    dataName = data.getName();
                    // read data.status
                    dataStatus = data.getStatus();
                    // read data.companyName
                    dataCompanyName = data.getCompanyName();
                    // read data.workType
                    dataWorkType = data.getWorkType();
                    // read data.memberType
                    dataMemberType = data.getMemberType();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Index 1 gets name, 2 status, 3 company name, 4 work type and 5 member type.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataCompanyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataWorkType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataMemberType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
