// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode), not the camera device: there is no camera
// preview to scan, so starting the camera reports an error to the delegate.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private Delegate delegate;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        if (delegate != null) delegate.onScanQRCodeOpenCameraError();
    }

    public void startSpotAndShowRect() {
        startCamera();
    }

    public void stopCamera() {
    }

    public void onDestroy() {
        delegate = null;
    }
}
