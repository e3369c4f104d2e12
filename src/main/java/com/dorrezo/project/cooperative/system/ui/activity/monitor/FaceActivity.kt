/*
 * Runs one face check per launch. initView opens the camera at once. The camera result supplies a
 * photo path, which is previewed and posted with the project id to the API chosen from the "model"
 * extra. Both the completion callback and the error callback end in finishWith, so every answered
 * request returns the same three extras. Cancelling the camera, returning no path, or pressing
 * back closes the screen without setting a result.
 */
package com.dorrezo.project.cooperative.system.ui.activity.monitor

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zhusx.core.interfaces.IHttpResult
import com.zhusx.core.network.HttpRequest
import com.zhusx.core.network.OnHttpLoadingListener
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.FaceCheckResult
import com.dorrezo.project.cooperative.system.http.Api
import com.dorrezo.project.cooperative.system.http.LoadData
import com.dorrezo.project.cooperative.system.presenter.SimplePresenter
import com.dorrezo.project.cooperative.system.ui.activity.kaoqin.CameraXActivityNew
import com.dorrezo.project.cooperative.system.utils.SPUtil

/**
 * Face check for clocking in: takes a front-camera photo and sends it to the check the project
 * uses (model 2 liveness, 3 high liveness, 4 comparison, 5 analysis). Returns RESULT_OK with
 * "isSuccess", "msg" and "photoPath"; backing out of the camera cancels.
 */
class FaceActivity : BaseActivity<BaseView, SimplePresenter>(), BaseView {
    companion object {
        /**
         * This is the only request code this screen handles; onActivityResult ignores results for
         * any other code.
         */
        private const val REQUEST_PHOTO = 1

        @JvmStatic
        fun startCheckFace(activity: Activity, requestCode: Int, model: Int) {
            // The caller receives the outcome under its own requestCode. The model is stored in
            // the "model" extra, which is read only when the photo comes back; a missing extra
            // counts as 4.
            activity.startActivityForResult(
                Intent(activity, FaceActivity::class.java).putExtra("model", model), requestCode
            )
        }
    }

    /**
     * Stays empty until the camera returns a path. finishWith returns it on failure too.
     */
    private var photoPath: String = ""

    override fun initPresenter() = SimplePresenter()

    override fun getContentViewId() = R.layout.activity_face

    override fun initView() {
        setTitle("人脸识别")
        showBackwardViewIco(R.drawable.back)
        // There is no capture button: the camera opens as soon as the view is set up.
        takePhoto()
    }

    private fun takePhoto() {
        findViewById<TextView>(R.id.tv_status).text = "请正对手机拍摄本人照片"
        startActivityForResult(Intent(this, CameraXActivityNew::class.java), REQUEST_PHOTO)
    }

    /**
     * Any value not listed falls to CheckFace. For example, model 4 or model 1 both use CheckFace.
     */
    private fun checkApi(model: Int): Api = when (model) {
        2 -> Api.CheckLiving
        3 -> Api.CheckLivingHigh
        5 -> Api.AnalyzeFace
        else -> Api.CheckFace
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_PHOTO) return
        val path = data?.getStringExtra("filePath")
        // A cancelled camera or a missing or empty path ends the screen without setResult, so the
        // caller sees it as cancelled.
        if (resultCode != Activity.RESULT_OK || path.isNullOrEmpty()) {
            finish()
            return
        }
        photoPath = path
        // If the file cannot be decoded, decodeFile returns null and the image view stays empty.
        findViewById<ImageView>(R.id.iv_face).setImageBitmap(BitmapFactory.decodeFile(path))
        findViewById<TextView>(R.id.tv_status).text = "人脸识别中…"
        val loadData = LoadData<FaceCheckResult>(checkApi(intent.getIntExtra("model", 4)), this)
        loadData._setOnLoadingListener(object : OnHttpLoadingListener<Api, IHttpResult<FaceCheckResult>> {
            override fun onLoadStart(id: Api, request: HttpRequest) {
            }

            override fun onLoadComplete(id: Api, request: HttpRequest, result: IHttpResult<FaceCheckResult>) {
                val flag = result.data?.successFlag
                // Passing needs both a successful result and a successFlag of "1" or "true" in any
                // case. For example, isSuccess true with flag "TRUE" passes. A null flag fails,
                // because a null String's equals against "true" is false.
                val passed = result.isSuccess && (flag == "1" || flag.equals("true", true))
                // The server message is used when present. Otherwise the fallback text depends on
                // the outcome.
                finishWith(passed, result.message ?: if (passed) "人脸识别成功" else "人脸识别失败")
            }

            override fun onLoadError(id: Api, request: HttpRequest, result: IHttpResult<FaceCheckResult>?,
                                     isAPIError: Boolean, error_message: String?) {
                // Network or API errors still finish with RESULT_OK, with isSuccess false.
                finishWith(false, error_message ?: "人脸识别失败")
            }
        })
        loadData._refreshData("file" to path, "projectId" to SPUtil.getProjectId())
    }

    private fun finishWith(success: Boolean, msg: String) {
        // RESULT_OK is sent for both pass and fail, so callers must read "isSuccess" rather than
        // the result code.
        setResult(Activity.RESULT_OK, Intent()
            .putExtra("isSuccess", success)
            .putExtra("msg", msg)
            .putExtra("photoPath", photoPath))
        finish()
    }

    /**
     * The back arrow closes the screen without a result, the same as cancelling the camera.
     */
    override fun onBackward(backwardView: View?) {
        finish()
    }
}
