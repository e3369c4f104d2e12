/*
 * Shows a confirm dialog with an optional title, a scrollable message and two buttons, sized to
 * 70% of the screen width. Setters may be called before or after the dialog is shown: each stores
 * its value and also updates the matching view once onCreate has inflated the layout, and onCreate
 * applies whatever was stored. Button taps only pass the dialog to the listener; nothing here
 * dismisses it, so the listener decides.
 */
package com.dorrezo.project.cooperative.system.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorrezo.project.cooperative.system.R;

public class MessageDialog extends AlertDialog {
    /**
     * Default button labels, shown until setOkText or setCancelText replaces them.
     */
    private String okText = "确定";
    private String cancelText = "取消";
    private String message;
    private String title;
    /**
     * Kept for reading display metrics when sizing the window in onCreate.
     */
    private Context context;
    private TextView tvTitle;
    private TextView tvMessage;
    private TextView tvOk;
    private TextView tvCancel;
    private OnViewClickListener onViewClickListener;

    public MessageDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_message);
        tvTitle = findViewById(R.id.tv_title);
        tvMessage = findViewById(R.id.tv_message);
        tvOk = findViewById(R.id.tv_ok);
        tvCancel = findViewById(R.id.tv_cancel);

        // Applies values set before the dialog was first shown, when the views did not yet exist.
        tvMessage.setText(message);
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvOk.setText(okText);
        tvCancel.setText(cancelText);

        // With no listener set, a tap does nothing, not even close the dialog.
        tvCancel.setOnClickListener(v -> {
            if (onViewClickListener != null) {
                onViewClickListener.onCancelButtonClick(this);
            }
        });
        tvOk.setOnClickListener(v -> {
            if (onViewClickListener != null) {
                onViewClickListener.onOkButtonClick(this);
            }
        });
        // Lets a message taller than the view be scrolled.
        tvMessage.setMovementMethod(new ScrollingMovementMethod());

        Window window = getWindow();
        DisplayMetrics mDisplay = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        // For example, a screen 1080 px wide gives a dialog 756 px wide.
        params.width = (int) (mDisplay.widthPixels * 0.7);
        window.setAttributes(params);
    }

    public MessageDialog setTitle(String title) {
        this.title = title;
        // The views are null until onCreate runs; the stored field covers that case.
        if (tvTitle != null) {
            tvTitle.setText(title);
            // A null or empty title hides the title row.
            tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public MessageDialog setMessage(String message) {
        this.message = message;
        if (tvMessage != null) {
            tvMessage.setText(message);
        }
        return this;
    }

    public MessageDialog setOkText(String okText) {
        this.okText = okText;
        if (tvOk != null) tvOk.setText(okText);
        return this;
    }

    public MessageDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        if (tvCancel != null) tvCancel.setText(cancelText);
        return this;
    }

    /**
     * Chainable like the other setters; passing null makes both buttons do nothing.
     */
    public MessageDialog setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
        return this;
    }

    public interface OnViewClickListener {

        void onOkButtonClick(MessageDialog dialog);

        void onCancelButtonClick(MessageDialog dialog);
    }
}
