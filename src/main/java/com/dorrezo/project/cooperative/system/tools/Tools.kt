/*
 * Shared helpers for choice dialogs, sequential multipart uploads through appService.uploadFile,
 * photo watermarking into the cache folder, and periodic position reports. Uploads and position
 * reports all add their subscriptions to compositeDisposable, and each subscription removes itself
 * once it ends. For position reports, startLocation creates a single AMap client. Each good fix
 * stores latitude and longitude and then calls uploadPositions, which posts that fix once for
 * every code in uploadCodes. The codes are saved to SharedPreferences, so initUploadLocation can
 * reload them on the next run, and a refused report drops its code.
 */
package com.dorrezo.project.cooperative.system.tools

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.webkit.MimeTypeMap

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.monitor.UploadFileEntity
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.utils.DateUtil
import com.dorrezo.project.cooperative.system.utils.ImageUtils
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import org.json.JSONObject

import java.io.File

/**
 * Shared helpers: choice dialogs, file uploads to api/app/uploadFile, photo watermarks, and the
 * device position that material checks report while they are open.
 */
object Tools {
    /**
     * SharedPreferences file and key that hold the registered codes; saveCodes writes them and
     * initUploadLocation reads them back.
     */
    private const val PREFS = "upload_location"
    private const val KEY_CODES = "codes"
    /**
     * Fix interval for the AMap option: one fix a minute, and each fix sends one request per
     * registered code.
     */
    private const val LOCATION_INTERVAL_MS = 60_000L

    /** Work that outlives a screen. */
    val compositeDisposable = CompositeDisposable()

    /** Last known position; 0.0 until the first fix. */
    var latitude = 0.0
    var longitude = 0.0

    /**
     * Stays null until startLocation runs; once it is set, later startLocation calls return at
     * once.
     */
    private var locationClient: AMapLocationClient? = null
    /**
     * A LinkedHashSet, so a code registered twice is stored once and reports go out in
     * registration order.
     */
    private val uploadCodes = LinkedHashSet<String>()

    fun showSelectItem(context: Context, items: List<String>, click: (Int) -> Unit) {
        AlertDialog.Builder(context)
            .setItems(items.toTypedArray()) { _, which -> click(which) }
            .show()
    }

    /** Like showSelectItem, with a cancel button. */
    fun showSelectItem2(context: Context, items: List<String>, click: (Int) -> Unit) {
        AlertDialog.Builder(context)
            .setItems(items.toTypedArray()) { _, which -> click(which) }
            .setNegativeButton("取消", null)
            .show()
    }

    /** Uploads pictures one by one; success hands back the stored files in the same order. */
    fun upload(activity: Activity, paths: List<String>, success: (ArrayList<UploadFileEntity>) -> Unit) =
        send(activity, paths, "image/jpeg", success)

    fun uploadVideo(activity: Activity, paths: List<String>, success: (ArrayList<UploadFileEntity>) -> Unit) =
        send(activity, paths, "video/mp4", success)

    fun uploadFiles(activity: Activity, paths: List<String>, success: (ArrayList<UploadFileEntity>) -> Unit) =
        send(activity, paths, "application/octet-stream", success)

