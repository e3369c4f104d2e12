/*
 * Runs a duty check-in screen. On start it shows the user and company from stored preferences,
 * takes one location fix, asks the server whether checking is allowed now, and loads today's duty
 * records to choose which panel to show. Tapping the sign-in or sign-out tile takes a new fix; a
 * usable fix opens the camera, and the photo is shown in an overlay stamped with person, time,
 * place and project. On confirm the overlay is drawn into a bitmap, saved and uploaded with the
 * stored address and coordinates. The fields status, checkId, isCanCheck, isSignOut, mAddress,
 * mLongitude and mLatitude carry state between these asynchronous callbacks.
 */
package com.dorrezo.project.cooperative.system.ui.activity.kaoqin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.ResultBean;
import com.dorrezo.project.cooperative.system.bean.duty.CanDutyBean;
import com.dorrezo.project.cooperative.system.bean.duty.DutySignRecorderBean;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.HttpResult;
import com.dorrezo.project.cooperative.system.http.RxPartMapUtils;
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity;
import com.dorrezo.project.cooperative.system.utils.CameraUtils;
import com.dorrezo.project.cooperative.system.ui.activity.CameraActivity;
import com.dorrezo.project.cooperative.system.utils.DateUtil;
import com.dorrezo.project.cooperative.system.utils.FileUtils;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.Permission;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.StatusBarUtils;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.dorrezo.project.cooperative.system.utils.ZZPermissionUtil;
import com.dorrezo.project.cooperative.system.widget.CircleImageView;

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

/*
 * @Description 值班考勤
 */
public class DutyAttendanceActivity extends BaseActivity {


