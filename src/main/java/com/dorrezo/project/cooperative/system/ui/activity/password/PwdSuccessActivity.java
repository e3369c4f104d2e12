/*
 * Shows the confirmation after PassWordFindActivity succeeds. Its submit button opens
 * LoginActivity, and both that button and the back icon finish this screen so it leaves the back
 * stack.
 */
package com.dorrezo.project.cooperative.system.ui.activity.password;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.ui.activity.LoginActivity;

public class PwdSuccessActivity extends BaseActivity {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.submit)
    TextView submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setTitle("");
        showBackwardViewIco(R.drawable.back);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pwd_success;
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used, as this screen makes no requests.
        return null;
    }


    @OnClick(R.id.submit)
    public void onViewClicked() {
        // Finishing after starting LoginActivity stops the user from coming back here with back.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
