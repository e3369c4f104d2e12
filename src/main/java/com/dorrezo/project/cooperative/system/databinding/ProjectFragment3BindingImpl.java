/*
 * Binds the views of one fragment layout to the fields of ProjectFragment3Binding and carries no
 * data variables, so rebinding only resets a dirty flag. The static table maps view ids to slots
 * in an array that mapBindings fills from the inflated tree. The private constructor casts each
 * slot to its view type and hands the views to the superclass in its parameter order. Construction
 * then clears some view tags, tags the root and calls invalidateAll, so a rebind is pending until
 * executeBindings runs.
 */
package com.dorrezo.project.cooperative.system.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrezo.project.cooperative.system.R;

public class ProjectFragment3BindingImpl extends ProjectFragment3Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its slot in the bindings array; slots 1 to 4 have no entry
        // here, and the RelativeLayouts whose tags the constructor clears are passed from those
        // slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.project_info, 5);
        sViewsWithIds.put(R.id.tvProjectSummary, 6);
        sViewsWithIds.put(R.id.rlProjectMember, 7);
        sViewsWithIds.put(R.id.tvProjectMember, 8);
        sViewsWithIds.put(2131299074, 9);
        sViewsWithIds.put(2131299075, 10);
        sViewsWithIds.put(2131299076, 11);
        sViewsWithIds.put(2131299077, 12);
        sViewsWithIds.put(2131299078, 13);
        sViewsWithIds.put(R.id.setting, 14);
        sViewsWithIds.put(R.id.settingImg, 15);
        sViewsWithIds.put(2131297997, 16);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ProjectFragment3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 17 slots, indices 0 to 16; for example R.id.setting is put at 14, so
        // bindings[14] is the RelativeLayout passed as the seventh view argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ProjectFragment3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[16]
            , (android.view.View) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tags on the root and the four RelativeLayouts, then setRootTag records this
        // binding on the root view so it can be found from that view.
        this.mboundView0.setTag(null);
        this.rlProjectNotice.setTag(null);
        this.rlProjectProgress.setTag(null);
        this.rlProjectSite.setTag(null);
        this.tabRl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Accepts any variable id, stores nothing, and reports success, since this binding
        // declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set once superclass construction ends; the constructor's invalidateAll
     * then narrows it to bit 0, and executeBindings zeroes it, which is the only state
     * hasPendingBindings reads.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