    /**
     * Each bound field below is filled by ButterKnife from the layout id named in its annotation,
     * so a renamed id in activity_kaoqin must be changed here too.
     */
    @BindView(R.id.head)
    CircleImageView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.rlqiandao)
    RelativeLayout rlqiandao;
    @BindView(R.id.qiandao)
    ImageView qiandao;
    @BindView(R.id.qiandaoHint)
    TextView qiandaoHint;
    @BindView(R.id.qiandaoaddress)
    TextView qiandaoaddress;
    @BindView(R.id.qiandaolocation)
    TextView qiandaolocation;
    @BindView(R.id.qianDaoTime)
    TextView qianDaoTime;
    /**
     * loadData shows this panel only when the record list is empty or missing (status 3) and hides
     * it whenever at least one record exists.
     */
    @BindView(R.id.includeQiandao)
    RelativeLayout includeQiandao;
    /**
     * Holds the rows that show recorded check-ins; loadData makes it visible when one or two
     * records come back and hides it when there are none.
     */
    @BindView(R.id.includeQiantui)
    RelativeLayout includeQiantui;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.rlqiantui)
    RelativeLayout rlqiantui;
    @BindView(R.id.qtqiandao)
    ImageView qtqiandao;
    @BindView(R.id.qtqiandaoHint)
    TextView qtqiandaoHint;
    @BindView(R.id.qtqiandaoshijian)
    TextView qtqiandaoshijian;
    @BindView(R.id.qtqiandaodizhi)
    TextView qtqiandaodizhi;
    @BindView(R.id.qianTuiTime)
    TextView qianTuiTime;
    @BindView(R.id.xiaban)
    ImageView xiaban;
    @BindView(R.id.xiabanHint)
    TextView xiabanHint;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.tv_sign_detail)
    TextView tvSignDetail;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.llqiandaodaka)
    LinearLayout llqiandaodaka;
    @BindView(R.id.rl_sign_layout)
    RelativeLayout rlSignLayout;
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
    @BindView(R.id.rl_photo)
    RelativeLayout rlPhoto;
    @BindView(R.id.qtxiabanHint)
    TextView qtxiabanHint;
    @BindView(R.id.qtxiaban)
    ImageView qtxiaban;
    @BindView(R.id.xiabanshijian)
    TextView xiabanshijian;
    @BindView(R.id.xiabandizhi)
    TextView xiabandizhi;
    @BindView(R.id.llxiabndaka)
    LinearLayout llxiabndaka;
    @BindView(R.id.iv_sign_in)
    ImageView ivSignIn;
    @BindView(R.id.iv_sign_out)
    ImageView ivSignOut;
    @BindView(R.id.tv_duty_in)
    TextView tvDutyIn;
    @BindView(R.id.tv_duty_out)
    TextView tvDutyOut;
    /**
     * Shows the sign-out location text; location callbacks for sources 2, 4 and 5 write it, and
     * every callback first clears it.
     */
    @BindView(R.id.address)
    TextView address;


    /**
     * 打卡状态,0-初始，1-已上班打卡，2-上班下班都打卡了，3-无打卡记录
     */
    private int status = 0;

    /**
     * Id of the second record returned by loadData, sent as "id" by checkIn only while status is
     * 2.
     */
    private String checkId;

    /**
     * Server flag set by getCheckStatus; it stays false until that call succeeds, so tile taps
     * before the reply are refused with a toast.
     */
    private boolean isCanCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_kaoqin;
    }

    @Override
    protected void initView() {
        tvTitle.setText("值班考勤");
        // INVISIBLE keeps the link's space in the layout, unlike GONE; the same detail screen is
        // still reachable through onForward.
        tvSignDetail.setVisibility(View.INVISIBLE);
        StatusBarUtils.makeStatusBarTransparent(this);
        name.setText(SPUtil.getUserInfo().getUser().getUserName());
        company.setText(SPUtil.getUserInfo().getCompany().getName());
        // The date is formatted with dashes and every dash is then replaced by a dot, so the label
        // shows year, month and day separated by dots.
        time.setText(DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd").replace("-", "."));

        qiandaoHint.setText("值班上班打卡");
        tvDutyIn.setText("值班上班\n拍照打卡");
        xiabanHint.setText("值班下班打卡");
        qtqiandaoHint.setText("值班上班打卡");
        qtxiabanHint.setText("值班下班打卡");
        tvDutyOut.setText("值班下班\n拍照打卡");
        // Source 5 only fills both address labels and opens no camera, so the screen shows a
        // location before any tap.
        initLocation(5);
        // This call and loadData run at the same time, and their replies may arrive in either
        // order.
        getCheckStatus();
        loadData();
    }

    /**
     * No presenter is used here; every network call goes straight through HttpMethod in this
     * class.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new Timer is built on each resume because onPause cancels the old one, and a cancelled
        // java.util.Timer cannot accept new tasks.
        setTimerTask();
        // A delay of 0 and a period of 1000 ms give one tick at once and then one tick per second.
        timer.schedule(timerTask, 0, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (timer != null) {
            // Cancelling stops the ticks while the screen is not visible; onResume then builds a
            // fresh timer and task.
            timer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the client that location() may have created; the null check covers a screen
        // that never got location permission.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    private Timer timer;
    private TimerTask timerTask;

    /**
     * TimerTask.run executes on the Timer's own background thread, so the two clock labels are
     * updated through runOnUiThread; both show the same HH:mm:ss reading.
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
     * 获取是否可以打卡
     */
    private void getCheckStatus() {
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", SPUtil.getProjectId());
        map.put("userId", SPUtil.getUserId());
        // Sends projectId and userId. With code "200" and data, the flag is stored and both tiles
        // switch between the enabled and disabled backgrounds. With "401" the exit dialog is
        // shown, and on any other code nothing changes, so isCanCheck keeps its last value.
        compositeDisposable.add(HttpMethod.getInstance().checkDutyStatus(new DisposableObserver<HttpResult<CanDutyBean>>() {
            @Override
            public void onNext(HttpResult<CanDutyBean> httpResult) {
                // The result code is compared as a string here, while checkIn reads ResultBean's
                // code as an int.
                if (httpResult != null && "200".equals(httpResult.getCode())) {
                    if (httpResult.getData() != null) {
                        isCanCheck = httpResult.getData().isFlag();
                        if (isCanCheck) {
                            rlqiandao.setBackgroundResource(R.drawable.dakabg);
                            rlqiantui.setBackgroundResource(R.drawable.dakabg);
                        } else {
                            rlqiandao.setBackgroundResource(R.drawable.bg_check_not);
                            rlqiantui.setBackgroundResource(R.drawable.bg_check_not);
                        }
                    }
                } else if (httpResult != null && "401".equals(httpResult.getCode())) {
                    ToastUtil.showExitDialog(mAc);
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showHttpError(e, mAc);
            }

            @Override
            public void onComplete() {

            }
        }, map));
    }

    /**
     * 获取记录
     */
    private void loadData() {
        // The same progress dialog is closed in onNext, onError and onComplete, so whichever
        // callback comes first closes it and later calls repeat the cancel.
        LoadingDialogUtil.showLoadingProgressDialog(this);
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", SPUtil.getProjectId());
        map.put("userId", SPUtil.getUserId());
        // The current time is sent so the server can choose which records to return.
        map.put("time", DateUtil.getCurrentTime());
        compositeDisposable.add(HttpMethod.getInstance().getDutyRecord(new DisposableObserver<HttpResult<List<DutySignRecorderBean>>>() {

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
            public void onNext(HttpResult<List<DutySignRecorderBean>> httpResult) {
                LoadingDialogUtil.cancelProgressDialog();
                if (httpResult != null && "200".equals(httpResult.getCode())) {
                    // The list size picks the state. One record sets status 1 and fills the
                    // check-in row from element 0. Two records set status 2, also fill the
                    // check-out row from element 1 and keep its id in checkId. More than two show
                    // the record panel but set no texts and leave status unchanged.
                    if (httpResult.getData() != null && httpResult.getData().size() > 0) {
                        includeQiantui.setVisibility(View.VISIBLE);
                        includeQiandao.setVisibility(View.GONE);
                        if (httpResult.getData().size() == 1) {
                            status = 1;
                            includeQiantui.setVisibility(View.VISIBLE);
                            includeQiandao.setVisibility(View.GONE);
                            qtqiandaoshijian.setText("打卡时间" + httpResult.getData().get(0).getCheckTime());
                            qtqiandaodizhi.setText(httpResult.getData().get(0).getCheckPosition());
                            // The parsed URL feeds both Glide and the click lambda, so tapping the
                            // thumbnail previews the same image that is shown.
                            String url= FileUtils.parseImage(httpResult.getData().get(0).getPath());
                            Glide.with(mAc).load(url).apply(new RequestOptions().error(R.drawable.empty).placeholder(R.drawable.empty)).into(ivSignIn);
                            ivSignIn.setOnClickListener(v -> showPhoto(url));
                        } else if (httpResult.getData().size() == 2) {
                            // Element 1 is treated as the check-out record; its id is what checkIn
                            // sends back when status is 2.
                            checkId = httpResult.getData().get(1).getId();
                            status = 2;
                            includeQiantui.setVisibility(View.VISIBLE);
                            xiabanshijian.setVisibility(View.VISIBLE);
                            xiabandizhi.setVisibility(View.VISIBLE);
                            includeQiandao.setVisibility(View.GONE);
                            rlqiantui.setVisibility(View.VISIBLE);
                            qtqiandaoshijian.setText("打卡时间" + httpResult.getData().get(0).getCheckTime());
                            qtqiandaodizhi.setText(httpResult.getData().get(0).getCheckPosition());
                            xiabanshijian.setText("打卡时间" + httpResult.getData().get(1).getCheckTime());
                            xiabandizhi.setText(httpResult.getData().get(1).getCheckPosition());
                            address.setVisibility(View.VISIBLE);
                            location.setVisibility(View.VISIBLE);
                            String url1 =FileUtils.parseImage(httpResult.getData().get(0).getPath());
                            String url2 =FileUtils.parseImage(httpResult.getData().get(1).getPath());
                            Glide.with(mAc).load(url1).apply(new RequestOptions().error(R.drawable.empty).placeholder(R.drawable.empty)).into(ivSignIn);
                            ivSignOut.setVisibility(View.VISIBLE);
                            Glide.with(mAc).load(url2).apply(new RequestOptions().error(R.drawable.empty).placeholder(R.drawable.empty)).into(ivSignOut);
                            ivSignIn.setOnClickListener(v -> showPhoto(url1));
                            ivSignOut.setOnClickListener(v -> showPhoto(url2));
                        }
                    } else {
                        // An empty or missing list means no check today: status 3 and only the
                        // sign-in panel is shown.
                        status = 3;
                        includeQiantui.setVisibility(View.GONE);
                        includeQiandao.setVisibility(View.VISIBLE);
                    }
                } else if (httpResult != null && "401".equals(httpResult.getCode())) {
                    ToastUtil.showExitDialog(mAc);
                } else {
                    // Falls back to a fixed message when the response body is null, so the user
                    // always gets a toast on failure.
                    if (httpResult != null) {
                        ToastUtil.toast(mAc, httpResult.getMsg());
                    } else {
                        ToastUtil.toast(mAc, "数据异常");
                    }
                }
            }
        }, map));
    }

    /**
     * 考勤签到
     */
    public void checkIn(String filePath, int checkType) {
        LoadingDialogUtil.showLoadingProgressDialog(mAc);
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", SPUtil.getProjectId());
        map.put("checkPosition", mAddress);
        map.put("longitude", mLongitude);
        map.put("latitude", mLatitude);
        File file = new File(filePath);
        MultipartBody.Part part = RxPartMapUtils.filesToMultipartBodyParts(file, "file");
        // checkType comes from convertViewToBitmap: 1 for sign-in, 2 for sign-out.
        map.put("checkType", checkType);
        map.put("remarks", "无");
        // The id of the second record is attached only in status 2; in the other states no id is
        // sent.
        if (status == 2) {
            map.put("id", checkId);
        }
        compositeDisposable.add(HttpMethod.getInstance().doDutyCheck(new DisposableObserver<ResultBean>() {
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
            public void onNext(ResultBean resourceBeanHttpResult) {
                LoadingDialogUtil.cancelProgressDialog();
                // On success the records and check status are reloaded so the panels redraw, and
                // the saved image is deleted. On failure the file stays on disk.
                if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 200) {
                    loadData();//刷新数据
                    getCheckStatus();
                    deleteFile(file);
                    ToastUtil.toast(mAc, "打卡成功");
                } else if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 401) {
                    ToastUtil.showExitDialog(mAc);
                } else {
                    if (resourceBeanHttpResult != null) {
                        ToastUtil.toast(mAc, resourceBeanHttpResult.getMsg());
                    } else {
                        ToastUtil.toast(mAc, "数据异常");
                    }
                }
            }
        }, part, map));
    }

    /**
     * Any exception is printed, not thrown, so a failed delete never stops the success toast; the
     * boolean result of delete is ignored.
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


    /**
     * Opens the same detail list as the tv_sign_detail click.
     */
    @Override
    protected void onForward(View view) {
        super.onForward(view);
        startActivity(new Intent(this, KaoqinMingXiActivity.class));
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // Granted permission starts CameraActivity with request code 909, which onActivityResult
        // matches. Denial shows a toast and opens the app's settings page.
        ZZPermissionUtil.requestPermission(Permission.摄像头权限, new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(DutyAttendanceActivity.this, CameraActivity.class);
                startActivityForResult(intent, 909);
            }

            @Override
            public void onDenied() {
                ToastUtil.toast(mAc, "请打开文件和拍照权限再使用该功能，否则无法使用");
                PermissionUtils.launchAppDetailsSettings();
            }
        });
    }

    /**
     * Only a RESULT_OK reply to request 909 is handled; any other result goes to super only.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The labels filled here sit inside rlPhoto, so convertViewToBitmap draws them into the
        // saved image together with the photo.
        if (resultCode == RESULT_OK && requestCode == 909) {
            String filePath = data.getStringExtra("filePath");
            tvPerson.setText("拍照人：" + SPUtil.getUserInfo().getUser().getUserName());
            tvTime.setText("拍照时间：" + DateUtil.getCurrentTime());
            tvAddress.setText("拍照地点：" + mAddress);
            // The project name comes from the stored user info, while the upload's projectId comes
            // from SPUtil.getProjectId.
            tvProjectName.setText("项目名称：" + SPUtil.getUserInfo().getProjectName());
            rlSignLayout.setVisibility(View.VISIBLE);
            loadImage(ivPhoto, filePath);
        }
    }

    /**
     * Both listener methods return false, which lets Glide handle the result as usual: the
     * drawable on success, R.drawable.empty on failure.
     */
    private void loadImage(ImageView iv, String filePath) {
        Glide.with(this)
                .load(filePath)
                .apply(new RequestOptions().error(R.drawable.empty))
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


    /**
     * While the photo overlay is visible, Back only hides it and returns before super.onKeyDown;
     * otherwise the key goes to the normal handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (rlSignLayout.getVisibility() == View.VISIBLE) {
                rlSignLayout.setVisibility(View.GONE);
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * One handler serves all listed ids. The last entry is a raw numeric resource id rather than
     * an R constant, and the switch matches it by the same number.
     */
    @OnClick({R.id.iv_activity_back, R.id.tv_sign_detail, R.id.rlqiandao,
            R.id.rlqiantui, R.id.iv_photo_back, R.id.tv_sure_sign, R.id.qiandaolocation, R.id.location,
            2131299189
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_activity_back:
                //返回
                finish();
                break;
            // convertViewToBitmap runs before the overlay is hidden, because drawing needs the
            // view laid out with a non-zero size; hiding it first would change what is captured.
            case R.id.tv_sure_sign:
                //确定打卡
                convertViewToBitmap(rlPhoto);
                rlSignLayout.setVisibility(View.GONE);
                break;

            case R.id.iv_photo_back:
                //重新选择
                rlSignLayout.setVisibility(View.GONE);
                break;

            case R.id.tv_sign_detail:
                //签到详情
                startActivity(new Intent(this, KaoqinMingXiActivity.class));
                break;

            // The sign-in and sign-out tiles are gated by isCanCheck; on success the flow
            // continues in the location callback with source 1 or 2.
            case R.id.rlqiandao:
                //签到
                if (!isCanCheck) {
                    ToastUtil.toast(mAc, "未到打卡时间");
                    return;
                }
                initLocation(1);
                break;

            case R.id.rlqiantui:
                //签退
                if (!isCanCheck) {
                    ToastUtil.toast(mAc, "未到打卡时间");
                    return;
                }
                initLocation(2);
                break;
            // Sources 3 and 4 only refresh one address label and never open the camera.
            case R.id.qiandaolocation:
                initLocation(3);
                break;
            case R.id.location:
                initLocation(4);
                break;
            // Starts the camera again without a new location fix, so the upload keeps the previous
            // address and isSignOut.
            case 2131299189:
                //重新拍照
                takePhoto();
                break;
        }
    }

    /**
     * 展示图片
     */
    private void showPhoto(String url) {
        // Builds a one-item preview list with an empty Rect as the thumbnail bounds and opens it
        // at index 0 in ImageLookActivity.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        List<ThumbViewInfo> list = new ArrayList<>();
        Rect rect = new Rect();
        ThumbViewInfo info = new ThumbViewInfo(url);
        info.setBounds(rect);
        list.add(info);
        GPreviewBuilder.from(this)
                .to(ImageLookActivity.class)
                .setData(list)
                .setCurrentIndex(0)
                .setSingleFling(true)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();
    }


    /**
     * 将view转换成bitmap
     */

    private void convertViewToBitmap(View view) {
        // The bitmap matches the view's current size at 4 bytes per pixel in ARGB_8888; for
        // example, a 1080 by 1920 view needs 8,294,400 bytes. createBitmap rejects a zero width or
        // height, so the view must be laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        CameraUtils.saveImageToGallery(this, bitmap, new CameraUtils.GetPhoto() {
            @Override
            public void getPhotoAbsolutePath(String photoAbsolutePath) {
                if (!TextUtils.isEmpty(photoAbsolutePath)) {
                    // isSignOut was set by the location callback for the tile that started this
                    // flow, which maps sign-out to type 2 and sign-in to type 1.
                    int type = isSignOut ? 2 : 1;
                    checkIn(photoAbsolutePath, type);
                } else {
                    // An empty saved path ends the flow with a toast and no upload.
                    LoadingDialogUtil.cancelProgressDialog();
                    ToastUtil.toast(mAc, "图片报错");
                }
            }
        });
    }

    /**
     * Granted permission runs location(from). Denial shows a toast and opens the app's settings
     * page, and no fix is taken.
     */
    private void initLocation(int from) {
        ZZPermissionUtil.requestPermission(Permission.定位权限, new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                location(from);
            }

            @Override
            public void onDenied() {
                ToastUtil.toast(mAc, "请打开定位权限再使用该功能，否则无法使用");
                PermissionUtils.launchAppDetailsSettings();
            }
        });
    }

    /**
     * 定位
     */
    private String mAddress;
    /**
     * The coordinates are kept as strings built by concatenation, so a longitude of 116.4 is
     * stored and sent as "116.4".
     */
    private String mLongitude;
    private String mLatitude;


    /**
     * The listener is rebuilt on every location call so its lambda captures that call's source
     * code.
     */
    public AMapLocationListener mLocationListener;

    /**
     * A new client is created on each location request, after the previous one is destroyed.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * The source code says who asked. 1 and 2 come from the sign-in and sign-out tiles and lead to
     * the camera. 3 and 4 refresh one label, and 5 is the start-up fill.
     */
    private void location(int from) {
        LoadingDialogUtil.showLoadingProgressDialog(this);
        mLocationListener = location -> {
            LoadingDialogUtil.cancelProgressDialog();
            // Both labels are cleared before the result is checked, so a failed fix leaves them
            // empty.
            address.setText("");
            qiandaoaddress.setText("");
            if (location != null) {
                if (location.getErrorCode() == 0) {
                    //解决模拟位置
                    if (location.isFromMockProvider()) {
                        // With a mock fix, the screen closes on API 18 and later; on older
                        // versions the check does nothing and the fix is used as usual.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {//API 18以上判断方法
                            ToastUtil.toast(this, "系统检测到模拟定位!");
                            finish();
                            return;
                        }
                    }
                    MyLog.i("AmapError", "address:" + location.getAddress() + "Long:" + location.getLongitude() + "Lat:" + location.getLatitude());
                    // A fix is accepted only with a non-empty address and both coordinates above
                    // zero; for example, a longitude of -0.5 or exactly 0.0 gets the retry toast.
                    if (!TextUtils.isEmpty(location.getAddress()) && location.getLongitude() > 0 && location.getLatitude() > 0) {
                        // Location is stopped even though once-location is set, so no later result
                        // reaches this listener.
                        mLocationClient.stopLocation();
                        mAddress = location.getAddress();
                        mLongitude = location.getLongitude() + "";
                        mLatitude = location.getLatitude() + "";
                        // isSignOut is set here, before the camera opens, because
                        // convertViewToBitmap reads it later to choose checkType.
                        switch (from) {
                            case 1:
                                //签到
                                isSignOut = false;
                                qiandaoaddress.setText(location.getAddress());
                                takePhoto();
                                break;
                            case 2:
                                //签退
                                isSignOut = true;
                                address.setText(location.getAddress());
                                takePhoto();
                                break;
                            case 3:
                                qiandaoaddress.setText(location.getAddress());
                                break;
                            case 4:
                                address.setText(location.getAddress());
                                break;
                            case 5:
                                address.setText(location.getAddress());
                                qiandaoaddress.setText(location.getAddress());
                                break;
                        }
                    } else {
                        ToastUtil.toast(mAc, "定位失败，请点击重新定位");
                        mLocationClient.stopLocation();
                    }
                } else {
                    // A non-zero error code shows a toast, logs the code and error text, and stops
                    // the client.
                    ToastUtil.toast(this, "定位失败,请打开手机位置信息功能");
                    MyLog.i("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo() + "address:" + location.getAddress());
                    mLocationClient.stopLocation();
                }
            }
        };
        // The old client is destroyed first, so only one client delivers results to this screen.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        //设置定位场景为签到
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        //设置定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //获取一次定位结果
        mLocationOption.setOnceLocation(true);
        //设置是否允许模拟位置
        mLocationOption.setMockEnable(false);
        //获取最新的定位结果
        mLocationOption.setOnceLocationLatest(true);
        //获取逆地址描述
        mLocationOption.setNeedAddress(true);

        //给定位客户端对象设置定位参数
        if (null != mLocationClient) {
            // The option object must be applied before startLocation for the once, address and
            // purpose settings to take effect on this request.
            mLocationClient.setLocationOption(mLocationOption);
            //停止定位后，本地定位服务并不会被销毁
            mLocationClient.stopLocation();
            //启动定位
            mLocationClient.startLocation();
        }
    }

    /**
     * Written only by location sources 1 and 2 and read when the stamped photo is uploaded; it
     * stays false until a sign-out tap gets a fix.
     */
    private Boolean isSignOut = false;

}
