/*
 * Lets a signed-in user change their password. Clicks on submit and close reach onViewClicked
 * through the ButterKnife bindings. Submit runs checkMobile and calls editPD only when it returns
 * true. editPD sends the stored user id plus the trimmed old text and the trimmed userName text,
 * each passed through AES.INSTANCE.aesEncrypt, to HttpMethod.updatePwd. The response code decides
 * whether to open the success screen and clear stored data, show the exit dialog, or show the
 * server message in the rlHint panel.
 */
package com.dorrezo.project.cooperative.system.ui.activity.password;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.application.MyApplication;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.ResultBean;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.utils.AES;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;

import io.reactivex.observers.DisposableObserver;

/**
 * 修改密码
 */
public class EditPwdActivity extends BaseActivity {


    /**
     * Puts the given string under the "tel" extra and starts this screen from the calling
     * activity.
     */
    public static void startActivity(Activity activity, String string) {
        Intent intent = new Intent(activity, EditPwdActivity.class);
        intent.putExtra("tel", string);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * ButterKnife fills these views from activity_edit_pwd. old, userName and password are the
     * three inputs read by checkMobile and editPD, and rlHint with error forms the inline message
     * panel.
     */
    @BindView(R.id.Line)
    View Line;
    @BindView(R.id.oldHint)
    TextView oldHint;
    @BindView(R.id.old)
    EditText old;
    @BindView(R.id.oldLine)
    View oldLine;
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

    @Override
    protected int getContentViewId() {
        return R.layout.activity_edit_pwd;
    }

    /**
     * No presenter is used; the network call is made directly in editPD.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        setTitle("修改密码");
        showBackwardViewIco(R.drawable.back);
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        // The base class handles the back icon first, then the screen is closed.
        finish();
    }

    /**
     * Submit validates before any request, so editPD never runs with an empty, mismatched or
     * wrongly sized field. Close only hides the message panel and leaves the inputs unchanged.
     */
    @OnClick({R.id.submit, R.id.close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit:
                if (checkMobile()) {
                    editPD();
                }
                break;
            case R.id.close:
                rlHint.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Subscribes an observer to updatePwd and adds the subscription to compositeDisposable. The
     * user id and both encrypted strings are read when this method runs, so later edits to the
     * fields do not change a request already sent.
     */
    private void editPD() {
        compositeDisposable.add(HttpMethod.getInstance().updatePwd(new DisposableObserver<ResultBean>() {
            @Override
            public void onError(Throwable e) {
                // Every callback cancels the progress dialog first, so it is cleared whether the
                // call fails, completes or returns a body.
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
                // Code 200 starts PwdSuccessActivity before SPUtil is cleared and exitActivity is
                // called, so the success screen is already launched when exitActivity runs.
                if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 200) {
                    startActivity(new Intent(EditPwdActivity.this, PwdSuccessActivity.class));
                    SPUtil.clear();
                    MyApplication.getInstance().exitActivity();
                } else if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 401) {
                    // A 401 code shows the exit dialog instead of an inline message.
                    ToastUtil.showExitDialog(mAc);
                } else if (resourceBeanHttpResult != null) {
                    // Any other non-null result puts the server message both in the error panel
                    // and in a toast.
                    rlHint.setVisibility(View.VISIBLE);
                    error.setText(resourceBeanHttpResult.getMsg());
                    ToastUtil.toast(EditPwdActivity.this, resourceBeanHttpResult.getMsg());
                } else {
                    // A null result gets a fixed message, because there is no server text to show.
                    ToastUtil.toast(EditPwdActivity.this, "数据异常");
                }
            }
        }, SPUtil.getUserInfo().getUser().getId(), AES.INSTANCE.aesEncrypt(old.getText().toString().trim()),
                AES.INSTANCE.aesEncrypt(userName.getText().toString().trim())
        ));
    }

    /**
     * Checks run in order, and the first failure shows its message in a toast and in the error
     * panel, then returns false. All comparisons use trimmed text, so spaces at either end are
     * ignored. Example: old "abc", userName "12345" and password "12345" pass the first four
     * checks but fail the length rule, because 5 is below 6.
     */
    private boolean checkMobile() {
        if (TextUtils.isEmpty(old.getText().toString().trim())) {
            ToastUtil.toast(this, "请输入原密码");
            rlHint.setVisibility(View.VISIBLE);
            error.setText("请输入原密码");
            return false;
        }
        if (TextUtils.isEmpty(userName.getText().toString().trim())) {
            ToastUtil.toast(this, "请输入新密码");
            rlHint.setVisibility(View.VISIBLE);
            error.setText("请输入新密码");
            return false;
        }
        if (TextUtils.isEmpty(password.getText().toString().trim())) {
            ToastUtil.toast(this, "请重复输入新密码");
            rlHint.setVisibility(View.VISIBLE);
            error.setText("请重复输入新密码");
            return false;
        }
        // The repeat field must equal userName exactly after trimming, and the comparison is
        // case-sensitive.
        if (!password.getText().toString().trim().equals(userName.getText().toString().trim())) {
            ToastUtil.toast(this, "您两次输入的密码不一致");
            rlHint.setVisibility(View.VISIBLE);
            error.setText("您两次输入的密码不一致");
            return false;
        }
        // Only the length of the trimmed userName text is tested, 6 to 20 inclusive: 6 and 20
        // characters pass, while 5 or 21 fail.
        if (userName.getText().toString().trim().length() > 20 || userName.getText().toString().trim().length() < 6) {
            rlHint.setVisibility(View.VISIBLE);
            ToastUtil.toast(this, "您输入的密码格式错误，密码为6-20位；可由纯数字或纯字母组成，区分大小写；也可由数字、大小写字母、符号组合组成");
            error.setText("您输入的密码格式错误，密码为6-20位；可由纯数字或纯字母组成，区分大小写；也可由数字、大小写字母、符号组合组成");
            return false;
        }

        return true;
    }
}
