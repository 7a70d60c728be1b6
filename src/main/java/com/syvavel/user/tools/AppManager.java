/*
 * Keeps one process-wide stack of activities that callers add to and remove from, and lets them
 * finish one class or all of them. Each navigation method builds an Intent by class name and first
 * asks isForeground, so a screen already on top is not started again. Extras such as isPush, supId
 * or type travel in the Intent to the opened screen.
 */
package com.syvavel.user.tools;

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

import com.syvavel.user.been.WXBeenB;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * activity堆栈式管理: the account module's screens (every BaseActivity of com.syvavel.user) and the
 * ways into them.
 */
public class AppManager {
    /**
     * Created lazily by addActivity and null until the first add, so every reader checks it first;
     * the entries stay referenced until removeActivity or a finish method takes them off.
     */
    private static Stack<Activity> activityStack;
    /**
     * Built by getInstance without locking; all state lives in statics, so every instance would
     * share it anyway.
     */
    private static AppManager instance;
    /**
     * The account screens are named by class name, like the main screen below, so this navigator
     * builds without them.
     */
    private static final String LOGINACTIVITY = "com.syvavel.user.ui.login.LoginActivity";
    private static final String WEBAGREEMENTACTIVITY = "com.syvavel.user.ui.web_agreement.WebAgreementActivity";
    private static final String WXLOGINACTIVITY = "com.syvavel.user.ui.wx_login.WxLoginActivity";
    private static final String UPPASSACTIVITY = "com.syvavel.user.ui.uppassword.UpPassActivity";
    private static final String REGISTERACTIVITY = "com.syvavel.user.ui.register.RegisterActivity";
    private static final String HELPDEATILEACTIVITY = "com.syvavel.user.ui.help_detaile.HelpDeatileActivity";
    private static final String UPNAMEACTIVITY = "com.syvavel.user.ui.name.UpNameActivity";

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
        // Adding the same activity twice stores it twice, and removeActivity then drops only one
        // copy.
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    /**
     * Takes a destroyed screen off the stack without finishing it again.
     */
    public void removeActivity(Activity activity) {
        if (activityStack != null) {
            // Stack.remove(Object) takes out the first equal entry only, and an absent entry is
            // ignored.
            activityStack.remove(activity);
        }
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        if (activityStack == null) {
            return;
        }
        // Iterator.remove is used because removing from the Stack inside a for-each would throw
        // ConcurrentModificationException. Matching is by exact class, so subclasses of cls stay
        // open, and every instance of cls is finished, not only the top one.
        for (Iterator<Activity> iterator = activityStack.iterator(); iterator.hasNext(); ) {
            Activity activity = iterator.next();
            if (activity.getClass().equals(cls)) {
                iterator.remove();
                activity.finish();
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        if (activityStack == null) {
            return;
        }
        // The size is read once; finish() only asks for the screen to close and removes nothing
        // from the stack here, so each index stays valid. Null entries are skipped, then the stack
        // is emptied in one step.
        for (int i = 0, size = activityStack.size(); i < size; i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    /**
     * No flags are added, so the new screen opens on top of the current task.
     */
    public void toActivity(Activity mContext, Class<?> classname) {
        if (!isForeground(mContext, classname.getName())) {
            mContext.startActivity(new Intent(mContext, classname));
        }
    }

    /**
     * 调用相机: the picture goes to image.jpg in the external storage root, request code 11.
     */
    public void totakePhoto(Activity activity) {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(Environment.getExternalStorageDirectory(), "image.jpg");
        Uri photoUri;
        // From Android N a file Uri handed to another app throws FileUriExposedException, so a
        // FileProvider content Uri is used and the camera gets write access to it; older versions
        // take the plain file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(activity, "com.norroto.syvavel.fileProvider", file);
            openCameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            photoUri = Uri.fromFile(file);
        }
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        activity.startActivityForResult(openCameraIntent, 11);
    }

    public void toMainActivity(Activity mactivity) {
        Intent intent = new Intent();
        //app的包名
        ComponentName cn = new ComponentName("com.norroto.syvavel", "com.norroto.syvavel.MainActivity");
        // The main screen is addressed by package and class name, so this module starts it without
        // linking to its class; the MAIN action is set on the Intent as well.
        intent.setComponent(cn);
        intent.setAction("android.intent.action.MAIN");
        // The check uses cn's class name, so it matches the very screen this Intent would open.
        if (!isForeground(mactivity, cn.getClassName())) {
            mactivity.startActivity(intent);
        }
    }

    /**
     * Login opened when the user was sent out (forced offline, logout): isPush makes its way back
     * lead to the main screen.
     */
    public void gotoPushLoginActivity(Activity activity) {
        if (!isForeground(activity, LOGINACTIVITY)) {
            Intent intent = new Intent().setClassName(activity, LOGINACTIVITY);
            intent.putExtra("isPush", true);
            activity.startActivity(intent);
        }
    }

    /**
     * supId names the agreement text: userAgreement, userPrivacyProtocol, cancellationAgreement.
     */
    public void toWebTextActivity(Activity activity, String supId) {
        if (!isForeground(activity, WEBAGREEMENTACTIVITY)) {
            Intent intent = new Intent().setClassName(activity, WEBAGREEMENTACTIVITY);
            intent.putExtra("supId", supId);
            activity.startActivity(intent);
        }
    }

    /**
     * data goes in as an Intent extra, so WXBeenB must be Serializable or Parcelable for putExtra
     * to accept it.
     */
    public void toWxLoginActivity(Activity activity, WXBeenB data, boolean isPush) {
        if (!isForeground(activity, WXLOGINACTIVITY)) {
            Intent intent = new Intent().setClassName(activity, WXLOGINACTIVITY);
            intent.putExtra("data", data);
            intent.putExtra("isPush", isPush);
            activity.startActivity(intent);
        }
    }

    /**
     * code is the password just used to log in: it fills the old-password field.
     */
    public void toUpPassWordActivityy(Activity activity, boolean isPush, String code) {
        if (!isForeground(activity, UPPASSACTIVITY)) {
            Intent intent = new Intent().setClassName(activity, UPPASSACTIVITY);
            intent.putExtra("isPush", isPush);
            intent.putExtra("code", code);
            activity.startActivity(intent);
        }
    }

    public void toRegisterActivityy(Activity activity, boolean isPush) {
        if (!isForeground(activity, REGISTERACTIVITY)) {
            Intent intent = new Intent().setClassName(activity, REGISTERACTIVITY);
            intent.putExtra("isPush", isPush);
            activity.startActivity(intent);
        }
    }

    /**
     * The extra keys are img and titel as spelled here, and the opened screen reads them by these
     * exact strings.
     */
    public void toHeleDetaileActivity(Activity activity, String img, String titel) {
        if (!isForeground(activity, HELPDEATILEACTIVITY)) {
            Intent intent = new Intent().setClassName(activity, HELPDEATILEACTIVITY);
            intent.putExtra("img", img);
            intent.putExtra("titel", titel);
            activity.startActivity(intent);
        }
    }

    /**
     * type: 0 真实姓名, 1 昵称
     */
    public void toUpNameActivity(Activity activity, int type) {
        if (!isForeground(activity, UPNAMEACTIVITY)) {
            Intent intent = new Intent().setClassName(activity, UPNAMEACTIVITY);
            intent.putExtra("type", type);
            activity.startActivity(intent);
        }
    }

    /**
     * True when the top activity of the most recent task has this class name, so a second tap
     * does not open the same screen twice.
     */
    public boolean isForeground(Context context, String className) {
        // A null context or empty name gives false, so the callers above go on and start the
        // screen.
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the most recent task is asked for; on newer Android versions this returns just the
        // caller's own tasks, which still include the app's screens.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            // The comparison is on the fully qualified class name, which is why the constants
            // above hold full names.
            if (cpn != null && className.equals(cpn.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
