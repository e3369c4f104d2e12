/*
 * Builds the concrete binding for project_no_fragment_v2 in three steps. A static table assigns
 * each view id a slot, mapBindings fills a 22-slot array from the inflated tree, and the private
 * constructor casts each slot to the type the parent constructor expects, including the Banner and
 * RectangleIndicator views. With no variables or observable fields, the remaining overrides only
 * keep a single dirty flag, set on construction and cleared by executeBindings.
 */
package com.dorrezo.project.cooperative.system.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrezo.project.cooperative.system.R;

public class ProjectNoFragmentV2BindingImpl extends ProjectNoFragmentV2Binding {

    /**
     * Always null, because no included layouts are registered.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slot 0 is reserved for the root view, so
        // ids start at 1 and run through 21.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headInfo, 1);
        sViewsWithIds.put(R.id.head, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.vWeather, 4);
        sViewsWithIds.put(R.id.message_list, 5);
        sViewsWithIds.put(R.id.projectTitle, 6);
        sViewsWithIds.put(R.id.llSearch, 7);
        sViewsWithIds.put(R.id.bannerRL, 8);
        sViewsWithIds.put(R.id.dataBordTitle, 9);
        sViewsWithIds.put(R.id.dataBordBanner, 10);
        sViewsWithIds.put(R.id.data_bord_indicator, 11);
        sViewsWithIds.put(R.id.rlProjectSite, 12);
        sViewsWithIds.put(R.id.rlSiteTitle, 13);
        sViewsWithIds.put(R.id.tv_site_title, 14);
        sViewsWithIds.put(R.id.tv_site_more, 15);
        sViewsWithIds.put(R.id.no_site, 16);
        sViewsWithIds.put(R.id.img, 17);
        sViewsWithIds.put(R.id.site_banner, 18);
        sViewsWithIds.put(R.id.site_indicator, 19);
        sViewsWithIds.put(R.id.followProjectTitle, 20);
        sViewsWithIds.put(R.id.recycler_view, 21);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ProjectNoFragmentV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 22 is the root at index 0 plus the 21 mapped views at indexes 1 through 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ProjectNoFragmentV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable fields are watched. Casts use
        // the table indexes: data_bord_indicator was put at 11, so bindings[11] becomes
        // dataBordIndicator as a RectangleIndicator.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[8]
            , (com.youth.banner.Banner) bindings[10]
            , (com.youth.banner.indicator.RectangleIndicator) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (com.dorrezo.project.cooperative.system.widget.CircleImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (com.youth.banner.Banner) bindings[18]
            , (com.youth.banner.indicator.RectangleIndicator) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (com.dorrezo.project.cooperative.system.widget.WeatherView) bindings[4]
            );
        // The root occupies slot 0, and this cast throws if it is not a NestedScrollView.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's plain tag after mapping. setRootTag then records this binding on the
        // root so it can be retrieved from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Flags the binding dirty and requests the first rebind once all fields are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the single flag 0 from the mapping below. It stays set until
                // executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        // The base class schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial all-ones value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout, so nothing is stored and true is returned for every
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because there are no observable fields whose changes need handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so this only clears the flag and hasPendingBindings turns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
