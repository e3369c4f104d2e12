/*
 * Connects the views of activity_overview to ActivityOverviewBinding and copies four integer
 * counts from OverViewDetailModel into five TextViews. Control flows from setDetail or
 * invalidateAll, which set bits in mDirtyFlags and call requestRebind, to executeBindings, which
 * reads and clears those flags under the object's lock and then writes the text. Bit 0x1 marks the
 * Detail variable as changed and bit 0x2 marks a full refresh; either bit causes the text update.
 * The included item_member_type binding in mboundView6 is invalidated, given the same lifecycle
 * owner, checked for pending work and executed together with this binding, so both stay in step.
 */
package com.dorrezo.project.cooperative.system.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Only the Detail variable is bound to views here; every other view is exposed untouched through
 * the parent's public fields.
 */
public class ActivityOverviewBindingImpl extends ActivityOverviewBinding  {

    /**
     * Describes the one included layout: which view in the bindings array contains it and which
     * slot receives the include's binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 50 is the total number of binding slots, and it must match the count passed to
        // mapBindings in the public constructor; adding a view means changing both.
        sIncludes = new ViewDataBinding.IncludedLayouts(50);
        // The item_member_type layout is included inside the view at slot 6, and its binding is
        // stored at slot 7.
        sIncludes.setIncludes(6, 
            new String[] {"item_member_type"},
            new int[] {7},
            new int[] {com.dorrezo.project.cooperative.system.R.layout.item_member_type});
        // Maps each view id to a fixed slot from 8 to 49. Slots 0 to 7 are absent from this map;
        // the constructor reads them for the root, the TextViews bound to Detail, the include
        // container and the included binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dorrezo.project.cooperative.system.R.id.bg1, 8);
        sViewsWithIds.put(com.dorrezo.project.cooperative.system.R.id.tv1, 9);
        // The view7 id lands in slot 10, which the constructor passes as decoView1, so the field
        // name and the id differ.
        sViewsWithIds.put(com.dorrezo.project.cooperative.system.R.id.view7, 10);
        sViewsWithIds.put(com.dorrezo.project.cooperative.system.R.id.textView5, 11);
        sViewsWithIds.put(com.dorrezo.project.cooperative.system.R.id.guideline04, 12);
        sViewsWithIds.put(com.dorrezo.project.cooperative.system.R.id.guideline072, 13);
        sViewsWithIds.put(com.dorrezo.project.cooperative.system.R.id.chip_group, 14);
        sViewsWithIds.put(com.dorrezo.project.cooperative.system.R.id.decoView2, 15);
        sViewsWithIds.put(com.dorrezo.project.cooperative.system.R.id.textView6, 16);
        sViewsWithIds.put(com.dorrezo.project.cooperative.system.R.id.textView7, 17);
        sViewsWithIds.put(com.dorrezo.project.cooperative.system.R.id.radius7, 18);
        sViewsWithIds.put(com.dorrezo.project.cooperative.system.R.id.tv8, 19);
        sViewsWithIds.put(com.dorrezo.project.cooperative.system.R.id.textView1, 20);
        sViewsWithIds.put(com.dorrezo.project.cooperative.system.R.id.textView2, 21);
        sViewsWithIds.put(com.dorrezo.project.cooperative.system.R.id.radius8, 22);
        sViewsWithIds.put(com.dorrezo.project.cooperative.system.R.id.tv9, 23);
        sViewsWithIds.put(com.dorrezo.project.cooperative.system.R.id.textView3, 24);
        sViewsWithIds.put(com.dorrezo.project.cooperative.system.R.id.textView4, 25);
        sViewsWithIds.put(com.dorrezo.project.cooperative.system.R.id.bottom1, 26);
        sViewsWithIds.put(com.dorrezo.project.cooperative.system.R.id.space, 27);
        sViewsWithIds.put(com.dorrezo.project.cooperative.system.R.id.bg2, 28);
        sViewsWithIds.put(com.dorrezo.project.cooperative.system.R.id.tv10, 29);
        sViewsWithIds.put(com.dorrezo.project.cooperative.system.R.id.tv11, 30);
        sViewsWithIds.put(com.dorrezo.project.cooperative.system.R.id.space1, 31);
        sViewsWithIds.put(com.dorrezo.project.cooperative.system.R.id.bg3, 32);
        sViewsWithIds.put(com.dorrezo.project.cooperative.system.R.id.tv13, 33);
        sViewsWithIds.put(com.dorrezo.project.cooperative.system.R.id.tv14, 34);
        sViewsWithIds.put(com.dorrezo.project.cooperative.system.R.id.space2, 35);
        sViewsWithIds.put(com.dorrezo.project.cooperative.system.R.id.bg4, 36);
        sViewsWithIds.put(com.dorrezo.project.cooperative.system.R.id.tv16, 37);
        sViewsWithIds.put(com.dorrezo.project.cooperative.system.R.id.tv17, 38);
        sViewsWithIds.put(com.dorrezo.project.cooperative.system.R.id.space3, 39);
        sViewsWithIds.put(com.dorrezo.project.cooperative.system.R.id.decoView3, 40);
        sViewsWithIds.put(com.dorrezo.project.cooperative.system.R.id.radius9, 41);
        sViewsWithIds.put(com.dorrezo.project.cooperative.system.R.id.tv20, 42);
        sViewsWithIds.put(com.dorrezo.project.cooperative.system.R.id.textView8, 43);
        sViewsWithIds.put(com.dorrezo.project.cooperative.system.R.id.radius10, 44);
        sViewsWithIds.put(com.dorrezo.project.cooperative.system.R.id.tv21, 45);
        sViewsWithIds.put(com.dorrezo.project.cooperative.system.R.id.textView9, 46);
        sViewsWithIds.put(com.dorrezo.project.cooperative.system.R.id.bottom2, 47);
        sViewsWithIds.put(com.dorrezo.project.cooperative.system.R.id.attendances, 48);
        sViewsWithIds.put(com.dorrezo.project.cooperative.system.R.id.searchEditText, 49);
    }
    /**
     * The root at slot 0. It has no public field, but its tag still has to be cleared.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * The TextView at slot 3 also shows attendanceSum but has no public field.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Binding of the included item_member_type layout, taken from slot 7.
     */
    @NonNull
    private final com.dorrezo.project.cooperative.system.databinding.ItemMemberTypeBinding mboundView6;

