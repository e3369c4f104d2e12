/*
 * Shows and dismisses a single shared loading dialog, and shows short toasts. Every show overload
 * works on the same static dialog reference. Most of them return early while that dialog is
 * showing. Otherwise they cancel any earlier dialog, stop if the activity is finishing, set the
 * shared cancelable flag, then build the dialog with createLoadingDialog and show it. The flag has
 * to be set before the dialog is built, because createLoadingDialog reads it rather than taking it
 * as a parameter.
 */
package com.cjt2325.cameralibrary;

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

public class CameraLoadingUtil {

    /**
     * Cancelable setting used by the next createLoadingDialog call; each show overload overwrites
     * it before building a dialog.
     */
    static boolean isCancelable = false;
    /**
     * The one dialog this class currently holds, or null; all callers and overloads share it.
     */
    static Dialog dialog;

    public static void showToast(Context context,int resId){
        Toast.makeText(context,resId,Toast.LENGTH_SHORT).show();
    }
    public static void showToast(Context context,String messager){
        Toast.makeText(context,messager,Toast.LENGTH_SHORT).show();
    }

    /**
     * Cancels the dialog and clears the reference only when it is showing; a dialog that exists
     * but is hidden stays referenced.
     */
    public static void cancelProgressDialog(){
        if(dialog!=null){
            if(dialog.isShowing()){
                dialog.cancel();
                dialog=null;
            }
        }
    }


    /**
     * While a dialog is showing this returns without change, so repeated calls do not stack
     * dialogs; a dialog built here is always cancelable.
     */
    public static void showLoadingProgressDialog(Activity context,int textResources){
        if(dialog!=null){
            if(dialog.isShowing()){
                return;
            }
        }
        cancelProgressDialog();
        // No dialog is created for an activity that is finishing.
        if(context.isFinishing()){
            return;
        }
        isCancelable = true;
        String text= context.getString(textResources);
        dialog = createLoadingDialog(context, text);
        dialog.show();

    }

    public static void showLoadingProgressDialog(Activity context){
        if(dialog!=null){
            if(dialog.isShowing()){
                return;
            }
        }
        cancelProgressDialog();
        if(context.isFinishing()){
            return;
        }
        isCancelable = true;
        // Fixed default message, used when the caller supplies no text.
        String text= "加载中";
        dialog = createLoadingDialog(context, text);
        dialog.show();

    }


    /**
     * This overload has no showing check, so a dialog that is showing is cancelled and replaced by
     * one carrying the new text.
     */
    public static void showLoadingProgressDialog(Activity context, String text) {
        cancelProgressDialog();
        if (context.isFinishing()) {
            return;
        }
        isCancelable = true;
        dialog = createLoadingDialog(context, text);
        dialog.show();
    }




    public static void showLoadingProgressDialog(Activity context,int resId,boolean cancelable){
        if(dialog!=null){
            if(dialog.isShowing()){
                return;
            }
        }
        cancelProgressDialog();
        if(context.isFinishing()){
            return;
        }
        // The caller decides whether the back key can dismiss this dialog.
        isCancelable = cancelable;
        String message = context.getString(resId);
        dialog = createLoadingDialog(context,message);
        dialog.show();
    }


    public static void showLoadingProgressDialog(Activity context,boolean cancelable){
        if(dialog!=null){
            if(dialog.isShowing()){
                return;
            }
        }
        cancelProgressDialog();
        if(context.isFinishing()){
            return;
        }
        isCancelable = cancelable;
        String message = "正在下载请稍后";
        dialog = createLoadingDialog(context,message);
        dialog.show();
    }

    public static void showLoadingProgressDialog(Activity context, String text, boolean cancelable) {
        if(dialog!=null){
            if(dialog.isShowing()){
                return;
            }
        }
        cancelProgressDialog();
        if (context.isFinishing()) {
            return;
        }
        isCancelable = cancelable;
        dialog = createLoadingDialog(context, text);
        dialog.show();
    }


    /**
     * 得到自定义的progressDialog
     */
    public static Dialog createLoadingDialog(Activity context, String msg) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the layout params passed to setContentView below are the
        // ones that apply.
        View v = inflater.inflate(R.layout.progress_dialog, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字
        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
                context, R.anim.loading_animation);
        // 使用ImageView显示动画
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
        tipTextView.setText(msg);// 设置加载信息
        Dialog loadingDialog = new Dialog(context, R.style.manoeuvre_loading_dialog);// 创建自定义样式dialog

        if(loadingDialog.getWindow()!=null){
            // An empty ColorDrawable replaces the theme's window background, so only the inflated
            // layout is visible.
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        }
        // Reads the shared flag that the show methods set just before this call; calling this
        // method directly uses whatever value was set last.
        loadingDialog.setCancelable(isCancelable);
        // Touches outside the dialog never dismiss it, even when the back key is allowed to.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
        // The dialog is neither shown nor stored here; the show methods assign it to the shared
        // field and show it.
        return loadingDialog;

    }


}
