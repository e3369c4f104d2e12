package com.dorrezo.project.cooperative.system.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.application.MyApplication;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils;
import com.dorrezo.project.cooperative.system.utils.PhoneUtil;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.dorrezo.project.cooperative.system.utils.WeekUtils;

/**
 * Entry screen. It asks for agreement consent until it is given, then plays an animation and hands
 * off to LoginActivity.
 */
public class LaunchActivity extends BaseActivity implements DialogShowUtils.Click {


    @BindView(R.id.img)
    ImageView img;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_launch;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        Log.e("JPush", "接受linkUrl:" + getIntent().getStringExtra("linkUrl"));

        WeekUtils.getWeek();
        if (!PhoneUtil.isTrulyDevice()) {
            ToastUtil.toast(this, "该系统不允许使用模拟器!");
            finish();
        }
        checkShowAgreement();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    private void checkShowAgreement() {
        // The flag defaults to true, so a fresh install shows the dialog. Only onConfirm sets it
        // to false.
        if (SPUtil.getBoolean(LaunchActivity.this, "show_agreement", true)) {
            Log.e("JPush", "未同意协议，显示协议弹窗");
            DialogShowUtils.showAgreementDialog(this, this);
        } else {
            startAnimation();
        }
    }

    private void startAnimation() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.launchanimation);
        img.startAnimation(animation);
        animation.setAnimationListener(listener);
    }


    private Animation.AnimationListener listener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The "linkUrl" extra is passed on unchanged and may be null. The boolean tells
            // LoginActivity whether stored user info exists.
            String linkUrl = getIntent().getStringExtra("linkUrl");
            if (SPUtil.getUserInfo() == null) {
                LoginActivity.startActivity(LaunchActivity.this, false, linkUrl);
                finish();
            } else {
                LoginActivity.startActivity(LaunchActivity.this, true, linkUrl);
                finish();
            }

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    @Override
    public void onConfirm() {
        SPUtil.putBoolean(LaunchActivity.this, "show_agreement", false);
        // Third-party setup runs right after consent is given and before the animation starts.
        MyApplication.initThird(MyApplication.getInstance());
        startAnimation();
    }

    @Override
    public void oncancel() {
        // Declining keeps the flag true, so the dialog appears again on the next launch.
        SPUtil.putBoolean(LaunchActivity.this, "show_agreement", true);
        finish();
    }


}
