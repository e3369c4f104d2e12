/*
 * Hooks into the picture library's permission-description callbacks. When the library asks for
 * permissions, a tip card with the matching Permission title and content is shown over the
 * fragment's view, and it is removed when onDismiss is called.
 */
package com.dorrezo.project.cooperative.system.utils

import android.Manifest

import androidx.fragment.app.Fragment

import com.luck.picture.lib.interfaces.OnPermissionDescriptionListener

/**
 * 描述：权限申请说明
 */
class ZZPermissionDescriptionListener : OnPermissionDescriptionListener {
    override fun onPermissionDescription(fragment: Fragment, permissionArray: Array<String>) {
        var title = ""
        var content = ""
        // Camera is checked first, so an array with both camera and storage permissions shows the
        // camera text. An array with neither shows the card with empty title and content.
        when {
            permissionArray.contains(Manifest.permission.CAMERA) -> {
                title = Permission.摄像头权限.title
                content = Permission.摄像头权限.content
            }
            permissionArray.contains(Manifest.permission.READ_MEDIA_IMAGES) or permissionArray.contains(
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) -> {
                title = Permission.存储权限.title
                content = Permission.存储权限.content
            }
        }
        PermissionTipsUtil.showWithSnack(fragment.requireView(), fragment.layoutInflater, title, content)
    }
    override fun onDismiss(fragment: Fragment) {
        PermissionTipsUtil.dismiss()
    }
}
