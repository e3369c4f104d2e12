// Stand-in for BGA QRCode (not served): a device service (camera); plain view, see QRCodeView.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {
    private boolean qrCodeStyle;

    public ZXingView(Context context) {
        this(context, null);
    }

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Switches the (not shown) scan box to the QR-code style. */
    public void changeToScanQRCodeStyle() { qrCodeStyle = true; }

    public boolean isQRCodeStyle() { return qrCodeStyle; }
}
