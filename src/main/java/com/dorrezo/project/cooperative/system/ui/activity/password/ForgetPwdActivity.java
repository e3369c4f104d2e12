/*
 * Runs the first step of password recovery. The user enters an 11-character phone number, requests
 * an SMS code, and types the code back; when it matches the code from retrievePasswordSendSms, the
 * number is passed on to PassWordFindActivity. After a successful request, a Timer ticks once a
 * second, counting i down from 60 and updating the getCode button on the UI thread. The static
 * timeMillis records the second a countdown window began, so a new instance created within 60
 * seconds resumes the remaining count instead of allowing a fresh request.
 */
package com.dorrezo.project.cooperative.system.ui.activity.password;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.CodeBean;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;

import io.reactivex.observers.DisposableObserver;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends BaseActivity {


    @BindView(R.id.nameHint)
    TextView nameHint;
    @BindView(R.id.userName)
    EditText userName;
    @BindView(R.id.userNameLine)
    View userNameLine;
    @BindView(R.id.passwordHint)
    TextView passwordHint;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.viewPd)
    View viewPd;
    @BindView(R.id.getCode)
    TextView getCode;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.imgs)
    ImageView imgs;
    @BindView(R.id.error)
    TextView error;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.rlHint)
    RelativeLayout rlHint;
    @BindView(R.id.text)
    TextView text;
    /**
     * setTimerTask rebuilds timer and timerTask each time a countdown starts. They are cancelled
     * when the count reaches zero or in onDestroy.
     */
    private Timer timer;

    private TimerTask timerTask;

    /**
     * Seconds left in the countdown. The value 60 marks no running count, and onViewClicked checks
     * for it before allowing a code request.
     */
    private int i = 60;

    /**
     * Holds the SMS code from the last successful response; checkCode compares the password field
     * against it.
     */
    private String Code = "";

    /**
     * Static, so it outlives this activity. It starts at 0, which puts the first elapsed-time
     * check far above 60.
     */
    private static long timeMillis = 0;//上次开始验证码倒计时的时间（秒）

    @Override
    protected int getContentViewId() {
        return R.layout.activity_forget_pd;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Example: if a countdown began at second 1000 and this screen opens at second 1025, the
        // difference is 25. setTimerTask then sets i to 35, and the task starts with no delay.
        if (System.currentTimeMillis() / 1000 - timeMillis < 60) {
            setTimerTask();
            getCode.setEnabled(false);
            timer.schedule(timerTask, 0, 1000);
        }
    }

    @Override
    protected void initView() {
        setTitle("");
        showBackwardViewIco(R.drawable.back);
        password.addTextChangedListener(afterTextChanged);
        userName.addTextChangedListener(afterTextChanged);
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    /**
     * Derives the starting count from the seconds since timeMillis. If 60 or more have passed, a
     * new window opens and the current second is stored; otherwise i becomes the seconds
     * remaining. Callers must schedule timerTask on timer themselves.
     */
    public void setTimerTask() {
        i = 60;
        long c = System.currentTimeMillis() / 1000 - timeMillis;
        if (c >= 60) {
            timeMillis = System.currentTimeMillis() / 1000;
        } else {
            i = 60 - (int) c;
        }
        timer = new Timer();
        timerTask = new TimerTask() {

            @Override

            public void run() {
                // Runs on the Timer thread, so every change to getCode is posted with
                // runOnUiThread, because views may only be touched from the main thread.
                if (i <= 0) {
                    if (timer != null) {
                        timerTask.cancel();
                        timer.cancel();
                    }
                    // 倒计时结束，恢复为可再次获取验证码
                    i = 60;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getCode.setText("获取验证码");
                            getCode.setTextColor(getResources().getColor(R.color.baseblue));
                            getCode.setEnabled(true);
                        }
                    });
                } else {
                    i--;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getCode.setEnabled(false);
                            getCode.setText("获取验证码(" + i + ")");
                            getCode.setTextColor(getResources().getColor(R.color.color_9A));
                        }
                    });

                }
            }
        };
    }

    @OnClick({R.id.close, R.id.getCode, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                rlHint.setVisibility(View.GONE);
                break;
            case R.id.getCode:
                // Taps are ignored while a countdown is running, since i equals 60 only when idle.
                if (i == 60) {
                    if (checkMobile()) {
                        getCode();
                    }
                }

                break;
            case R.id.submit:
                // This screen finishes on success, so going back from the next step does not
                // return here.
                if (checkCode()) {
                    PassWordFindActivity.startActivity(this, userName.getText().toString().trim());
                    finish();
                }
                break;
        }
    }

    private void getCode() {
        // Disabled before the request so another tap cannot send a second one. Each failure branch
        // enables it again.
        getCode.setEnabled(false);
        compositeDisposable.add(HttpMethod.getInstance().retrievePasswordSendSms(new DisposableObserver<CodeBean>() {
            @Override
            public void onError(Throwable e) {
                getCode.setEnabled(true);
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.showHttpError(e, mAc);
            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            protected void onStart() {
                LoadingDialogUtil.showLoadingProgressDialog(ForgetPwdActivity.this);
            }

            @Override
            public void onNext(CodeBean resourceBeanHttpResult) {
                LoadingDialogUtil.cancelProgressDialog();
                if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 200) {
                    // On success the button stays disabled and the countdown starts one second
                    // later. setTimerTask stamps timeMillis when the last window has passed, so
                    // reopening the screen resumes this count.
                    Code = "" + resourceBeanHttpResult.getSmsCode();
                    setTimerTask();
                    timer.schedule(timerTask, 1000, 1000);
                } else if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 401) {
                    getCode.setEnabled(true);
                    ToastUtil.showExitDialog(mAc);
                } else {
                    getCode.setEnabled(true);
                    if (resourceBeanHttpResult != null) {
                        rlHint.setVisibility(View.VISIBLE);
                        error.setText(resourceBeanHttpResult.getMsg());
                        ToastUtil.toast(ForgetPwdActivity.this, resourceBeanHttpResult.getMsg());
                    } else {
                        ToastUtil.toast(ForgetPwdActivity.this, "数据异常");
                    }
                }
            }
        }, userName.getText().toString().trim()
        ));
    }

    private boolean checkMobile() {
        if (TextUtils.isEmpty(userName.getText().toString().trim())) {
            ToastUtil.toast(this, "请输入注册手机号");
            rlHint.setVisibility(View.VISIBLE);
            error.setText("请输入注册手机号");
            return false;
        }
        // Only the trimmed length is checked, so any 11 characters pass.
        if (userName.getText().toString().trim().length() != 11) {
            ToastUtil.toast(this, "请输入正确的11位手机号");
            rlHint.setVisibility(View.VISIBLE);
            error.setText("请输入正确的11位手机号");
            return false;
        }

        return true;
    }

    private boolean checkCode() {
        // The trimmed input must equal the stored Code exactly.
        if (!Code.equals(password.getText().toString().trim())) {
            ToastUtil.toast(this, "请输入正确的验证码");
            rlHint.setVisibility(View.VISIBLE);
            error.setText("请输入正确的验证码");
            return false;
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the task and the timer and ignores any exception from either. timeMillis is left
        // as it is, so a new instance can resume the count.
        if (timer != null) {
            try {
                timerTask.cancel();
            } catch (Exception e) {

            }
            try {
                timer.cancel();
            } catch (Exception e) {

            }
        }
        timer = null;
    }

    private final TextWatcher afterTextChanged = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Submit gets the enabled state and blue background only when both trimmed fields are
            // non-empty. Any edit that empties one of them disables it again.
            if (!TextUtils.isEmpty(userName.getText().toString().trim()) &&
                    !TextUtils.isEmpty(password.getText().toString().trim())) {
                submit.setEnabled(true);
                submit.setBackground(ContextCompat.getDrawable(ForgetPwdActivity.this, R.drawable.circular_4_blue));
            } else {
                submit.setEnabled(false);
                submit.setBackground(ContextCompat.getDrawable(ForgetPwdActivity.this, R.drawable.circular_4_wblue));
            }
        }
    };
}
