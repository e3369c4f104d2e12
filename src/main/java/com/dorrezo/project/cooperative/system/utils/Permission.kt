/*
 * Each entry bundles the Android permissions requested together with the title and body of the
 * explanation shown while asking; the entry names and texts are user-facing Chinese.
 */
package com.dorrezo.project.cooperative.system.utils

import android.Manifest

/**
 * The permission groups the app asks for, each with the explanation shown while asking.
 */
enum class Permission(val permission: Array<String>, val title: String, val content: String) {
    定位权限(
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
        "定位权限使用说明", "用于获取当前位置，完成考勤打卡、现场检查和天气显示"
    ),
    存储权限(
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
        "存储权限使用说明", "用于选择、保存和上传图片、视频及文件"
    ),
    摄像头权限(
        arrayOf(Manifest.permission.CAMERA),
        "相机权限使用说明", "用于拍摄照片，完成考勤打卡和现场记录"
    ),
    摄像头和麦克风权限(
        arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
        "相机和麦克风权限使用说明", "用于拍摄照片和录制视频"
    ),
    /**
     * Combines the camera, both storage and both location permissions of the entries above, so one
     * request covers a screen that needs all of them.
     */
    摄像头存储定位权限(
        arrayOf(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ),
        "相机、存储和定位权限使用说明", "用于现场拍照取证、保存上传资料并记录检测位置"
    )
}