    /**
     * An empty list calls success with an empty list straight away, without a dialog or a request.
     */
    private fun send(activity: Activity, paths: List<String>, fallbackType: String,
                     success: (ArrayList<UploadFileEntity>) -> Unit) {
        if (paths.isEmpty()) {
            success(ArrayList())
            return
        }
        LoadingDialogUtil.showLoadingProgressDialog(activity)
        val service = HttpMethod.getInstance().appService
        // Declared before assignment so the callbacks can name their own subscription and delete
        // it from compositeDisposable.
        lateinit var disposable: Disposable
        // concatMap sends one file at a time and keeps path order, and toList delivers everything
        // in one call; a single failure ends the chain and no partial list reaches success.
        disposable = Observable.fromIterable(paths)
            .concatMap { path ->
                val file = File(path)
                // The type comes from the lowercased extension: for "IMG.JPG", "jpg" gives
                // image/jpeg. An extension MimeTypeMap does not know uses the caller's fallback
                // type.
                val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())
                    ?: fallbackType
                val part = MultipartBody.Part.createFormData("file", file.name,
                    file.asRequestBody(type.toMediaTypeOrNull()))
                service.uploadFile(part).map { result ->
                    val entity = result.data
                    // A refused reply, or one with no data, becomes an IllegalStateException
                    // carrying the server message; the error handler shows it as a toast, while
                    // network errors go to showHttpError.
                    if (!result.isSuccess || entity == null) throw IllegalStateException(result.msg ?: "上传失败")
                    // Each stored entity records the local path it came from, so callers can match
                    // results to their files.
                    entity.localFilePath = path
                    entity
                }
            }
            .toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                compositeDisposable.delete(disposable)
                LoadingDialogUtil.cancelProgressDialog()
                success(ArrayList(list))
            }, { e ->
                compositeDisposable.delete(disposable)
                LoadingDialogUtil.cancelProgressDialog()
                if (e is IllegalStateException) ToastUtil.toast(activity, e.message) else ToastUtil.showHttpError(e, activity)
            })
        compositeDisposable.add(disposable)
    }

    /**
     * Draws the time, user and project on a copy of the photo (bottom right) and hands back the
     * new file; a photo that can't be read shows a toast instead.
     */
    fun addWatermarkToImg(context: Context, path: String, callback: (File) -> Unit) {
        val user = SPUtil.getUserInfo()
        // listOfNotNull drops a missing user name or project, so the watermark can shrink to just
        // the time.
        val lines = listOfNotNull(DateUtil.getCurrentTime(), user?.user?.userName, user?.projectName)
        val marked = ImageUtils.drawTextToRightBottom(context, BitmapFactory.decodeFile(path), 12, Color.WHITE, 8, 10,
            *lines.toTypedArray())
        // The millisecond prefix keeps two marks of the same photo from overwriting each other in
        // the watermark cache folder.
        val target = File(context.cacheDir, "watermark/${System.currentTimeMillis()}_${File(path).name}")
        ImageUtils.saveimage(context, marked, 90, target.absolutePath) { saved ->
            if (saved.isNullOrEmpty()) ToastUtil.toast(context, "图片处理失败") else callback(File(saved))
        }
    }

    /** Keeps latitude and longitude current; started once per run. */
    fun startLocation() {
        if (locationClient != null) return
        val client = AMapLocationClient(MyApplication.getInstance())
        // High-accuracy mode with one fix per LOCATION_INTERVAL_MS.
        client.setLocationOption(AMapLocationClientOption().apply {
            locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            interval = LOCATION_INTERVAL_MS
        })
        // Only fixes with errorCode 0 change the stored position and trigger reports; failed fixes
        // keep the last position.
        client.setLocationListener { location ->
            if (location != null && location.errorCode == 0) {
                latitude = location.latitude
                longitude = location.longitude
                uploadPositions()
            }
        }
        locationClient = client
        client.startLocation()
    }

    /** Resumes reporting for the checks registered before (kept across runs), once location is allowed. */
    fun initUploadLocation() {
        // Falls back to an empty set when nothing is stored; saved codes are merged with any
        // already in memory.
        val saved = prefs().getStringSet(KEY_CODES, emptySet()) ?: emptySet()
        uploadCodes.addAll(saved)
        startLocation()
    }

    /** Registers a started material check: each new position is sent for it until the server refuses. */
    fun addUploadLocation(code: String?) {
        // Null or empty codes are ignored. A duplicate still saves and calls startLocation, which
        // returns early if the client is already running.
        if (code.isNullOrEmpty()) return
        uploadCodes.add(code)
        saveCodes()
        startLocation()
    }

    private fun uploadPositions() {
        val service = HttpMethod.getInstance().appService
        // Loops over a copy, so codes that reply callbacks remove from uploadCodes do not disturb
        // the loop.
        for (code in uploadCodes.toList()) {
            // Example body: {"code":"A1","longitude":120.1,"latitude":30.2}.
            val body = JSONObject().put("code", code).put("longitude", longitude).put("latitude", latitude)
            lateinit var disposable: Disposable
            disposable = service.materialcheckPathAdd(body.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    compositeDisposable.delete(disposable)
                    // A refused report ends reporting for that code and saves the smaller set; a
                    // network error keeps the code for the next fix.
                    if (!result.isSuccess) {
                        uploadCodes.remove(code)
                        saveCodes()
                    }
                }, { compositeDisposable.delete(disposable) })
            compositeDisposable.add(disposable)
        }
    }

    private fun saveCodes() {
        // Writes a copy of the current codes, replacing the stored set.
        prefs().edit().putStringSet(KEY_CODES, HashSet(uploadCodes)).apply()
    }

    private fun prefs() = MyApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
