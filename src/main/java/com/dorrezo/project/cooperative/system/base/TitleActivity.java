/*
 * Wraps each subclass screen in a shared layout with a custom title bar: onCreate inflates that
 * layout through the superclass, finds the bar's views and sends their clicks to the overridable
 * onBackward and onForward hooks. The setContentView overloads then place a subclass's own layout
 * inside the content frame below the bar instead of replacing the whole window. The remaining
 * helpers toggle visibility, text, colour and icons of the bar's views. Subclasses must call
 * super.onCreate before their own setContentView, because the frame is only looked up there.
 */
package com.dorrezo.project.cooperative.system.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrezo.project.cooperative.system.R;

/**
 * 创建自定义actionBar页面
 */

public class TitleActivity extends BaseBaseActivity {

	private TextView textTitle;
	private TextView titleLine;
	private FrameLayout layoutContent;
	private TextView buttonBackward;
	private TextView buttonForward, buttonForwardSmall;
	private RelativeLayout layout_titlebar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupViews();
	}

	private void setupViews() {
		// Must go to the superclass, because this class's own setContentView overloads write into
		// layoutContent, which is still null at this point.
		super.setContentView(R.layout.activity_title);
		textTitle = findViewById(R.id.text_title);
		titleLine = findViewById(R.id.layout_title_bar_line);
		layoutContent = findViewById(R.id.layout_content);
		buttonBackward = findViewById(R.id.button_backward);
		layout_titlebar = findViewById(R.id.layout_title_bar);
		buttonForward = findViewById(R.id.button_forward);
		buttonForwardSmall = findViewById(R.id.button_forward_small);

		buttonBackward.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackward(v);
			}
		});
		buttonForward.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onForward(v);
			}
		});
		// Both forward buttons share onForward, so an override can tell them apart only by the
		// view it receives.
		buttonForwardSmall.setOnClickListener(view -> onForward(view));
	}

	/**
	 * 隐藏分割线
	 */
	protected void hindTitleLine(){
		titleLine.setVisibility(View.GONE);
	}

	/**
	 * 显示分割线
	 */
	protected void showTitleLine(){
		titleLine.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置标题栏背景
	 */
	protected void setTitleBarBgColor(int titleBarBgColor){
		// The argument is passed to setBackgroundResource, so it must be a drawable or colour
		// resource id, not a colour value.
		layout_titlebar.setBackgroundResource(titleBarBgColor);
	}

	/**
	 * 显示返回按钮
	 */
	protected void showBackwardView(int backwardResid, boolean show) {
		// Hiding uses INVISIBLE, so the button keeps its space in the bar; the text argument is a
		// string resource id.
		if (buttonBackward != null) {
			if (show) {
				buttonBackward.setText(backwardResid);
				buttonBackward.setVisibility(View.VISIBLE);
			} else {
				buttonBackward.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * 展示返回按钮
	 */
	protected void showBackwardViewIco(int backwardResid){
		buttonBackward.setVisibility(View.VISIBLE);
		// Places the drawable on the start side; the zeros leave the other three positions empty,
		// and the button's text is left unchanged.
		buttonBackward.setCompoundDrawablesRelativeWithIntrinsicBounds(backwardResid,0,0,0);
	}

	/**
	 * 展示下一步按钮
	 */
	protected void showForwardViewIco(int backwardResid){
		buttonForward.setVisibility(View.VISIBLE);
		buttonForward.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,backwardResid,0);
	}

	/**
	 * 显示返回按钮
	 */
	protected void showBackwardView(String backwardResid, boolean show) {
		if (buttonBackward != null) {
			if (show) {
				buttonBackward.setText(backwardResid);
				buttonBackward.setVisibility(View.VISIBLE);
			} else {
				buttonBackward.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * 显示或隐藏无文字的返回按钮
	 */
	protected void showBackwardView(boolean show) {
		// Routes to the String overload with an empty label, so only a drawable, if one was set,
		// remains visible.
		showBackwardView("", show);
	}

	/**
	 * 显示返回按钮色值
	 */
	protected void showBackwardViewColor(int viewColor){
		buttonBackward.setTextColor(viewColor);
	}

	/**
	 * 显示下一步按钮
	 */
	protected void showForwardView(int forwardResId, boolean show) {
		if (buttonForward != null) {
			if (show) {
				buttonForward.setVisibility(View.VISIBLE);
				buttonForward.setText(forwardResId);
			} else {
				buttonForward.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * 显示下一步按钮
	 */
	protected void showForwardView(String forwardResId, boolean show) {
		if (buttonForward != null) {
			if (show) {
				buttonForward.setVisibility(View.VISIBLE);
				buttonForward.setText(forwardResId);
			} else {
				buttonForward.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * 显示下一步按钮
	 */
	protected void showForwardView(String forwardResId,int textColor, boolean show) {
		if (buttonForward != null) {
			if (show) {
				buttonForward.setVisibility(View.VISIBLE);
				buttonForward.setText(forwardResId);
				buttonForward.setTextColor(textColor);
			} else {
				buttonForward.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * 下一步确认按钮
	 */
	protected void showSmallForwardView(String forwardResId,int textColor,int bgResid, boolean show) {
		if (buttonForwardSmall != null) {
			if (show) {
				buttonForwardSmall.setVisibility(View.VISIBLE);
				buttonForwardSmall.setText(forwardResId);
				buttonForwardSmall.setTextColor(textColor);
				buttonForwardSmall.setBackgroundResource(bgResid);
			} else {
				// Uses GONE here, unlike INVISIBLE in the other helpers, so the small button gives
				// up its layout space when hidden.
				buttonForwardSmall.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 显示下一步按钮
	 */
	protected void showForwardView(int forwardResId,int textColor, boolean show) {
		if (buttonForward != null) {
			if (show) {
				buttonForward.setVisibility(View.VISIBLE);
				// Both ints are resource ids resolved through getResources, whereas the String
				// overload above takes textColor as a ready colour value; a colour value passed
				// here would be looked up as an id.
				buttonForward.setText(getResources().getString(forwardResId));
				buttonForward.setTextColor(getResources().getColor(textColor));
			} else {
				buttonForward.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * 显示下一步按钮色值
	 */
	protected void showForwardViewColor(int viewColor){
		buttonForward.setTextColor(viewColor);
	}

	protected void onForward(View forwardView) {
	}

	/**
	 * By default the back button acts like the system back key.
	 */
	protected void onBackward(View backwardView){
		onBackPressed();
	}

	public void setTitle(int titleId) {
		// Overrides Activity.setTitle to write into the custom bar, and also makes the whole bar
		// visible again if it was hidden.
		layout_titlebar.setVisibility(View.VISIBLE);
		textTitle.setText(titleId);
	}

	public void setTitle(CharSequence title) {
		layout_titlebar.setVisibility(View.VISIBLE);
		textTitle.setText(title);
	}
	public void setTitleColor(int textColor) {
		textTitle.setTextColor(textColor);
	}

	public void setContentView(int layoutResID) {
		// Clearing first makes repeated calls replace the content rather than stack it.
		// onContentChanged is called by hand because the Activity's own setContentView, which
		// would normally trigger it, is bypassed.
		layoutContent.removeAllViews();
		View.inflate(this, layoutResID, layoutContent);
		onContentChanged();
	}

	public void setContentView(View view) {
		layoutContent.removeAllViews();
		layoutContent.addView(view);
		onContentChanged();
	}

	public void setContentView(View view, ViewGroup.LayoutParams params) {
		layoutContent.removeAllViews();
		layoutContent.addView(view, params);
		onContentChanged();
	}

	protected TextView getTextTitle() {
		return textTitle;
	}
}
