/*
 * Launches the PictureSelector gallery and camera screens for images and videos from an Activity
 * or a Fragment, and turns the intent they send back into paths, File objects and LocalMedia
 * lists. Each launcher builds one chain from create(...) through the engine and listener settings
 * to forResult or forResultActivity with the caller's request code, so the picked media arrives
 * through the host's result handling, not as a return value. The host then passes that intent to
 * handleResult or to one of the get readers, and all of them start from
 * PictureSelector.obtainSelectorList. The two dialog methods sit on top: they show a two-item list
 * and send the tapped position to a launcher. The object keeps no state between calls, so its
 * methods need no call order.
 */
package com.dorrezo.project.cooperative.system.utils

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.dorrezo.project.cooperative.system.tools.Tools

import java.io.File

object MediaSelectorUtil {


    /**
     * 选择单张图片
     * @param activity Activity
     * @param requestCode 请求码
     */
    @JvmStatic
    fun selectSingleImage(activity: Activity, requestCode: Int = PictureConfig.CHOOSE_REQUEST) {
        // Single mode combined with isDirectReturnSingle(true) returns as soon as one image is
        // tapped. The in-gallery camera entry is hidden, so this path never captures a new photo.
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setSandboxFileEngine(ZZSandboxEngine())
            .setCompressEngine(LubanCompressFileEngine(200))
            .setPermissionDescriptionListener(ZZPermissionDescriptionListener()) // 设置权限描述监听器
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .isDisplayCamera(false)
            .forResult(requestCode)
    }

    /**
     * 选择单张图片
     * @param fragment Fragment
     * @param requestCode 请求码
     */
    @JvmStatic
    fun selectSingleImage(fragment: Fragment, requestCode: Int = PictureConfig.CHOOSE_REQUEST) {
        // Same chain as the Activity overload; only the host handed to create differs, and the
        // result is delivered to that Fragment.
        PictureSelector.create(fragment)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setSandboxFileEngine(ZZSandboxEngine())
            .setCompressEngine(LubanCompressFileEngine(200))
            .setPermissionDescriptionListener(ZZPermissionDescriptionListener()) // 设置权限描述监听器
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .isDisplayCamera(false)
            .forResult(requestCode)
    }

    /**
     * 选择多张图片
     * @param activity Activity
     * @param maxCount 最大选择数量
     * @param showCamera 是否显示相机
     * @param requestCode 请求码
     */
    @JvmStatic
    @JvmOverloads
    fun selectMultipleImages(
        activity: Activity,
        maxCount: Int = 9,
        showCamera: Boolean = true,
        requestCode: Int = PictureConfig.CHOOSE_REQUEST
    ) {
        // Multiple mode with setMaxSelectNum caps the selection at maxCount. With the default of
        // 9, a tenth item cannot be added, and isMaxSelectEnabledMask(true) visually marks the
        // remaining items once the cap is reached.
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setSandboxFileEngine(ZZSandboxEngine())
            .setCompressEngine(LubanCompressFileEngine(200))
            .setPermissionDescriptionListener(ZZPermissionDescriptionListener()) // 设置权限描述监听器
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .setMaxSelectNum(maxCount)
            .isDisplayCamera(showCamera)
            .isMaxSelectEnabledMask(true)
            .forResult(requestCode)
    }

    /**
     * 选择多张图片
     * @param fragment Fragment
     * @param maxCount 最大选择数量
     * @param showCamera 是否显示相机
     * @param requestCode 请求码
     */
    @JvmStatic
    @JvmOverloads
    fun selectMultipleImages(
        fragment: Fragment,
        maxCount: Int = 9,
        showCamera: Boolean = true,
        requestCode: Int = PictureConfig.CHOOSE_REQUEST
    ) {
        // Fragment twin of the Activity version; the arguments, and the request code that comes
        // back, are handled identically.
        PictureSelector.create(fragment)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setSandboxFileEngine(ZZSandboxEngine())
            .setCompressEngine(LubanCompressFileEngine(200))
            .setPermissionDescriptionListener(ZZPermissionDescriptionListener()) // 设置权限描述监听器
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .setMaxSelectNum(maxCount)
            .isDisplayCamera(showCamera)
            .isMaxSelectEnabledMask(true)
            .forResult(requestCode)
    }

