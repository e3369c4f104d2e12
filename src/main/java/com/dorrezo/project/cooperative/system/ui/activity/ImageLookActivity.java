package com.dorrezo.project.cooperative.system.ui.activity;

import android.os.Bundle;
import android.view.WindowManager;

import com.previewlibrary.GPreviewActivity;

/**
 * Full-screen preview of the images handed over by GPreviewBuilder; swiping pages through them.
 */
public class ImageLookActivity extends GPreviewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }
}
