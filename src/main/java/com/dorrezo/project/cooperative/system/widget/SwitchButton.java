/*
 * Makes a SwitchCompat display its on/off labels, filling in default labels only where the
 * layout's or style's text is missing or empty.
 */
package com.dorrezo.project.cooperative.system.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * An on/off switch showing its state labels; the labels default to "正常进行" / "暂停".
 */
public class SwitchButton extends SwitchCompat {
    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        // Uses the AppCompat switch style attribute so the theme's switch look still applies.
        this(context, attrs, androidx.appcompat.R.attr.switchStyle);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getTextOn() == null || getTextOn().length() == 0) setTextOn("正常进行");
        if (getTextOff() == null || getTextOff().length() == 0) setTextOff("暂停");
        // SwitchCompat hides the labels unless showText is turned on.
        setShowText(true);
    }
}
