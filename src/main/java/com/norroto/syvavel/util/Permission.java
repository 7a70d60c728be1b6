package com.norroto.syvavel.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 相机权限（拍照、扫码要同时有相机和存储权限）；申请结果在页面的 onRequestPermissionsResult 里按 REQUEST_CAMERA 处理
 */
public class Permission {
    public static final int REQUEST_CAMERA = 123;
    private static final String[] CAMERA = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static boolean isCamera(Context context) {
        for (String permission : CAMERA) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void getCamera(Activity activity) {
        ActivityCompat.requestPermissions(activity, CAMERA, REQUEST_CAMERA);
    }
}
