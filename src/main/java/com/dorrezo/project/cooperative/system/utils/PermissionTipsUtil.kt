/*
 * Shows a permission explanation card inside an indefinite, transparent snackbar and hides it
 * again. Both methods act on the snackbar that SnackbarUtils keeps, so each show needs a matching
 * dismiss.
 */
package com.dorrezo.project.cooperative.system.utils

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.blankj.utilcode.util.SnackbarUtils
import com.dorrezo.project.cooperative.system.R

object PermissionTipsUtil {
    fun showWithSnack(target: View, inflater: LayoutInflater,
                      title : String, content : String){
        // The snackbar is shown first because addView below attaches to the current snackbar. Its
        // indefinite duration keeps it up until dismiss is called.
        SnackbarUtils.with(target).setBgColor(Color.TRANSPARENT).setDuration(SnackbarUtils.LENGTH_INDEFINITE).show(true)
        val view = inflater.inflate(R.layout.layout_permission_tips, null, false)
        view.findViewById<TextView>(R.id.title_textView).text = title
        view.findViewById<TextView>(R.id.content_textView).text = content
        view.rotation = 180f
        SnackbarUtils.addView(view, ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
    fun dismiss(){
        SnackbarUtils.dismiss()
    }
}