    /**
     * mapBindings walks the root's view tree once and fills an array of 50 entries, guided by
     * sIncludes and sViewsWithIds, before the private constructor consumes it.
     */
    public ActivityOverviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    private ActivityOverviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, and each index picks the view
        // found for that slot: bindings[48] is attendances by the id map, and bindings[10], the
        // view7 id, becomes decoView1. The local field count is 0 because no observable field is
        // tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[48]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[36]
            , (androidx.legacy.widget.Space) bindings[26]
            , (android.widget.LinearLayout) bindings[47]
            , (com.google.android.material.chip.ChipGroup) bindings[14]
            , (com.hookedonplay.decoviewlib.DecoView) bindings[10]
            , (com.hookedonplay.decoviewlib.DecoView) bindings[15]
            , (com.hookedonplay.decoviewlib.DecoView) bindings[40]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (android.widget.LinearLayout) bindings[6]
            , (com.dorrezo.project.cooperative.system.widget.RoundedView) bindings[44]
            , (com.dorrezo.project.cooperative.system.widget.RoundedView) bindings[18]
            , (com.dorrezo.project.cooperative.system.widget.RoundedView) bindings[22]
            , (com.dorrezo.project.cooperative.system.widget.RoundedView) bindings[41]
            , (android.widget.EditText) bindings[49]
            , (androidx.legacy.widget.Space) bindings[27]
            , (androidx.legacy.widget.Space) bindings[31]
            , (androidx.legacy.widget.Space) bindings[35]
            , (androidx.legacy.widget.Space) bindings[39]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag mapBindings used to locate this view, leaving the view's tag free for
        // other uses.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (com.dorrezo.project.cooperative.system.databinding.ItemMemberTypeBinding) bindings[7];
        // Registers the include as a child binding of this one, so the base class treats it as
        // part of this binding.
        setContainedBinding(this.mboundView6);
        this.memberTypes.setTag(null);
        this.text11.setTag(null);
        this.tv12.setTag(null);
        this.tv15.setTag(null);
        this.tv22.setTag(null);
        // Stores this binding on the root view, so a later bind call on the same view can find it.
        setRootTag(root);
        // Schedules the first pass, so the count views are filled even if setDetail is never
        // called; with no model they show "0".
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones starting value with just the
                // full-refresh bit.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated as well, so its views refresh in the same pass.
        mboundView6.invalidateAll();
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is waiting; the lock pairs with the writers in setDetail and
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending for this binding too.
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the one this binding routes to setDetail; the same id is passed to
        // notifyPropertyChanged in setDetail.
        if (2 == variableId) {
            // The cast throws ClassCastException when the value for id 2 is not an
            // OverViewDetailModel.
            setDetail((com.dorrezo.project.cooperative.system.model.site.OverViewDetailModel) variable);
        }
        else {
            // Any other id is reported as not handled by returning false, and the value is
            // ignored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetail(@Nullable com.dorrezo.project.cooperative.system.model.site.OverViewDetailModel Detail) {
        // The field is written before the flag is set, so the pass that sees the flag reads this
        // model.
        this.mDetail = Detail;
        synchronized(this) {
            // OR keeps a pending 0x2 full-refresh bit instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property listeners that variable 2 changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding observes the same lifecycle.
        mboundView6.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the local field count is 0, so no field
        // change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A setDetail arriving afterwards sets a
        // fresh bit and schedules another pass, so that update is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String detailTimesSumTV = null;
        com.dorrezo.project.cooperative.system.model.site.OverViewDetailModel Detail = mDetail;
        int detailTimesSum = 0;
        int detailBasicAttendance = 0;
        int detailAttendanceSum = 0;
        java.lang.String detailAttendanceSumTV = null;
        java.lang.String detailBasicAttendanceTV = null;
        int detailManagerAttendance = 0;
        java.lang.String detailManagerAttendanceTV = null;

        // 0x3 covers both bits. For example, after only invalidateAll the flags are 0x2, and 0x2 &
        // 0x3 = 2, which is nonzero, so the text is refreshed.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null Detail leaves every count at 0, so each view shows "0" rather than being
                // emptied.
                if(Detail != null) {
                    // read Detail.timesSum
                    detailTimesSum = Detail.getTimesSum();
                    // read Detail.basicAttendance
                    detailBasicAttendance = Detail.getBasicAttendance();
                    // read Detail.attendanceSum
                    detailAttendanceSum = Detail.getAttendanceSum();
                    // read Detail.managerAttendance
                    detailManagerAttendance = Detail.getManagerAttendance();
                }
                // read String.valueOf(Detail.timesSum)
                detailTimesSumTV = java.lang.String.valueOf(detailTimesSum);
                // read String.valueOf(Detail.basicAttendance)
                detailBasicAttendanceTV = java.lang.String.valueOf(detailBasicAttendance);
                // read String.valueOf(Detail.attendanceSum)
                detailAttendanceSumTV = java.lang.String.valueOf(detailAttendanceSum);
                // read String.valueOf(Detail.managerAttendance)
                detailManagerAttendanceTV = java.lang.String.valueOf(detailManagerAttendance);
        }
        // The text is written only when a bit was set. mboundView3 and tv12 both receive the same
        // attendanceSum string.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, detailAttendanceSumTV);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text11, detailBasicAttendanceTV);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv12, detailAttendanceSumTV);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv15, detailTimesSumTV);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv22, detailManagerAttendanceTV);
        }
        // Runs on every pass regardless of this binding's flags; the include decides from its own
        // state whether anything changes.
        executeBindingsOn(mboundView6);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Detail
        flag 1 (0x2L): null
    flag mapping end*/
}
