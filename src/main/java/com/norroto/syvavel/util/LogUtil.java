/*
 * Static logging front end over the orhanobut Logger, using the fixed tag logName except in
 * e(String, String), which takes the caller's tag. Each level method forwards its message only
 * while mDebuggable is true and catches any exception from the logger, printing its stack trace
 * instead. The Throwable overloads log throwable.toString(), after msg in the two-argument form,
 * and log a fixed note through e(String, String) when the throwable is null.
 */
package com.norroto.syvavel.util;

import com.orhanobut.logger.Logger;

public class LogUtil {

    /**
     * Public and mutable: setting it to false silences every overload here except e(String,
     * String).
     */
    public static boolean mDebuggable = true;
    private static String logName = "ha";

    public static void v(String str) {
        try {
            if (mDebuggable) {
                Logger.t(logName).v(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void i(String str) {
        try {
            if (mDebuggable) {
                Logger.t(logName).i(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void w(String str) {
        try {
            if (mDebuggable) {
                Logger.t(logName).w(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void d(String str) {
        try {
            if (mDebuggable) {
                Logger.t(logName).d(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void e(String str) {
        try {
            if (mDebuggable) {
                Logger.t(logName).e(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void e(Throwable throwable) {
        try {
            if (mDebuggable) {
                if (throwable == null)
                    e(logName, "参数为空,tag: " + logName);
                else
                    Logger.t(logName).e(throwable.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void e(Throwable throwable, String msg) {
        try {
            if (mDebuggable) {
                // A null throwable logs a fixed note through e(String, String); otherwise msg is
                // joined to throwable.toString() with no separator, so a null msg shows as the
                // text null.
                if (throwable == null)
                    e(logName, "参数为空,tag: " + logName);
                else
                    Logger.t(logName).e(msg + throwable.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打印错误日志
     */
    public static void e(String tag, String msg) {
        // Ignores mDebuggable, and exceptions from Logger propagate to the caller here, unlike in
        // the other overloads.
        Logger.t(tag).e(msg);
    }
}
