/*
 * Shows and dismisses one app-wide loading dialog with a spinning image and a hint text, and wraps
 * short toasts. The dialog sits in a static field shared by every show method, so at most one is
 * kept at a time. All show variants except the String-only one return early while it is visible.
 * Each then clears any stale instance, skips a finishing activity, sets the cancel flag and builds
 * a fresh dialog through createLoadingDialog, which reads that flag. cancelProgressDialog closes
 * the dialog and lets the next show call proceed.
 */
package com.dorrezo.project.cooperative.system.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrezo.project.cooperative.system.R;

public class LoadingDialogUtil {

    /**
     * The single dialog this class owns. It is null once cancelled or before anything has been
     * shown.
     */
    static Dialog dialog;
    /**
     * Set by each show method just before createLoadingDialog, which copies it into the dialog's
     * back-key cancelability. A direct call to createLoadingDialog uses whatever value the last
     * show call left.
     */
    static boolean isCancelable;

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String hintDesc) {
        Toast.makeText(context, hintDesc, Toast.LENGTH_SHORT).show();
    }

    /**
     * 取消Dialog
     */
    public static void cancelProgressDialog() {
        // A dialog that is no longer showing, for example one closed by the back key, is neither
        // cancelled nor cleared here. The field keeps it until the next show call replaces it.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
            dialog = null;
        }
    }

    /**
     * 展示加载Dialog
     *
     * @param activity
     */
    public static void showLoadingProgressDialog(Activity activity, int resourceId) {
        // A request made while a dialog is visible is ignored, so the dialog already on screen and
        // its text stay as they are.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        cancelProgressDialog();
        // No dialog is created for an activity that is finishing, because its window is going
        // away.
        if (activity.isFinishing()) {
            return;
        }
        isCancelable = true;

        dialog = createLoadingDialog(activity, activity.getString(resourceId));
        dialog.show();
    }

    /**
     * 展示加载Dialog
     *
     * @param activity
     */
    public static void showLoadingProgressDialog(Activity activity) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        cancelProgressDialog();
        if (activity.isFinishing()) {
            return;
        }
        isCancelable = true;
        dialog = createLoadingDialog(activity, activity.getString(R.string.loading));
        dialog.show();
    }

    /**
     * 展示加载Dialog
     *
     * @param activity
     */
    public static void showLoadingProgressDialog(Activity activity, String hintDesc) {
        // Unlike the other overloads, this one does not keep a visible dialog. It cancels that
        // dialog and shows a new one with the given text, always cancelable by the back key.
        cancelProgressDialog();
        if (activity.isFinishing()) {
            return;
        }
        isCancelable = true;

        dialog = createLoadingDialog(activity, hintDesc);
        dialog.show();
    }

    public static void showLoadingProgressDialog(Activity activity, int resourceId, boolean _isCancelable) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        cancelProgressDialog();
        if (activity.isFinishing()) {
            return;
        }
        isCancelable = _isCancelable;

        dialog = createLoadingDialog(activity, activity.getString(resourceId));
        dialog.show();
    }

    public static void showLoadingProgressDialog(Activity activity, boolean _isCancelable) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        cancelProgressDialog();
        if (activity.isFinishing()) {
            return;
        }
        isCancelable = _isCancelable;
        // Uses a fixed Chinese hint text instead of a string resource.
        dialog = createLoadingDialog(activity, "正在下载请稍后");
        dialog.show();
    }


    public static void showLoadingProgressDialog(Activity activity, String hintDesc, boolean _isCancelable) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        cancelProgressDialog();
        if (activity.isFinishing()) {
            return;
        }
        isCancelable = _isCancelable;

        dialog = createLoadingDialog(activity, hintDesc);
        dialog.show();
    }


    public static Dialog createLoadingDialog(Activity activity, String hintDesc) {

        // Inflates progress_dialog with no parent, starts the loading animation on its image, sets
        // the hint, and wraps the inner dialog_view layout in a dialog of the custom style.
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.progress_dialog, null);// 得到加载view
        LinearLayout layout = view.findViewById(R.id.dialog_view);// 加载布局
        ImageView spaceshipImage =  view.findViewById(R.id.img);
        TextView tipTextView =  view.findViewById(R.id.tipTextView);// 提示文字

        //加载动画
        final Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(activity, R.anim.loading_animation);
        //进行动画设置
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
        //设置加载信息
        tipTextView.setText(hintDesc);

        Dialog loadingDialog = new Dialog(activity, R.style.manoeuvre_loading_dialog);// 创建自定义样式dialog
        //去除背景
        if (loadingDialog.getWindow() != null) {
            // An empty ColorDrawable has a transparent colour, so only the inflated layout is
            // drawn and the default window frame does not show.
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        }
        // The back key dismisses the dialog only when the last show call set isCancelable. Touches
        // outside the dialog never dismiss it.
        loadingDialog.setCancelable(isCancelable);// 是否可以按“返回键”消失
        loadingDialog.setCanceledOnTouchOutside(false);// 点击加载框以外的区域
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
        return loadingDialog;
    }
}
