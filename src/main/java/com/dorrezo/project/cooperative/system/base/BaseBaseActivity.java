package com.dorrezo.project.cooperative.system.base;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrezo.project.cooperative.system.utils.ToastUtil;

/**
 * Root of every screen: an AppCompat activity with the short toast the screens show.
 */
public class BaseBaseActivity extends AppCompatActivity {

    /** Empty or null text shows nothing. */
    public void showToast(String msg) {
        ToastUtil.toast(this, msg);
    }
}
