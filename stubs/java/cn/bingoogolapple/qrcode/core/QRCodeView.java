// Stand-in for BGA QRCode (not served): a device service (camera), so this plain view only keeps
// the camera/spot state its start/stop calls set; it never scans.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {
    protected Delegate mDelegate;
    protected boolean cameraOpen, spotting, showRect;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) { mDelegate = delegate; }

    public void startCamera() { cameraOpen = true; }

    public void stopCamera() {
        stopSpotAndHiddenRect();
        cameraOpen = false;
    }

    public void startSpot() { spotting = true; }

    public void stopSpot() { spotting = false; }

    public void startSpotAndShowRect() {
        startSpot();
        showRect = true;
    }

    public void stopSpotAndHiddenRect() {
        stopSpot();
        showRect = false;
    }

    public boolean isCameraOpen() { return cameraOpen; }

    public boolean isSpotting() { return spotting; }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /** Scan results and camera events. */
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
