/*
 * Shows one Participant in three ItemView rows: name, phone and post. setData and invalidateAll
 * set bits in mDirtyFlags and request a rebind. executeBindings then takes those bits under a lock
 * and writes the three getters into the rows. Only confirm is found by id; it is passed to the
 * base class and no data is bound to it.
 */
package com.dorrezo.project.cooperative.system.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorrezo.project.cooperative.system.R;

public class ActivityAppendPersonnelBindingImpl extends ActivityAppendPersonnelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // confirm is the only view found by id, placed in slot 4 after the tagged views in slots 0
        // to 3.
        sViewsWithIds.put(R.id.confirm, 4);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public ActivityAppendPersonnelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root in 0, the tagged rows in 1 to 3, and confirm in 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityAppendPersonnelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is reversed from the layout slots: name comes from slot 3, phone from slot 2
        // and post from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (com.dorrezo.project.cooperative.system.widget.ItemView) bindings[3]
            , (com.dorrezo.project.cooperative.system.widget.ItemView) bindings[2]
            , (com.dorrezo.project.cooperative.system.widget.ItemView) bindings[1]
            );
        this.mDirtyFlags = -1L;
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags mapBindings used to find these rows.
        this.name.setTag(null);
        this.phone.setTag(null);
        this.post.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the rows are written with nulls if setData is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2 alone, which still passes the 0x3 test.
                mDirtyFlags = 0x2L;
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
        // Only id 1 (data) is accepted; a value of another type fails the cast to Participant.
        if (1 == variableId) {
            setData((com.dorrezo.project.cooperative.system.model.site.Participant) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores before setting bit 0x1 under the lock, so the pass that follows sees the new
     * participant; null blanks all three rows.
     */
    public void setData(@Nullable com.dorrezo.project.cooperative.system.model.site.Participant Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 1 before the rebind is queued.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one lock, so a setData during the pass leaves its bit for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mDataPhone = null;
        java.lang.String mDataPost = null;
        // Copied into a local so the three reads come from one object.
        com.dorrezo.project.cooperative.system.model.site.Participant mData = this.mData;
        java.lang.String mDataName = null;

        // Either bit selects a full reread; for example, 0x1 & 0x3 = 1 after setData.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null data, all three locals stay null and each row gets null content.
                if (mData != null) {
                    // read data.phone
                    mDataPhone = mData.getPhone();
                    // read data.name
                    mDataName = mData.getName();
                    // read data.post
                    mDataPost = mData.getPost();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The rows are written only when a bit was set; a pass with no bits leaves them as
            // they were.
            this.name.setContent(mDataName);
            this.phone.setContent(mDataPhone);
            this.post.setContent(mDataPost);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
