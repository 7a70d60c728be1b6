/*
 * Tracks open activities in one static stack and offers navigation helpers built on it. Activities
 * are registered with addActivity, which creates the stack lazily. Every other method that reads
 * the stack, except finishAllActivity, assumes it already exists. The finish methods take entries
 * off the stack as they finish them, so the stack mirrors the screens still tracked. Navigation
 * uses either explicit Intents, skipped by isForeground when the target is already on top, or
 * ARouter paths from ConstantsPath.
 */
package com.syvavel.apptoos.tools;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvavel.apptools.R;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class AppToolsManager {

    /**
     * Static, so every caller shares it whatever the instance; it stays null until the first
     * addActivity.
     */
    private static Stack<Activity> activityStack;//activity栈
    private static AppToolsManager instance;

    /**
     * Hands out the live stack, not a copy, so changes made by callers affect tracking; it may be
     * null.
     */
    public static Stack<Activity> getActivityStack() {
        return activityStack;
    }

    private AppToolsManager() {
    }

    /**
     * Description 单一实例
     *
     * static method: getInstance
     *
     * @return AppToolsManager
     */
    public static AppToolsManager getInstance() {
        // Lazy creation with no locking.
        if (instance == null) {
            instance = new AppToolsManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        // Because the stack is only created here, getTopActivity, finishTopActivity,
        // finishActivity and getActivity throw NullPointerException if called before any activity
        // is added.
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        // Duplicates are not checked: adding the same activity twice leaves two entries, and
        // finishActivity(Activity) removes only the first.
        activityStack.add(activity);
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    public Activity getTopActivity() {
        // Returns the most recently added activity; throws NoSuchElementException when the stack
        // is empty.
        return activityStack.lastElement();
    }

    /**
     * 结束当前Activity（堆栈中最后一个压入的）
     */
    public void finishTopActivity() {
        Activity activity = activityStack.lastElement();
        finishActivity(activity);
    }

    /**
     * 结束指定的Activity的所有实例
     */
    public void finishActivity(Class<?> cls) {
        // An explicit iterator lets it.remove() delete during traversal, where removing through
        // the stack inside a for-each would throw ConcurrentModificationException. Matching is by
        // exact class, so subclasses of cls are left alone.
        for (Iterator<Activity> it = activityStack.iterator(); it.hasNext(); ) {
            Activity activity = it.next();
            if (activity.getClass().equals(cls)) {
                it.remove();
                activity.finish();
            }
        }
    }
    public void finishAllActivity() {
        if (activityStack == null) {
            return;
        }
        // The size is read once; finish() does not touch the stack here, so the indices stay valid
        // until the clear below.
        int len = activityStack.size();
        for (int i = 0; i < len; i++) {
            if (activityStack.get(i) != null) {
                activityStack.get(i).finish();
            }
        }
        // Clearing after the loop drops the references to every finished activity.
        activityStack.clear();
    }
    /*
     *
     * 退出应用程序
     */
    public void appExit() {
        try {
            // Activities are finished first so each gets its finish call before the process exits.
            finishAllActivity();
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {

        }
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // If the activity was never added, remove simply returns false and the activity is
            // still finished.
            activityStack.remove(activity);
            activity.finish();
        }
    }
    /**
     * 根据类名返回指定的Activity的实例 ，这样可以指定获取栈中的任意的Activity的实例
     */
    public Activity getActivity(Class<?> cls) {
        // Iteration runs from the bottom, so with several instances the oldest is returned; null
        // when none match.
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }

        return null;
    }
    public void toActivity(final Context context, final Class<?> cls) {
        // The launch is skipped only when cls is the top activity of the most recent task.
        if (!isForeground(context,
                cls.getName())) {
            Intent intent = new Intent(context, cls);
            context.startActivity(intent);
        }
    }
    public void totakePhoto(Activity mActivity){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes to image.jpg at the external storage root, so each capture overwrites
        // the previous one.
        File file = new File(Environment.getExternalStorageDirectory(),"image.jpg");
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mActivity, "com.norroto.syvavel.fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT,uri);
        // The result comes back to this activity's onActivityResult with request code 11; the
        // picture is then read from the file above.
        mActivity.startActivityForResult(intent,11);
    }
    //跳转APP
    public void toMainActivity(Activity mActivity){
        Intent in =new Intent(Intent.ACTION_MAIN);
        // An explicit package and class name launch that exact activity, even from code outside
        // that package.
        ComponentName cn  = new ComponentName("com.norroto.syvavel", "com.norroto.syvavel.MainActivity");
        in.setComponent(cn);
        if (!isForeground(mActivity, cn.getClassName())) {
            mActivity.startActivity(in);
        }
    }
    public boolean isForeground(Context context, String name) {
        if (context == null || TextUtils.isEmpty(name))
            return false;

        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Asks only for the most recent task and compares the class name of its top activity with
        // name.
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
        if (taskList != null && taskList.size() > 0) {
            ComponentName cpn = taskList.get(0).topActivity;
            if (name.equals(cpn.getClassName()))
                return true;
        }

        return false;
    }
    public void toShopOrderActivityy() {
        ARouter.getInstance().build(ConstantsPath.shopOrderActivity).navigation();
    }
    public void toCommisonListActivity2() {
        ARouter.getInstance().build(ConstantsPath.commissionListActivity).navigation();
    }
    /**
     * The title and URL travel as string extras whose keys the target activity must read.
     */
    public void toValvoZaOrderWebActivity() {
        ARouter.getInstance().build(ConstantsPath.valvoZaWebActivity).withString("valvozaLiveTitle", "直播订单").withString("valvozaLiveUrl", "https://YOUR_VALVOZA_APP_ID.h5.xiaoeknow.com/v1/usercenter/order/order_list?order_state=1").navigation();
    }
    public void toCouponActivity() {
        ARouter.getInstance().build(ConstantsPath.couponActivity).navigation();
    }
    public void toAddressActivity() {
        ARouter.getInstance().build(ConstantsPath.addressActivity).navigation();
    }
    public void toTeamTypeActivity() {
        ARouter.getInstance().build(ConstantsPath.teamTypeActivity).navigation();
    }
    public void toTeamTypeActivity3() {
        ARouter.getInstance().build(ConstantsPath.myTeam3Activity).navigation();
    }
    public void toMyMessageActivity() {
        ARouter.getInstance().build(ConstantsPath.myMessageActivity).navigation();
    }
    public void toAuthenticationActivity() {
        ARouter.getInstance().build(ConstantsPath.authenticationActivity).navigation();
    }
    public void toMyWorksActivity() {
        ARouter.getInstance().build(ConstantsPath.myWorksActivity).navigation();
    }
    public void toMyLoveActivity() {
        ARouter.getInstance().build(ConstantsPath.myLoveActivity).navigation();
    }
    public void toIntegralListActivity() {
        ARouter.getInstance().build(ConstantsPath.IntegralListActivity).navigation();
    }
    public void toActivateActivity() {
        ARouter.getInstance().build(ConstantsPath.ActivateActivity).navigation();
    }
    public void toShareDialogHomeActivity(String cid, String titel, int type, String des, String liveid, String img_url, boolean is_mini_wx) {
        // Extra keys, including the spelling titel, must match those the target reads;
        // withTransition sets the enter and exit animations.
        ARouter.getInstance().build(ConstantsPath.ShareDialogHomeActivity).withString("cid", cid).
                withInt("type", type).withString("titel", titel).withString("des", des).
                withString("liveid",liveid).
                withString("img_url", img_url).withBoolean("is_mini_wx",is_mini_wx).
                withTransition(R.anim.music_list_shou_dialog, android.R.anim.fade_out)
                .navigation();
    }
    public void toKFActivity() {
        // Opens with the same enter and exit animations as the share dialog.
        ARouter.getInstance().build(ConstantsPath.IMKFCodeActivity)
                .withTransition(R.anim.music_list_shou_dialog, android.R.anim.fade_out)
                .navigation();
    }
}
