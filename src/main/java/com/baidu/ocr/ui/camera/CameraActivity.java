/*
 * Runs the system camera and saves the photo it returns. onCreate starts the capture intent, but
 * only on a fresh start. onActivityResult takes the small bitmap from the "data" extra, writes it
 * as a JPEG to the path given in the launching intent, and returns RESULT_OK with the caller's
 * contentType echoed back. If no camera app exists, the user cancels, there is no bitmap, or the
 * write fails, the result is RESULT_CANCELED.
 */
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍证件/银行卡：用系统相机拍一张照片，存到 outputFilePath，返回时带回 contentType。
 */
public class CameraActivity extends Activity {
    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";
    private static final int REQUEST_CODE_CAPTURE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state means the capture was already started before the activity was recreated,
        // so starting it again would open a second camera.
        if (savedInstanceState != null) {
            return;
        }
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app handles the capture intent, startActivityForResult would throw, so the
        // activity cancels and closes at once.
        if (capture.resolveActivity(getPackageManager()) == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        startActivityForResult(capture, REQUEST_CODE_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without EXTRA_OUTPUT the camera returns only a small bitmap under "data"; photo stays
        // null on cancel or when there are no extras.
        Bitmap photo = resultCode == RESULT_OK && data != null && data.getExtras() != null
                ? (Bitmap) data.getExtras().get("data") : null;
        if (photo != null && save(photo, getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH))) {
            Intent result = new Intent();
            result.putExtra(KEY_CONTENT_TYPE, getIntent().getStringExtra(KEY_CONTENT_TYPE));
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /**
     * Writes the bitmap at JPEG quality 90 to path, overwriting any existing file, and returns
     * compress's result; an IOException on open or write gives false, and try-with-resources
     * closes the stream in every case.
     */
    private boolean save(Bitmap photo, String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            return photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }
}
