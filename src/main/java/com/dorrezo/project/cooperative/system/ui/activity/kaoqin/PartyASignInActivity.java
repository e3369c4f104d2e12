/*
 * Runs the project sign-in screen. It gets one location fix, shows it on a map with the project's
 * sign-in range, and lets the user sign in with a photo. On a good fix it asks the presenter for
 * the sign-in status and range, and the status callback enables or disables the sign-in button,
 * runs a once-a-second clock on it and draws the marker. Signing in asks the server which photo
 * check to use, opens the camera or face screen, shows the result in an overlay, then writes a
 * watermark into the file and uploads it. A month grid of sign-in days, padded to weekday columns,
 * loads one day's records when tapped. The lat, lng, address and photoPath fields carry state
 * between these steps.
 */
package com.dorrezo.project.cooperative.system.ui.activity.kaoqin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.Circle;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.adapter.DayAdapter;
import com.dorrezo.project.cooperative.system.adapter.SignInDateAdapter;
import com.dorrezo.project.cooperative.system.adapter.SignInRecordAdapter;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.bean.DayBean;
import com.dorrezo.project.cooperative.system.bean.FaceCheckModel;
import com.dorrezo.project.cooperative.system.bean.ProjectSignInBean;
import com.dorrezo.project.cooperative.system.bean.ProjectSignInDateBean;
import com.dorrezo.project.cooperative.system.bean.ProjectSignInMonthBean;
import com.dorrezo.project.cooperative.system.contract.PartyASignInContract;
import com.dorrezo.project.cooperative.system.http.Api;
import com.dorrezo.project.cooperative.system.http.LoadData;
import com.dorrezo.project.cooperative.system.http.SimpleProgressRequestListener;
import com.dorrezo.project.cooperative.system.presenter.PartyASignInPresenter;
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity;
import com.dorrezo.project.cooperative.system.ui.activity.monitor.FaceActivity;
import com.dorrezo.project.cooperative.system.utils.CameraUtils;
import com.dorrezo.project.cooperative.system.utils.DateUtil;
import com.dorrezo.project.cooperative.system.utils.FileUtils;
import com.dorrezo.project.cooperative.system.utils.ImageUtils;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.Permission;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.Spanny;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.dorrezo.project.cooperative.system.utils.ZZPermissionUtil;
import com.zhusx.core.interfaces.IHttpResult;
import com.zhusx.core.network.HttpRequest;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Besides the contract view, this class is its own click listener for the day grid and the map
 * location listener. It also implements the DayAdapter day callback.
 */
