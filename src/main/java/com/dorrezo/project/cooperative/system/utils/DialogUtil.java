/*
 * Builds and shows the app's dialogs from static helpers: plain alerts, dialogs wrapping a
 * caller's view or layout, bottom-anchored sheets, progress dialogs, an image picker sheet and
 * several data-bound prompts. Every AlertDialog helper except showAlert stores the dialog it
 * creates in the shared alertDialog field and in a weak reference. The progress helpers store
 * their dialog in a second weak reference. Later calls to dismiss(), dismissDialog() or
 * setDissmissListener() therefore act on whichever dialog was created last. The data-bound prompts
 * and showAlert keep their dialog in a local variable, so those static methods never reach them.
 * The bottom-sheet helpers and three of the data-bound prompts cast the context to Activity, so
 * they need one.
 */
package com.dorrezo.project.cooperative.system.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.UpdateBean;
import com.dorrezo.project.cooperative.system.databinding.DialogMeetSignBinding;
import com.dorrezo.project.cooperative.system.databinding.DialogNoTypeBinding;
import com.dorrezo.project.cooperative.system.databinding.DialogTipBinding;
import com.dorrezo.project.cooperative.system.databinding.DialogUpdate2Binding;

import java.lang.ref.WeakReference;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class DialogUtil {
    /**
     * Weak reference to the last progress dialog shown by showLoadingDialog or
     * showHorizhontalLoadingDialog; only dismiss() reads it, and it does not keep the dialog from
     * being collected on its own.
     */
    private static WeakReference<ProgressDialog> ref_progress;
    /**
     * Weak reference to the same AlertDialog as the alertDialog field, replaced on every
     * AlertDialog helper call except showAlert.
     */
    private static WeakReference<AlertDialog> ref_alert;


    /**
     * Closes the last progress dialog and the last alert-style dialog, each only if it is still
     * reachable and showing; an older dialog whose reference was replaced stays open.
     */
    public static void dismiss() {
        if (ref_progress != null && ref_progress.get() != null && ref_progress.get().isShowing()) {
            ref_progress.get().dismiss();
        }
        if (ref_alert != null && ref_alert.get() != null && ref_alert.get().isShowing()) {
            ref_alert.get().dismiss();
        }

    }


    /**
     * Strong reference to the most recently created AlertDialog; every click handler that calls
     * dismissDialog() or alertDialog.dismiss() closes whatever this field holds at click time.
     */
    private static AlertDialog alertDialog;

    /**
     * Closes only the AlertDialog held in the strong field; progress dialogs are left alone.
     */
    public static void dismissDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * Fills in the button labels "ok" and "cancel" and delegates to the seven-argument version.
     */
    public static void alertDialog(Context context, String title, String message, boolean isCancel, final Runnable taskPositive) {
        alertDialog(context, "ok", "cancel", title, message, isCancel, taskPositive);
    }

    /**
     * Each empty or null title, message or button label is left out, so an empty negativeText
     * gives a one-button dialog; isCancel controls cancelling by the back button.
     */
    public static void alertDialog(Context context, String positiveText, String negativeText, String title, String message, boolean isCancel, final Runnable taskPositive) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        if (!TextUtils.isEmpty(message)) builder.setMessage(message);
        builder.setCancelable(isCancel);
        if (!TextUtils.isEmpty(positiveText))
            builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The task runs before the dismiss and on the main thread, so a long task
                    // keeps the dialog on screen until it returns.
                    if (taskPositive != null) {
                        taskPositive.run();
                    }
                    dialog.dismiss();
                }
            });
        if (!TextUtils.isEmpty(negativeText))
            builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        // Stored in both static fields before show() so that dismiss(), dismissDialog() and
        // setDissmissListener() can reach it right away.
        alertDialog = builder.create();
        ref_alert = new WeakReference<>(alertDialog);
        alertDialog.show();

    }

    /**
     * Unlike the Runnable version, this one always adds both buttons, even with empty labels. Each
     * click first closes the dialog, then passes the click to the caller's listener, which may be
     * null.
     */
    public static void alertDialog(Context context, String positiveText, String negativeText, String title,
                                   String message, boolean isCancel, DialogInterface.OnClickListener positiveClick,
                                   DialogInterface.OnClickListener negativeClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        if (!TextUtils.isEmpty(message)) builder.setMessage(message);
        builder.setCancelable(isCancel);
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // dismissDialog() closes the dialog held in the static field, which is this one
                // unless another helper has replaced it since.
                dismissDialog();
                if (positiveClick != null)
                    positiveClick.onClick(dialog, which);
            }
        });

        builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismissDialog();
                if (negativeClick != null)
                    negativeClick.onClick(dialog, which);
            }

        });

        alertDialog = builder.create();
        ref_alert = new WeakReference<>(alertDialog);
        alertDialog.show();

    }


    /**
     * runTask runs synchronously before the dialog is created, so it can prepare the passed view
     * before it is shown.
     */
    public static void customView(Context context, View view, final Runnable runTask) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        if (runTask != null) {
            runTask.run();
        }
        alertDialog = builder.create();
        ref_alert = new WeakReference<>(alertDialog);
        alertDialog.show();
    }

    /**
     * Same as the View version, but the builder inflates the layout resource itself, so the caller
     * holds no reference to its views.
     */
    public static void customView(Context context, int view, final Runnable runTask) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        if (runTask != null) {
            runTask.run();
        }
        alertDialog = builder.create();
        ref_alert = new WeakReference<>(alertDialog);
        alertDialog.show();
    }

    /**
     * Acts on the AlertDialog created last; if no helper has created one yet, the field is null
     * and this call throws NullPointerException.
     */
    public static void setDissmissListener(DialogInterface.OnDismissListener listener) {
        alertDialog.setOnDismissListener(listener);
    }

    /**
     * The width becomes 70 percent of the full display width from getRealSize, e.g. 1080 px gives
     * 756 px; the height follows the content.
     */
    public static void customView(Context context, int view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        alertDialog = builder.create();
        ref_alert = new WeakReference<>(alertDialog);
        alertDialog.show();

        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        Point point = new Point();
        window.getWindowManager().getDefaultDisplay().getRealSize(point);
        params.width = (int) (point.x * 0.7);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * width is a fraction of the real screen width, e.g. 0.85 on a 1440 px screen gives (int)
     * 1224.0 = 1224 px.
     */
    public static void customViews(Context context, int view, double width) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        alertDialog = builder.create();
        ref_alert = new WeakReference<>(alertDialog);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        Point point = new Point();
        window.getWindowManager().getDefaultDisplay().getRealSize(point);
        params.width = (int) (point.x * width);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * View version of the layout overload above, with the same fractional width.
     */
    public static void customViews(Context context, View view, double width) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        alertDialog = builder.create();
        ref_alert = new WeakReference<>(alertDialog);
        alertDialog.show();

        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        Point point = new Point();
        window.getWindowManager().getDefaultDisplay().getRealSize(point);
        params.width = (int) (point.x * width);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * canBack sets both outside-touch and back-button cancelling, so false leaves the dialog open
     * until code dismisses it.
     */
    public static void customViews(Context context, View view, double width, boolean canBack) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        alertDialog = builder.create();
        ref_alert = new WeakReference<>(alertDialog);
        alertDialog.setCanceledOnTouchOutside(canBack);
        alertDialog.setCancelable(canBack);
        alertDialog.show();

        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        Point point = new Point();
        window.getWindowManager().getDefaultDisplay().getRealSize(point);
        params.width = (int) (point.x * width);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * Same as customViews with canBack, except an empty BitmapDrawable, which draws nothing,
     * replaces the window background, so only the passed view's own background shows.
     */
    public static void customViews2(Context context, View view, double width, boolean canBack) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        alertDialog = builder.create();
        ref_alert = new WeakReference<>(alertDialog);
        alertDialog.setCanceledOnTouchOutside(canBack);
        alertDialog.setCancelable(canBack);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams params = window.getAttributes();
        Point point = new Point();
        window.getWindowManager().getDefaultDisplay().getRealSize(point);
        params.width = (int) (point.x * width);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * Shows the view with the builder's default size and cancel behaviour.
     */
    public static void customView(Context context, View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        alertDialog = builder.create();
        ref_alert = new WeakReference<>(alertDialog);
        alertDialog.show();

    }

    /**
     * Uses the Dialog_FS style and bottom gravity, set before show(), then widens the window to
     * the full width from Display.getWidth(). The context must be an Activity or the cast throws
     * ClassCastException.
     */
    public static void customViewShowBottom(Context context, int view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog_FS);
        builder.setView(view);
        alertDialog = builder.create();
        ref_alert = new WeakReference<>(alertDialog);
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);

        alertDialog.show();
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = alertDialog.getWindow().getAttributes(); //获取对话框当前的参数值
        p.width = d.getWidth(); //宽度设置为屏幕宽度
        alertDialog.getWindow().setAttributes(p); //设置生效
    }

    /**
     * View version of the layout overload above.
     */
    public static void customViewShowBottom(Context context, View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog_FS);
        builder.setView(view);
        alertDialog = builder.create();
        ref_alert = new WeakReference<>(alertDialog);
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);

        alertDialog.show();
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = alertDialog.getWindow().getAttributes(); //获取对话框当前的参数值
        p.width = d.getWidth(); //宽度设置为屏幕宽度
        alertDialog.getWindow().setAttributes(p); //设置生效
    }

    /**
     * hight is in pixels; a value taller than the display falls back to wrap-content, e.g. on a
     * 1920 px display 800 stays 800 but 2500 becomes WRAP_CONTENT.
     */
    public static void customViewShowBottom(Context context, View view, int hight) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog_FS);
        builder.setView(view);
        alertDialog = builder.create();
        ref_alert = new WeakReference<>(alertDialog);
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);

        alertDialog.show();
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = alertDialog.getWindow().getAttributes(); //获取对话框当前的参数值
        p.width = d.getWidth(); //宽度设置为屏幕宽度

        if (hight > d.getHeight()) {
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            p.height = hight;
        }
        alertDialog.getWindow().setAttributes(p); //设置生效
    }

    /**
     * ProgressDialog.show creates and shows the dialog in one call, with indeterminate false. Only
     * the weak reference keeps it reachable for dismiss(). A null cancelable throws
     * NullPointerException when it is unboxed.
     */
    public static void showLoadingDialog(Context context, String title, String message, Boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        ProgressDialog progressDialog = ProgressDialog.show(context, title, message, false, cancelable,
                cancelListener);
        ref_progress = new WeakReference<>(progressDialog);

    }

    /**
     * Same without a cancel listener; this replaces ref_progress, so an earlier progress dialog
     * can no longer be closed through dismiss().
     */
    public static void showLoadingDialog(Context context, String title, String message, Boolean cancelable) {
        ProgressDialog progressDialog = ProgressDialog.show(context, title, message, false, cancelable);
        ref_progress = new WeakReference<>(progressDialog);


    }

    /**
     * Builds a horizontal bar dialog with a 0 to 100 range; outside touches never cancel it, and
     * cancelable controls the back button.
     */
    public static void showHorizhontalLoadingDialog(Context context, String title, String message, Boolean cancelable) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setIcon(null);
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.setMax(100);
        // All three button listeners are empty, so a click does nothing beyond the dialog's
        // default button handling.
        progressDialog.setButton(ProgressDialog.BUTTON_POSITIVE, "确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        progressDialog.setButton(ProgressDialog.BUTTON_NEUTRAL, "中立",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        progressDialog.show();
        ref_progress = new WeakReference<>(progressDialog);
    }

    /**
     * The dialog is kept only in a local variable, so dismiss() and dismissDialog() cannot close
     * it. Being non-cancelable, it closes through its positive button, whose listener may be null.
     */
    public static void showAlert(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton("确定", listener);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
        AlertDialog alertDialog_temp = alertDialogBuilder.create();
        alertDialog_temp.show();
        // Width is 70 percent of the real screen width, as in customView(Context, int).
        Window window = alertDialog_temp.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        Point point = new Point();
        window.getWindowManager().getDefaultDisplay().getRealSize(point);
        params.width = (int) (point.x * 0.7);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

    }

    /**
     * Shows a full-width bottom sheet offering camera, gallery or cancel; each choice closes the
     * sheet through the static alertDialog field.
     */
    public static void showGallery(Activity act) {
        AlertDialog.Builder builder = new AlertDialog.Builder(act, R.style.Dialog_FS);
        View view = LayoutInflater.from(act).inflate(R.layout.dialog_show_gallery, null);
        builder.setView(view);
        alertDialog = builder.create();
        ref_alert = new WeakReference<>(alertDialog);
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);

        alertDialog.show();
        act.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = alertDialog.getWindow().getAttributes(); //获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度铺满屏幕
        alertDialog.getWindow().setAttributes(p); //设置生效

        view.findViewById(R.id.camera).setOnClickListener(v1 -> {
            // Opens the camera for one image through PictureSelector with request code 909, so the
            // Activity can tell this result apart from the gallery's 188.
            PictureSelector.create(act)
                    .openCamera(SelectMimeType.ofImage())
                    .setSandboxFileEngine(new ZZSandboxEngine())
                    .setCompressEngine(new LubanCompressFileEngine(200))
                    .setPermissionDescriptionListener(new ZZPermissionDescriptionListener())
                    .forResultActivity(909);
            alertDialog.dismiss();
        });
        view.findViewById(R.id.gallery).setOnClickListener(v1 -> {
            // Single selection with direct return sends back the first tapped image without a
            // confirm step.
            PictureSelector.create(act)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSandboxFileEngine(new ZZSandboxEngine())
                    .setCompressEngine(new LubanCompressFileEngine(200))
                    .setPermissionDescriptionListener(new ZZPermissionDescriptionListener())
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .isDirectReturnSingle(true)
                    .forResult(188);
            alertDialog.dismiss();
        });
        view.findViewById(R.id.cancle).setOnClickListener(v1 -> {
            alertDialog.dismiss();
        });


    }

    /**
     * Uses a plain Dialog kept in a local variable, out of reach of the static dismiss helpers,
     * and returns the binding so the caller can change views after show(). Cancel and close only
     * dismiss; confirm calls function first, so a null function throws on that click.
     */
    public static DialogTipBinding showTipDialog(Context context, String title, String msg, String cancel, String confirm, Function0<Unit> function) {
        Dialog dialog = new Dialog(context, R.style.Dialog_FS);
        DialogTipBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_tip, null, false);
        dialog.setContentView(binding.getRoot());
        binding.cancel.setText(cancel);
        binding.title.setText(title);
        binding.message.setText(msg);
        binding.confirm.setText(confirm);
        binding.cancel.setOnClickListener(view -> {
            dialog.dismiss();
        });
        binding.close.setOnClickListener(view -> {
            dialog.dismiss();
        });
        binding.confirm.setOnClickListener(view -> {
            function.invoke();
            dialog.dismiss();
        });
        // Sizing is applied after show(). The width uses integer math, e.g. 1080 * 2 / 3 = 720,
        // and the context must be an Activity for the cast below.
        dialog.show();
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); //获取对话框当前的参数值
        p.width = d.getWidth() * 2 / 3; //宽度设置为屏幕的2/3
        p.height = WindowManager.LayoutParams.WRAP_CONTENT; //高度自适应
        dialog.getWindow().setAttributes(p); //设置生效
        return binding;
    }

    /**
     * Follows the same pattern as showTipDialog for an update prompt; bean must not be null,
     * because its forceUpdate value is read before showing.
     */
    public static DialogUpdate2Binding showUpDateDialog(Context context, UpdateBean bean, String cancel, String confirm, Function0<Unit> function) {
        Dialog dialog = new Dialog(context, R.style.Dialog_FS);
        DialogUpdate2Binding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_update2, null, false);
        dialog.setContentView(binding.getRoot());
        // A forceUpdate value of 1 hides the cancel button and view1, leaving only close and sure;
        // any other value keeps both.
        if (bean.getForceUpdate() == 1) {
            binding.view1.setVisibility(View.GONE);
            binding.cancel.setVisibility(View.GONE);
        }
        binding.cancel.setOnClickListener(view -> {
            dialog.dismiss();
        });
        binding.close.setOnClickListener(view -> {
            dialog.dismiss();
        });
        binding.sure.setOnClickListener(view -> {
            function.invoke();
            dialog.dismiss();
        });
        dialog.show();
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); //获取对话框当前的参数值
        p.width = d.getWidth() * 2 / 3; //宽度设置为屏幕的2/3
        p.height = WindowManager.LayoutParams.WRAP_CONTENT; //高度自适应
        dialog.getWindow().setAttributes(p); //设置生效
        return binding;
    }

    /**
     * The sure button runs function in both branches; success only changes the texts and the icon.
     * A null success throws NullPointerException when it is unboxed in the if.
     */
    public static DialogMeetSignBinding showSignMeetDialog(Context context, Boolean success, String msg, Function0<Unit> function) {
        Dialog dialog = new Dialog(context, R.style.Dialog_FS);
        DialogMeetSignBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_meet_sign, null, false);
        dialog.setContentView(binding.getRoot());
        binding.time.setText("签到时间：" + DateUtil.date2yyyy_MM_dd_hh(new Date()));
        binding.close.setOnClickListener(view -> {
            dialog.dismiss();
        });
        binding.sure.setOnClickListener(view -> {
            function.invoke();
            dialog.dismiss();
        });
        // On failure the time text is replaced by a not-yet-open notice, the title changes and the
        // sign image is hidden.
        if (success) {
            //可签到
            binding.time.setText("签到时间：" + DateUtil.date2yyyy_MM_dd_hh(new Date()));
        } else {
            //提示不在签到时间
            binding.time.setText("签到时间未到");
            binding.title.setText("提示");
            binding.signImg.setVisibility(View.GONE);
        }
        dialog.show();
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); //获取对话框当前的参数值
        p.width = d.getWidth() * 2 / 3; //宽度设置为屏幕的2/3
        p.height = WindowManager.LayoutParams.WRAP_CONTENT; //高度自适应
        dialog.getWindow().setAttributes(p); //设置生效
        return binding;
    }

    /**
     * Shows a blocking notice: back and outside touches are disabled, and the only way out is
     * confirm, which finishes the Activity and then dismisses the dialog.
     */
    public static void showNoTypeDialog(Activity context) {
        Dialog dialog = new Dialog(context, R.style.Dialog_FS);
        DialogNoTypeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_no_type, null, false);
        dialog.setContentView(binding.getRoot());
        binding.confirm.setOnClickListener(view -> {
            context.finish();
            dialog.dismiss();
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Display d = context.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); //获取对话框当前的参数值
        p.width = d.getWidth() * 2 / 3; //宽度设置为屏幕的2/3
        p.height = WindowManager.LayoutParams.WRAP_CONTENT; //高度自适应
        dialog.getWindow().setAttributes(p); //设置生效
    }
}
