/*
 * Decodes a QR code from a bitmap with ZXing. It copies the pixels into an RGB luminance source,
 * binarises them with the hybrid binarizer and returns the decoded text.
 */
package com.norroto.syvavel.util.zxing;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * 识别图片中的二维码；识别不到返回 "-1"
 */
public class DecoderLocalFile {
    private final Bitmap bitmap;

    public DecoderLocalFile(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String handleQRCodeFormPhoto(Bitmap bitmap) {
        // A non-null argument is used first; otherwise the bitmap from the constructor is used. If
        // both are null, the exception is caught and "-1" is returned.
        Bitmap source = bitmap != null ? bitmap : this.bitmap;
        try {
            int width = source.getWidth();
            int height = source.getHeight();
            // One int per pixel, row by row with a stride equal to the width; e.g. a 400 by 300
            // image needs 120,000 entries.
            int[] pixels = new int[width * height];
            source.getPixels(pixels, 0, width, 0, 0, width, height);
            Result result = new QRCodeReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            return result.getText();
        } catch (Exception e) {
            return "-1";
        }
    }
}
