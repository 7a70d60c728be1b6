/*
 * Static helpers that mostly go through the application context from MyApplication, so callers
 * need no Activity. Toasts, screen sizes, version info, the clipboard, APK install and app-market
 * calls all resolve through it. The network check and md5 are delegated to other utilities.
 */
package com.norroto.syvavel.tool.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.util.AppUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 新版界面用的公共方法：提示、网络、屏幕、版本、剪贴板、安装包、应用市场
 */
public class Util {

    private static Context context() {
        return MyApplication.getContext();
    }

    public static void showToast(String msg) {
        Toast.makeText(context(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Activity activity, String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    public static boolean checkNet() {
        return com.norroto.syvavel.util.Utils.checkNet();
    }

    public static int dp2px(float dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, which
        // truncates to 28.
        return (int) (dp * context().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return context().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return context().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        int id = context().getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Reads the system's status_bar_height dimension and returns 0 when that resource is not
        // found.
        return id > 0 ? context().getResources().getDimensionPixelSize(id) : 0;
    }

    private static PackageInfo packageInfo() {
        try {
            return context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up this app's own package is not expected to fail; if it does, the checked
            // exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    public static int getAppVersionCode() {
        return packageInfo().versionCode;
    }

    public static String getAppVersion() {
        return packageInfo().versionName;
    }

    public static String md5(String str) {
        return AppUtil.md5(str);
    }

    public static String formatTime(Date date) {
        // A new formatter per call means no SimpleDateFormat instance is shared between threads.
        // The output is 24-hour hours and minutes in the default time zone.
        return new SimpleDateFormat("HH:mm").format(date);
    }

    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        // Compares year and day-of-year in each calendar's own time zone, so calendars in
        // different zones can disagree for the same instant.
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }

    public static void putInfoIntoClip(String info) {
        ClipboardManager cm = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText(null, info));
        }
    }

    public static String getInfoFromClip() {
        ClipboardManager cm = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns an empty string, never null, when there is no clip, no item, or the first item
        // has no text.
        if (cm != null && cm.hasPrimaryClip() && cm.getPrimaryClip().getItemCount() > 0) {
            CharSequence text = cm.getPrimaryClip().getItemAt(0).getText();
            return text == null ? "" : text.toString();
        }
        return "";
    }

    //打开下载好的安装包
    public static void installApk(String path) {
        File file = new File(path);
        // A missing file is ignored silently.
        if (!file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // This flag is needed because the activity is started from the application context, not
        // from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(context(), "com.norroto.syvavel.fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context().startActivity(intent);
    }

    private static Intent marketIntent() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context().getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static boolean hasAnyMarketInstalled() {
        List<ResolveInfo> list = context().getPackageManager().queryIntentActivities(marketIntent(), 0);
        return list != null && !list.isEmpty();
    }

    //去应用市场评分
    public static void markApp() {
        // Starts without checking for a handler, so with no market installed this throws
        // ActivityNotFoundException; hasAnyMarketInstalled checks for one first.
        context().startActivity(marketIntent());
    }
}
