/*
 * An attendance check-in screen on an AMap 2D map. Each location fix is plotted and sent to the
 * presenter. The presenter's callbacks set the current check type, whether the user is inside the
 * attendance range, and the project point with its range circle. A sign-in tap passes those gates
 * and then asks the server which photo mode to use. It opens either the camera or face check. The
 * returned photo is previewed, stamped with text on confirm, saved and uploaded through checkIn
 * together with the last fix.
 */
package com.dorrezo.project.cooperative.system.ui.activity.kaoqin

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.model.BitmapDescriptorFactory
import com.amap.api.maps2d.model.Circle
import com.amap.api.maps2d.model.CircleOptions
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.Marker
import com.amap.api.maps2d.model.MarkerOptions
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.PermissionUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BindingActivity
import com.dorrezo.project.cooperative.system.bean.FaceCheckModel
import com.dorrezo.project.cooperative.system.bean.KaoqinBean
import com.dorrezo.project.cooperative.system.bean.KaoqinStatusBean
import com.dorrezo.project.cooperative.system.bean.ResultBean
import com.dorrezo.project.cooperative.system.contract.LocationContract
import com.dorrezo.project.cooperative.system.databinding.ActivityLocationBinding
import com.dorrezo.project.cooperative.system.http.Api
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.http.LoadData
import com.dorrezo.project.cooperative.system.http.RxPartMapUtils
import com.dorrezo.project.cooperative.system.http.SimpleProgressRequestListener
import com.dorrezo.project.cooperative.system.model.LocationModel
import com.dorrezo.project.cooperative.system.presenter.LocationPresenter
import com.dorrezo.project.cooperative.system.tools.gone
import com.dorrezo.project.cooperative.system.ui.activity.monitor.FaceActivity
import com.dorrezo.project.cooperative.system.utils.DateUtil
import com.dorrezo.project.cooperative.system.utils.ImageUtils
import com.dorrezo.project.cooperative.system.utils.Permission
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.utils.ZZPermissionUtil
import com.zhusx.core.interfaces.IHttpResult
import com.zhusx.core.network.HttpRequest

import io.reactivex.observers.DisposableObserver

import java.io.File
import java.util.HashMap

import org.jetbrains.anko.wrapContent

/**
 * Acts both as the map's location listener and as the contract view that LocationPresenter calls
 * back into, so the presenter results and the location fixes meet in the fields below.
 */
