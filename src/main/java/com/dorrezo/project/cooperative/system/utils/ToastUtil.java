/*
 * Shows short or centered toasts, maps network errors to Chinese messages, and on HTTP 401 opens a
 * logout dialog. toast and singleToast share the static fields lastContent and toast; cancel hides
 * the last toast made by toast and resets lastContent. Confirming the dialog deletes the push
 * alias, starts LoginActivity and closes open activities.
 */
package com.dorrezo.project.cooperative.system.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.application.MyApplication;
import com.dorrezo.project.cooperative.system.ui.activity.LoginActivity;
import com.dorrezo.project.cooperative.system.ui.activity.MainActivity;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.HttpException;

public class ToastUtil {
    /**
     * Text last passed through singleToast; toast and cancel both reset it to "".
     */
    private static String lastContent = "";
    /**
     * Only toasts made by toast() are kept here, so cancel cannot hide ones from showCenterToast.
     */
    private static Toast toast;

    /**
     * A null context or empty text shows nothing and leaves both static fields as they are.
     */
    public static void toast(Context context, String content) {
        if (context == null || TextUtils.isEmpty(content)) {
            return;
        }
        toast=Toast.makeText(context, content, Toast.LENGTH_SHORT);
         toast.show();
        lastContent = "";
    }
    /**
     * Shows a long toast centered on screen; it is not stored, so cancel cannot reach it.
     */
    public static void showCenterToast(Context context,String msg){
        Toast toast = Toast.makeText(context,msg,Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
    }

    public static void cancel(){
        if (toast!= null){
            toast.cancel();
        }
        lastContent = "";
    }
    /**
     * 避免连续显示同样的消息
     */
    public static void singleToast(Context context, String content) {
        // Returns early on empty text or text equal to lastContent; otherwise records it and
        // delegates to toast.
        if (TextUtils.isEmpty(content) || lastContent.equals(content)) {
            return;
        }
        lastContent = content;
        toast(context, content);
    }

    /**
     * Each exception type maps to one message; the try keeps a failure while showing from reaching
     * the caller, and the finally logs the error message in every case.
     */
    public static void showHttpError(Throwable e, Context context) {
        try {
            // Socket timeouts show nothing, but the finally block still logs them.
            if (e instanceof SocketTimeoutException) {
                // 超时不提示
            } else if (e instanceof ConnectException) {
                toast(context, "网络连接超时");
            } else if (e instanceof SSLHandshakeException) {
                toast(context, "安全证书异常");
            } else if (e instanceof HttpException) {
                int code = ((HttpException) e).code();
                if (code == 504) {
                    toast(context, "网络异常，请检查您的网络状态");
                } else if (code == 404) {
                    toast(context, "请求的地址不存在");
                } else if (code == 401) {
                    // HTTP 401 opens the logout dialog instead of a toast.
                    showExitDialog(context);
                } else {
                    toast(context, "请求失败");
                }
            } else if (e instanceof UnknownHostException) {
                toast(context, "域名解析失败");
            } else {
                toast(context, "服务器异常,暂时不可用!");
            }

        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            Log.e("MySubscriber", "error:" + e.getMessage());
        }
    }

    /**
     * Builds the dialog from R.layout.dialog_exit; a null context shows nothing.
     */
    public static void showExitDialog(Context context) {
        if (context == null)
            return;
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_exit, null);
        TextView sure = inflate.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order on confirm: clear the push alias, open the login screen, close tracked
                // activities and MainActivity, then dismiss the dialog.
                JPushInterface.deleteAlias(context, 12);
                LoginActivity.startActivity(context, true, null);
                MyApplication.getInstance().exitActivity();
                MainActivity.exit();
                DialogUtil.dismissDialog();
            }
        });
        DialogUtil.customViews(context, inflate, 0.8, false);
    }
}
