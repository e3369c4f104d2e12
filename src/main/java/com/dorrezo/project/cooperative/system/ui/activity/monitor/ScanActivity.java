/*
 * Camera screen that decodes a QR code and hands the text back to the activity that started it.
 * Each onStart asks for camera permission, and on grant scanQR starts the ZXingView preview and
 * registers a delegate for decode results. A non-empty result goes into the result intent under
 * the key scanResult with RESULT_OK and the screen closes; callers read it back with
 * getScanResult. onStop turns the camera off, so the permission check and camera start repeat
 * whenever the screen becomes visible again.
 */
package com.dorrezo.project.cooperative.system.ui.activity.monitor;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.blankj.utilcode.util.PermissionUtils;
import com.hjq.toast.ToastUtils;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.utils.Permission;
import com.dorrezo.project.cooperative.system.utils.ZZPermissionUtil;

public class ScanActivity extends BaseActivity {


    @BindView(R.id.zxingview)
    ZXingView zXingView;

    /**
     * Records that the settings screen was already offered once; it is never reset, so this holds
     * for the whole life of this activity instance.
     */
    private boolean settingsOpened;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_scan;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        setTitle("扫一扫");
        showBackwardViewIco(R.drawable.back);
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every onStart, so the camera starts again after the screen returns from the
        // background or from the settings page. On the first denial the user is sent to the app
        // details screen; a later denial closes the scanner.
        ZZPermissionUtil.requestPermission(Permission.摄像头权限, new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                scanQR();
            }

            @Override
            public void onDenied() {
                ToastUtils.show("请打开摄像头权限再使用该功能，否则无法使用");
                if (settingsOpened) {
                    finish();
                    return;
                }
                settingsOpened = true;
                PermissionUtils.launchAppDetailsSettings();
            }
        });
    }

    @Override
    protected void onStop() {
        // Releases the camera while the screen is hidden; onStart starts it again through the
        // permission path.
        zXingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        zXingView.onDestroy();
        super.onDestroy();
    }

    /**
     * Runs on every permission grant, so the camera start and delegate registration repeat each
     * time the screen comes back.
     */
    void scanQR() {
        //开启后台分析图片并识别，识别后的结果在 onScanQRCodeSuccess 方法中返回。
        zXingView.startCamera();
        zXingView.startSpotAndShowRect();
        zXingView.changeToScanQRCodeStyle();
        zXingView.setDelegate(new QRCodeView.Delegate() {
            //扫描成功回调
            @Override
            public void onScanQRCodeSuccess(String result) {
                //震动
                Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
                // Vibrates for 200 ms on every decode, even when the decoded text turns out to be
                // empty.
                vibrator.vibrate(200);
                if (!TextUtils.isEmpty(result)) {
                    setResult(result);
                } else {
                    ToastUtils.show("未扫描到结果");
                    // Spotting is started again so an empty result does not end the scan, and the
                    // camera stays on.
                    zXingView.startSpot();
                }
            }

            //打开相机错误
            @Override
            public void onScanQRCodeOpenCameraError() {
                // Only a toast is shown; the activity is not closed.
                Toast.makeText(ScanActivity.this, "打开相机错误！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCameraAmbientBrightnessChanged(boolean isDark) {
                //环境亮度改变回调，不做处理
            }
        });

    }

    /**
     * Overloads the framework setResult. The key scanResult must match the one getScanResult
     * reads, and finish delivers the intent to the caller.
     */
    void setResult(String result) {
        Intent intent = new Intent();
        intent.putExtra("scanResult", result);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Returns an empty string when intent is null, as after leaving through onBackward, which
     * finishes without setting a result. A non-null intent with no scanResult extra gives null.
     */
    public static String getScanResult(Intent intent) {
        if (intent != null)
            return intent.getStringExtra("scanResult");
        else
            return "";
    }

}
