/*
 * Camera screen built on android.hardware.Camera with a SurfaceView preview. surfaceCreated opens
 * the chosen camera, and surfaceDestroyed and onDestroy release the recorder first and then the
 * camera. That order matters because releaseRecorder locks the camera again before releaseCamera
 * frees it. The capture button's click picks stop, start or photo from whether recorder is set and
 * from state. busy blocks overlapping actions and camera switches, and finishWith returns the file
 * and closes the screen.
 */
package com.dorrezo.project.cooperative.system.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * In-app camera. Extra "state": 257 takes a photo, 258 records a video of at most "durationTime"
 * seconds (tap to start, tap again to stop), 259 does both (tap for a photo, long press to record).
 * "isShowFrame" shows a guide frame. The file comes back with RESULT_OK under "path" and
 * "filePath".
 */
public class CameraActivity extends AppCompatActivity implements SurfaceHolder.Callback {
    /**
     * Values of the "state" extra. Any other value acts like STATE_CAPTURE: a tap takes a photo
     * and there is no long press.
     */
    public static final int STATE_CAPTURE = 257;
    public static final int STATE_RECORD = 258;
    public static final int STATE_BOTH = 259;

    private Camera camera;
    private MediaRecorder recorder;
    private SurfaceHolder holder;
    private File videoFile;
    /**
     * Index passed to Camera.open; findCamera sets it first and switchCamera cycles it.
     */
    private int cameraId;
    private int state;
    private int durationTime;
    /**
     * Set when a photo or recording starts. Only failures clear it, because success finishes the
     * activity.
     */
    private boolean busy;
    private TextView tip;

    public static void startActivityForResult(Activity activity, int state, int durationTime, boolean isShowFrame, int requestCode) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("state", state);
        intent.putExtra("durationTime", durationTime);
        intent.putExtra("isShowFrame", isShowFrame);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Camera facing used when the screen opens; subclasses for face photos use the front one. */
    protected int getFacing() {
        return Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        state = getIntent().getIntExtra("state", STATE_CAPTURE);
        // With no extra, recordings stop after 10 seconds.
        durationTime = getIntent().getIntExtra("durationTime", 10);
        cameraId = findCamera(getFacing());
        findViewById(R.id.frame).setVisibility(getIntent().getBooleanExtra("isShowFrame", false) ? View.VISIBLE : View.GONE);
        tip = findViewById(R.id.tip);
        tip.setText(state == STATE_RECORD ? "轻触开始录像，再次轻触结束" : state == STATE_BOTH ? "轻触拍照，长按录像" : "轻触拍照");
        View capture = findViewById(R.id.capture);
        capture.setOnClickListener(v -> {
            // While recording, any tap stops, whatever the mode.
            if (recorder != null) stopRecord();
            else if (state == STATE_RECORD) startRecord();
            else takePhoto();
        });
        if (state == STATE_BOTH) {
            capture.setOnLongClickListener(v -> {
                startRecord();
                return true;
            });
        }
        findViewById(R.id.switchCamera).setOnClickListener(v -> switchCamera());
        findViewById(R.id.close).setOnClickListener(v -> finish());
        SurfaceView surfaceView = findViewById(R.id.surfaceView);
        surfaceView.getHolder().addCallback(this);
    }

    /**
     * Returns the first camera with the given facing, or 0 if none has it; for example, a device
     * with only a front camera opens camera 0 when the back one is asked for.
     */
    private static int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) return i;
        }
        return 0;
    }

    private void openCamera() {
        // Releases the current camera first, so a switch does not keep two cameras open.
        releaseCamera();
        try {
            camera = Camera.open(cameraId);
            camera.setDisplayOrientation(90);
            // Without a surface yet, the preview starts with no display; surfaceCreated opens the
            // camera again once the surface exists.
            if (holder != null) camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            ToastUtil.toast(this, "无法打开相机");
            // Leaving camera null makes takePhoto, startRecord and switchCamera return early.
            camera = null;
        }
    }

    private void switchCamera() {
        // Needs at least two cameras. It cycles through them: with two cameras, id 1 becomes
        // (1+1)%2 = 0.
        if (busy || Camera.getNumberOfCameras() < 2) return;
        cameraId = (cameraId + 1) % Camera.getNumberOfCameras();
        openCamera();
    }

    private void takePhoto() {
        if (camera == null || busy) return;
        busy = true;
        camera.takePicture(null, null, (data, cam) -> {
            // The JPEG bytes go to a new file; null data still returns an empty file.
            File file = newFile(".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                if (data != null) out.write(data);
                finishWith(file);
            } catch (Exception e) {
                busy = false;
                ToastUtil.toast(this, "拍照失败");
            }
        });
    }

    private void startRecord() {
        if (camera == null || busy) return;
        busy = true;
        videoFile = newFile(".mp4");
        try {
            // The camera must be unlocked before MediaRecorder can use it through setCamera.
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            // MediaRecorder needs this order: sources, then profile, then output file, then
            // prepare, then start.
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setProfile(CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_480P));
            recorder.setOutputFile(videoFile.getAbsolutePath());
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            // Orientation hint stored in the video: 270 for a front camera, 90 otherwise.
            recorder.setOrientationHint(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90);
            // Seconds become milliseconds, so 10 gives 10000; reaching the limit calls stopRecord
            // through the info listener.
            recorder.setMaxDuration(durationTime * 1000);
            recorder.setOnInfoListener((mr, what, extra) -> {
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) stopRecord();
            });
            if (holder != null) recorder.setPreviewDisplay(holder.getSurface());
            recorder.prepare();
            recorder.start();
            tip.setText("录像中，轻触结束");
        } catch (Exception e) {
            // Frees a half-built recorder and locks the camera again, so photos or a retry still
            // work.
            releaseRecorder();
            busy = false;
            ToastUtil.toast(this, "无法录像");
        }
    }

    private void stopRecord() {
        try {
            // stop throws when too little has been recorded; the catch keeps the screen open with
            // busy cleared so the user can try again.
            recorder.stop();
            releaseRecorder();
            finishWith(videoFile);
        } catch (Exception e) {
            releaseRecorder();
            busy = false;
            ToastUtil.toast(this, "录像时间太短");
        }
    }

    private File newFile(String suffix) {
        // Uses the external cache folder when there is one and the internal cache otherwise, with
        // names like camera_<millis>.jpg.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        return new File(dir, "camera_" + System.currentTimeMillis() + suffix);
    }

    private void finishWith(File file) {
        Intent data = new Intent();
        data.putExtra("path", file.getAbsolutePath());
        // The same absolute path is returned under both keys.
        data.putExtra("filePath", file.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.reset();
            recorder.release();
            recorder = null;
            // Takes the camera back from the recorder after the recorder is released.
            if (camera != null) camera.lock();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so the camera is not reopened on a surface that no longer exists.
        this.holder = null;
        releaseRecorder();
        releaseCamera();
    }

    @Override
    protected void onDestroy() {
        releaseRecorder();
        releaseCamera();
        super.onDestroy();
    }
}
