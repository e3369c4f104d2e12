/*
 * Requests a Permission from the top activity while showing its explanation card. Storage on
 * Android 11 and above is treated as all-files access: it is checked with
 * Environment.isExternalStorageManager and requested by sending the user to the settings screen
 * from a confirmation dialog. Every other case goes through PermissionUtils runtime requests, and
 * the card is dismissed once the answer arrives.
 */
package com.dorrezo.project.cooperative.system.utils

import android.content.Intent
import android.os.Build
import android.os.Environment
import android.provider.Settings

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils

object ZZPermissionUtil {
    /**
     * 申请权限，使用权限自带的title和content
     * @param permission 权限详情
     */
    @JvmStatic
    fun requestPermission(permission: Permission, callback: PermissionUtils.SimpleCallback) {
        // Java sees only the four-argument overload because @JvmStatic is not paired with
        // @JvmOverloads. This overload gives Java callers the default title and content.
        requestPermission(permission, permission.title, permission.content, callback)
    }

    /**
     * 申请权限
     * @param permission 权限详情
     * @param title 不同情况的title
     * @param content 不同情况的content
     */
    @JvmStatic
    fun requestPermission(
        permission: Permission,
        title : String = permission.title,
        content : String = permission.content,
        callback: PermissionUtils.SimpleCallback
    ) {
        // This activity hosts the card, the dialog and the settings Intent.
        val topActivity = ActivityUtils.getTopActivity()
        //先检查是否是存储权限，Android11及以上情况下则检测是否是（开启/关闭）所有文件管理权限
        if (permission == Permission.存储权限 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                callback.onGranted()
                return
            }
        } else {
            // If the permission is already granted, the callback fires at once and no card is
            // shown.
            if (PermissionUtils.isGranted(*permission.permission)) {
                callback.onGranted()
                return
            }
        }
        //提前显示权限说明，或者显示该界面
        PermissionTipsUtil.showWithSnack(topActivity.window.decorView, topActivity.layoutInflater, title, content)
        //进行权限申请
        //先检查是否是存储权限，Android11及以上情况下看是否是（开启/关闭）所有文件管理权限
        if (permission == Permission.存储权限 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PermissionTipsUtil.dismiss()
            // Reaching this point means the check above failed, so this recheck normally fails too
            // and leads to the dialog. The card is shown again behind it.
            if (Environment.isExternalStorageManager()) {
                callback.onGranted()
            } else {
                PermissionTipsUtil.showWithSnack(topActivity.window.decorView, topActivity.layoutInflater, title, content)
                // Neither button calls the callback. The confirm button only opens the all-files
                // access settings screen, so the result is seen only by a later request.
                DialogUtil.alertDialog(
                    topActivity,
                    "确定",
                    "取消",
                    "存储权限申请",
                    content,
                    true,
                    { _,_ ->
                        topActivity.startActivity(Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION))
                        PermissionTipsUtil.dismiss()
                    },
                    { _,_ ->
                        PermissionTipsUtil.dismiss()
                    }
                )
            }
        } else {
            PermissionUtils.permission(*permission.permission)
                .callback(object : PermissionUtils.SimpleCallback {
                    // In both outcomes the card is removed before the result is forwarded to the
                    // caller.
                    override fun onGranted() {
                        PermissionTipsUtil.dismiss()
                        callback.onGranted()
                    }
                    override fun onDenied() {
                        PermissionTipsUtil.dismiss()
                        callback.onDenied()
                    }
                }).request()
        }
    }
}
