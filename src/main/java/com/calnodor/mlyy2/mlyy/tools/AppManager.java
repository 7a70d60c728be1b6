package com.calnodor.mlyy2.mlyy.tools;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.List;
import java.util.Stack;

/**
 * activity堆栈式管理, and the launchers the slimming screens share.
 */
public class AppManager {
    private static Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {

    }

    /**
     * 单一实例
     */
    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 结束指定的Activity; one that was never added is finished all the same.
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            if (activity != null) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /**
     * True when the top activity of the most recent task has this class name.
     */
    public boolean isForeground(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (cpn != null && className.equals(cpn.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens cls unless it is already on top. A context that is no activity (MLYYSDK passes the
     * application) starts it in a new task.
     */
    public void gotoActivity(Context context, Class<?> cls) {
        if (!isForeground(context, cls.getName())) {
            Intent intent = new Intent(context, cls);
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * 重新称重: the weigh-in screen with its "type" extra (0 opens the meal plan when today is
     * already weighed, any other type stays on the scale).
     */
    public void gotoActivityinputWeight(Activity activity, Class<?> cls, int type) {
        if (!isForeground(activity, cls.getName())) {
            Intent intent = new Intent(activity, cls);
            intent.putExtra("type", type);
            activity.startActivity(intent);
        }
    }

    /**
     * 体重确认: the confirm dialog with the new weight in the "weight" extra.
     */
    public void gotoActivityBoothDioght(Activity activity, Class<?> cls, String weight) {
        if (!isForeground(activity, cls.getName())) {
            Intent intent = new Intent(activity, cls);
            intent.putExtra("weight", weight);
            activity.startActivity(intent);
        }
    }
}
