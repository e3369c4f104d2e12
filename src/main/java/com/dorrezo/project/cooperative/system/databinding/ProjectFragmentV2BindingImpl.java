/*
 * Locates the views of project_fragment_v2 for ProjectFragmentV2Binding and tracks one dirty flag,
 * as the layout declares no variables. mapBindings fills a 17-slot array from the id table, and
 * the private constructor casts each slot in the superclass's parameter order. The root's tag is
 * then cleared, this binding is set on the root, and invalidateAll marks it pending.
 * executeBindings only resets the flag.
 */
package com.dorrezo.project.cooperative.system.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrezo.project.cooperative.system.R;

public class ProjectFragmentV2BindingImpl extends ProjectFragmentV2Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 through 16 each come from an id here; slot 0 is the NestedScrollView root, the
        // only view whose tag the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headInfo, 1);
        sViewsWithIds.put(R.id.head, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.weatherImg, 4);
        sViewsWithIds.put(R.id.weatherTxt, 5);
        sViewsWithIds.put(R.id.temperature, 6);
        sViewsWithIds.put(R.id.messageList, 7);
        sViewsWithIds.put(R.id.llSearch, 8);
        sViewsWithIds.put(R.id.bannerRL, 9);
        sViewsWithIds.put(R.id.dataBordTitle, 10);
        sViewsWithIds.put(R.id.dataBordBanner, 11);
        sViewsWithIds.put(R.id.dataBordIndicator, 12);
        sViewsWithIds.put(R.id.rlTrends, 13);
        sViewsWithIds.put(R.id.trendsTitle, 14);
        sViewsWithIds.put(R.id.trendsMore, 15);
        sViewsWithIds.put(R.id.recyclerTrends, 16);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ProjectFragmentV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sized 17 so that index 16, the highest in the table (R.id.recyclerTrends), fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ProjectFragmentV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example R.id.llSearch maps to slot 8, so bindings[8] is cast to LinearLayout and
        // passed seventh, filling llSearch; head takes slot 2 as a CircleImageView.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[9]
            , (com.youth.banner.Banner) bindings[11]
            , (com.youth.banner.indicator.RectangleIndicator) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (com.dorrezo.project.cooperative.system.widget.CircleImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x1 and requests a rebind, so hasPendingBindings reports true
        // right after construction.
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
        boolean variableSet = true;
            // Returns true for any id and keeps nothing, as there are no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag under the lock; no view changes during a rebind.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set from field initialization until invalidateAll in the constructor sets 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
