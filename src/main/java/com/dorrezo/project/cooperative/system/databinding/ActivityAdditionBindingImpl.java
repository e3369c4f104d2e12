/*
 * Concrete binding for activity_addition, a layout with no variables and no expressions. It maps
 * each view id to a fixed slot, looks the views up once through mapBindings, and passes them to
 * the parent constructor. After that it keeps only a dirty flag, which invalidateAll sets and
 * executeBindings clears.
 */
package com.dorrezo.project.cooperative.system.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorrezo.project.cooperative.system.R;

public class ActivityAdditionBindingImpl extends ActivityAdditionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array. Slot 0 holds the root, so the ten ids
        // fill slots 1 to 10, which is why mapBindings is asked for 11 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.project, 1);
        sViewsWithIds.put(R.id.person, 2);
        sViewsWithIds.put(R.id.post, 3);
        sViewsWithIds.put(R.id.commpany, 4);
        sViewsWithIds.put(R.id.start, 5);
        sViewsWithIds.put(R.id.end, 6);
        sViewsWithIds.put(R.id.days, 7);
        sViewsWithIds.put(R.id.type, 8);
        sViewsWithIds.put(R.id.imgs, 9);
        sViewsWithIds.put(R.id.btn_submit, 10);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public ActivityAdditionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and puts every view listed in sViewsWithIds
        // into its slot. The private constructor then reads the views out of that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityAdditionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's field order, not the slot order. For example,
        // btnSubmit comes first but reads slot 10, the index given to R.id.btn_submit, and
        // commpany comes second and reads slot 4.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (com.dorrezo.project.cooperative.system.widget.ItemView) bindings[4]
            , (com.dorrezo.project.cooperative.system.widget.ItemView) bindings[7]
            , (com.dorrezo.project.cooperative.system.widget.ItemView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.dorrezo.project.cooperative.system.widget.ItemView) bindings[2]
            , (com.dorrezo.project.cooperative.system.widget.ItemView) bindings[3]
            , (com.dorrezo.project.cooperative.system.widget.ItemView) bindings[1]
            , (com.dorrezo.project.cooperative.system.widget.ItemView) bindings[5]
            , (com.dorrezo.project.cooperative.system.widget.ItemView) bindings[8]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind call on the same root returns this
        // binding instead of creating another one.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this class sets, because it has no variables that need
                // separate bits.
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
        // Returns true for any variableId and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because this binding observes no fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole bind step here. After it, hasPendingBindings returns
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
