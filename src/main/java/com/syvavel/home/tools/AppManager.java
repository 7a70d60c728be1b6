/*
 * Keeps a process-wide record of open activities in a static stack and provides helpers that start
 * the app's screens with their extras. Activities are pushed by addActivity and leave the stack
 * through the finish methods, which remove the entry and call finish; lookups read the newest
 * entry or scan for an exact runtime class. Most navigation helpers first ask isForeground whether
 * the target class is already the top activity, and skip startActivity if it is, so a repeated tap
 * does not stack a second copy. addActivity must run once before any other stack method, because
 * the stack is only created there.
 */
package com.syvavel.home.tools;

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

import com.syvavel.home.been.CourseList;
import com.syvavel.home.been.Video;
import com.syvavel.home.service.MusicJobService;
import com.syvavel.home.service.MusicService;
import com.syvavel.home.ui.comment.CommentActivity;
import com.syvavel.home.ui.comment_video.CommentVideoActivity;
import com.syvavel.home.ui.comment_wz.CommentWZActivity;
import com.syvavel.home.ui.fragment.zykc.jiemu.ZYJMOrderActivity;
import com.syvavel.home.ui.history.HistoryActivity;
import com.syvavel.home.ui.jingpin.JinPinActivity;
import com.syvavel.home.ui.live.LiveActivity;
import com.syvavel.home.ui.music_list.ButtomActivity;
import com.syvavel.home.ui.music_list.MusicListActivity;
import com.syvavel.home.ui.music_list.YSSPBottomActivity;
import com.syvavel.home.ui.music_open.MusicOpenActivity;
import com.syvavel.home.ui.mzbt.MZBTActivity;
import com.syvavel.home.ui.search_course.SearchCourseActivity;
import com.syvavel.home.ui.search_home.SearchHomeActivity;
import com.syvavel.home.ui.serach_article.SearchArticleActivity;
import com.syvavel.home.ui.share_dalig.ShareDialogHomeActivity;
import com.syvavel.home.ui.web.WebActivity;
import com.syvavel.home.ui.web.ValvoZaWebActivity;
import com.syvavel.home.ui.xiaoephb.XiaoEPHBActivity;
import com.syvavel.home.ui.yshw.YSHWActivity;
import com.syvavel.home.ui.yshw_detail.YSHWDetailActivity;
import com.syvavel.home.ui.yssp_all.YSSPAllActivity;
import com.syvavel.home.ui.yssp_detail.YSSPDetailActivity;
import com.syvavel.home.ui.yssp_detail.frament.PLListDailog;
import com.syvavel.home.ui.yssp_detail.frament.comment_video_dialog.CommentVideoDialog;
import com.syvavel.home.ui.zj_user.ZjUserActivity;
import com.syvavel.home.ui.zykc.ZYKCActivity;
import com.syvavel.home.ui.zykc_detail.ZYKCDetailActivity;
import com.syvavel.home.ui.zyzs_detail.ZYSSDetailActivity;
import com.syvavel.home.ui.zyzs_web.ZYZSwWebActivity;
import com.syvavel.lib_home.R;
import com.syvavel.shop.been.PopList;
import com.syvavel.shop.ui.dialog.MsDialogActivity;
import com.syvavel.shop.ui.shop_type.ShopTypeActivity;
import com.syvavel.shop.ui.shopdetail.ShopDetailActivity;

import java.io.File;
import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * activity堆栈式管理
 */
public class AppManager {
    /**
     * Static, so every caller shares one stack no matter which AppManager reference it holds; it
     * stays null until the first addActivity, and the finish and lookup methods dereference it
     * without a null check.
     */
    private static Stack<Activity> activityStack;
    private static AppManager instance;

    /**
     * Returns the live stack itself, so pushes or removals made through it change what the finish
     * and lookup methods see; returns null before the first addActivity.
     */
    public static Stack<Activity> getActivityStack() {
        return activityStack;
    }

    private AppManager() {

    }

