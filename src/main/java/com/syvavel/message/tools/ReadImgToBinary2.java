/*
 * Converts between images and Base64 text: a Bitmap is PNG-encoded and then Base64-encoded, a
 * file's raw bytes are Base64-encoded, and Base64 text is decoded back into a Bitmap. The two
 * encoders return null on null or empty input or on I/O failure, printing the stack trace instead
 * of throwing.
 */
package com.syvavel.message.tools;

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
     * bitmap转为base64
     */

    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            if (bitmap != null) {
                byteArrayOutputStream = new ByteArrayOutputStream();

                // PNG is lossless, so the quality argument of 50 is ignored by the compressor and
                // the output bytes are the same as at any other quality.
                bitmap.compress(Bitmap.CompressFormat.PNG, 50, byteArrayOutputStream);

                byteArrayOutputStream.flush();
                byteArrayOutputStream.close();

                byte[] bitmapBytes = byteArrayOutputStream.toByteArray();
                // NO_WRAP keeps the whole result on one line, with no newline inserted every 76
                // characters.
                result = Base64.encodeToString(bitmapBytes, Base64.NO_WRAP);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.flush();
                    byteArrayOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * base64转为bitmap
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        // DEFAULT decoding accepts text with or without line breaks, so output of either encoder
        // here decodes; Base64.decode throws IllegalArgumentException on malformed text, and
        // decodeByteArray returns null when the bytes are not a supported image.
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /*
     * 调用方法把图片路径传入
     */
    public static String imageToBase64(String path) {
        if(TextUtils.isEmpty(path)){
            return null;
        }
        InputStream is = null;
        byte[] data = null;
        String result = null;
        try{
            is = new FileInputStream(path);
            //创建一个字符流大小的数组。
            data = new byte[is.available()];
            //读入数组
            is.read(data);
            //编码为不换行的base64
            result = Base64.encodeToString(data,Base64.NO_WRAP);
        }catch(Exception e){
            e.printStackTrace();
        }finally{

            if(null !=is){
                try {
                    is.close();
                }catch(IOException e){
                    e.printStackTrace();
                }

            }
        }
        return result;
    }

}
