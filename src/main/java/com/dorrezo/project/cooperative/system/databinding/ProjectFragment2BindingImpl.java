/*
 * Concrete binding for project_fragment2 with no variables or expressions. The constructor maps
 * the layout's views into a 29-slot array and passes them to ProjectFragment2Binding in the order
 * that constructor expects. executeBindings only clears mDirtyFlags, so invalidateAll and
 * hasPendingBindings merely track whether a pass is due.
 */
package com.dorrezo.project.cooperative.system.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrezo.project.cooperative.system.R;

public class ProjectFragment2BindingImpl extends ProjectFragment2Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Keys are view ids and values are slots 5 to 28. Slots 0 to 4 have no entry; they are the
        // root FrameLayout, tabRl, rlProjectProgress, rlProjectNotice and rlProjectSite, whose
        // tags the constructor clears.
        sViewsWithIds.put(R.id.projectInfo, 5);
        sViewsWithIds.put(R.id.headInfo, 6);
        sViewsWithIds.put(R.id.head, 7);
        sViewsWithIds.put(R.id.name, 8);
        sViewsWithIds.put(2131299409, 9);
        sViewsWithIds.put(R.id.messageList, 10);
        sViewsWithIds.put(R.id.work_rl, 11);
        sViewsWithIds.put(R.id.func_head, 12);
        sViewsWithIds.put(R.id.workTitle, 13);
        sViewsWithIds.put(2131297970, 14);
        sViewsWithIds.put(R.id.funcList, 15);
        sViewsWithIds.put(2131297156, 16);
        sViewsWithIds.put(2131297140, 17);
        sViewsWithIds.put(R.id.func_more_img, 18);
        sViewsWithIds.put(R.id.tvProjectSummary, 19);
        sViewsWithIds.put(2131297967, 20);
        sViewsWithIds.put(R.id.rlProjectMember, 21);
        sViewsWithIds.put(R.id.tvProjectMember, 22);
        sViewsWithIds.put(2131299074, 23);
        sViewsWithIds.put(2131299075, 24);
        sViewsWithIds.put(2131299076, 25);
        sViewsWithIds.put(2131299077, 26);
        sViewsWithIds.put(2131299078, 27);
        sViewsWithIds.put(2131297997, 28);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public ProjectFragment2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 29 slots, 0 to 28: slot 0 is the root, and the other 28 go to the base
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ProjectFragment2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order. For
        // example, slot 12 goes first as funcHead and slot 28 goes tenth as projectDetail.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (com.dorrezo.project.cooperative.system.widget.CircleImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[28]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (com.dorrezo.project.cooperative.system.widget.WeatherView) bindings[9]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[13]
            );
        // The root FrameLayout is kept here because the base class has no field for it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // These four views, like the root, have no sViewsWithIds entry, and their tags are reset
        // once the bindings array is built.
        this.rlProjectNotice.setTag(null);
        this.rlProjectProgress.setTag(null);
        this.rlProjectSite.setTag(null);
        this.tabRl.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 in mDirtyFlags with 0x1, so a pass stays pending until
        // executeBindings runs.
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
        // Stores nothing and returns true for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the base was given zero local fields, so no observed field can
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No views are updated; the pass only clears the flags so that hasPendingBindings turns
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
