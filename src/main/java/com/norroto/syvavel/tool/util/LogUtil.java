/*
 * Logging helper that sends each message to logcat and appends it to a text file in the app's
 * external files directory. Every public level method takes a fresh stack trace to record its
 * caller's class, method and line in static fields, then createLog builds the line from them; the
 * methods are synchronized so one call's caller details cannot mix with another's. The file grows
 * by appending until it passes 4 MB, when it is deleted and started over, and readLog returns its
 * whole contents as one string.
 */
package com.norroto.syvavel.tool.util;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.norroto.syvavel.MyApplication;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * LogUtil
 */
public class LogUtil {
    // 显示自定义Log日志
    private static final boolean LOG_PRINT = true;
    // Log存储到SD卡中
    private static final boolean LOG_SAVE = true;
    /**
     * 4 MB (4194304 bytes), checked before each write; an oversized file is deleted and recreated,
     * so older entries are lost rather than rotated.
     */
    private static final int LOG_FILE_MAX_SIZE = 1024 * 1024 * 4;
    // Log日志文件名称
    private static final String LOG_NAME = "log.temp";
    /**
     * Subdirectory name passed to getExternalFilesDir when the log path is first resolved.
     */
    private static final String LOG_DIR = "log";
    // Log存储到SD卡中的路径
    public static String LOG_PATH ;
    /**
     * Caller details written by getMethodNames and read by createLog and the level methods; this
     * shared static state is why every public logging method is synchronized.
     */
    private static String fileName;
    private static String methodName;
    private static int lineNumber;
    private static String className;
    /**
     * One-argument methods join this prefix with the caller's file name, e.g. a call from
     * MainActivity.java logs under "HA_MainActivity".
     */
    public static final String TAG = "HA_";

    private LogUtil() {};