    /**
     * 打开相机拍照
     * @param activity Activity
     * @param requestCode 请求码
     */
    @JvmStatic
    fun takePhoto(activity: Activity, requestCode: Int = PictureConfig.REQUEST_CAMERA) {
        // Camera chains set no image engine because no gallery grid is shown, and they end in
        // forResultActivity rather than forResult.
        PictureSelector.create(activity)
            .openCamera(SelectMimeType.ofImage())
            .setSandboxFileEngine(ZZSandboxEngine())
            .setCompressEngine(LubanCompressFileEngine(200))
            .setPermissionDescriptionListener(ZZPermissionDescriptionListener()) // 设置权限描述监听器
            .forResultActivity(requestCode)
    }

    /**
     * 打开相机拍照（FragmentActivity）
     * @param activity FragmentActivity
     * @param requestCode 请求码
     */
    @JvmStatic
    fun takePhoto(activity: FragmentActivity, requestCode: Int = PictureConfig.REQUEST_CAMERA) {
        // FragmentActivity is a subclass of Activity, so Kotlin resolves a FragmentActivity
        // argument to this overload, not the Activity one. The chain itself is the same.
        PictureSelector.create(activity)
            .openCamera(SelectMimeType.ofImage())
            .setSandboxFileEngine(ZZSandboxEngine())
            .setCompressEngine(LubanCompressFileEngine(200))
            .setPermissionDescriptionListener(ZZPermissionDescriptionListener()) // 设置权限描述监听器
            .forResultActivity(requestCode)
    }

    /**
     * 打开相机拍照（Fragment）
     * @param fragment Fragment
     * @param requestCode 请求码
     */
    @JvmStatic
    fun takePhoto(fragment: Fragment, requestCode: Int = PictureConfig.REQUEST_CAMERA) {
        // Fragment host variant of the photo capture chain; the settings match the other two
        // takePhoto overloads.
        PictureSelector.create(fragment)
            .openCamera(SelectMimeType.ofImage())
            .setSandboxFileEngine(ZZSandboxEngine())
            .setCompressEngine(LubanCompressFileEngine(200))
            .setPermissionDescriptionListener(ZZPermissionDescriptionListener()) // 设置权限描述监听器
            .forResultActivity(requestCode)
    }

    /**
     * 录制视频
     * @param activity Activity
     * @param requestCode 请求码
     */
    @JvmStatic
    fun recordVideo(activity: Activity, requestCode: Int = PictureConfig.REQUEST_CAMERA) {
        // Recording length is bounded to 1–180 seconds here with no parameter to change it. Unlike
        // the camera branch of selectVideo, this chain also sets a compression engine, and its
        // argument differs from the one used for images.
        PictureSelector.create(activity)
            .openCamera(SelectMimeType.ofVideo())
            .setRecordVideoMinSecond(1)
            .setRecordVideoMaxSecond(180)
            .setSandboxFileEngine(ZZSandboxEngine())
            .setCompressEngine(LubanCompressFileEngine(1024 * 20))
            .setPermissionDescriptionListener(ZZPermissionDescriptionListener())
            .forResultActivity(requestCode)
    }


