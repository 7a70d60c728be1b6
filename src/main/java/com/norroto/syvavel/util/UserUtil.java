package com.norroto.syvavel.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地 SharedPreferences 存取（文件名、键都由调用者给出）
 */
public class UserUtil {

    /**
     * 读取保存的值，没有时返回 "none"
     */
    public static String ReadSharedPerference(Context context, String fileName, String key) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getString(key, "none");
    }

    public static void SharedPerferencesCreat(Context context, String fileName, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        sp.edit().putString(key, value).commit();
    }
}
