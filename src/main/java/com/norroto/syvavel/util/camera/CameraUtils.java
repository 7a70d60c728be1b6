package com.norroto.syvavel.util.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.norroto.syvavel.util.Utils;

import java.io.File;

/**
 * 调用系统相机拍照，照片存到外部存储，结果在 onActivityResult 的 REQUEST_CODE(1) 里取
 */
public class CameraUtils {
    public static final int REQUEST_CODE = 1;

    /**
     * @return 照片文件路径；没有相机应用时为 null
     */
    public String showCameraAction(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            Utils.showToast("没有可用的相机");
            return null;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "com.norroto.syvavel");
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, "com.norroto.syvavel.fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, REQUEST_CODE);
        return file.getAbsolutePath();
    }
}