    /**
     * Reads the caller fields set by the latest getMethodNames call, e.g.
     * "[MainActivity:onCreate:42]   text".
     */
    private static String createLog(String log) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("[");
        buffer.append(className);
        buffer.append(":");
        buffer.append(methodName);
        buffer.append(":");
        buffer.append(lineNumber);
        buffer.append("]   ");
        buffer.append(log);
        return buffer.toString();
    }

    private static void getMethodNames(StackTraceElement[] sElements) {
        // Index 0 is the level method that created the Throwable, so index 1 is the code that
        // called it.
        fileName = sElements[1].getFileName();
        className = sElements[1].getClassName();
        methodName = sElements[1].getMethodName();
        lineNumber = sElements[1].getLineNumber();
        try {
            // The file name is cut at its first dot and the class name after its last, e.g.
            // "Foo.java" and "com.a.Foo" both give "Foo"; an inner class keeps its "$" part, e.g.
            // "Outer$Inner".
            if (!TextUtils.isEmpty(fileName) && fileName.contains(".")) {
                fileName = fileName.substring(0, fileName.indexOf("."));
            }
            if (!TextUtils.isEmpty(className) && className.contains(".")) {
                className = className.substring(className.lastIndexOf(".") + 1);
            }
        } catch (Exception e) {
            Log.e(TAG + LogUtil.class.getSimpleName(), "[getMethodNames]-->" + e.getMessage());
        }
    }

    /**
     * ERROR
     */
    public static synchronized void e(String message) {
        /* 获得当前线程的堆栈情况数组 */
        getMethodNames(new Throwable().getStackTrace());
        if (LOG_PRINT) {
            Log.e(TAG + fileName, createLog(message));
        }
        // 保存到SD卡中
        saveLog(message);
    }

    /**
     * The TAG parameter shadows the class constant, so the line goes out under exactly the given
     * tag with no prefix; the other two-argument methods work the same way.
     */
    public static synchronized void e(String TAG, String message) {
        getMethodNames(new Throwable().getStackTrace());
        if (LOG_PRINT) {
            Log.e(TAG, createLog(message));
        }
        saveLog(message);
    }

    /**
     * INFO
     */
    public static synchronized void i(String message) {
        getMethodNames(new Throwable().getStackTrace());
        if (LOG_PRINT) {
            Log.i(TAG + fileName, createLog(message));
        }
        // 保存到SD卡中
        saveLog(message);
    }

    public static synchronized void i(String TAG, String message) {
        getMethodNames(new Throwable().getStackTrace());
        if (LOG_PRINT) {
            Log.i(TAG, createLog(message));
        }
        saveLog(message);
    }

    /**
     * DEBUG
     */
    public static synchronized void d(String message) {
        getMethodNames(new Throwable().getStackTrace());
        if (LOG_PRINT) {
            Log.d(TAG + fileName, createLog(message));
        }
        // 保存到SD卡中
        saveLog(message);
    }

    public static synchronized void d(String TAG, String message) {
        getMethodNames(new Throwable().getStackTrace());
        if (LOG_PRINT) {
            Log.d(TAG, createLog(message));
        }
        saveLog(message);
    }

    /**
     * VERBOSE
     */
    public static synchronized void v(String message) {
        getMethodNames(new Throwable().getStackTrace());
        if (LOG_PRINT) {
            Log.v(TAG + fileName, createLog(message));
        }
        // 保存到SD卡中
        saveLog(message);
    }

    public static synchronized void v(String TAG, String message) {
        getMethodNames(new Throwable().getStackTrace());
        if (LOG_PRINT) {
            Log.v(TAG, createLog(message));
        }
        saveLog(message);
    }

    /**
     * WARN
     */
    public static synchronized void w(String message) {
        getMethodNames(new Throwable().getStackTrace());
        if (LOG_PRINT) {
            Log.w(TAG + fileName, createLog(message));
        }
        // 保存到SD卡中
        saveLog(message);
    }

    public static synchronized void w(String TAG, String message) {
        getMethodNames(new Throwable().getStackTrace());
        if (LOG_PRINT) {
            Log.w(TAG, createLog(message));
        }
        saveLog(message);
    }

    /**
     * WTF
     */
    public static synchronized void wtf(String message) {
        getMethodNames(new Throwable().getStackTrace());
        if (LOG_PRINT) {
            Log.wtf(TAG + fileName, createLog(message));
        }
        // 保存到SD卡中
        saveLog(message);
    }

    private static void saveLog(String message) {
        // Null or empty messages still reach logcat but are not written to the file.
        if (LOG_SAVE && !TextUtils.isEmpty(message)) {
            String logFilePath = getLogPath();
            if (!TextUtils.isEmpty(logFilePath)) {
                // Each entry is a timestamp, four spaces, the formatted line and a newline;
                // saveInfo2Sd appends two more newlines, so entries are separated by blank lines.
                saveInfo2Sd(logFilePath, LOG_NAME, getRecentTime() + "    " + createLog(message) + "\n");
            }
        }
    }

    /**
     * 获取Log日志存储的路径
     *
     * @return Log日志存储的路径
     */
    private static String getLogPath() {
        // The directory is resolved once and cached in LOG_PATH; until storage is mounted and the
        // directory is available, each call returns null and nothing is saved.
        if (TextUtils.isEmpty(LOG_PATH)) {
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                Log.e(TAG + LogUtil.class.getSimpleName(), "无SD卡");
                return null;
            }
            // getExternalFilesDir gives an app-specific directory, creates the subdirectory if
            // needed, and returns null when external storage is unavailable.
            File file = MyApplication.getContext().getExternalFilesDir(LOG_DIR);
            if (file == null) {
                return null;
            } else {
                LOG_PATH = file.getAbsolutePath();
            }
        }
        return LOG_PATH;
    }

    /**
     * Reads the file line by line into one string with each line ended by "\n"; it depends on
     * LOG_PATH having been set by an earlier saved message, and on any error it logs and returns
     * whatever was read so far, possibly empty.
     */
    public static String readLog() {
        StringBuffer returnStr = new StringBuffer();
        FileReader fileRead = null;
        BufferedReader bufRead = null;
        try {
            fileRead = new FileReader(LOG_PATH + File.separator + LOG_NAME);
            bufRead = new BufferedReader(fileRead);
            String read = null;
            while ((read = bufRead.readLine()) != null) {
                returnStr.append(read + "\n");
            }
        } catch (Exception e) {
            Log.e(TAG + LogUtil.class.getSimpleName(), "读取Log的流出错");
            e.printStackTrace();
        } finally {
            try {
                if (bufRead != null) {
                    bufRead.close();
                }
                if (fileRead != null) {
                    fileRead.close();
                }
            } catch (Exception ex) {
                Log.e(TAG + LogUtil.class.getSimpleName(), "关闭读取Log的流出错");
            }
        }
        return returnStr.toString();
    }



    /**
     * 存储Log日志到SD卡中
     *
     * @param path: Log日志存储的路径
     * @param fileName: Log文件名
     * @param info: 待存储的Log日志
     */
    private static void saveInfo2Sd(String path, String fileName, String info) {
        // Returns without writing when external storage is not mounted.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return;
        }
        File destDir = new File(path);
        FileOutputStream fileOutputStream = null;
        OutputStreamWriter outputStreamWriter = null;
        BufferedWriter bWriter = null;
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        File file = new File(destDir, fileName);
        // A missing file is created; an oversized one is deleted and recreated empty, and if that
        // delete fails the old file keeps being appended to.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                Log.e(TAG + LogUtil.class.getSimpleName(), "创建文件失败");
            }
        } else if (file.length() > LOG_FILE_MAX_SIZE) {
            // 文件大小超过指定大小，删除原来的日志文件，重新生成日志文件
            if (file.delete()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    Log.e(TAG + LogUtil.class.getSimpleName(), "创建文件失败");
                }
            }
        }
        try {
            // Append mode lets entries accumulate across calls; the writer uses the platform
            // default charset.
            fileOutputStream = new FileOutputStream(file, true);
            outputStreamWriter = new OutputStreamWriter(fileOutputStream);
            bWriter = new BufferedWriter(outputStreamWriter);
            bWriter.append(info + "\n\n");
            bWriter.flush();
        } catch (Exception e) {
            Log.e(TAG + LogUtil.class.getSimpleName(), "文件写入出错");
        } finally {
            try {
                if (bWriter != null) {
                    bWriter.close();
                }
                if (outputStreamWriter != null) {
                    outputStreamWriter.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                Log.e(TAG + LogUtil.class.getSimpleName(), "关闭输出流出错");
            }
        }
    }

    /**
     * 获取当前系统的时间，作为存储到Log日志中的时间
     *
     */
    private static String getRecentTime() {
        // Local time to the second, in the pattern year-month-day then 24-hour
        // hours:minutes:seconds.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
