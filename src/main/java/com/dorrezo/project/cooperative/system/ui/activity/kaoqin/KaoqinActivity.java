/*
 * Runs a daily attendance (clock-in / clock-out) screen. It gets the device position from the AMap
 * location client, marks the device and the project site on a 2D map, and asks the server which
 * check type is open now. It then loads today's check records into one of two panels. A clock
 * action goes through doKaoQinActivity, takePhoto (which asks the server for the face-check mode),
 * a camera or face-check screen, onActivityResult, the watermarking step and finally the multipart
 * upload in checkIn. Each valid location fix stores address and coordinates in fields that
 * getCurrentType and checkIn read, and getCurrentType chains into loadData. A Timer created in
 * onResume and cancelled in onPause refreshes the clock labels every second, and the activity
 * forwards its lifecycle calls to the MapView.
 */
package com.dorrezo.project.cooperative.system.ui.activity.kaoqin;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.Circle;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.hjq.toast.ToastUtils;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.FaceCheckModel;
import com.dorrezo.project.cooperative.system.bean.KaoqinBean;
import com.dorrezo.project.cooperative.system.bean.KaoqinStatusBean;
import com.dorrezo.project.cooperative.system.bean.ResultBean;
import com.dorrezo.project.cooperative.system.http.Api;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.LoadData;
import com.dorrezo.project.cooperative.system.http.RxPartMapUtils;
import com.dorrezo.project.cooperative.system.http.SimpleProgressRequestListener;
import com.dorrezo.project.cooperative.system.model.ProjectInfo;
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity;
import com.dorrezo.project.cooperative.system.ui.activity.monitor.FaceActivity;
import com.dorrezo.project.cooperative.system.utils.CameraUtils;
import com.dorrezo.project.cooperative.system.utils.DateUtil;
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils;
import com.dorrezo.project.cooperative.system.utils.FileUtils;
import com.dorrezo.project.cooperative.system.utils.ImageUtils;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.Permission;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.StatusBarUtils;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.dorrezo.project.cooperative.system.utils.ZZPermissionUtil;
import com.dorrezo.project.cooperative.system.widget.CircleImageView;
import com.zhusx.core.interfaces.IHttpResult;
import com.zhusx.core.network.HttpRequest;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MultipartBody;

public class KaoqinActivity extends BaseActivity {
    @BindView(R.id.xiaban)
    ImageView xiaban;
    @BindView(R.id.qtxiaban)
    ImageView qtxiaban;
    @BindView(R.id.iv_sign_in)
    ImageView ivSignIn;
    @BindView(R.id.iv_sign_out)
    ImageView ivSignOut;
    @BindView(R.id.llxiabndaka)
    LinearLayout llxiabndaka;
    @BindView(R.id.llqiandaodaka)
    LinearLayout llqiandaodaka;
    @BindView(R.id.includeQiandao)
    RelativeLayout includeQiandao;

