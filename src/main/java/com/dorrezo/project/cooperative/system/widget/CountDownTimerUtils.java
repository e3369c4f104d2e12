/*
 * Countdown for a verification-code TextView: every tick makes it unclickable, shows the remaining
 * whole seconds on a gray background with the first two characters in blue, and onFinish restores
 * a retry label, clickability and the normal background.
 */
package com.dorrezo.project.cooperative.system.widget;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.dorrezo.project.cooperative.system.R;

public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false); //设置不可点击
        // Integer division floors the value: with 59 500 ms left the text becomes 59秒.
        mTextView.setText(millisUntilFinished / 1000 + "秒");  //设置倒计时时间
        mTextView.setBackgroundResource(R.drawable.circular_4_gray);
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());  //获取按钮上的文字
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.BLUE);
        // The span always fits, since the text is at least one digit plus 秒; at 59 it covers both
        // digits, at 9 the digit and 秒.
        spannableString.setSpan(foregroundColorSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);
    }

    @Override
    public void onFinish() {
       mTextView.setText("重新获取验证码");
       mTextView.setClickable(true);//重新获得点击
        mTextView.setBackgroundResource(R.drawable.bg_resumption_action);
    }
}
