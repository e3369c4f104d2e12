/*
 * Finds the views of the project_fragment layout and hands them to ProjectFragmentBinding; the
 * layout declares no variables, so binding work reduces to one dirty flag. The public constructor
 * calls mapBindings with the id table to fill a 43-slot array, and the private constructor casts
 * each slot to the field's type in the superclass's parameter order. It then clears the tags on
 * the root and tabRl, registers itself on the root and marks all bindings dirty, so
 * hasPendingBindings stays true until executeBindings has run once.
 */
package com.dorrezo.project.cooperative.system.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrezo.project.cooperative.system.R;

public class ProjectFragmentBindingImpl extends ProjectFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps ids to slots 2 through 42; slot 0 is the NestedScrollView root, and slot 1 has no
        // id entry and is the RelativeLayout later passed as tabRl.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.project_notice, 2);
        sViewsWithIds.put(R.id.project_info, 3);
        sViewsWithIds.put(R.id.project_site, 4);
        sViewsWithIds.put(R.id.headInfo, 5);
        sViewsWithIds.put(R.id.head, 6);
        sViewsWithIds.put(R.id.name, 7);
        sViewsWithIds.put(R.id.weatherImg, 8);
        sViewsWithIds.put(R.id.weatherTxt, 9);
        sViewsWithIds.put(R.id.temperature, 10);
        sViewsWithIds.put(R.id.messageList, 11);
        sViewsWithIds.put(R.id.work_rl, 12);
        sViewsWithIds.put(R.id.func_head, 13);
        sViewsWithIds.put(R.id.workTitle, 14);
        // Slot 15 is keyed by a numeric literal instead of an R.id field; the view in that slot
        // becomes projectName.
        sViewsWithIds.put(2131297970, 15);
        sViewsWithIds.put(R.id.func_list, 16);
        sViewsWithIds.put(R.id.goToMore, 17);
        sViewsWithIds.put(R.id.func_more_txt, 18);
        sViewsWithIds.put(R.id.func_more_img, 19);
        sViewsWithIds.put(R.id.tab, 20);
        sViewsWithIds.put(R.id.bannerRL, 21);
        sViewsWithIds.put(R.id.dataBordTitle, 22);
        sViewsWithIds.put(R.id.dataBordBanner, 23);
        sViewsWithIds.put(R.id.dataBordIndicator, 24);
        sViewsWithIds.put(R.id.rlResult, 25);
        sViewsWithIds.put(R.id.resultHint, 26);
        sViewsWithIds.put(R.id.result, 27);
        sViewsWithIds.put(R.id.rlResultCircle, 28);
        sViewsWithIds.put(R.id.circle, 29);
        sViewsWithIds.put(R.id.resultNumber, 30);
        sViewsWithIds.put(R.id.resultRecyclerView, 31);
        sViewsWithIds.put(R.id.rlCondition, 32);
        sViewsWithIds.put(R.id.conditionHint, 33);
        sViewsWithIds.put(R.id.condition, 34);
        sViewsWithIds.put(R.id.circles, 35);
        sViewsWithIds.put(R.id.number, 36);
        sViewsWithIds.put(R.id.rlHidden, 37);
        sViewsWithIds.put(R.id.hiddenHint, 38);
        sViewsWithIds.put(R.id.hidden, 39);
        sViewsWithIds.put(R.id.hiddenRecyclerView, 40);
        sViewsWithIds.put(R.id.setting, 41);
        sViewsWithIds.put(R.id.settingImg, 42);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ProjectFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 43 slots cover indices 0 through 42, the highest slot in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private ProjectFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a slot by number; for example R.id.circle maps to 29, so bindings[29] is
        // cast to DecoView and fills the circle field, while slot 35 from R.id.circles fills
        // circles. A cast to the wrong type throws ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[21]
            , (com.hookedonplay.decoviewlib.DecoView) bindings[29]
            , (com.hookedonplay.decoviewlib.DecoView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (com.youth.banner.Banner) bindings[23]
            , (com.youth.banner.indicator.RectangleIndicator) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (com.dorrezo.project.cooperative.system.widget.CircleImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (androidx.recyclerview.widget.RecyclerView) bindings[40]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[36]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.ImageView) bindings[42]
            , (com.google.android.material.tabs.TabLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and tabRl have their tags cleared, and these are the two slots not reached
        // through the id table.
        this.tabRl.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules a rebind through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, and any nonzero value counts as pending.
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
            // Returns true for every id without storing the value, since no variable is declared.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so a change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the same lock that hasPendingBindings takes makes that check
            // report false afterward; no view is written here.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits stay set until the constructor's invalidateAll replaces the value with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
