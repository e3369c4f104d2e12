/*
 * Base for bottom sheet dialogs that open fully expanded at full screen height with the
 * BottomSheetDialog style. onCreate sets the style before the dialog is built, and onStart sizes
 * and expands the sheet each time the dialog starts. dismiss hides the soft keyboard before
 * closing.
 */
package com.dorrezo.project.cooperative.system.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dorrezo.project.cooperative.system.R

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL,R.style.BottomSheetDialog)
    }


    override fun onStart() {
        super.onStart()
        val localDialog=dialog
        // Relies on the Material dialog's design_bottom_sheet container, and the !! throws if the
        // dialog or that view is absent.
        val bottomSheet= (localDialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?)!!

        // The sheet fills the screen height.
        bottomSheet.layoutParams.height=ViewGroup.LayoutParams.MATCH_PARENT
        val behavior=BottomSheetBehavior.from(bottomSheet)
        // A 3000 px peek height, together with STATE_EXPANDED, opens the sheet at its full height
        // rather than a partial peek.
        behavior.peekHeight=3000
        behavior.state=BottomSheetBehavior.STATE_EXPANDED
        behavior.addBottomSheetCallback(object :BottomSheetBehavior.BottomSheetCallback(){
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

        });
    }

    override fun dismiss() {
        dialog?.window?.currentFocus?.let {
            KeyboardUtils.hideSoftInput(it) }
        // dismissAllowingStateLoss lets the dialog close even after the host's state has been
        // saved, where a plain dismiss would throw.
        super.dismissAllowingStateLoss()

    }
}
