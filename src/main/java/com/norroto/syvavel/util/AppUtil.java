/*
 * Mixed app helpers: toasts, confirm dialogs through AllDialog, values read from the "ha"
 * preferences, version name, MD5, image to Base64, dp conversion, screen width, notification sound
 * and soft-keyboard control. The dialog methods share the allDialog field, so dismissRevolveDialog
 * closes only the most recently opened one. dp conversion, screen width and the notification sound
 * use the application context from MyApplication.
 */
package com.norroto.syvavel.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.util.view.OnCheckDialog;
import com.norroto.syvavel.util.view.OnDialog;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 旧版接口用的公共方法：提示、对话框、保存的用户标识、设备信息、键盘、图片转码
 */
public class AppUtil {
    /**
     * Holds only the last dialog opened; opening another overwrites this reference.
     */
    private AllDialog allDialog;

    public Context getContext() {
        return MyApplication.getContext();
    }

    public void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void showDialog(Context context, String title, OnDialog listener) {
        allDialog = new AllDialog();
        allDialog.confirm_dialog(context, title, listener);
    }

    public void showCheckDialog(Context context, String title, OnCheckDialog listener) {
        allDialog = new AllDialog();
        allDialog.common_dialog(context, title, listener);
    }

    //关闭 showDialog / showCheckDialog 打开的对话框
    public void dismissRevolveDialog() {
        if (allDialog != null) {
            allDialog.dismissDialog();
            // Cleared so a second call does nothing.
            allDialog = null;
        }
    }

    //登录后保存的用户id，请求时作为 token
    public static String getUserId(Context context) {
        String userId = UserUtil.ReadSharedPerference(context, "ha", "userId");
        // The reader's "none" value is mapped to an empty string; any other value is returned as
        // stored.
        return "none".equals(userId) ? "" : userId;
    }

    //用户id标示
    public String getUId() {
        return getUId(getContext());
    }

    public String getUId(Context context) {
        String uId = UserUtil.ReadSharedPerference(context, "ha", "uId");
        // Same "none" to empty-string mapping as getUserId.
        return "none".equals(uId) ? "" : uId;
    }

    //聊天文字大小
    public String getTvSize() {
        String size = UserUtil.ReadSharedPerference(getContext(), "ha", "tvSize");
        return "none".equals(size) ? "" : size;
    }

    public String getIphoneMIEI(Context context) {
        return Utils.getIphoneMIEI();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String md5(String str) {
        try {
            // Hashes the UTF-8 bytes of str, which must not be null.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255 so %02x gives two lowercase hex
                // digits, for example byte -1 gives "ff" and 10 gives "0a"; the 16-byte digest
                // yields 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // MD5 and UTF-8 are required on every Java platform, so this only wraps checked
            // exceptions that are not expected to occur.
            throw new IllegalStateException(e);
        }
    }

    //图片文件转 base64
    public static String imgBase64(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // Returns null when the file cannot be decoded as an image.
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Re-encoded as JPEG at quality 80 whatever the source format, so any transparency is
        // lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // NO_WRAP keeps the whole result on one line.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static int dip2Px(int dip) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dip at density 1.5 gives 4.5
        // + 0.5 = 5.
        return (int) (dip * MyApplication.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getDisplayWidth() {
        return MyApplication.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    //新消息提示音
    public static void playRing() {
        // Uses the default notification sound; if no ringtone can be resolved, nothing plays.
        Ringtone ringtone = RingtoneManager.getRingtone(MyApplication.getContext(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (ringtone != null) {
            ringtone.play();
        }
    }

    public static void popUpKeyBorad(EditText editText) {
        // Focus comes first so the keyboard has a target view; SHOW_IMPLICIT requests the keyboard
        // without forcing it.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void popDownKeybBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the view's window token, so the view should be attached to a window.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