    /**
     * 选择视频（支持相册选择和拍摄录像）
     * @param activity Activity
     * @param fromGallery 是否从相册选择，true:相册选择 false:拍摄录像
     * @param maxDuration 最大视频时长（秒），仅在拍摄录像时有效
     * @param requestCode 请求码
     */
    @JvmStatic
    @JvmOverloads
    fun selectVideo(
        activity: Activity,
        fromGallery: Boolean = true,
        maxDuration: Int = 180,
        requestCode: Int = PictureConfig.CHOOSE_REQUEST
    ) {
        // maxDuration only reaches the camera branch. A gallery pick accepts any video length, and
        // that branch sets a compression engine while the camera branch does not.
        if (fromGallery) {
            // 从相册选择视频
            PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofVideo())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSandboxFileEngine(ZZSandboxEngine())
                .setCompressEngine(LubanCompressFileEngine(200))
                .setPermissionDescriptionListener(ZZPermissionDescriptionListener())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDisplayCamera(false)
                .setMaxVideoSelectNum(1) // 单选视频
                .setMaxSelectNum(1) // 单选
                .isOriginalControl(false) // 是否显示原图控制按钮，true则显示
                .forResult(requestCode)
        } else {
            // 拍摄录像
            PictureSelector.create(activity)
                .openCamera(SelectMimeType.ofVideo())
                .setRecordVideoMinSecond(1) // 录制视频最小时长
                .setRecordVideoMaxSecond(maxDuration) // 录制视频最大秒数
                .setSandboxFileEngine(ZZSandboxEngine())
                .setPermissionDescriptionListener(ZZPermissionDescriptionListener())
                .forResultActivity(requestCode)
        }
    }

    /**
     * 选择视频（支持相册选择和拍摄录像）- Fragment版本
     * @param fragment Fragment
     * @param fromGallery 是否从相册选择，true:相册选择 false:拍摄录像
     * @param maxDuration 最大视频时长（秒），仅在拍摄录像时有效
     * @param requestCode 请求码
     */
    @JvmStatic
    @JvmOverloads
    fun selectVideo(
        fragment: Fragment,
        fromGallery: Boolean = true,
        maxDuration: Int = 180,
        requestCode: Int = PictureConfig.CHOOSE_REQUEST
    ) {
        // Mirrors the Activity version branch for branch. Changing one copy without the other lets
        // Activity and Fragment callers drift apart.
        if (fromGallery) {
            // 从相册选择视频
            PictureSelector.create(fragment)
                .openGallery(SelectMimeType.ofVideo())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSandboxFileEngine(ZZSandboxEngine())
                .setCompressEngine(LubanCompressFileEngine(200))
                .setPermissionDescriptionListener(ZZPermissionDescriptionListener())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDisplayCamera(false)
                .setMaxVideoSelectNum(1) // 单选视频
                .setMaxSelectNum(1) // 单选
                .isOriginalControl(false) // 是否显示原图控制按钮，true则显示
                .forResult(requestCode)
        } else {
            // 拍摄录像
            PictureSelector.create(fragment)
                .openCamera(SelectMimeType.ofVideo())
                .setRecordVideoMinSecond(1) // 录制视频最小时长
                .setRecordVideoMaxSecond(maxDuration) // 录制视频最大秒数
                .setSandboxFileEngine(ZZSandboxEngine())
                .setPermissionDescriptionListener(ZZPermissionDescriptionListener())
                .forResultActivity(requestCode)
        }
    }

    /**
     * 显示图片选择对话框（相册或拍照）
     * @param activity Activity
     * @param requestCodeGallery 相册请求码
     * @param requestCodeCamera 拍照请求码
     * @param maxCount 最大选择数量
     */
    @JvmStatic
    @JvmOverloads
    fun showImageSelectDialog(
        activity: Activity,
        requestCodeGallery: Int = PictureConfig.CHOOSE_REQUEST,
        requestCodeCamera: Int = PictureConfig.REQUEST_CAMERA,
        maxCount: Int = 9
    ) {
        val selections = listOf("相册", "拍照")
        // Tools.showSelectItem reports the tapped index. Only 0 selects the gallery; every other
        // index falls through to the camera.
        Tools.showSelectItem(activity, selections) { position ->
            if (position == 0) {
                // showCamera is forced to false so the camera is only offered as the dialog's
                // second item, not also inside the gallery grid.
                selectMultipleImages(activity, maxCount, false, requestCodeGallery)
            } else {
                // The camera uses its own request code, so the host's result handler can tell the
                // two branches apart if the defaults are overridden.
                takePhoto(activity, requestCodeCamera)
            }
        }
    }

    /**
     * 显示视频选择对话框（相册或拍摄）
     * @param activity Activity
     * @param requestCodeGallery 相册请求码
     * @param requestCodeCamera 拍摄请求码
     * @param maxDuration 最大视频时长（秒）
     */
    @JvmStatic
    @JvmOverloads
    fun showVideoSelectDialog(
        activity: Activity,
        requestCodeGallery: Int = PictureConfig.CHOOSE_REQUEST,
        requestCodeCamera: Int = PictureConfig.REQUEST_CAMERA,
        maxDuration: Int = 180
    ) {
        val selections = listOf("相册", "拍照")
        // Index 0 maps to a gallery pick and any other index to recording, with the same
        // maxDuration forwarded either way.
        Tools.showSelectItem(activity, selections) { position ->
            if (position == 0) {
                selectVideo(activity, fromGallery = true, maxDuration, requestCodeGallery)
            } else {
                // Recording goes through selectVideo's camera branch, so it gets the caller's
                // maxDuration instead of the fixed 180-second limit of recordVideo.
                selectVideo(activity, fromGallery = false, maxDuration, requestCodeCamera)
            }
        }
    }

    /**
     * 处理选择结果
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 返回数据
     * @param callback 回调函数
     */
    @JvmStatic

    fun handleResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        callback: (MediaResult) -> Unit
    ) {
        // Any resultCode other than RESULT_OK, including custom codes, is reported as the
        // cancellation error in the else branch. The data intent is not read in that case.
        if (resultCode == Activity.RESULT_OK) {
            val mediaList = PictureSelector.obtainSelectorList(data)
            // A null list and an empty list both end here with an error, so callers never receive
            // a Success with nothing in it.
            if (mediaList.isNullOrEmpty()) {
                callback(MediaResult.Error("未选择任何文件"))
                return
            }

            // Anything thrown while building the lists becomes an Error carrying the exception
            // message instead of escaping to the caller.
            try {
                val paths = mutableListOf<String>()
                val files = mutableListOf<File>()

                for (media in mediaList) {
                    // 获取压缩后的文件路径，如果没有则获取原始路径
                    var filePath = when {
                        // Preference order is compressPath, then realPath, then path. This differs
                        // from getCompressedPaths, which falls back straight to path.
                        !android.text.TextUtils.isEmpty(media.compressPath) -> media.compressPath
                        !android.text.TextUtils.isEmpty(media.realPath) -> media.realPath
                        else -> media.path
                    }

                    // 如果是 content URI，尝试获取真实路径
                    if (filePath.startsWith("content://")) {
                        val realPath = media.realPath
                        if (!android.text.TextUtils.isEmpty(realPath)) {
                            filePath = realPath
                        }
                    }

                    // paths and files are filled in the same loop, so index i of each list refers
                    // to the same item in mediaList.
                    paths.add(filePath)
                    files.add(File(filePath))
                }

                // The untouched mediaList is passed along so callers can still read fields, such
                // as MIME type or size, that the paths do not carry.
                callback(MediaResult.Success(paths, files, mediaList))
            } catch (e: Exception) {
                callback(MediaResult.Error("处理文件失败: ${e.message}"))
            }
        } else {
            callback(MediaResult.Error("用户取消选择"))
        }
    }

    /**
     * 处理选择结果（简化版回调）
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 返回数据
     * @param callback 回调接口
     */
    @JvmStatic

    fun handleResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        callback: MediaSelectCallback
    ) {
        // Adapts the lambda form for callers holding a MediaSelectCallback. Success maps to
        // onSuccess and Error to onError, so the interface receives the same outcomes and
        // messages.
        handleResult(requestCode, resultCode, data) { result ->
            when (result) {
                is MediaResult.Success -> callback.onSuccess(result.paths, result.files, result.mediaList)
                is MediaResult.Error -> callback.onError(result.message)
            }
        }
    }

    /**
     * 从 Intent 获取压缩后的文件路径列表
     * @param data Intent
     * @return 文件路径列表
     */
    @JvmStatic

    fun getCompressedPaths(data: Intent?): List<String> {
        val paths = mutableListOf<String>()
        // Unlike handleResult, this method ignores the result code and simply reads whatever list
        // the intent holds.
        val mediaList = PictureSelector.obtainSelectorList(data)

        // A null list leaves paths empty, so the method returns an empty list and never null.
        mediaList?.forEach { media ->
            val path = if (!android.text.TextUtils.isEmpty(media.compressPath)) {
                media.compressPath
            } else {
                media.path
            }
            paths.add(path)
        }

        return paths
    }

    /**
     * 从 Intent 获取原始文件路径列表
     * @param data Intent
     * @return 文件路径列表
     */
    @JvmStatic

    fun getOriginalPaths(data: Intent?): List<String> {
        val paths = mutableListOf<String>()
        // Returns each item's path field with no fallback. This can differ from the path
        // handleResult picks for the same item.
        val mediaList = PictureSelector.obtainSelectorList(data)

        mediaList?.forEach { media ->
            paths.add(media.path)
        }

        return paths
    }

    /**
     * 从 Intent 获取 File 列表
     * @param data Intent
     * @return File 列表
     */
    @JvmStatic

    fun getFiles(data: Intent?): List<File> {
        val files = mutableListOf<File>()
        val mediaList = PictureSelector.obtainSelectorList(data)

        // Same choice as handleResult: compressPath when non-empty, else realPath when non-empty,
        // else path.
        mediaList?.forEach { media ->
            val path = if (!android.text.TextUtils.isEmpty(media.compressPath)) {
                media.compressPath
            } else if (!android.text.TextUtils.isEmpty(media.realPath)) {
                media.realPath
            } else {
                media.path
            }
            files.add(File(path))
        }

        return files
    }

    /**
     * 从 Intent 获取 LocalMedia 列表
     * @param data Intent
     * @return LocalMedia 列表
     */
    @JvmStatic

    fun getMediaList(data: Intent?): List<LocalMedia>? {
        // Passes the library's value straight through, so a null here means the intent held no
        // selection list. Callers must handle null themselves, unlike the path and File readers.
        return PictureSelector.obtainSelectorList(data)
    }

}