    /**
     * 单一实例
     */
    public static AppManager getInstance() {
        // Created on the first call and reused afterwards; AppManager has no instance fields, so
        // all of its behaviour comes from the static stack.
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        // The stack is created lazily on first add; this is the only place it is created, which is
        // why addActivity is a precondition for the other stack methods.
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        // add appends to the end of the Vector-backed stack, the same slot lastElement reads, so
        // the newest activity is the top; duplicates are not filtered, and adding one activity
        // twice stores it twice.
        activityStack.add(activity);
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    public Activity getTopActivity() {
        // lastElement throws NoSuchElementException on an empty stack instead of returning null.
        return activityStack.lastElement();
    }

    /**
     * 结束当前Activity（堆栈中最后一个压入的）
     */
    public void finishTopActivity() {
        // Delegates to finishActivity(Activity), so the top entry is removed from the stack before
        // it is finished.
        finishActivity(activityStack.lastElement());
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Class<?> cls) {
        // An explicit Iterator lets entries be removed during the loop; removing through the stack
        // inside a for-each would throw ConcurrentModificationException. Every matching entry is
        // handled, so two stacked copies of one screen are both finished.
        for (Iterator<Activity> iterator = activityStack.iterator(); iterator.hasNext(); ) {
            Activity activity = iterator.next();
            // Class equality matches the exact runtime class only, so an instance of a subclass of
            // cls is left running.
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
        // size is read once and entries are reached by index; nothing is removed inside the loop,
        // so the indices stay valid. Example: with three entries, indices 0, 1 and 2 are finished
        // in order, oldest first, and then the stack is emptied.
        int size = activityStack.size();
        for (int i = 0; i < size; i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
        // finish only asks the system to close each activity, so the entries are dropped here in a
        // single clear after the loop rather than one by one during it.
        activityStack.clear();
    }

    /**
     * 退出应用程序
     */
    public void appExit() {
        // Any exception raised in this block is caught and ignored, so appExit never throws to its
        // caller.
        try {
            finishAllActivity();
            // Ends the VM with status 0 after every tracked activity has been asked to finish.
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
        }
    }

    /**
     * A null argument is ignored. Stack.remove(Object) removes only the first equal entry, so an
     * activity that was added twice keeps one entry on the stack.
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * Returns the first match in iteration order, which is oldest first because entries are
     * appended; returns null when no entry has exactly that class.
     */
    public Activity getActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Starts classname with a plain explicit intent that has no extras, unless it is already the
     * top activity.
     */
    public void toActivity(Activity mContext, Class<?> classname) {
        if (!isForeground(mContext, classname.getName())) {
            mContext.startActivity(new Intent(mContext, classname));
        }
    }

    /**
     * 调用相机
     */
    public void totakePhoto(Activity activity) {
        // Asks a camera app for a full-size photo written to a fixed file named image.jpg in the
        // external storage root, so each capture overwrites the one before it.
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(Environment.getExternalStorageDirectory(), "image.jpg");
        Uri photoUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority string must match a FileProvider authority declared in the manifest,
            // otherwise getUriForFile throws IllegalArgumentException.
            photoUri = FileProvider.getUriForFile(activity, "com.norroto.syvavel.fileProvider", file);
            openCameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            photoUri = Uri.fromFile(file);
        }
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // Because EXTRA_OUTPUT is set, the image is written to photoUri rather than returned in
        // the result intent; the result reaches the caller's onActivityResult with request code
        // 11.
        activity.startActivityForResult(openCameraIntent, 11);
    }

    public void toMainActivity(Activity mactivity) {
        Intent intent = new Intent();
        //app的包名
        ComponentName cn = new ComponentName("com.norroto.syvavel", "com.norroto.syvavel.MainActivity");
        intent.setComponent(cn);
        intent.setAction("android.intent.action.MAIN");
        // The check uses the same class name as the component, so nothing starts if the main
        // screen is already on top.
        if (!isForeground(mactivity, cn.getClassName())) {
            mactivity.startActivity(intent);
        }
    }

    /**
     * Compares only the top activity of the most recent task against the fully qualified name.
     * Null context or empty name gives false. Example: with YSHWDetailActivity on top,
     * goYSHWDetailActivity does nothing, so a double tap opens a single copy.
     */
    public boolean isForeground(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only one task is requested; index 0 is the most recent one.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            // Exact string match against getClassName, so callers pass Class.getName output. An
            // instance of the target lower in the stack does not block a new launch, because only
            // the top is compared.
            if (className.equals(cpn.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * aid travels under the key articleId; the receiving screen must read that exact key.
     */
    public void goYSHWDetailActivity(Context context, String aid) {
        if (!isForeground(context, YSHWDetailActivity.class.getName())) {
            Intent intent = new Intent(context,
                    YSHWDetailActivity.class);
            intent.putExtra("articleId", aid);
            context.startActivity(intent);
        }
    }

    /**
     * The five strings are stored under keys named after their parameters, so their order in
     * putExtra does not matter to the receiver.
     */
    public void goValvoZaWebActivity(Context context, String id,
                                   String valvozaLiveSubtitle, String valvozaLiveTitle, String valvozaLiveUrl, String valvozaLiveSmallLogo) {
        if (!isForeground(context, ValvoZaWebActivity.class.getName())) {
            Intent intent = new Intent(context,
                    ValvoZaWebActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("valvozaLiveTitle", valvozaLiveTitle);
            intent.putExtra("valvozaLiveSmallLogo", valvozaLiveSmallLogo);
            intent.putExtra("valvozaLiveUrl", valvozaLiveUrl);
            intent.putExtra("valvozaLiveSubtitle", valvozaLiveSubtitle);
            context.startActivity(intent);
        }
    }

    /**
     * overridePendingTransition has to follow startActivity immediately to apply to that launch;
     * here it sits inside the check, so a skipped launch plays no animation.
     */
    public void goZYJMOrderActivity(Activity activity, String data, int index) {
        if (!isForeground(activity, ZYJMOrderActivity.class.getName())) {
            Intent intent = new Intent(activity,
                    ZYJMOrderActivity.class);
            intent.putExtra("data", data);
            intent.putExtra("index", index);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.music_list_shou_dialog,
                    android.R.anim.fade_out);
        }
    }

    /**
     * uid is stored under the key id, not uid.
     */
    public void goZjUserActivity(Context context, String uid) {
        if (!isForeground(context, ZjUserActivity.class.getName())) {
            Intent intent = new Intent(context,
                    ZjUserActivity.class);
            intent.putExtra("id", uid);
            context.startActivity(intent);
        }
    }

    /**
     * The course id goes under the key id.
     */
    public void goZYKCDetailActivity(Context context, String id) {
        if (!isForeground(context, ZYKCDetailActivity.class.getName())) {
            Intent intent = new Intent(context,
                    ZYKCDetailActivity.class);
            intent.putExtra("id", id);
            context.startActivity(intent);
        }
    }

    /**
     * The intent is built before the foreground check, unlike most helpers; a skipped launch
     * simply discards it. The key titel is used exactly as spelled.
     */
    public void toTypeShopActivity(Activity mContext, String type, String titel) {
        Intent intent = new Intent(mContext, ShopTypeActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("titel", titel);
        if (!isForeground(mContext, ShopTypeActivity.class.getName())) {
            mContext.startActivity(intent);
        }
    }

    /**
     * type is stored under id and iscar as a boolean extra.
     */
    public void toShopDetailActivity(Activity mContext, String type, boolean iscar) {
        Intent intent = new Intent(mContext, ShopDetailActivity.class);
        intent.putExtra("id", type);
        intent.putExtra("iscar", iscar);
        if (!isForeground(mContext, ShopDetailActivity.class.getName())) {
            mContext.startActivity(intent);
        }
    }

    public void goMusicOpenActivity(Context mContext, String cid, CourseList item) {
        // The music service is started before the foreground check, so it runs even when the
        // player screen is already on top.
        startMusicServer(mContext);
        if (!isForeground(mContext, MusicOpenActivity.class.getName())) {
            Intent intent = new Intent(mContext, MusicOpenActivity.class);
            intent.putExtra("cid", cid);
            intent.putExtra("course", item);
            // The CourseList item is attached whole as an extra beside the cid.
            mContext.startActivity(intent);
        }
        ((Activity) mContext).overridePendingTransition(R.anim.music_list_shou_dialog,
                android.R.anim.fade_out);
    }

    /**
     * On Lollipop and later MusicJobService is started, on older versions MusicService; either
     * start is skipped when ServiceUtils.isServiceWork reports true for that class name, avoiding
     * a repeated onStartCommand.
     */
    public void startMusicServer(Context mContext) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!ServiceUtils.isServiceWork(mContext,
                    MusicJobService.class.getName()))
                mContext.startService(
                        new Intent(mContext, MusicJobService.class));
        } else {
            if (!ServiceUtils.isServiceWork(mContext,
                    MusicService.class.getName()))
                mContext.startService(
                        new Intent(mContext, MusicService.class));
        }
    }

    /**
     * The transition call sits outside the check, so the animation override runs even when no
     * activity was started.
     */
    public void goMusicListActivity(Activity mactivity, String cid) {
        if (!isForeground(mactivity, MusicListActivity.class.getName())) {
            Intent intent = new Intent(mactivity,
                    MusicListActivity.class);
            intent.putExtra("cid", cid);
            mactivity.startActivity(intent);
        }
        mactivity.overridePendingTransition(R.anim.music_list_shou_dialog,
                android.R.anim.fade_out);
    }

    public void goYSSPBottomActivity(Activity mContext, String cid, List<Video> arr) {
        if (!isForeground(mContext, YSSPBottomActivity.class.getName())) {
            Intent intent = new Intent(mContext,
                    YSSPBottomActivity.class);
            intent.putExtra("cid", cid);
            // The cast selects putExtra(String, Serializable); it throws ClassCastException if the
            // list implementation is not Serializable, and each Video must serialise for the
            // intent to be delivered.
            intent.putExtra("arr", (Serializable) arr);
            mContext.startActivity(intent);
        }
        mContext.overridePendingTransition(R.anim.music_list_shou_dialog,
                android.R.anim.fade_out);
    }

    /**
     * type is an int and is read on the other side as an int extra under the key type.
     */
    public void goButtomActivity(Activity mContext, int type) {
        if (!isForeground(mContext, ButtomActivity.class.getName())) {
            Intent intent = new Intent(mContext,
                    ButtomActivity.class);
            intent.putExtra("type", type);
            mContext.startActivity(intent);
        }
        mContext.overridePendingTransition(R.anim.music_list_shou_dialog,
                android.R.anim.fade_out);
    }

    /**
     * Overload without is_mini_wx; a receiver reading that flag with getBooleanExtra gets the
     * default it passes.
     */
    public void goShareDialogActivity(Activity mContext, String cid,
                                      String titel, int type, String des, String liveid, String img_url) {
        if (!isForeground(mContext, ShareDialogHomeActivity.class.getName())) {
            Intent intent = new Intent(mContext,
                    ShareDialogHomeActivity.class);
            intent.putExtra("cid", cid);
            intent.putExtra("type", type);
            intent.putExtra("titel", titel);
            intent.putExtra("des", des);
            intent.putExtra("liveid", liveid);
            intent.putExtra("img_url", img_url);
            mContext.startActivity(intent);
        }
        mContext.overridePendingTransition(R.anim.music_list_shou_dialog,
                android.R.anim.fade_out);
    }

    /**
     * Same extras as the shorter overload plus the is_mini_wx boolean.
     */
    public void goShareDialogActivity(Activity mContext, String cid,
                                      String titel, int type, String des,
                                      String liveid, String img_url,
                                      boolean is_mini_wx) {
        if (!isForeground(mContext, ShareDialogHomeActivity.class.getName())) {
            Intent intent = new Intent(mContext,
                    ShareDialogHomeActivity.class);
            intent.putExtra("cid", cid);
            intent.putExtra("type", type);
            intent.putExtra("titel", titel);
            intent.putExtra("des", des);
            intent.putExtra("liveid", liveid);
            intent.putExtra("img_url", img_url);
            intent.putExtra("is_mini_wx", is_mini_wx);
            mContext.startActivity(intent);
        }
        mContext.overridePendingTransition(R.anim.music_list_shou_dialog,
                android.R.anim.fade_out);
    }

    /**
     * PLListDailog is launched with startActivity, so it has to be a declared activity component.
     */
    public void goPLListDailog(Activity mContext, String cid) {
        if (!isForeground(mContext, PLListDailog.class.getName())) {
            Intent intent = new Intent(mContext,
                    PLListDailog.class);
            intent.putExtra("cid", cid);
            mContext.startActivity(intent);
        }
        mContext.overridePendingTransition(R.anim.music_list_shou_dialog,
                android.R.anim.fade_out);
    }

    /**
     * The id parameter is stored as commentId; the three comment helpers below use the same cid
     * and commentId keys.
     */
    public void goCommentActivity(Context mContext, String cid, String id) {
        if (!isForeground(mContext, CommentActivity.class.getName())) {
            Intent intent = new Intent(mContext, CommentActivity.class);
            intent.putExtra("cid", cid);
            intent.putExtra("commentId", id);
            mContext.startActivity(intent);
        }
    }

    /**
     * Opens CommentWZActivity with the same key pair as goCommentActivity.
     */
    public void goCommentWXActivity(Context mContext, String cid, String id) {
        if (!isForeground(mContext, CommentWZActivity.class.getName())) {
            Intent intent = new Intent(mContext, CommentWZActivity.class);
            intent.putExtra("cid", cid);
            intent.putExtra("commentId", id);
            mContext.startActivity(intent);
        }
    }

    /**
     * Same cid and commentId keys, aimed at CommentVideoActivity; no transition is applied here.
     */
    public void goCommentVideoActivity(Context mContext, String cid, String id) {
        if (!isForeground(mContext, CommentVideoActivity.class.getName())) {
            Intent intent = new Intent(mContext,
                    CommentVideoActivity.class);
            intent.putExtra("cid", cid);
            intent.putExtra("commentId", id);
            mContext.startActivity(intent);
        }
    }

    /**
     * CommentVideoDialog is started as an activity and gets the slide-in transition even when the
     * launch is skipped.
     */
    public void goCommentVideoDialog(Activity mContext, String cid, String id) {
        if (!isForeground(mContext, CommentVideoDialog.class.getName())) {
            Intent intent = new Intent(mContext, CommentVideoDialog.class);
            intent.putExtra("cid", cid);
            intent.putExtra("commentId", id);
            mContext.startActivity(intent);
        }
        mContext.overridePendingTransition(
                R.anim.music_list_shou_dialog,
                android.R.anim.fade_out);
    }

    /**
     * The live id goes under id and the title under titel.
     */
    public void goLiveActivity(Context mContext, String id,
                               String titel) {
        if (!isForeground(mContext, LiveActivity.class.getName())) {
            Intent intent = new Intent(mContext,
                    LiveActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("titel", titel);
            mContext.startActivity(intent);
        }
    }

    /**
     * type is stored under the key id, while goSerchHomeActivity stores its argument under type.
     */
    public void goSerchCourseActivity(Context mContext, String type) {
        if (!isForeground(mContext, SearchCourseActivity.class.getName())) {
            Intent intent = new Intent(mContext,
                    SearchCourseActivity.class);
            intent.putExtra("id", type);
            mContext.startActivity(intent);
        }
    }

    public void goSerchHomeActivity(Context mContext, String type) {
        if (!isForeground(mContext, SearchHomeActivity.class.getName())) {
            Intent intent = new Intent(mContext,
                    SearchHomeActivity.class);
            intent.putExtra("type", type);
            mContext.startActivity(intent);
        }
    }

    /**
     * No extras are attached; the screen opens with only the foreground check.
     */
    public void goHistoryeActivity(Context mContext) {
        if (!isForeground(mContext, HistoryActivity.class.getName())) {
            Intent intent = new Intent(mContext,
                    HistoryActivity.class);
            mContext.startActivity(intent);
        }
    }

    /**
     * As in toTypeShopActivity, the intent is built first and dropped if WebActivity is already on
     * top.
     */
    public void toWebActivity(Activity mContext, String url, String titel) {
        Intent intent = new Intent(mContext, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("titel", titel);
        if (!isForeground(mContext, WebActivity.class.getName())) {
            mContext.startActivity(intent);
        }
    }

    /**
     * Starts the article search with no extras.
     */
    public void goSerchArticleActivity(Context mContext) {
        if (!isForeground(mContext, SearchArticleActivity.class.getName())) {
            Intent intent = new Intent(mContext,
                    SearchArticleActivity.class);
            mContext.startActivity(intent);
        }
    }

    /**
     * type goes under id and the title under titel.
     */
    public void goYSSPAllActivity(Context mContext, String type, String titel) {
        if (!isForeground(mContext, YSSPAllActivity.class.getName())) {
            Intent intent = new Intent(mContext,
                    YSSPAllActivity.class);
            intent.putExtra("id", type);
            intent.putExtra("titel", titel);
            mContext.startActivity(intent);
        }
    }

    /**
     * type is passed as the id of the detail item.
     */
    public void goYSSPDeatilActivity(Context mContext, String type) {
        if (!isForeground(mContext, YSSPDetailActivity.class.getName())) {
            Intent intent = new Intent(mContext,
                    YSSPDetailActivity.class);
            intent.putExtra("id", type);
            mContext.startActivity(intent);
        }
    }

    /**
     * id and titel are the two extras the receiving screen can read.
     */
    public void goZYSSDetailActivity(Context mContext, String id, String titel) {
        if (!isForeground(mContext, ZYSSDetailActivity.class.getName())) {
            Intent intent = new Intent(mContext,
                    ZYSSDetailActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("titel", titel);
            mContext.startActivity(intent);
        }
    }

    /**
     * type is stored under the key id.
     */
    public void goZYZSwWebActivity(Context mContext, String type) {
        if (!isForeground(mContext, ZYZSwWebActivity.class.getName())) {
            Intent intent = new Intent(mContext,
                    ZYZSwWebActivity.class);
            intent.putExtra("id", type);
            mContext.startActivity(intent);
        }
    }

    /**
     * typeId and titel share their key names with goJINPinActivity.
     */
    public void goMZBTActivity(Context mContext, String typeId, String titel) {
        if (!isForeground(mContext, MZBTActivity.class.getName())) {
            Intent intent = new Intent(mContext,
                    MZBTActivity.class);
            intent.putExtra("typeId", typeId);
            intent.putExtra("titel", titel);
            mContext.startActivity(intent);
        }
    }

    public void goJINPinActivity(Context mContext, String typeId, String titel) {
        if (!isForeground(mContext, JinPinActivity.class.getName())) {
            Intent intent = new Intent(mContext,
                    JinPinActivity.class);
            intent.putExtra("typeId", typeId);
            intent.putExtra("titel", titel);
            mContext.startActivity(intent);
        }
    }

    /**
     * titel and url go under keys of the same names; goYSHWActivity sends the same pair.
     */
    public void goZYKCActivity(Context mContext, String titel, String url) {
        if (!isForeground(mContext, ZYKCActivity.class.getName())) {
            Intent intent = new Intent(mContext,
                    ZYKCActivity.class);
            intent.putExtra("titel", titel);
            intent.putExtra("url", url);
            mContext.startActivity(intent);
        }
    }

    public void goYSHWActivity(Context mContext, String titel, String url) {
        if (!isForeground(mContext, YSHWActivity.class.getName())) {
            Intent intent = new Intent(mContext,
                    YSHWActivity.class);
            intent.putExtra("titel", titel);
            intent.putExtra("url", url);
            mContext.startActivity(intent);
        }
    }

    /**
     * The PopList object is attached whole under data, with an int type; no transition is applied.
     */
    public void toMsActivity(Activity mactivity, PopList data, int type) {
        if (!isForeground(mactivity, MsDialogActivity.class.getName())) {
            Intent intent = new Intent(mactivity, MsDialogActivity.class);
            intent.putExtra("data", data);
            intent.putExtra("type", type);
            mactivity.startActivity(intent);
        }
    }

    public void toXiaoEPHBActivity(Activity mactivity, String online) {
        // Only the foreground check guards this launch; no transition follows it.
        if (!isForeground(mactivity, XiaoEPHBActivity.class.getName())) {
            Intent intent = new Intent(mactivity, XiaoEPHBActivity.class);
            // The value passed as online is stored under the key valvozaLiveId.
            intent.putExtra("valvozaLiveId", online);
            mactivity.startActivity(intent);
        }
    }
}