class LocationActivity : BindingActivity<LocationContract.View, LocationContract.Presenter, ActivityLocationBinding>(),
        AMapLocationListener, LocationContract.View {
    /**
     * Created in onCreate, so onResume, onPause and onForward rely on onCreate having run first.
     */
    private lateinit var locationClient: AMapLocationClient
    private lateinit var aMap: AMap

    /**
     * Last fix whose errorCode was 0; stays null until one arrives, and supplies the address and
     * coordinates for the watermark, preview and upload.
     */
    private var aMapLocation: AMapLocation? = null
    private var marker: Marker? = null
    private var companyMarker: Marker? = null
    private var circle: Circle? = null
    /**
     * Path of the photo chosen in onActivityResult; later overwritten in place by the watermarked
     * image.
     */
    var photoPath: String? = null

    /**
     * Time of the last accepted refresh tap, used by onForward to drop taps closer than 1000 ms
     * apart.
     */
    @Volatile
    private var timeMillis = 0L

    /**
     * Read lazily from the launching intent; falls back to 1 when the extra is absent.
     */
    private val type: Int by lazy {
        intent.getIntExtra("type", 1);//接收传递的值。
    }

    /**
     * Request code that lets onActivityResult tell a face-check result from a camera result.
     */
    private val RC_FACE_CHECK = 1024

    override fun initPresenter(): LocationPresenter {
        return LocationPresenter()
    }

    override fun getContentViewId(): Int =
        R.layout.activity_location

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The map view must receive onCreate before its map is read on the next line; the other
        // lifecycle calls are forwarded further down.
        binding.mapView.onCreate(savedInstanceState)
        aMap = binding.mapView.map
        aMap.isTrafficEnabled = true

        val uiSettings = aMap.uiSettings
        uiSettings.isZoomControlsEnabled = false
        //隐藏高德地图定位控件
        uiSettings.isMyLocationButtonEnabled = false
        aMap.isMyLocationEnabled = false

        locationClient = AMapLocationClient(applicationContext)
        locationClient.setLocationListener(this)
        val locationOption = AMapLocationClientOption()
        //高精度模式，会同时使用网络定位和GPS定位，优先返回最高精度的定位结果，以及对应的地址描述信息。
        locationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        locationOption.isOnceLocationLatest = true
        locationOption.isNeedAddress = true
        // Mock locations and cached results are both turned off, so a fix should come from a live
        // reading.
        locationOption.isMockEnable = false
        locationOption.isLocationCacheEnable = false
        // 1000 * 20 gives a 20000 ms interval between fixes.
        locationOption.interval = (1000 * 20).toLong()
        locationClient.setLocationOption(locationOption)

        val cameraUpdate = CameraUpdateFactory.zoomTo(15f)
        aMap.moveCamera(cameraUpdate)//移动到指定的缩放级别
    }

    /**
     * Location starts only after the permission is granted; on denial the user is sent to the
     * app's settings page. Runs on every onResume, so location restarts each time the screen
     * returns.
     */
    private fun requestLocation() {
        ZZPermissionUtil.requestPermission(Permission.定位权限, object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                locationClient.startLocation()
            }

            override fun onDenied() {
                ToastUtil.toast(this@LocationActivity, "请打开定位权限再使用该功能，否则无法使用")
                PermissionUtils.launchAppDetailsSettings()
            }
        })
    }

    override fun initView() {
        setTitle("查看定位")
        // The forward button becomes the manual refresh; its width is then set to wrap content so
        // the added icon and text fit.
        showForwardView("刷新定位", ContextCompat.getColor(this, com.dorrezo.project.cooperative.system.R.color.baseblue), true)
        val buttonForward = findViewById<TextView>(R.id.button_forward)
        buttonForward?.setCompoundDrawablesRelativeWithIntrinsicBounds(com.dorrezo.project.cooperative.system.R.drawable.refresh, 0, 0, 0)
        val forwardView: View = buttonForward!!
        val layoutParams = forwardView.layoutParams as ViewGroup.LayoutParams
        layoutParams.width = wrapContent
        forwardView.layoutParams = layoutParams

        binding.tvSignIn.setOnClickListener {
            // 99 means no usable status from setUpData yet, which is why the message reads as
            // still locating.
            if (mCurrentCheckType == 99) {
                showToast("定位中")
                return@setOnClickListener
            }
            if (!attendance) {
                ToastUtil.toast(mAc, "未在考勤范围内")
                return@setOnClickListener
            }
            // Only check types 1 and 2 may sign in; for example a status of 3 stops here even
            // inside the range.
            if (!arrayOf(1, 2).contains(mCurrentCheckType)) {
                ToastUtil.toast(mAc, "未到打卡时间")
                return@setOnClickListener
            }
            takePhoto()
        }

        // Retake runs the same server query as the first tap, so the photo mode is fetched again.
        binding.sign.tvReBack.setOnClickListener {
            takePhoto()
        }

        binding.sign.tvSureSign.setOnClickListener {
            convertViewToBitmap()
        }
    }

    /**
     * Four caption lines: user, current time, address of the last fix and project name. They are
     * drawn onto the photo so the uploaded image carries them.
     */
    private fun convertViewToBitmap() {
        val waterMaker = arrayOf(
                "拍照人：" + SPUtil.getUserInfo().user.userName,
                "拍照时间：" + DateUtil.getCurrentTime(),
                "拍照地点：" + aMapLocation!!.address,
                "项目名称：" + SPUtil.getUserInfo().projectName
        )
        addWatermarkToImg(photoPath!!, *waterMaker)
    }

    /**
     * Decodes the photo, draws the lines at its top-left and saves the result back to the same
     * path. The callback gets the saved path and uploads it only for check types 1 or 2. An empty
     * path shows an image error instead.
     */
    private fun addWatermarkToImg(url: String, vararg text: String) {
        val bitmap = BitmapFactory.decodeFile(url)

        ImageUtils.saveimage(this, ImageUtils.drawTextToLeftTop(this, bitmap, 12, Color.WHITE, 8, 10, *text), 100, url) { s: String? ->
            if (!TextUtils.isEmpty(s)) {
                if (arrayOf(1, 2).contains(mCurrentCheckType)) {
                    checkIn(s!!, mCurrentCheckType)
                }
            } else {
                hideLoading()
                ToastUtil.toast(mAc, "图片报错")
            }
        }
    }

    /**
     * Sends the photo as a multipart part plus a form map. If no fix exists yet, the address and
     * coordinates go in as null.
     */
    fun checkIn(filePath: String, checkType: Int) {
        showLoading()

        val map = HashMap<String, Any?>()
        map["projectId"] = SPUtil.getProjectId()
        val checkPosition = aMapLocation?.address
        map["checkPosition"] = checkPosition
        map["longitude"] = aMapLocation?.longitude
        map["latitude"] = aMapLocation?.latitude

        val file = File(filePath)
        val part = RxPartMapUtils.filesToMultipartBodyParts(file, "file")
        map["checkType"] = checkType

        map["version"] = AppUtils.getAppVersionName()
        // Device description is the build brand and model joined by one space.
        map["source"] = Build.BRAND + " " + Build.MODEL

        // The request is tracked in compositeDisposable. The loading indicator is hidden on both
        // error and completion.
        compositeDisposable.add(HttpMethod.getInstance().newAddCheckV2(object : DisposableObserver<ResultBean>() {
            override fun onError(e: Throwable) {
                hideLoading()
                ToastUtil.showHttpError(e, mAc)
            }

            override fun onComplete() {
                hideLoading()
            }

            override fun onNext(resourceBeanHttpResult: ResultBean) {
                // 200 deletes the local photo and closes the screen; 401 shows the exit dialog;
                // any other code shows the server's message.
                when (resourceBeanHttpResult.code) {
                    200 -> {
                        // A failed delete is swallowed so a successful check-in still finishes the
                        // screen.
                        try {
                            file.delete()
                        } catch (e: Exception) {

                        }
                        ToastUtil.toast(mAc, "打卡成功")
                        finish()
                    }
                    401 -> ToastUtil.showExitDialog(mAc)
                    else -> {
                        ToastUtil.toast(mAc, resourceBeanHttpResult.msg)
                    }
                }
            }
        }, part, map))
    }

    override fun updateStatus(statusBean: KaoqinBean.DataBean?) {

    }

    /**
     * Asks the server for the project's face check mode. 1 opens the plain camera. 2 or 3 opens
     * face check with that mode passed through. A failed request or any other value shows a data
     * error.
     */
    private fun takePhoto() {
        val loadData = LoadData<FaceCheckModel>(Api.CheckFaceModel, this)
        loadData._setOnLoadingListener(object : SimpleProgressRequestListener<FaceCheckModel>(this@LocationActivity) {
            override fun __onComplete(request: HttpRequest, result: IHttpResult<FaceCheckModel>) {
                if (result.isSuccess && result.data != null) {
                    if (1 == result.data!!.faceCheckType)
                        openCamera()
                    else if (2 == result.data!!.faceCheckType || 3 == result.data!!.faceCheckType)
                        startCheckFace(result.data!!.faceCheckType)
                    else
                        showToast("获取数据错误")
                } else
                    showToast("获取数据错误")
            }
        })
        val map = HashMap<String, Any>()
        map["projectId"] = SPUtil.getProjectId()
        loadData._refreshData(map)
    }

    fun startCheckFace(checkModel: Int) {
        FaceActivity.startCheckFace(this, RC_FACE_CHECK, checkModel)
    }

    /**
     * Starts at 99 and is replaced by setUpData; a value that is not an integer also maps back to
     * 99. For example "1" gives 1, and "" gives 99.
     */
    private var mCurrentCheckType = 99
    override fun setUpData(data: KaoqinStatusBean.DataBean) {
        mCurrentCheckType = data.value.toIntOrNull() ?: 99
        // Only a case-insensitive "true" counts as inside the range; anything else, null included,
        // gives false.
        attendance = java.lang.Boolean.parseBoolean(data.attendance)
        // Selected is the button's unavailable look. For example value "2" with attendance "false"
        // gives true; value "1" with "true" gives false.
        binding.tvSignIn.isSelected = !arrayOf(1, 2).contains(mCurrentCheckType) || !attendance
        if (!(mCurrentCheckType == 1 || mCurrentCheckType == 2))
            binding.tvSignIn.isSelected = true
    }

    fun openCamera() {
        CameraPhotoActivity.openActivity(this)
    }

    private var locationModel: LocationModel? = null
    /**
     * Only the first projectInfo entry is used. Its coordinates go to the presenter. If its range
     * is positive, its marker and circle are created once and then moved or resized. A range of 0
     * hides any existing marker and circle.
     */
    override fun updateLocation(result: LocationModel?) {
        if (result != null && result.projectInfo != null) {
            locationModel = result
            locationModel?.projectInfo?.firstOrNull()?.let {
                val companyPosition = LatLng(it.latitude, it.longitude)
                presenter.getCurrentType(companyPosition.latitude, companyPosition.longitude)
                //阴影
                circle?.isVisible = it.checkRang > 0
                companyMarker?.isVisible = it.checkRang > 0

                if (it.checkRang > 0) {
                    if (companyMarker == null) {
                        val options1 = MarkerOptions()
                        options1.position(companyPosition)
                        options1.draggable(false)
                        options1.icon(BitmapDescriptorFactory.fromResource(com.dorrezo.project.cooperative.system.R.drawable.ic_location_company))
                        options1.anchor(0.45f, 0.75f)
                        companyMarker = aMap.addMarker(options1)
                    } else {
                        companyMarker?.position = companyPosition
                    }

                    if (circle == null) {
                        val options2 = CircleOptions()
                        options2.center(companyPosition)
                        // Colors use the #AARRGGBB form; the fill has a lower alpha than the
                        // outline, so the area stays see-through.
                        options2.fillColor(Color.parseColor("#443495FF"))
                        options2.strokeColor(Color.parseColor("#883495FF"))
                        options2.strokeWidth(3f)
                        options2.radius(it.checkRang.toDouble())
                        circle = aMap.addCircle(options2)
                    } else {
                        circle?.radius = it.checkRang.toDouble()
                    }
                }
            }
        }
    }

    /**
     * Debounce example: a tap at 5000 ms followed by one at 5600 ms gives 600 < 1000, so the
     * second tap is ignored. Stopping before starting forces a fresh request; the loading shown
     * here is hidden in onLocationChanged.
     */
    override fun onForward(v: View?) {
        if (System.currentTimeMillis() - timeMillis < 1000) {
            return
        }
        timeMillis = System.currentTimeMillis()
        showLoading()
        locationClient.stopLocation()
        locationClient.startLocation()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
        requestLocation()
    }

    /**
     * The circle is removed and nulled so the next updateLocation draws a new one; the company
     * marker is kept.
     */
    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
        locationClient.stopLocation()
        circle?.remove()
        circle = null
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.onDestroy()
    }

    /**
     * Whether the user is inside the attendance range; false until setUpData reports otherwise,
     * which blocks sign-in.
     */
    private var attendance = false
    /**
     * Hides loading for both success and failure. errorCode 0 marks a usable fix. It is stored,
     * passed to the presenter, and shown by creating the user marker once and moving it
     * afterwards. The camera then follows the fix.
     */
    override fun onLocationChanged(location: AMapLocation?) {
        hideLoading()
        if (location != null && location.errorCode == 0) {
            aMapLocation = location
            presenter.checkCurrentTime(location.latitude, location.longitude)
            val myLocation = LatLng(location.latitude, location.longitude)
            if (marker == null) {
                val options = MarkerOptions()
                options.icon(BitmapDescriptorFactory.fromResource(com.dorrezo.project.cooperative.system.R.drawable.ic_location))
                options.anchor(0.5f, 0.5f)
                options.position(myLocation)
                options.draggable(false)
                marker = aMap.addMarker(options)
            } else {
                marker?.position = myLocation
            }
            aMap.animateCamera(CameraUpdateFactory.changeLatLng(myLocation))
            // Until updateLocation has stored a project model, the sign-in button keeps its
            // unavailable look.
            if (locationModel == null) {
                binding.tvSignIn.isSelected = true
            }
        } else {
            showToast("定位失败")
        }
    }

    /**
     * Shows the empty drawable when the file cannot be loaded.
     */
    private fun loadImage(iv: ImageView, filePath: String?) {
        Glide.with(this)
                .load(filePath)
                .apply(RequestOptions().error(com.dorrezo.project.cooperative.system.R.drawable.empty))
                .into(iv)
    }

    /**
     * Cancelled or failed results are ignored. A face-check photo is taken only when the result
     * reports isSuccess. The preview opens only when a non-empty path is set.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK)
            return
        // The camera result carries the photo path under "filePath".
        if (requestCode == CameraPhotoActivity.REQUEST_CODE) {
            photoPath = data!!.getStringExtra("filePath")
        } else if (requestCode == RC_FACE_CHECK && data != null) {
            val extras = data.extras!!
            val isSuccess = extras.getBoolean("isSuccess");
            val photoPathTemp = extras.getString("photoPath", "");
            if (isSuccess)
                photoPath = photoPathTemp
        }
        if (photoPath.isNullOrEmpty())
            return
        // The preview repeats the watermark lines so the user sees what will be stamped on the
        // photo.
        binding.sign.tvPerson.text = "拍照人：" + SPUtil.getUserInfo().user.userName
        binding.sign.tvTime.text = "拍照时间：" + DateUtil.getCurrentTime()
        binding.sign.tvAddress.text = "拍照地点：" + aMapLocation?.address
        binding.sign.tvProjectName.text = "项目名称：" + SPUtil.getUserInfo().projectName
        binding.sign.rlSignLayout.visibility = View.VISIBLE
        loadImage(binding.sign.ivPhoto, photoPath)
        // The back-photo view is hidden while the preview is open.
        binding.sign.ivPhotoBack.gone()
    }

    /**
     * The map view saves its own state alongside the activity's.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    /**
     * Back first closes an open photo preview; only a second press leaves the screen.
     */
    override fun onBackPressed() {
        if (binding.sign.root.visibility == View.VISIBLE) {
            binding.sign.root.gone()
            return
        }
        super.onBackPressed()
    }

}
