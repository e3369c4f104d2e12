/*
 * Lets a user set a new password by typing it twice, then sends it to the server together with the
 * phone number passed in through startActivity. A click on submit runs checkMobile, which reports
 * the first rule that fails in both a toast and the rlHint panel. Only when every rule passes does
 * editPD call retrievePassword with the AES-encrypted, trimmed text of userName. On success the
 * flow moves to PwdSuccessActivity and this screen finishes, while the close button hides the hint
 * panel again.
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
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.ResultBean;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.utils.AES;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;

import io.reactivex.observers.DisposableObserver;

public class PassWordFindActivity extends BaseActivity {

    @BindView(R.id.userName)
    EditText userName;
    @BindView(R.id.userNameLine)
    View userNameLine;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.passwordHint)
    TextView passwordHint;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.viewPd)
    View viewPd;
    @BindView(R.id.nameHint)
    TextView nameHint;
    @BindView(R.id.error)
    TextView error;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.rlHint)
    RelativeLayout rlHint;
    @BindView(R.id.imgs)
    ImageView imgs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //<editor-fold desc="前页面跳转过来">

    public static void startActivity(Activity mActivity, String tel) {
        Intent intent = new Intent(mActivity, PassWordFindActivity.class);
        intent.putExtra("tel", tel);
        mActivity.startActivity(intent);
    }

    //</editor-fold>

    @Override
    protected void initView() {
        setTitle("");
        showBackwardViewIco(R.drawable.back);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pass_word_find;
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used, because the request in editPD goes straight through HttpMethod.
        return null;
    }

    //<editor-fold desc="弹框点击事件">

    @OnClick({R.id.submit, R.id.close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit:
                if (checkMobile())
                    editPD();
                break;

            case R.id.close:
                // This only hides the error panel, and the typed text stays so the user can
                // correct it.
                rlHint.setVisibility(View.GONE);
                break;


        }
    }

    private void editPD() {

        // The returned observer is added to compositeDisposable, which keeps it with the screen's
        // other subscriptions. Each callback cancels the loading dialog first, so the dialog is
        // gone whether a result or an error arrives.
        compositeDisposable.add(HttpMethod.getInstance().retrievePassword(new DisposableObserver<ResultBean>() {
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
                // Codes are checked in order. 200 opens the success screen and finishes this one
                // so back does not return to the form, 401 calls showExitDialog, any other code
                // puts the server's msg in the hint panel and a toast, and a null result gets a
                // generic toast.
                if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 200) {
                    PassWordFindActivity.this.startActivity(new Intent(PassWordFindActivity.this, PwdSuccessActivity.class));
                    finish();
                } else if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 401) {
                    ToastUtil.showExitDialog(mAc);
                } else if (resourceBeanHttpResult != null) {
                    rlHint.setVisibility(View.VISIBLE);
                    error.setText(resourceBeanHttpResult.getMsg());
                    ToastUtil.toast(PassWordFindActivity.this, resourceBeanHttpResult.getMsg());
                } else {
                    ToastUtil.toast(PassWordFindActivity.this, "数据异常");
                }
            }

        }, getIntent().getStringExtra("tel"), AES.INSTANCE.aesEncrypt(userName.getText().toString().trim())));
    }
    //</editor-fold>

    //验证密码的合法性
    private boolean checkMobile() {
        // Rules run in a fixed order and stop at the first failure: first field empty, repeat
        // field empty, the two differing after trimming, then a length outside 6 to 20. Only
        // userName's length is checked, because by then both fields are equal. For example, "
        // abc12 " trims to 5 characters and fails, while "abc123" in both fields passes.
        if (TextUtils.isEmpty(userName.getText().toString().trim())) {
            ToastUtil.toast(this, "请输入新密码");
            rlHint.setVisibility(View.VISIBLE);
            error.setText("请输入新密码");
            return false;
        } else if (TextUtils.isEmpty(password.getText().toString().trim())) {
            ToastUtil.toast(this, "请重复输入新密码");
            rlHint.setVisibility(View.VISIBLE);
            error.setText("请重复输入新密码");
            return false;
        } else if (!password.getText().toString().trim().equals(userName.getText().toString().trim())) {
            ToastUtil.toast(this, "您两次输入的密码不一致");
            rlHint.setVisibility(View.VISIBLE);
            error.setText("您两次输入的密码不一致");
            return false;
        } else if (userName.getText().toString().trim().length() > 20 || userName.getText().toString().trim().length() < 6) {
            rlHint.setVisibility(View.VISIBLE);
            ToastUtil.toast(this, "您输入的密码格式错误，密码为6-20位；可由纯数字或纯字母组成，区分大小写；也可由数字、大小写字母、符号组合组成");
            error.setText("您输入的密码格式错误，密码为6-20位；可由纯数字或纯字母组成，区分大小写；也可由数字、大小写字母、符号组合组成");
            return false;
        } else
            return true;
    }
}