    @BindView(R.id.qiandao)
    ImageView qiandao;
    @BindView(R.id.qtqiandao)
    ImageView qtqiandao;
    @BindView(R.id.rlqiandao)
    RelativeLayout rlqiandao;
    @BindView(R.id.rlqiantui)
    RelativeLayout rlqiantui;
    @BindView(R.id.xiabanshijian)
    TextView xiabanshijian;
    @BindView(R.id.xiabandizhi)
    TextView xiabandizhi;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.shangbanshijian)
    TextView shangbanshijian;
    @BindView(R.id.shangbandizhi)
    TextView shangbandizhi;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.qtqiandaoshijian)
    TextView qtqiandaoshijian;
    @BindView(R.id.qtqiandaodizhi)
    TextView qtqiandaodizhi;
    @BindView(R.id.xiabanHint)
    TextView xiabanHint;
    @BindView(R.id.qtxiabanHint)
    TextView qtxiabanHint;
    @BindView(R.id.qiandaoHint)
    TextView qiandaoHint;
    @BindView(R.id.qtqiandaoHint)
    TextView qtqiandaoHint;

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.head)
    CircleImageView head;
    @BindView(R.id.time)
    TextView time;

    @BindView(R.id.qianDaoTime)
    TextView qianDaoTime;
    @BindView(R.id.qiandaolocation)
    TextView qiandaolocation;
    @BindView(R.id.qiandaoaddress)
    TextView qiandaoaddress;
    @BindView(R.id.qianTuiTime)
    TextView qianTuiTime;
    @BindView(R.id.includeQiantui)
    RelativeLayout includeQiantui;

    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.rl_photo)
    RelativeLayout rlPhoto;

    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.address)
    TextView address;
    private int status = 0;

    private MapView mapView;
    /**
     * Holds the last valid fix's address, set together with mLongitude and mLatitude. It is only
     * written after a fix with a non-empty address and positive coordinates, so doKaoQinActivity
     * treats an empty value as "no fix yet".
     */
    private String mAddress;
    private String mLongitude;// 当前位置经度
    private String mLatitude;// 当前位置纬度
    private AMap aMap;
    /**
     * Set from the server's attendance flag when the check type is 1 or 2. For type 3 or an
     * unknown type it keeps its previous value. The two clock buttons check it before anything
     * else.
     */
    private boolean isLocationArr;//是否是考勤范围内
    private Marker marker;
    /**
     * Counts fixes that passed the error-code and mock-location checks. The loading dialog in
     * getCurrentType and loadData is shown only while this is 1, so later periodic fixes refresh
     * the screen without a dialog.
     */
    private int mLocationCount;// 定位成功的次数
    /**
     * Receives the id of the record last written into a panel: the first check-in record in
     * checkInViewShow, or the last check-out record in checkOutViewShow.
     */
    private String checkId;

    @BindView(R.id.rl_sign_layout)
    RelativeLayout rlSignLayout;
    @BindView(R.id.iv_sign_in1)
    ImageView ivSignIn1;
    @BindView(R.id.tv_duty_in)
    TextView tvDutyIn;
    @BindView(R.id.tv_duty_out)
    TextView tvDutyOut;

    public AMapLocationClient mLocationClient = null;// 高德定位客户端，定位的核心类
    public AMapLocationClientOption mLocationOption = null;//包含了设置参数，如定位模式、间隔等

    /**
     * Recreated on every onResume because a Timer cannot be scheduled again after cancel, and
     * onPause always cancels it.
     */
    private TimerTask timerTask;
    private Timer timer;
    /**
     * Chosen by doKaoQinActivity before the photo step. It is read only after the watermarked
     * image is saved, where false uploads check type 1 and true uploads type 2.
     */
    private Boolean isSignOut = false;

    @BindView(R.id.iv_photo)
    ImageView ivPhoto;

    public AMapLocationListener mLocationListener;
    /**
     * Both are created on the first server reply that carries project info. Later replies only
     * move the marker or resize and show the circle, so the map never holds duplicates.
     */
    private Marker companyMarker;
    private Circle circle;

    /**
     * Null until the first getCurrentType reply arrives. It holds the server's string code,
     * compared against the three constants below.
     */
    private String mCurrentCheckType;// 当前考勤类型 1：上班，2：下班，3：不可打卡
    private static final String GO_TO_WORK = "1";
    private static final String AFTER_WORK = "2";
    private static final String CANT_CHECK = "3";
    /**
     * Absolute path of the photo returned by the camera or face-check screen; the watermark is
     * drawn into this same file.
     */
    private String photoPath;


    /**
     * Layout inflated by the base activity for this screen.
     */
    @Override
    protected int getContentViewId() {
        return R.layout.activity_kaoqin;
    }

    /**
     * No presenter is used; all requests are made directly from this activity through HttpMethod
     * and LoadData.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The MapView must receive onCreate with the saved state before getMap is called, and
        // every later lifecycle method forwards to it in turn.
        mapView = findViewById(R.id.mapView);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();

        aMap.setMyLocationEnabled(false);// 可触发定位并显示当前位置
        aMap.getUiSettings().setZoomControlsEnabled(false);// 去掉放大缩小地图按钮
        aMap.getUiSettings().setMyLocationButtonEnabled(false);//去掉定位按钮
        aMap.getUiSettings().setScaleControlsEnabled(true);//展示比例尺
        aMap.setMyLocationEnabled(false);
        // Starts at zoom 13, the same level getCurrentType uses for ranges under 2000 m. A project
        // reply may then zoom out.
        CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(13f);
        aMap.moveCamera(cameraUpdate);
    }

    @Override
    protected void initView() {
        // Fills the header from the stored user info and shows today's date with dots, e.g. a
        // "yyyy-MM-dd" string with each "-" replaced by ".".
        StatusBarUtils.makeStatusBarTransparent(KaoqinActivity.this);
        // 设置用户数据
        name.setText(SPUtil.getUserInfo().getUser().getUserName());
        company.setText(SPUtil.getUserInfo().getCompany().getName());
        // 设置时间
        time.setText(DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd").replace("-", "."));

        // Requests the location permission and, once granted, starts locating; the first fix
        // triggers the server requests.
        initLocation(5);

        findViewById(R.id.content).addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The listener removes itself on the first layout pass, so the map height is set
                // only once. Later heights come only from the expand animation.
                v.removeOnLayoutChangeListener(this);

                // Example: content area 1800 px tall gives a map 600 px tall. exp() then animates
                // between this one-third height and two thirds.
                ViewGroup.LayoutParams para = mapView.getLayoutParams();
                // 地图高度为内容区域高度的三分之一
                para.height = (bottom - top)/3;
                mapView.setLayoutParams(para);
            }
        });

        // The photo-close button starts hidden.
        findViewById(R.id.iv_photo_back).setVisibility(View.GONE);
    }

    /**
     * Either of the two bound views opens LocationActivity.
     */
    @OnClick({2131297568, 2131297569})
    public void location(){
        Intent intent = new Intent(this, LocationActivity.class);
        startActivity(intent);
    }

    /**
     * Toggles the map between one third and two thirds of the content height, and uses the
     * spacer's selected state to remember which is showing.
     */
    @OnClick(2131298515)
    public void exp(){
        View spacer = findViewById(R.id.spacer);

        View content = findViewById(R.id.content);
        ViewGroup.LayoutParams para = mapView.getLayoutParams();
        // 内容区域高度的三分之一
        int height = content.getHeight()/3;

        int min = 0;
        int max = 0;
        // Trace with content 1800 px, so height is 600. Not selected: the animation runs from 600
        // to 1200, and the map grows. Selected: it runs from 1200 to 600, and the map shrinks. The
        // animator always goes from the first array value to the second.
        if (!spacer.isSelected()){
            max = height;
            min = max*2;
        }else {

            max = height*2;
            min = height;
        }

        ValueAnimator valueAnimator = ObjectAnimator.ofInt(new int[]{max, min});
        //设置动画时长
        valueAnimator.setDuration(300);
        valueAnimator.setInterpolator(new LinearInterpolator());
        // 不重复播放
        valueAnimator.setRepeatCount(0);

        // Each frame writes the animated value into the same LayoutParams object and reapplies it,
        // which makes the map relayout at the new height.
        valueAnimator.addUpdateListener(animation -> {
            int integer = (int) valueAnimator.getAnimatedValue();

            para.height = integer;
            mapView.setLayoutParams(para);
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The state flips only when the animation ends, so the next tap reads the new
                // direction.
                spacer.setSelected(!spacer.isSelected());
                // After a further 300 ms the map logo is placed at position 0 and the scale bar is
                // re-enabled on the resized map.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // logo 放在左下角
                        aMap.getUiSettings().setLogoPosition(0);
                        aMap.getUiSettings().setScaleControlsEnabled(true);
                    }
                },300);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        valueAnimator.start();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // setTimerTask must run first: it builds a fresh Timer and task, because the previous
        // Timer was cancelled in onPause. The schedule starts at once and repeats every 1000 ms.
        setTimerTask();
        timer.schedule(timerTask, 0, 1000);
        //在activity执行onResume时执行mapView.onResume (),实现地图生命周期管理
        mapView.onResume();
    }

    /**
     * TimerTask.run executes on the Timer's background thread, so the label updates are posted to
     * the UI thread. Both panels' clock labels get the same HH:mm:ss text.
     */
    public void setTimerTask() {
        timer = new Timer();
        timerTask = new TimerTask() {

            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        qianDaoTime.setText(DateUtil.getStringByFormat(new Date(), "HH:mm:ss"));
                        qianTuiTime.setText(DateUtil.getStringByFormat(new Date(), "HH:mm:ss"));
                    }
                });
            }
        };
    }


    /**
     * 获取当前考勤类型，并更新项目位置标注、考勤范围和打卡按钮状态
     */
    private void getCurrentType() {


        // The dialog appears only for the first fix. Both this request and the loadData request
        // that follows it dismiss it on every outcome except a 401 reply.
        if (mLocationCount == 1) {
            LoadingDialogUtil.showLoadingProgressDialog(this);
        }
        // Sends the project id and the current coordinates. The server's reply decides the open
        // check type and whether the device counts as inside the attendance range.
        Map<String, Object> map = new HashMap();
        map.put("projectId", SPUtil.getProjectId());
        map.put("longitude", mLongitude);
        map.put("latitude", mLatitude);

        compositeDisposable.add(HttpMethod.getInstance().getCurrentCheckType(new DisposableObserver<KaoqinStatusBean>() {
            @Override
            public void onError(Throwable e) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.showHttpError(e, mAc);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(KaoqinStatusBean bean) {

                if (bean != null && bean.getCode() == 200) {

                    if (bean.getData() != null) {

                        mCurrentCheckType = bean.getData().getValue();
                        // The project info can arrive as a JSON object or as a JSON array. It is
                        // serialized back to a string and parsed either as one object or as a list
                        // whose first element is used. An empty list leaves projectInfo null, and
                        // the map is then left untouched.
                        Object projectInfoJson = bean.getData().getProjectInfo(); // 服务端传过来的不能确定返回的是对象Map还是列表List
                        ProjectInfo projectInfo = null;
                        try {
                            String projectInfoStr = JSON.toJSONString(projectInfoJson);
                            if (projectInfoJson instanceof Map) {
                                projectInfo = JSON.parseObject(projectInfoStr, ProjectInfo.class);
                            } else {
                                List<ProjectInfo> listProjects = JSON.parseArray(projectInfoStr, ProjectInfo.class);
                                if (!listProjects.isEmpty()) {
                                    projectInfo = listProjects.get(0);
                                }
                            }
                            if (projectInfo != null) {
                                LatLng latlng = new LatLng(projectInfo.getLatitude(), projectInfo.getLongitude());
                                // The camera is centered on the project only when its marker is
                                // first created; later replies move the marker without moving the
                                // camera.
                                if (companyMarker == null) {
                                    MarkerOptions options = new MarkerOptions();
                                    // 设置marker标注的地理位置
                                    options.position(latlng);
                                    //设置marker是否允许拖拽
                                    options.draggable(false);
                                    //设置显示大头针标注的图标
                                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_company));
                                    //底部中心在标注的经纬度上
                                    options.anchor(0.45f, 0.75f);

                                    companyMarker = aMap.addMarker(options);
                                    CameraUpdate camreraUpdate = CameraUpdateFactory.changeLatLng(latlng);
                                    aMap.moveCamera(camreraUpdate);
                                } else {
                                    companyMarker.setPosition(latlng);
                                }

                                // A range above zero is drawn as a circle with that radius in
                                // metres. A range of zero or less hides any circle already drawn
                                // instead of removing it.
                                if (projectInfo.getCheckRang() > 0) {
                                    if (circle == null) {
                                        CircleOptions options = new CircleOptions();
                                        // 添加圆中心点坐标
                                        options.center(latlng);
                                        //设置圆形的填充颜色
                                        options.fillColor(Color.parseColor("#443495FF"));
                                        //设置圆形的边框颜色
                                        options.strokeColor(Color.parseColor("#883495FF"));
                                        //设置圆形的边框粗细
                                        options.strokeWidth(3);
                                        //设置圆形的半径,单位是米
                                        options.radius(projectInfo.getCheckRang());
                                        circle = aMap.addCircle(options);
                                    } else {
                                        circle.setRadius(projectInfo.getCheckRang());
                                        circle.setVisible(true);
                                    }

                                    // The zoom level is picked from the range. For example, 500 m
                                    // gives 13, 3000 m gives 12, 7000 m gives 11, 15000 m gives
                                    // 10, and 25000 m or more gives 9.
                                    int checkRang = projectInfo.getCheckRang();
                                    int level = 13;
                                    if (checkRang >= 20000) {
                                        level = 9;
                                    } else if (checkRang >= 10000) {
                                        level = 10;
                                    } else if (checkRang >= 5000) {
                                        level = 11;
                                    } else if (checkRang >= 2000) {
                                        level = 12;
                                    } else {
                                        level = 13;
                                    }

                                    CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(level);
                                    aMap.animateCamera(cameraUpdate);
                                } else {
                                    if (circle != null) {
                                        circle.setVisible(false);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The button for the open type gets the active background only when the
                        // attendance flag is the string "true"; every other combination greys out
                        // both buttons.
                        switch (mCurrentCheckType) {

                            case GO_TO_WORK:
                                if ("true".equals(bean.getData().getAttendance())) {
                                    rlqiandao.setBackgroundResource(R.drawable.dakabg);
                                    rlqiantui.setBackgroundResource(R.drawable.bg_check_not);
                                    isLocationArr = true;
                                } else {
                                    rlqiandao.setBackgroundResource(R.drawable.bg_check_not);
                                    rlqiantui.setBackgroundResource(R.drawable.bg_check_not);
                                    isLocationArr = false;
                                }
                                break;
                            case AFTER_WORK:
                                if ("true".equals(bean.getData().getAttendance())) {
                                    rlqiandao.setBackgroundResource(R.drawable.bg_check_not);
                                    rlqiantui.setBackgroundResource(R.drawable.dakabg);
                                    isLocationArr = true;
                                } else {
                                    rlqiandao.setBackgroundResource(R.drawable.bg_check_not);
                                    rlqiantui.setBackgroundResource(R.drawable.bg_check_not);
                                    isLocationArr = false;
                                }
                                break;
                            case CANT_CHECK:
                            default:
                                rlqiandao.setBackgroundResource(R.drawable.bg_check_not);
                                rlqiantui.setBackgroundResource(R.drawable.bg_check_not);
                                break;
                        }

                        // Chained after the type is known, so loadData can choose between the
                        // check-in and check-out panels. It runs with no failure toast because
                        // nothing was just uploaded.
                        loadData(false);
                    } else {
                        LoadingDialogUtil.cancelProgressDialog();
                        ToastUtil.toast(mAc, "数据异常");
                    }
                } else if (bean != null && bean.getCode() == 401) {
                    ToastUtil.showExitDialog(mAc);
                } else {
                    LoadingDialogUtil.cancelProgressDialog();
                    ToastUtil.toast(mAc, bean != null ? bean.getMsg() : "数据异常");
                }
            }

        }, map));
    }

    /**
     * 根据当前考勤状态来展示内容
     *
     * @param isNeedToast 是否需要进行吐司提示
     */
    private void loadData(final boolean isNeedToast) {
        // Loads today's records for the project and shows them in the panel that matches
        // mCurrentCheckType.
        if (mLocationCount == 1) {
            LoadingDialogUtil.showLoadingProgressDialog(this);
        }

        Map<String, Object> map = new HashMap();
        map.put("projectId", SPUtil.getProjectId());
        compositeDisposable.add(HttpMethod.getInstance().newDailyCheck(new DisposableObserver<KaoqinBean>() {
            @Override
            public void onError(Throwable e) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.showHttpError(e, mAc);
            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onNext(KaoqinBean signListBean) {
                LoadingDialogUtil.cancelProgressDialog();
                // Stops before touching views when the activity is already finishing.
                if (isFinishing()) {
                    return;
                }
                if (signListBean != null && signListBean.getCode() == 200) {
                    List<KaoqinBean.DataBean.CheckDeailVoListBean> checkDeailVoList = signListBean.getData().getCheckDeailVoList();
                    // 打卡后没有记录则提示打卡失败
                    if (isNeedToast && checkDeailVoList.isEmpty() && (GO_TO_WORK.equals(mCurrentCheckType) || AFTER_WORK.equals(mCurrentCheckType))) {
                        ToastUtils.show("打卡失败,请重新打卡");
                    }
                    // Type 1 shows the check-in panel and type 2 the check-out panel. For type 3
                    // or any other code, the check-out panel is shown only if some record's type
                    // name contains "下"; otherwise the check-in panel is shown.
                    switch (mCurrentCheckType) {
                        case GO_TO_WORK:
                            checkInViewShow(checkDeailVoList);
                            break;
                        case AFTER_WORK:
                            checkOutViewShow(checkDeailVoList);
                            break;
                        case CANT_CHECK:
                        default:
                            if (hasSignOutRecord(checkDeailVoList)) {
                                checkOutViewShow(checkDeailVoList);
                            } else {
                                checkInViewShow(checkDeailVoList);
                            }
                            break;
                    }
                } else {
                    if (signListBean != null && signListBean.getCode() == 401) {
                        ToastUtil.showExitDialog(mAc);
                    } else if (signListBean!=null) {
                        ToastUtil.toast(mAc, signListBean.getMsg());
                    } else {
                        ToastUtil.toast(mAc, "数据异常");
                    }
                }
            }
        }, map));

    }

    /**
     * 为上班打卡
     *
     * @param checkDeailVoList
     */
    private void checkInViewShow(List<KaoqinBean.DataBean.CheckDeailVoListBean> checkDeailVoList) {
        // Shows the check-in panel and hides the check-out panel. With a null or empty list the
        // panel's fields keep whatever they last showed.
        includeQiantui.setVisibility(View.GONE);
        includeQiandao.setVisibility(View.VISIBLE);
        if (checkDeailVoList == null || checkDeailVoList.size() <= 0) {
            return;
        }
        for (int i = 0; i < checkDeailVoList.size(); i++) {
            KaoqinBean.DataBean.CheckDeailVoListBean checkDeailVoList1 = checkDeailVoList.get(i);
            // Only the first record whose type name contains "上" is shown, and the loop returns
            // right after it.
            if (checkDeailVoList1.getCheckTypeName().contains("上")) {
                checkId = checkDeailVoList1.getId();
                setViewVisible(View.VISIBLE, shangbanshijian, shangbandizhi, ivSignIn1);
                String checkTime = checkDeailVoList1.getCheckTime();
                // The server time "yyyy-MM-dd HH:mm:ss" is cut down to its HH:mm:ss part for
                // display.
                shangbanshijian.setText("打卡时间" + DateUtil.stringDate2String(checkTime, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss"));
                shangbandizhi.setText(checkDeailVoList1.getCheckPosition());
                // The stored file URL goes through FileUtils.parseImage. The same resolved string
                // is loaded into the thumbnail and opened by the tap preview.
                String s = FileUtils.parseImage(checkDeailVoList1.getFileUrl());
                Glide.with(mAc).load(s).apply(new RequestOptions()
                        .error(R.drawable.empty)
                        .placeholder(R.drawable.empty)).into(ivSignIn1);
                ivSignIn1.setOnClickListener(view -> showPhoto(s));
                return;
            }
        }
    }

    /**
     * 为下班打卡
     *
     * @param checkDeailVoList
     */
    private void checkOutViewShow(List<KaoqinBean.DataBean.CheckDeailVoListBean> checkDeailVoList) {
        // Shows the check-out panel, which also carries the morning check-in. Its check-in time is
        // reset to "未打卡" first, so that label remains when no check-in record exists.
        includeQiantui.setVisibility(View.VISIBLE);
        includeQiandao.setVisibility(View.GONE);

        qtqiandaoshijian.setVisibility(View.VISIBLE);
        qtqiandaoshijian.setText("未打卡");

        if (checkDeailVoList == null || checkDeailVoList.size() <= 0) {
            return;
        }
        // Unlike the check-in panel, this loop has no early exit. When several records match, the
        // last one of each kind stays on screen, and checkId ends as the id of the last "下"
        // record.
        for (int i = 0; i < checkDeailVoList.size(); i++) {
            KaoqinBean.DataBean.CheckDeailVoListBean checkDeailVoList1 = checkDeailVoList.get(i);
            if (checkDeailVoList1.getCheckTypeName().contains("上")) {
                setViewVisible(View.VISIBLE, qtqiandaoshijian, qtqiandaodizhi, ivSignIn);
                String checkTime = checkDeailVoList1.getCheckTime();
                qtqiandaoshijian.setText("打卡时间" + DateUtil.stringDate2String(checkTime, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss"));
                qtqiandaodizhi.setText(checkDeailVoList1.getCheckPosition());
                String s = FileUtils.parseImage(checkDeailVoList1.getFileUrl());
                Glide.with(mAc).load(s).apply(new RequestOptions().error(R.drawable.empty).placeholder(R.drawable.empty)).into(ivSignIn);
                ivSignIn.setOnClickListener(view -> showPhoto(s));
            } else if (checkDeailVoList1.getCheckTypeName().contains("下")) {
                checkId = checkDeailVoList1.getId();
                setViewVisible(View.VISIBLE, xiabanshijian, xiabandizhi, ivSignOut);
                String checkTime = checkDeailVoList1.getCheckTime();
                xiabanshijian.setText("打卡时间" + DateUtil.stringDate2String(checkTime, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss"));
                xiabandizhi.setText(checkDeailVoList1.getCheckPosition());
                String s = FileUtils.parseImage(checkDeailVoList1.getFileUrl());
                Glide.with(mAc).load(s).apply(new RequestOptions().error(R.drawable.empty).placeholder(R.drawable.empty)).into(ivSignOut);
                ivSignOut.setOnClickListener(view -> showPhoto(s));
            }
        }
    }

    /**
     * Applies one visibility value to every view passed in; a null or empty array does nothing.
     */
    private void setViewVisible(int visibility, View... view) {
        if (view == null || view.length <= 0) {
            return;
        }
        for (View v : view) {
            v.setVisibility(visibility);
        }
    }

    /**
     * Returns true as soon as any record's type name contains "下"; a null or empty list gives
     * false.
     */
    private boolean hasSignOutRecord(List<KaoqinBean.DataBean.CheckDeailVoListBean> checkDeailVoList) {
        if (checkDeailVoList == null || checkDeailVoList.size() == 0) {
            return false;
        }
        for (int i = 0; i < checkDeailVoList.size(); i++) {
            KaoqinBean.DataBean.CheckDeailVoListBean checkDeailVoList1 = checkDeailVoList.get(i);
            if (checkDeailVoList1.getCheckTypeName().contains("下")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 考勤
     *
     * @param filePath  图片本地绝对路径 不能为空
     * @param checkType 考勤类型 1：上班，2：下班
     */
    public void checkIn(String filePath, int checkType) {
        // The upload sends the photo as a multipart part named "file", along with the project id,
        // the last fix's address and coordinates, the integer check type, the app version name and
        // the device brand and model.
        LoadingDialogUtil.showLoadingProgressDialog(mAc);
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", SPUtil.getProjectId());
        params.put("checkPosition", mAddress);
        params.put("longitude", mLongitude);
        params.put("latitude", mLatitude);
        File file = new File(filePath);
        MultipartBody.Part parts = RxPartMapUtils.filesToMultipartBodyParts(file, "file");
        params.put("checkType", checkType);
        params.put("version", AppUtils.getAppVersionName());
        params.put("source", Build.BRAND + " " + Build.MODEL);
        compositeDisposable.add(HttpMethod.getInstance().newAddCheckV2(new DisposableObserver<ResultBean>() {
            @Override
            public void onError(Throwable e) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.showHttpError(e, mAc);
                // A transport error shows the HTTP error toast and a dialog whose confirm button
                // restarts the whole photo step through takePhoto, so a retry takes a new photo.
                DialogShowUtils.showDangerDialog(KaoqinActivity.this, "打卡失败", "打卡失败，请重新打卡", "取消", "重新打卡", new DialogShowUtils.Click() {
                    @Override
                    public void onConfirm() {
                        takePhoto();
                    }

                    @Override
                    public void oncancel() {

                    }
                });
            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onNext(ResultBean bean) {
                LoadingDialogUtil.cancelProgressDialog();
                if (isFinishing()) {
                    return;
                }
                if (bean != null && bean.getCode() == 200) {
                    // On success the records are reloaded with isNeedToast true, so an empty list
                    // still reports failure. The watermarked file is deleted only here, which
                    // means failed uploads leave it on disk.
                    loadData(true);

                    deleteFile(file);
                    ToastUtil.toast(mAc, checkType == 1 ? "上班打卡成功" : "下班打卡成功");
                } else if (bean != null && bean.getCode() == 401) {
                    ToastUtil.showExitDialog(mAc);
                } else {
                    // A non-200, non-401 reply shows the retry dialog with the server message, or
                    // an empty message when there is none, and also toasts that message.
                    DialogShowUtils.showDangerDialog(KaoqinActivity.this, "打卡失败", bean == null || TextUtils.isEmpty(bean.getMsg()) ? "" : bean.getMsg(), "取消", "重新打卡", new DialogShowUtils.Click() {
                        @Override
                        public void onConfirm() {
                            takePhoto();
                        }

                        @Override
                        public void oncancel() {

                        }
                    });
                    if (bean!=null) {
                        ToastUtil.toast(mAc, bean.getMsg());
                    } else {
                        ToastUtil.toast(mAc, "数据异常");
                    }
                }
            }
        }, parts, params));
    }

    /**
     * Any exception is printed and ignored, and the boolean returned by delete is not checked.
     */
    private void deleteFile(File file) {
        try {
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onForward(View view) {
        super.onForward(view);
        // The toolbar's forward action opens the attendance detail list.
        startActivity(new Intent(this, KaoqinMingXiActivity.class));
    }

    @Override
    protected void onBackward(View view) {
        super.onBackward(view);
        finish();
    }


    /**
     * Asks the server which face-check mode the project uses. Mode 1 opens the plain camera, and
     * modes 2 to 5 open FaceActivity with the mode passed through. Any other mode, or a failed
     * request, only shows a toast. Both screens report back through onActivityResult.
     */
    private void takePhoto() {
        LoadData loadData = new LoadData<FaceCheckModel>(Api.CheckFaceModel, this);
        loadData._setOnLoadingListener(new SimpleProgressRequestListener<FaceCheckModel>(this) {
            @Override
            public void __onComplete(HttpRequest request, IHttpResult<FaceCheckModel> result) {
                if (result.isSuccess() && result.getData() != null) {

                    if (1 == result.getData().getFaceCheckType()) {//直接拍照
                        openCamera();
                    } else if (2 == result.getData().getFaceCheckType() || 3 == result.getData().getFaceCheckType()) {
                        startCheckFace(result.getData().getFaceCheckType());
                    } else if (4 == result.getData().getFaceCheckType()) {
                        startCheckFace(result.getData().getFaceCheckType());
                    } else if (5 == result.getData().getFaceCheckType()) {
                        startCheckFace(result.getData().getFaceCheckType());
                    } else {
                        showToast("获取数据错误");
                    }

                } else {
                    showToast("获取数据错误");
                }
            }
        });
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", SPUtil.getProjectId());
        loadData._refreshData(map);
    }

    private void startCheckFace(int value) {
        FaceActivity.startCheckFace(this, RC_FACE_CHECK, value);
    }

    private void openCamera() {
        CameraPhotoActivity.openActivity(this);
    }

    /**
     * Request code FaceActivity is started with, matched in onActivityResult.
     */
    private static final int RC_FACE_CHECK = 0x400;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, so cancelling the camera or face check
        // leaves the screen unchanged with no retry prompt.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CameraPhotoActivity.REQUEST_CODE:
                // The camera screen returns the photo path in the "filePath" extra. The labels are
                // filled for the photo overlay, and the path is stored before watermarking and
                // upload begin.
                String filePath = data.getStringExtra("filePath");
                Log.d("TAG", "onActivityResult: " + filePath);
                tvPerson.setText("拍照人：" + SPUtil.getUserInfo().getUser().getUserName());
                tvTime.setText("拍照时间：" + DateUtil.getCurrentTime());
                tvAddress.setText("拍照地点：" + mAddress);
                tvProjectName.setText("项目名称：" + SPUtil.getUserInfo().getProjectName());
                photoPath = filePath;
                convertViewToBitmap(rlPhoto);
                break;
            case RC_FACE_CHECK:
                if (null == data) {
                    return;
                }
                Bundle bundle = data.getExtras();
                // The face-check screen reports success, a message and a photo path in its extras;
                // a missing path becomes "".
                boolean isSuccess = bundle.getBoolean("isSuccess");
                String msg = bundle.getString("msg");
                String photoPath = bundle.getString("photoPath", "");

                if (isSuccess) {
                    tvPerson.setText("拍照人：" + SPUtil.getUserInfo().getUser().getUserName());
                    tvTime.setText("拍照时间：" + DateUtil.getCurrentTime());
                    tvAddress.setText("拍照地点：" + mAddress);
                    tvProjectName.setText("项目名称：" + SPUtil.getUserInfo().getProjectName());
                    // The local photoPath shadows the field, so the field is assigned explicitly
                    // before convertViewToBitmap reads it.
                    this.photoPath = photoPath;
                    convertViewToBitmap(rlPhoto);
                } else {
                    // A failed face check offers a retry that goes back through takePhoto,
                    // fetching the mode again.
                    DialogShowUtils.showDangerDialog(this, "人脸识别失败", "人脸识别失败，请重新打卡", "取消", "重新打卡", new DialogShowUtils.Click() {
                        @Override
                        public void onConfirm() {
                            takePhoto();
                        }

                        @Override
                        public void oncancel() {

                        }
                    });
                }
                break;
        }
    }

    /**
     * Both listener callbacks return false, so Glide carries on with its normal handling and sets
     * the resource or the error drawable on the view itself.
     */
    private void loadImage(ImageView iv, String url) {
        Glide.with(this).load(url).apply(new RequestOptions().error(R.drawable.empty)).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(iv);
    }

    /**
     * Same as loadImage but with an in-memory Bitmap as the source.
     */
    private void loadImageBit(ImageView iv, Bitmap bit) {
        Glide.with(this).load(bit).apply(new RequestOptions().error(R.drawable.empty)).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(iv);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the sign layout is showing, Back only hides it and the key is not passed to the
        // base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (rlSignLayout.getVisibility() == View.VISIBLE) {
                rlSignLayout.setVisibility(View.GONE);
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.rlqiandao, R.id.qiandaolocation, R.id.rlqiantui, R.id.location, 2131299189, R.id.tv_sure_sign, R.id.iv_photo_back, R.id.iv_activity_back, R.id.tv_sign_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_activity_back:
                onBackPressed();
                break;
            // The range check comes first, so a user outside the range who taps too early sees the
            // out-of-range message. Only type 1 allows the check-in action.
            case R.id.rlqiandao:
                if (!isLocationArr) {
                    ToastUtil.toast(mAc, "未在考勤范围内");
                    return;
                }

                if (!GO_TO_WORK.equals(mCurrentCheckType)) {
                    ToastUtil.toast(mAc, "未到打卡时间");
                    return;
                }
                doKaoQinActivity(1);
                break;

            // Same two checks as check-in, but only type 2 allows the check-out action.
            case R.id.rlqiantui:
                if (!isLocationArr) {
                    ToastUtil.toast(mAc, "未在考勤范围内");
                    return;
                }

                if (!AFTER_WORK.equals(mCurrentCheckType)) {
                    ToastUtil.toast(mAc, "未到打卡时间");
                    return;
                }
                doKaoQinActivity(2);
                break;

            // Both relocate actions restart locating through the permission request. The next fix
            // again refreshes the check type and the records.
            case R.id.qiandaolocation:
                initLocation(3);
                break;
            case R.id.location:
                initLocation(4);
                break;
            case R.id.tv_sign_detail:// 跳转签到明细
                Intent intent = new Intent(this, KaoqinMingXiActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_sure_sign:
                // 关闭当前布局不做任何事
                rlSignLayout.setVisibility(View.GONE);
                break;
            case R.id.iv_photo_back:// 关闭图片布局
                rlSignLayout.setVisibility(View.GONE);
                break;
            // Goes straight to the photo step without the fix and type checks in doKaoQinActivity.
            // The upload type later comes from isSignOut as it was last set.
            case 2131299189:// 考勤
                takePhoto();
                break;
        }
    }


    private void showPhoto(String url) {
        // An empty URL opens nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ArrayList<ThumbViewInfo> list = new ArrayList<>();
        // The preview gets an empty Rect as thumbnail bounds, with a single image at index 0.
        Rect rect = new Rect();//这里最好用原始控件的大小，方便做动画
        ThumbViewInfo thumbViewInfo = new ThumbViewInfo(url);
        thumbViewInfo.setBounds(rect);
        list.add(thumbViewInfo);
        GPreviewBuilder.from(this)
                .to(ImageLookActivity.class)
                .setData(list)
                .setCurrentIndex(0)
                .setSingleFling(true)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();
    }


    /**
     * Decodes the photo, draws the given lines onto the image's top-left in opaque white, and
     * saves the result back over the same path at quality 100. The save callback then starts the
     * upload.
     */
    private void addWatermarkToImg(String path, final String... content) {

        // 1.本地图片转Bitmap
        Bitmap decodeFile = BitmapFactory.decodeFile(path);
        // 2. 绘制水印
        Bitmap mergePic = ImageUtils.drawTextToLeftTop(this, decodeFile, 12, 0xffffffff, 8, 10, content);
        // 3.保存绘制水印的图片到文件
        ImageUtils.saveimage(this, mergePic, 100, path, new CameraUtils.GetPhoto() {
            @Override
            public void getPhotoAbsolutePath(String path) {
                // An empty saved path aborts the upload, dismisses any loading dialog and toasts
                // an image error. Otherwise isSignOut picks check type 2 and its absence picks 1.
                if (!TextUtils.isEmpty(path)) {
                    int checkType = 1;
                    if (isSignOut) {
                        checkType = 2;
                    }
                    checkIn(path, checkType);
                } else {
                    LoadingDialogUtil.cancelProgressDialog();
                    ToastUtil.toast(mAc, "图片报错");
                }
            }
        });


    }

    private void convertViewToBitmap(View view) {

        // Builds four watermark lines from the user name, the current time, the last fix's address
        // and the project name, then watermarks the file in photoPath.
        String person = "拍照人：" + SPUtil.getUserInfo().getUser().getUserName();
        String time = "拍照时间：" + DateUtil.getCurrentTime();
        String address = "拍照地点：" + mAddress;
        String projectName = "项目名称：" + SPUtil.getUserInfo().getProjectName();

        addWatermarkToImg(photoPath, person, time, address, projectName);
    }

    /**
     * Location starts only after the permission is granted. A denial toasts and opens the app's
     * system settings page.
     */
    private void initLocation(int isLocate) {
        ZZPermissionUtil.requestPermission(Permission.定位权限, new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                location(isLocate);
            }

            @Override
            public void onDenied() {
                ToastUtil.toast(mAc, "请打开定位权限再使用该功能，否则无法使用");
                PermissionUtils.launchAppDetailsSettings();
            }
        });

    }

    private void location(int isLocate) {
        // The loading dialog stays up until the first callback arrives, whatever its outcome.
        LoadingDialogUtil.showLoadingProgressDialog(this);
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation bdLocation) {
                LoadingDialogUtil.cancelProgressDialog();
                // Both address labels are cleared on every callback, so a rejected fix leaves them
                // empty while the fields keep the last valid values.
                address.setText("");
                qiandaoaddress.setText("");
                if (bdLocation != null) {
                    //Receive Location
                    if (bdLocation.getErrorCode() == 0) {

                        // A fix from a mock provider ends the screen at once. isFromMockProvider
                        // is only consulted on API 18 and above.
                        if (bdLocation.isFromMockProvider() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            ToastUtil.toast(KaoqinActivity.this, "系统检测到模拟定位!");
                            finish();
                            return;
                        }
                        mLocationCount++;

                        // 设置自己的位置
                        LatLng latlng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                        // The device marker is created on the first counted fix, and the camera
                        // animates to it only then; later fixes just move it.
                        if (marker == null) {
                            MarkerOptions options = new MarkerOptions();
                            // 设置marker标注的地理位置
                            options.position(latlng);
                            //设置marker是否允许拖拽
                            options.draggable(false);
                            //设置显示大头针标注的图标
                            options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location));
                            //中心在标注的经纬度上
                            options.anchor(0.5f, 0.5f);

                            marker = aMap.addMarker(options);
                            aMap.animateCamera(CameraUpdateFactory.changeLatLng(latlng));
                        } else {
                            marker.setPosition(latlng);
                        }

                        MyLog.i("AmapError", "address:" + bdLocation.getAddress() + "Long:" + bdLocation.getLongitude() + "Lat:" + bdLocation.getLatitude());

                        // A fix without an address, or with a longitude or latitude of zero or
                        // less, is rejected here. It has still been counted and drawn on the map,
                        // but the stored location and the server requests are skipped.
                        if (TextUtils.isEmpty(bdLocation.getAddress()) || bdLocation.getLongitude() <= 0 || bdLocation.getLatitude() <= 0) {
                            ToastUtil.toast(mAc, "定位失败，请点击重新定位");
                            return;
                        }

                        // Coordinates are kept as decimal strings because they are sent as form
                        // values to both getCurrentType and checkIn.
                        mAddress = bdLocation.getAddress();
                        mLongitude = bdLocation.getLongitude() + "";
                        mLatitude = bdLocation.getLatitude() + "";

                        address.setText(bdLocation.getAddress());
                        qiandaoaddress.setText(bdLocation.getAddress());
                        // With the 10 s interval below, every accepted fix sends a check-type
                        // request and then a records request.
                        getCurrentType();

                    } else {
                        MyLog.i("AmapError", "location Error, ErrCode:"
                                + bdLocation.getErrorCode() + ", errInfo:"
                                + bdLocation.getErrorInfo() + "address:" + bdLocation.getAddress());
                        ToastUtil.toast(KaoqinActivity.this, "定位失败,请打开手机位置信息功能");
                        // After an error the client is stopped, so no more periodic fixes arrive
                        // until the user taps a relocate action.
                        mLocationClient.stopLocation();
                    }
                } else {
                    ToastUtil.toast(KaoqinActivity.this, "定位失败,请打开手机位置信息功能");
                    mLocationClient.stopLocation();
                }
            }
        };

        //设置定位参数
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        } else {
            mLocationClient = new AMapLocationClient(getApplicationContext());//声明mLocationClient对象
            mLocationClient.setLocationListener(mLocationListener);//注册监听函数
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否需要显示地址信息
            mLocationOption.setNeedAddress(true);
            mLocationOption.setInterval(10000);//单位毫秒
            mLocationOption.setMockEnable(false);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
        }

    }

    /**
     * A check can start only after a fix has filled the address and both coordinates. Type 1
     * clears isSignOut, type 2 sets it, and any other value does nothing.
     */
    private void doKaoQinActivity(int type) {
        // 判断是否已获取到定位信息
        if (TextUtils.isEmpty(mAddress) || TextUtils.isEmpty(mLongitude) || TextUtils.isEmpty(mLatitude)) {
            ToastUtil.toast(mAc, "正在定位信息，请稍后");
            return;
        }
        switch (type) {
            case 1:// 上班
                isSignOut = false;
                takePhoto();
                break;
            case 2://下班
                isSignOut = true;
                takePhoto();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        View viewById = findViewById(R.id.rl_sign_layout);
        // Back hides the sign layout when it is showing; otherwise it falls through to the normal
        // back behaviour.
        if (viewById.getVisibility() == View.VISIBLE) {
            viewById.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 停止时钟刷新，onResume 时会重新创建
        if (timer != null) {
            timer.cancel();
        }
        //在activity执行onPause时执行mapView.onPause ()，实现地图生命周期管理
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The map's own state goes into the same bundle that onCreate later hands back to
        // mapView.onCreate.
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Stops positioning and releases the client so no further fixes call back into this
        // finished screen.
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        //在activity执行onDestroy时执行mapView.onDestroy()，销毁地图
        mapView.onDestroy();
        // The MapView is destroyed before the base activity's onDestroy runs.
        super.onDestroy();
    }
}
