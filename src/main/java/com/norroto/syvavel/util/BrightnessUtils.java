/*
 * Reads and changes screen brightness in two places: the system-wide brightness settings, through
 * the application context's content resolver, and the brightness of one activity's window.
 * getScreenBrightness checks the brightness mode and hands off to one of two readers of the same
 * key; the result is on the 0..255 scale, or 0 if the read fails. setBrightness takes a value on
 * that scale and converts it for the window. The mode switches and saveBrightness write system
 * settings, and every method catches its exceptions and prints the stack trace instead of
 * throwing.
 */
package com.norroto.syvavel.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.net.Uri;
import android.provider.Settings;
import android.view.WindowManager;

import com.norroto.syvavel.MyApplication;

public class BrightnessUtils {
    /**
     * 是否自动调节
     *
     * @return  true：开启 false:未开启
     */
    public static boolean isAutoBrightness() {
        // Starts as false, so a missing mode setting is reported as manual.
        boolean automicBrightness = false;
        try {
            automicBrightness = Settings.System
                    .getInt(MyApplication.getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return automicBrightness;
    }

    public static int getScreenBrightness() {
        int defVal;
        // Both branches read the same SCREEN_BRIGHTNESS key; the mode only decides whether it is
        // read as an int or as a float.
        if (isAutoBrightness()) {
            defVal = getAutoScreenBrightness();
        } else {
            defVal = getManualScreenBrightness();
        }
        return defVal;
    }

    /**
     * 非自动调节屏幕亮度
     *
     * @return  int
     */
    private static int getManualScreenBrightness() {
        // Stays 0 if the read throws, so callers get 0 rather than an exception.
        int nowBrightnessValue = 0;
        ContentResolver resolver = MyApplication.getContext().getContentResolver();
        try {
            nowBrightnessValue = android.provider.Settings.System.getInt(
                    resolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nowBrightnessValue;
    }

    /**
     * 自动调节屏幕亮度
     *
     * @return  int
     */
    private static int getAutoScreenBrightness() {
        // Read as a float and truncated to int below; the stored value is already on the 0..255
        // scale.
        float nowBrightnessValue  = 0;
        ContentResolver resolver = MyApplication.getContext().getContentResolver();
        try {
            nowBrightnessValue = android.provider.Settings.System.getFloat(
                    resolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int defaultBt = 255;
        return (int) nowBrightnessValue;
    }
    /**
     * 设置亮度
     *
     * @param activity  act
     * @param brightness  亮度
     */
    public static void setBrightness(Activity activity, int brightness) {
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // Scales 0..255 down to the window's 0..1 range; for example, 128 becomes 128 / 255,
            // about 0.502. This changes only this activity's window, not the system setting.
            lp.screenBrightness = Float.valueOf(brightness) * (1f / 255f);
            // Writing the attributes back is what makes the window apply the new brightness.
            activity.getWindow().setAttributes(lp);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 关闭系统亮度自动调节
     */
    public static void stopAutoBrightness() {
        try {
            // Writing system settings needs the write-settings permission; if the write is
            // refused, the exception is caught and printed here.
            Settings.System
                    .putInt(MyApplication.getContext().getContentResolver(),
                            Settings.System.SCREEN_BRIGHTNESS_MODE,
                            Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * 开启系统亮度自动调节
     */
    public static void startAutoBrightness(){

        try {
            Settings.System
                    .putInt(MyApplication.getContext().getContentResolver(),
                            Settings.System.SCREEN_BRIGHTNESS_MODE,
                            Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 保存亮度值到系统设置
     *  @param iniBrightness  亮度值
     */
    public static void saveBrightness( int iniBrightness) {
        try {
            Uri uri = Settings.System
                    .getUriFor("screen_brightness");
            // Stores the raw value, with no scaling, under the same key that both readers use.
            Settings.System.putInt(
                    MyApplication.getContext().getContentResolver(),
                    "screen_brightness", iniBrightness);
            // Tells observers registered on this setting's URI that its value has changed.
            MyApplication.getContext().getContentResolver().notifyChange(uri, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
