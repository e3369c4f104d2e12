/*
 * Binds a layout whose root LinearLayout holds two included item_laborer layouts plus an
 * ImageView, two TextViews and a ConstraintLayout. The two inner bindings are registered as
 * contained in this one, and its state calls are forwarded to them: invalidateAll marks both,
 * hasPendingBindings asks both, setLifecycleOwner passes the owner on and executeBindings runs
 * both after clearing its own flag. No variables or observed fields exist, so this binding's own
 * pass does nothing else.
 */
package com.dorrezo.project.cooperative.system.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorrezo.project.cooperative.system.R;

/**
 * The root hosts two item_laborer includes (slots 1 and 2); their own passes run with
 * this one. The other views are found by id.
 */
public class ActivityLaborerBindingImpl extends ActivityLaborerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 7 slots: the root, the two includes at 1 and 2, and four id-mapped views at 3 to 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The includes are declared on slot 0, the root, as the parent that contains them.
        sIncludes.setIncludes(0, 
            new String[] {"item_laborer", "item_laborer"},
            new int[] {1, 2},
            new int[] {R.layout.item_laborer, R.layout.item_laborer});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.status, 5);
        sViewsWithIds.put(R.id.item3, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLaborerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityLaborerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the base class in the order 3, 1, 2, 6, 5, 4: img, the two includes, item3,
        // status, title.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.dorrezo.project.cooperative.system.databinding.ItemLaborerBinding) bindings[1]
            , (com.dorrezo.project.cooperative.system.databinding.ItemLaborerBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Registers each include as contained in this binding, so their rebind requests go through
        // this one.
        setContainedBinding(this.item1);
        setContainedBinding(this.item2);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        item1.invalidateAll();
        item2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts, so a rebind is reported even when this flag is 0.
        if (item1.hasPendingBindings()) {
            return true;
        }
        if (item2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        item1.setLifecycleOwner(lifecycleOwner);
        item2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The includes run after this flag is cleared, item1 first and then item2.
        executeBindingsOn(item1);
        executeBindingsOn(item2);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