public class PartyASignInActivity extends BaseActivity<PartyASignInContract.View, PartyASignInPresenter> implements OnItemClickListener, AMapLocationListener, DayAdapter.OnItemClick, PartyASignInContract.View {
    @BindView(R.id.tvSignIn)
    TextView tvSignIn;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.year)
    TextView year;
    @BindView(R.id.timeRecyclerView)
    RecyclerView timeRecyclerView;
    @BindView(R.id.recordsRecyclerView)
    RecyclerView recordsRecyclerView;
    @BindView(R.id.button_forward)
    TextView buttonForward;
    @BindView(R.id.rlYear)
    RelativeLayout rlYear;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * The record list shows the selected day's sign-ins, and the date adapter shows the month grid
     * and remembers the selected day.
     */
    private SignInRecordAdapter signInRecordAdapter;
    private SignInDateAdapter signInDateAdapter;
    /**
     * Holds the clock ticker while the sign-in button is enabled. It is null whenever no ticker
     * runs.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * The only marker on the map, replaced on every status result.
     */
    private Marker marker;
    /**
     * Created on the first range result and resized after that.
     */
    private Circle circle;
    private AMap aMap;
    /**
     * Path of the photo being signed with, set in onActivityResult and read by the watermark and
     * upload steps.
     */
    private String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MapView needs the activity lifecycle forwarded to it. The saved state is handed on here,
        // and onPause, onResume and onDestroy forward the rest.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_partya_signin;
    }

    @Override
    public PartyASignInPresenter initPresenter() {
        return new PartyASignInPresenter();
    }

    @Override
    protected void initView() {
        // Header title plus a forward button used as "refresh location", which onForward handles.
        setTitle("项目签到");
        showForwardView("刷新定位", getResources().getColor(R.color.baseblue), true);
        showBackwardViewIco(R.drawable.back);
        buttonForward.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.refresh,0,0,0);

        // The forward button is set to wrap content so that the refresh icon and its text both
        // fit.
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) buttonForward.getLayoutParams();
        layoutParams.width=ViewGroup.LayoutParams.WRAP_CONTENT;
        buttonForward.setLayoutParams(layoutParams);

        // The month label is also the request parameter read by requestSignInByMonth, so its
        // yyyy-MM form is the form the server gets.
        year.setText(DateUtil.getStringByFormat(new Date(),"yyyy-MM"));
        signInDateAdapter = new SignInDateAdapter();
        signInRecordAdapter = new SignInRecordAdapter();
        // Seven columns, one per weekday, which the Sunday-first padding in
        // showProjectSignInRecords relies on.
        timeRecyclerView.setLayoutManager(new GridLayoutManager(this, 7));
        recordsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        timeRecyclerView.setAdapter(signInDateAdapter);
        recordsRecyclerView.setAdapter(signInRecordAdapter);

        signInDateAdapter.setOnItemClickListener(this);
        // Tapping the image inside a record opens that record's photo in the full-screen preview.
        signInRecordAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ivImage) {
                    ProjectSignInDateBean.ListBean item = signInRecordAdapter.getItem(position);
                    String photoLook=item.getImgUrl();
                    previewImage(FileUtils.parseImage(photoLook));
                }
            }
        });
        initMap();
    }

    /**
     * Map gestures are left on, and only the zoom buttons and the my-location button are hidden.
     * The location request and the month request then start without waiting for each other.
     */
    private void initMap() {
        aMap = mapView.getMap();
        aMap.setMyLocationEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setScaleControlsEnabled(true);
        aMap.setMyLocationEnabled(false);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        requestLocation();
        requestSignInByMonth();
    }

    /**
     * Request code for the face-check screen, matched in onActivityResult.
     */
    private static final int RC_FACE_CHECK = 1024;
    private AMapLocationClientOption locationClientOption;
    private AMapLocationClient locationClient;
    /**
     * Last good fix, saved across instance-state changes.
     */
    private AMapLocation currentLocation;

    /**
     * The client and its options are built once and reused. The listener is replaced on each call.
     * Options ask for high accuracy, an address (needed by the marker, the watermark and the
     * guards in takePhoto), no cache and the latest fix.
     */
    private void startLocation() {
        Log.e("TAG","开始定位");
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getApplicationContext());
            locationClientOption = new AMapLocationClientOption();
            locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClientOption.setNeedAddress(true);
            locationClientOption.setOnceLocationLatest(true);//每次定位都获取最新的位置数据
            locationClientOption.setMockEnable(false);
            locationClientOption.setLocationCacheEnable(false);
            locationClient.setLocationOption(locationClientOption);
        }
        // The lambda parameter hides the currentLocation field, so the field is written through
        // this.currentLocation.
        locationListener = currentLocation -> {
            Log.e("TAG","定位结束");
            LoadingDialogUtil.cancelProgressDialog();
            if (currentLocation != null) {
                if (currentLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    // isFromMockProvider exists from API 18. A mock fix shows a toast and closes
                    // the screen at once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && currentLocation.isFromMockProvider()) {
                        ToastUtil.toast(this,"系统检测到模拟定位!");
                        finish();
                        return;
                    }
                    this.currentLocation = currentLocation;
                    lat = currentLocation.getLatitude();
                    lng = currentLocation.getLongitude();
                    address = currentLocation.getAddress();
                    MyLog.i("AmapError", "address:" + currentLocation.getAddress() + " Long:" + currentLocation.getLongitude() + " Lat:" + currentLocation.getLatitude());
                    // The address must be non-empty and latitude and longitude both positive. Only
                    // then does the map move and the status and range requests go out. Otherwise
                    // the user is asked to retry.
                    if (!TextUtils.isEmpty(currentLocation.getAddress()) && currentLocation.getLongitude() > 0 && currentLocation.getLatitude() > 0) {
                        LatLng latLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
                        aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
                        requestSignInByNow(lat, lng);
                        presenter.getSignRange(String.valueOf(lat), String.valueOf(lng), mAc);
                    } else {
                        ToastUtil.toast(mAc, "定位失败，请点击重新定位");
                    }
                } else {
                    ToastUtil.toast(this, "定位失败,错误码:" + currentLocation.getErrorCode() + ",请检查位置信息功能");
                    Log.e("TAG", "定位失败: errorCode=" + currentLocation.getErrorCode() + ", errorInfo=" + currentLocation.getErrorInfo());
                }
            }
            // The client is stopped after every callback, good or bad, so each startLocation
            // yields one fix.
            locationClient.stopLocation();
        };
        // Stopping before starting drops any request still pending from an earlier refresh tap.
        locationClient.stopLocation();
        locationClient.setLocationListener(locationListener);
        locationClient.startLocation();
    }

    /**
     * Location permission is asked first and storage permission only after it is granted. Location
     * starts only when both are granted, and either denial shows a toast and opens the app's
     * settings page.
     */
    private void requestLocation() {
        ZZPermissionUtil.requestPermission(Permission.定位权限, new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                ZZPermissionUtil.requestPermission(Permission.存储权限, new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        startLocation();
                    }

                    @Override
                    public void onDenied() {
                        ToastUtil.toast(mAc, "请打开定位权限再使用该功能，否则无法使用");
                        PermissionUtils.launchAppDetailsSettings();
                    }
                });
            }

            @Override
            public void onDenied() {
                ToastUtil.toast(mAc, "请打开定位权限再使用该功能，否则无法使用");
                PermissionUtils.launchAppDetailsSettings();
            }
        });
    }

    /**
     * The field is cleared even after dispose, so later checks and startTimer always begin from no
     * ticker.
     */
    private void stopTimer() {
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        compositeDisposable = null;
    }

    /**
     * stopTimer runs first because this is called on every enabled status result and on each
     * resume. Without it, tickers would pile up. The interval ticks off the main thread and
     * updates the text on it. The first tick comes after one second.
     */
    private void startTimer() {
        stopTimer();
        compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        tvSignIn.setText("签到打卡 ".concat(DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss")));
                    }
                }));
    }

    /**
     * Coordinates go to the server as strings. The result arrives in showProjectSignIn or
     * getProjectSignInFailed.
     */
    private void requestSignInByNow(double lat, double lng) {
        Map<String, Object> params = new HashMap<>();
        params.put("projectId",SPUtil.getProjectId());
        params.put("longitude", String.valueOf(lng));
        params.put("latitude", String.valueOf(lat));
        presenter.getProjectSignIn(params, mAc);
    }

    private void requestSignInByMonth() {
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", SPUtil.getProjectId());
        // The month is read back from the label, which is always yyyy-MM as set by initView or the
        // picker.
        params.put("month", year.getText().toString().trim());
        presenter.getSignInRecords(params, mAc);
    }

    private void requestSignInByDate(String date) {
        // This loading dialog is closed by changeProjectSignInByDate or
        // getProjectSignInByDateFailed.
        LoadingDialogUtil.showLoadingProgressDialog(mAc);
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", SPUtil.getProjectId());
        params.put("time", date);
        presenter.getSignInByDate(params,mAc);
    }

    public AMapLocationListener locationListener;
    /**
     * Both stay 0 until the first fix. takePhoto and the upload step treat lat <= 0 as having no
     * fix.
     */
    private double lat = 0;
    private double lng = 0;
    private String address;

    //添加标记
    private void addMapMarker(ProjectSignInBean signInBean) {
        if (marker != null) {
            marker.remove();
        }
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(new LatLng(lat, lng));
        markerOption.draggable(false);//设置Marker不可拖动
        View view = getLayoutInflater().inflate(R.layout.view_signin_marker, null);
        TextView tvAddress = view.findViewById(R.id.tvAddress);
        TextView content = view.findViewById(android.R.id.text2);
        Spanny spanny = new Spanny();
        spanny.append(String.format("%s(今日)已签到：", DateUtil.formatDate(new Date(), "MM.dd")));
        spanny.append(signInBean.getCurrentCheckCount(), new ForegroundColorSpan(getResources().getColor(R.color.color_E25170)));
        spanny.append("次");
        content.setText(spanny);
        tvAddress.setText(signInBean.getProjectName());
        markerOption.icon(BitmapDescriptorFactory.fromView(view));
        // An anchor of (0.5, 0.975) puts the horizontal centre, almost at the bottom edge of the
        // icon, on the point.
        markerOption.anchor(0.5f, 0.975f);//设置锚点
        marker = aMap.addMarker(markerOption);
    }

    @Override
    protected void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
        if (locationClient != null) {
            locationClient.stopLocation();
        }
        // When the button is disabled, showProjectSignIn has already stopped the ticker. onResume
        // uses the same test to restart it only when enabled.
        if (tvSignIn.isEnabled()) {
            stopTimer();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mapView != null) {
            mapView.onResume();
        }
        if (tvSignIn.isEnabled()) {
            startTimer();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases the ticker, destroys the location client and nulls it, and then destroys the
        // map view.
        stopTimer();
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onForward(View forwardView) {
        super.onForward(forwardView);
        // The loading dialog shown here is closed by the location listener when the fix arrives.
        LoadingDialogUtil.showLoadingProgressDialog(mAc);
        //开始定位
        startLocation();
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        LoadingDialogUtil.cancelProgressDialog();
        currentLocation = aMapLocation;
        lat = aMapLocation.getLatitude();
        lng = aMapLocation.getLongitude();
        address = aMapLocation.getAddress();
        requestSignInByNow(lat, lng);
        locationClient.stopLocation();
    }

    @Override
    public void showProjectSignIn(ProjectSignInBean projectSignInBean) {
        // canCheck is compared as text, so only the exact string "false" disables signing. Null or
        // any other value enables it.
        if (TextUtils.equals("false", projectSignInBean.getCanCheck())) {
            // The ticker is stopped so it cannot overwrite the mismatch message.
            stopTimer();
            tvSignIn.setEnabled(false);
            tvSignIn.setText("当前位置与项目地址不匹配");
        } else {
            // The text is set now because the interval's first tick comes one second later.
            tvSignIn.setText("签到打卡 ".concat(DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss")));
            tvSignIn.setEnabled(true);
            startTimer();
        }
        addMapMarker(projectSignInBean);
    }

    @Override
    public void getProjectSignInFailed(String msg) {
        ToastUtil.toast(this, msg);
    }

    @Override
    public void changeProjectSignInByDate(ProjectSignInDateBean dateBean) {
        LoadingDialogUtil.cancelProgressDialog();
        signInRecordAdapter.setList(dateBean.getCheckList());
    }

    @Override
    public void getProjectSignInByDateFailed(String msg) {
        LoadingDialogUtil.cancelProgressDialog();
        ToastUtil.toast(this, msg);
    }

    @Override
    public void showProjectSignInRecords(List<ProjectSignInMonthBean> recordList) {
        String currentDate = DateUtil.date2yyyy_MM_dd(new Date());
        if (recordList != null && !recordList.isEmpty()) {
            try {
                // Only the first entry's date is parsed, so the list is assumed to start at the
                // first day of the month. A parse error is ignored, and the grid is then shown
                // without padding.
                Date firstDate = DateUtil.string2Date(recordList.get(0).getCheckDate(), "yyyy-MM-dd");
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(firstDate);
                int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                if (week != 0) {
                    List<ProjectSignInMonthBean> emptyBeanList = new ArrayList<>(week);
                    for (int i = 0; i < week; i++) {
                        emptyBeanList.add(new ProjectSignInMonthBean());
                    }
                    // recordList is changed in place, so the adapter gets the padded list.
                    recordList.addAll(0, emptyBeanList);
                }
            } catch (Exception ignored) {
            }
        }
        signInDateAdapter.setCurrentDate(currentDate);
        signInDateAdapter.setList(recordList);
        // The day list is cleared, and it is loaded again only when today appears in the month.
        signInRecordAdapter.setList(new ArrayList<>());
        for (ProjectSignInMonthBean monthBean : recordList) {
            if (TextUtils.equals(monthBean.getCheckDate(), currentDate)) {
                signInDateAdapter.setCurrentDate(currentDate);
                requestSignInByDate(currentDate);
                break;
            }
        }
    }

    @Override
    public void getProjectSignInRecordsFailed(String msg) {
        ToastUtil.toast(this, msg);
    }

    @Override
    public void showSignInSuccess() {
        LoadingDialogUtil.cancelProgressDialog();
        requestSignInByNow(lat, lng);
        ToastUtil.toast(this, "签到成功");
        if (TextUtils.equals(signInDateAdapter.getCurrentDate(), DateUtil.formatDate(new Date(), "yyyy-MM-dd"))) {
            requestSignInByDate(signInDateAdapter.getCurrentDate());
        }
    }

    @Override
    public void showMapRange(int km, LatLng latLng) {
        if (circle == null) {
            CircleOptions circleOptions = new CircleOptions();
            circleOptions.center(latLng);//设置圆心
            circleOptions.fillColor(Color.parseColor("#443495FF"));//设置填充颜色
            circleOptions.strokeColor(Color.parseColor("#883495FF"));//设置边框颜色
            circleOptions.strokeWidth(3);//设置边框宽度
            circleOptions.radius(km);//设置半径
            circle = aMap.addCircle(circleOptions);
        } else {
            circle.setRadius(km);
            circle.setVisible(true);
        }
    }

    @Override
    public void showSignInFailed(String msg) {
        LoadingDialogUtil.cancelProgressDialog();
        ToastUtil.toast(this, msg);
    }

    @OnClick({R.id.rlYear, R.id.tvSignIn, R.id.tv_sure_sign,R.id.iv_photo_back})
    public void onViewClicked(View view) {
        // The sign-in button and the retake button fall through to the same photo flow. The
        // confirm button watermarks and uploads the stored photo and then hides the overlay.
        switch (view.getId()) {
            case R.id.tvSignIn://签到打卡
            case R.id.iv_photo_back://重新拍照
                takePhoto();
                break;
            case R.id.rlYear://选择月份
                showTimeDialog();
                break;
            case R.id.tv_sure_sign:
                convertViewToBitmap(rlPhoto);
                rlSignLayout.setVisibility(View.GONE);
                break;
        }
    }

    private void takePhoto(){
        // Both this and the upload step refuse to go on until a fix with a positive latitude and
        // an address exists.
        if (lat <= 0 || address.isEmpty()) {
            ToastUtil.toast(this, "定位失败，请刷新定位或检查网络!");
            return;
        }

        // Asks the server which photo check this project uses. Type 1 opens the plain camera,
        // types 2 to 5 open the face screen with that type, and any other value or a failed
        // response shows an error toast.
        LoadData data = new LoadData<FaceCheckModel>(Api.CheckFaceModel, this);
        data._setOnLoadingListener(new SimpleProgressRequestListener<FaceCheckModel>(this) {
            @Override
            public void __onComplete(HttpRequest request, IHttpResult<FaceCheckModel> data) {
                if(data.isSuccess()&&data.getData()!=null){
                    if(1==data.getData().getFaceCheckType()){
                        openCamera();
                    }else if(2==data.getData().getFaceCheckType()||3==data.getData().getFaceCheckType()||4==data.getData().getFaceCheckType()){
                        startCheckFace(data.getData().getFaceCheckType());
                    }else if(5==data.getData().getFaceCheckType()){
                        startCheckFace(data.getData().getFaceCheckType());
                    }else {
                        showToast("获取数据错误");
                    }
                }else {
                    showToast("获取数据错误");
                }
            }
        });
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", SPUtil.getProjectId());
        data._refreshData(params);
    }

    /**
     * The camera screen returns through onActivityResult with CameraPhotoActivity.REQUEST_CODE.
     */
    private void openCamera() {
        CameraPhotoActivity.openActivity(this);
    }

    private void startCheckFace(int faceCheckType) {
        // The face screen returns through onActivityResult with RC_FACE_CHECK.
        FaceActivity.startCheckFace(this,RC_FACE_CHECK,faceCheckType);
    }

    /**
     * The view argument is not read. Four watermark lines are built from the user info, the time
     * now, the last address and the project name. Because the time is read again here, it can
     * differ from the time shown in the overlay.
     */
    private void convertViewToBitmap(View view) {
        String userName = SPUtil.getUserInfo().getUser().getUserName();
        String currentTime = DateUtil.getCurrentTime();
        String address = PartyASignInActivity.this.address;
        String projectName = SPUtil.getUserInfo().getProjectName();
        String people = "拍照人：" + userName;
        String time = "拍照时间：" + currentTime;
        String location = "拍照地点：" + address;
        String project = "项目名称：" + projectName;
        addWatermarkToImg(photoPath, people, time, location, project);
    }

    /**
     * Decodes the photo, draws the lines at its top-left and saves the result over the same path.
     * The callback then uploads the file.
     */
    private void addWatermarkToImg(String path ,String... contents) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        Bitmap bitmap1 = ImageUtils.drawTextToLeftTop(this, bitmap, 12, Color.WHITE, 8, 10, contents);
        ImageUtils.saveimage(PartyASignInActivity.this, bitmap1, 100, path, new CameraUtils.GetPhoto() {
            @Override
            public void getPhotoAbsolutePath(String photoAbsolutePath) {
                if (!TextUtils.isEmpty(photoAbsolutePath)) {
                    // The fix is checked again because it may have been lost or refreshed while
                    // the overlay was open.
                    if (lat <= 0 || address.isEmpty()) {
                        ToastUtil.toast(PartyASignInActivity.this, "定位失败，请刷新定位或检查网络!");
                        return;
                    }
                    LoadingDialogUtil.showLoadingProgressDialog(mAc);
                    Map<String, Object> params = new HashMap<>();
                    params.put("projectId", SPUtil.getProjectId());
                    // Unlike requestSignInByNow, the coordinates are sent here as numbers. The
                    // presenter answers with showSignInSuccess or showSignInFailed.
                    params.put("longitude", lng);
                    params.put("latitude", lat);
                    params.put("address", address);
                    presenter.addSignInRecord(photoPath, params, mAc);
                } else {
                    LoadingDialogUtil.cancelProgressDialog();
                    ToastUtil.toast(mAc, "图片报错");
                }

            }
        });
    }

    /**
     * Opens a one-image preview starting at index 0. An empty Rect is given as the thumbnail
     * bounds.
     */
    private void previewImage(String photoLook) {
        if(TextUtils.isEmpty(photoLook)){
            return;
        }
        ArrayList<ThumbViewInfo> list = new ArrayList<>();
        Rect bounds = new Rect();
        ThumbViewInfo viewInfo = new ThumbViewInfo(photoLook);
        viewInfo.setBounds(bounds);
        list.add(viewInfo);
        GPreviewBuilder.from(this)
                .to(ImageLookActivity.class)//跳转到预览界面
                .setData(list)
                .setCurrentIndex(0)//若从第2个开始，则为1
                .setSingleFling(true)//是否在黑屏区域点击返回
                .setType(GPreviewBuilder.IndicatorType.Number)//指示器类型
                .start();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Padding cells have no date and are ignored. For a real day, the records carried by the
        // month bean are shown at once and then replaced by the server's list for that date.
        ProjectSignInMonthBean monthBean = signInDateAdapter.getItem(position);
        if (!TextUtils.isEmpty(monthBean.getCheckDate())) {
            signInDateAdapter.setCurrentDate(monthBean.getCheckDate());
            signInRecordAdapter.setList(monthBean.getCheckList());
            requestSignInByDate(monthBean.getCheckDate());
        }
    }

    /**
     * Only year and month can be chosen, from 1900 up to now, so future months are never offered.
     * MONTH 1 is February, since Calendar months count from 0.
     */
    private void showTimeDialog(){
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();//起始时间
        startDate.set(Calendar.YEAR, 1900);
        startDate.set(Calendar.MONTH, 1);
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The label is updated before requestSignInByMonth runs, because that method reads
                // it. Both lists are cleared so stale days are not shown while the request is in
                // flight.
                year.setText(DateUtil.getStringByFormat(date,"yyyy-MM"));
                signInDateAdapter.clear();
                signInRecordAdapter.clear();
                requestSignInByMonth();
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setSubmitText("完成")
                .setCancelText("取消")
                .setTitleText("日期")
                .setTitleColor(getResources().getColor(R.color.color_313131))
                .setSubCalSize(17)
                .setSubmitColor(getResources().getColor(R.color.baseblue))
                .setCancelColor(getResources().getColor(R.color.color_717B81))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setBgColor(getResources().getColor(R.color.white))
                .setContentTextSize(18)
                .setBgColor(getResources().getColor(R.color.white))
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setRangDate(startDate, Calendar.getInstance())
                .setDate(selectedDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)
                .build();
        pvTime.show();
    }

    /**
     * These views make up the photo confirmation overlay filled in by onActivityResult.
     */
    @BindView(R.id.rl_sign_layout)
    RelativeLayout rlSignLayout;
    @BindView(R.id.rl_photo)
    RelativeLayout rlPhoto;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    /**
     * Both listener methods return false, so Glide shows the image, or the error drawable on
     * failure, as it normally would.
     */
    private void loadImage(ImageView iv, String filePath) {
        Glide.with(this).load(filePath)
                .apply(new RequestOptions()
                        .error(R.drawable.empty))
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(iv);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored and leave photoPath unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CameraPhotoActivity.REQUEST_CODE:
                    // The camera screen passes the file path in the "filePath" extra. The overlay
                    // is filled, made visible and loaded, and the path is kept for the confirm
                    // step.
                    String filePath = data.getStringExtra( "filePath");
                    Log.d("TAG", "onActivityResult: "+filePath);
                    tvPerson.setText("拍照人：" + SPUtil.getUserInfo().getUser().getUserName());
                    tvTime.setText("拍照时间：" + DateUtil.getCurrentTime());
                    tvAddress.setText("拍照地点：" + address);
                    tvProjectName.setText("项目名称：" + SPUtil.getUserInfo().getProjectName());
                    rlSignLayout.setVisibility(View.VISIBLE);
                    loadImage(ivPhoto, filePath);
                    photoPath = filePath;
                    break;
                case RC_FACE_CHECK:
                    if (data!=null){
                        Bundle bundle=data.getExtras();
                        // The face screen returns isSuccess and photoPath in the extras, with the
                        // path defaulting to empty. Only a success shows the overlay and stores
                        // the path.
                        boolean isSuccess=bundle.getBoolean("isSuccess");
                        String filePathFC=bundle.getString("photoPath","");
                        if(isSuccess){
                            String people = "拍照人：" + SPUtil.getUserInfo().getUser().getUserName();
                            String time = "拍照时间：" + DateUtil.getCurrentTime();
                            String location = "拍照地点：" + address;
                            String project = "项目名称：" + SPUtil.getUserInfo().getProjectName();
                            tvPerson.setText(people);
                            tvTime.setText(time);
                            tvAddress.setText(location);
                            tvProjectName.setText(project);
                            rlSignLayout.setVisibility(View.VISIBLE);
                            loadImage(ivPhoto, filePathFC);
                            photoPath = filePathFC;
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The location is saved only once a good fix exists.
        if (currentLocation != null) {
            outState.putParcelable("location", currentLocation);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Only the currentLocation field is restored. lat, lng and address keep their starting
        // values until the next fix.
        if (savedInstanceState != null && savedInstanceState.containsKey("location")) {
            currentLocation = savedInstanceState.getParcelable("location");
        }
    }

    @Override
    public void onItemClickListener(DayBean.ListBean bean) {

    }
}
