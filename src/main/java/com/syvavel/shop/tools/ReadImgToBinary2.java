/*
 * Converts images to and from Base64 text. bitmapToBase64 compresses a Bitmap to PNG bytes and
 * encodes them on one line, base64ToBitmap decodes Base64 text back into a Bitmap, and
 * imageToBase64 encodes a file's raw bytes without decoding them as an image. The static methods
 * share no state and can be called in any order.
 */
package com.syvavel.shop.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ReadImgToBinary2 {


    /**
     * 将bitmap转换成base64字符串
     *
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument 50 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 50, baos);

                baos.flush();
                baos.close();

                // Closing a ByteArrayOutputStream has no effect, so its bytes can still be read
                // after close.
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, android.util.Base64.NO_WRAP);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Stays null when the bitmap is null or an IOException occurs.
        return result;
    }

    /**
     * 将base64转换成bitmap图片
     *
     */
    public static Bitmap base64ToBitmap(String base64Str) {

        // DEFAULT decoding accepts text with or without line breaks, so NO_WRAP output from the
        // other methods decodes too; decodeByteArray returns null when the bytes are not an image.
        byte[] bytes = Base64.decode(base64Str, android.util.Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 将图片转换成base64字符串
     *
     */
    public static String imageToBase64(String path) {
        // A null or empty path returns null without opening any file.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        InputStream is = null;
        byte[] data = null;
        String result = null;
        try {
            is = new FileInputStream(path);
            //创建一个字符流大小的数组。
            data = new byte[is.available()];
            //写入数组
            is.read(data);
            //不换行编码
            result = Base64.encodeToString(data, android.util.Base64.NO_WRAP);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
