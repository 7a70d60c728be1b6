// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode), not the camera device: the QR scanner view
// (see QRCodeView: no camera, nothing is scanned).
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {
    public ZXingView(Context context) {
        this(context, null);
    }

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
