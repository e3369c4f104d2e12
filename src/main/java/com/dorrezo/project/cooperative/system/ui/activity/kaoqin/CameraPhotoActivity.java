package com.dorrezo.project.cooperative.system.ui.activity.kaoqin;

import android.app.Activity;
import android.content.Intent;

import com.dorrezo.project.cooperative.system.ui.activity.CameraActivity;

/**
 * Takes the clock-in photo with the back camera and returns its path under "filePath" for
 * request code 909.
 */
public class CameraPhotoActivity extends CameraActivity {
    public static final int REQUEST_CODE = 909;

    public static void openActivity(Activity activity) {
        Intent intent = new Intent(activity, CameraPhotoActivity.class);
        intent.putExtra("state", STATE_CAPTURE);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
