/*
 * Keeps one shared list of activities that callers register, and finishes them one at a time or in
 * groups, matching either by the simple class name taken from each activity's toString or by
 * object identity. getInstance lazily creates the single instance through the private constructor,
 * and every method works on that instance's list. Only the name- and context-based methods remove
 * entries as they finish them, while both exit methods finish every activity and leave the list as
 * it was. isForeground asks ActivityManager for the top activity of the most recent task.
 */
package com.norroto.syvavel.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * 类作用描述 本地Activity界面管理
 */
public class StorageActivityFinsh extends Application {

    /**
     * Set on the first getInstance call; the static reference makes every caller share the same
     * activity list.
     */
    private static StorageActivityFinsh instance;

    /**
     * Holds registered activities in the order they were added; addActivity does not check for
     * duplicates.
     */
    private List<Activity> activityList = new LinkedList<Activity>();

    @Override
    public void onCreate() {
        super.onCreate();
    }

    private StorageActivityFinsh() {

    }

    /**
     * 单例
     */
    public static StorageActivityFinsh getInstance() {
        if (instance == null) {
            // Built with the private constructor on the first call; every later call returns this
            // same object.
            instance = new StorageActivityFinsh();
        }
        return instance;
    }

    /**
     * 添加Activity
     */
    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * 销毁所有的Activity
     */
    public void exit() {
        for (Activity activity : activityList) {
            activity.finish();
        }
        // Ends the whole process once each activity has been asked to finish; the list is not
        // cleared first.
        System.exit(0);
    }

    /**
     * Finishes each listed activity like exit() but keeps the process running and leaves the list
     * unchanged.
     */
    public void exit(int num) {
        for (Activity activity : activityList) {
            activity.finish();
        }
    }

    /**
     * 根据activity的名称来判断要销毁除此界面以外的所有界面
     */
    public void initfoActivity(String activity) {
        for (int i = 0; i < activityList.size(); i++) {
            Activity mActivity = activityList.get(i);
            Context context = mActivity;
            String contexts = context.toString();
            // Takes the simple class name from the default Object.toString form, e.g.
            // "com.example.MainActivity@1a2b" gives "MainActivity", so callers pass simple names,
            // not fully qualified ones.
            String contextname = contexts.substring(contexts.lastIndexOf(".") + 1, contexts.indexOf("@"));
            if (contextname.equals(activity)) {
                LogUtil.i("指定的界面__" + contextname + "__不需要销毁");
            } else {
                mActivity.finish();
                activityList.remove(i);
                // Removing shifts the next entry into index i, and stepping back keeps it from
                // being skipped: with [A, B, C], removing A at 0 puts B at 0, and i returns to 0
                // for the next pass.
                i--;
                LogUtil.i("指定__" + activity + "__已经销毁");
            }
        }
    }

    /**
     * 页面中的activity是否存在
     */
    public boolean getActivityInit(String activity) {
        boolean isActivity = false;
        for (int i = 0; i < activityList.size(); i++) {
            Activity mActivity = activityList.get(i);
            Context context = mActivity;
            String contexts = context.toString();
            String contextname = contexts.substring(contexts.lastIndexOf(".") + 1, contexts.indexOf("@"));
            if (contextname.equals(activity)) {
                // The loop does not stop at a match, so the result is true if any entry has that
                // name.
                isActivity = true;
            }
        }
        return isActivity;
    }

    /**
     * 保留指定Context对应的界面，销毁其他所有界面
     */
    public void initfoActivity(Context mContext) {
        for (int i = 0; i < activityList.size(); i++) {
            Activity mActivity = activityList.get(i);
            Context context = mActivity;
            String contexts = context.toString();
            String contextname = contexts.substring(contexts.lastIndexOf(".") + 1, contexts.indexOf("@"));
            // Compares references, so only that exact Activity object survives, even if others
            // share its class.
            if (mContext == context) {
                LogUtil.i("指定的界面__" + contextname + "__不需要销毁");
            } else {
                mActivity.finish();
                activityList.remove(i);
                i--;
                LogUtil.i("指定__" + contextname + "__已经销毁");
            }
        }
    }

    /**
     * 根据activity的名称来判断要销毁指定的界面
     */
    public void exitActivity(String activity) {
        for (int i = 0; i < activityList.size(); i++) {
            Activity mActivity = activityList.get(i);
            Context context = mActivity;
            String contexts = context.toString();
            String contextname = contexts.substring(contexts.lastIndexOf(".") + 1, contexts.indexOf("@"));
            if (contextname.equals(activity)) {
                mActivity.finish();
                activityList.remove(i);
                i--;
                LogUtil.i("指定__" + activity + "__已经销毁");
            }
        }
    }

    /**
     * 结束指定Context对应的界面
     */
    public void exitActivity(Context mContext) {
        for (int i = 0; i < activityList.size(); i++) {
            Activity mActivity = activityList.get(i);
            Context context = mActivity;
            String contexts = context.toString();
            String contextname = contexts.substring(contexts.lastIndexOf(".") + 1, contexts.indexOf("@"));
            if (mContext == context) {
                mActivity.finish();
                activityList.remove(i);
                LogUtil.i("指定__" + contextname + "__已经销毁");
            }
        }
    }

    /**
     * 检测应用程序是否前台
     *
     * @param context  上下文
     * @param activity 要检测的activity
     * @return true 为前台 ；false 不是前台
     */
    public boolean isForeground(Context context, String activity) {
        boolean isForeground = false;
        if (context != null && !TextUtils.isEmpty(activity)) {
            ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
            // Looks only at the most recently active task and compares the full class name, e.g.
            // "com.example.MainActivity", unlike the simple names used by the other methods.
            List<ActivityManager.RunningTaskInfo> taskInfos = am.getRunningTasks(1);

            if (taskInfos != null && taskInfos.size() > 0) {
                ComponentName cpn = taskInfos.get(0).topActivity;
                if (activity.equals(cpn.getClassName())) {
                    isForeground = true;
                }
            }
        }
        return isForeground;
    }
}
