/*
 * Connects the location layout to ActivityLocationBinding by filling a 4-slot array: slot 0 is the
 * root RelativeLayout, 1 the sign panel binding, 2 the map and 3 the sign-in text. Rebinding state
 * is a single dirty bit, since there are no variables. Invalidation, the pending-bindings check,
 * the lifecycle owner and each bind pass are all forwarded to the nested sign binding. That way
 * the panel refreshes whenever this binding does.
 */
package com.dorrezo.project.cooperative.system.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorrezo.project.cooperative.system.R;

/**
 * The root hosts the layout_img_sign include (slot 1). mapView and tvSignIn are found
 * by id. There is nothing to bind besides running the include's own pass.
 */
public class ActivityLocationBindingImpl extends ActivityLocationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 4 must equal the slot count given to mapBindings. Index 0 in setIncludes means
        // the include sits directly under the root view, and slot 1 is where its binding lands.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_img_sign"},
            new int[] {1},
            new int[] {R.layout.layout_img_sign});
        // Views with ids take the slots after the include, so mapView is slot 2 and tv_sign_in is
        // slot 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mapView, 2);
        sViewsWithIds.put(R.id.tv_sign_in, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityLocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the array before the private constructor
        // reads it; every cast there depends on these slot numbers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.amap.api.maps2d.MapView) bindings[2]
            , (com.dorrezo.project.cooperative.system.databinding.LayoutImgSignBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // This runs after super() because that call sets sign. It registers sign as a child of
        // this binding.
        setContainedBinding(this.sign);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // This clears the tag the layout placed on the root for mapping. setRootTag then ties root
        // to this binding, so a later bind on the same view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This marks everything dirty and schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment sets exactly the one bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        // The include is invalidated as well, so a full rebind also redraws the photo panel.
        sign.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the include counts as pending for this binding.
        if (sign.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is declared, so nothing is stored; the result is true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // This is forwarded so the include observes with the same lifecycle owner as this binding.
        sign.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The empty switch matches the zero observed fields, so every change report returns false
        // and none triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the work starts, so an invalidation that
            // arrives during the pass sets them again and is not lost.
            mDirtyFlags = 0;
        }
        // Running the include's pending bindings is the only work of this pass.
        executeBindingsOn(sign);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
