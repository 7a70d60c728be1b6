/*
 * Sets up the app process: onCreate starts the storage, database and module SDKs, reads the
 * reminder flag, starts ARouter and registers its route tables by reflection, and starts the
 * consent-gated services only if the guide flag is already set. The static SharedPreferences
 * opened in onCreate backs the reminder switch and the saved UserAlarm, so those static helpers
 * must not run before onCreate. The instance also keeps activities for finishAll and the push
 * alias that is in use, so the alias can be unset later.
 */
package com.norroto.syvavel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.calnodor.mlyy2.mlyy.been.UserAlarm;
import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.norroto.syvavel.tools.SPUtils;
import com.syvavel.home.tools.HomeSDk;
import com.syvavel.home.tools.SPUtil;
import com.syvavel.message.tools.MessageSDk;
import com.syvavel.shop.tools.ShopSDk;
import com.syvavel.tongue_lib.tools.TongueSDK;
import com.calnodor.mlyy2.mlyy.tools.MLYYSDK;
import com.norroto.syvavel.util.GlideUtil;
import com.norroto.syvavel.util.UMShareUtil;
import com.norroto.syvavel.util.Utils;
import com.xiaomi.mipush.sdk.MiPushClient;
import org.litepal.LitePal;

import org.xutils.x;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用入口：初始化各模块，保存界面列表、推送别名和美丽瘦身的提醒设置
 */
public class MyApplication extends Application {

    /**
     * Assigned in onCreate; getContext returns null until then.
     */
    private static MyApplication instance;

    /**
     * ARouter 注解处理器生成的路由表（本应用模块名 app，以及 arouter-api 自带的服务），
     * 由 Gradle 插件在 init 时注册；这里在 init 之后按同样方式注册。
     */
    private static final String[] ROUTE_CLASSES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Interceptors$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi"};

    //美丽瘦身提醒开关
    public static boolean ispush_mlyy = false;
    /**
     * Points at the "User" preferences file; setremind, GetUserAlerm and UpUserAlerm dereference
     * it, so they fail with a NullPointerException if called before onCreate.
     */
    private static SharedPreferences sp;
    private static final String USER_ALERM_TIME = "USER_ALERM_TIME";

    //finishAll 关闭的界面
    private List<Activity> activityList = new ArrayList<>();
    //按类名保存的主界面
    private Map<String, Activity> activityMap = new LinkedHashMap<>();

    //美丽瘦身服务器上是否有该用户
    private boolean isuser;
    //已设置的推送别名
    private String alias;

    public static MyApplication getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        x.Ext.init(this);
        x.Ext.setDebug(false);
        SPUtils.getInstance().initData(this);
        LitePal.initialize(this);
        HomeSDk.getInstance().initData(this);
        ShopSDk.getInstance().initData(this);
        MessageSDk.getInstance().initData(this);
        TongueSDK.getInstance().initData(this);
        MLYYSDK.getInstance().initData(this);

        sp = getSharedPreferences("User", Context.MODE_PRIVATE);
        // Restores the switch that setremind last saved; it is false when nothing has been saved.
        ispush_mlyy = sp.getBoolean("ispush_mlyy", false);

        ARouter.init(this);
        // Must follow ARouter.init, because the route tables are added to the router it has just
        // set up.
        registerRoutes();

        // 以前已同意过隐私协议
        if (SPUtil.getInstance().getGuide()) {
            // init() is not called here when the flag is unset, so those services start only once
            // consent has been given.
            init();
        }
    }

    /**
     * Calls LogisticsCenter's non-public register(String) for each class in ROUTE_CLASSES, then
     * _ARouter.afterInit. Any reflection failure is rethrown as IllegalStateException, which ends
     * onCreate with a crash.
     */
    private void registerRoutes() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String name : ROUTE_CLASSES) {
                // Invoked with a null receiver, which works because register is a static method.
                register.invoke(null, name);
            }
            // 拦截器服务要在路由表注册之后才能找到
            Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("ARouter routes", e);
        }
    }

    /**
     * 同意隐私协议之后才启动的第三方服务
     */
    public void init() {
        UMShareUtil.init();
    }

    public void setIsuser(boolean isuser) {
        this.isuser = isuser;
    }

    public void put(Activity activity) {
        // The key is the simple class name, so a second instance of the same class replaces the
        // first; LinkedHashMap keeps the order of insertion.
        activityMap.put(activity.getClass().getSimpleName(), activity);
    }

    public void add(Activity activity) {
        // The list accepts duplicates and holds each activity until finishAll clears it.
        activityList.add(activity);
    }

    /**
     * 关闭 add 进来的所有界面
     */
    public void finishAll() {
        // Activities that are already finishing are skipped so finish is not called on them a
        // second time; afterwards the list is empty.
        for (Activity activity : activityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityList.clear();
    }

    /**
     * 推送别名设为当前用户标识
     */
    public void setAlias() {
        // The value is stored so that clearAlias unsets this same alias even if the user id
        // changes later.
        alias = Utils.getUId();
        MiPushClient.setAlias(this, alias, null);
    }

    /**
     * 取消之前设置的推送别名
     */
    public void clearAlias() {
        // Does nothing unless setAlias has run since the last clear.
        if (alias != null) {
            MiPushClient.unsetAlias(this, alias, null);
            alias = null;
        }
    }

    /**
     * 列表下拉刷新的头部：显示后台设置的刷新图片，刷新时转圈
     */
    public IHeaderView getHeaderView() {
        // Builds a new header view on each call.
        return new RefreshHeader(this);
    }

    /**
     * The image fills the header and a centred spinner sits on top of it; startAnim shows the
     * spinner and reset hides it again.
     */
    private static class RefreshHeader implements IHeaderView {
        private FrameLayout layout;
        private ProgressBar progress;

        RefreshHeader(Context context) {
            layout = new FrameLayout(context);
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            layout.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            progress = new ProgressBar(context);
            progress.setVisibility(View.GONE);
            layout.addView(progress, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            GlideUtil.loadRefreshImg(Utils.getRefImg(), image);
        }

        @Override
        public View getView() {
            return layout;
        }

        @Override
        public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        }

        @Override
        public void startAnim(float maxHeadHeight, float headHeight) {
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        public void reset() {
            progress.setVisibility(View.GONE);
        }
    }

    public static void setremind(boolean remind) {
        ispush_mlyy = remind;
        // commit writes synchronously, so the value is on disk before this method returns.
        sp.edit().putBoolean("ispush_mlyy", remind).commit();
    }

    public static String getDay() {
        // Today's date in the default time zone, formatted as year-month-day; a new formatter is
        // made on each call.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * 没有保存过时返回今天的默认设置（全部未提醒）
     */
    public static UserAlarm GetUserAlerm() {
        String string = sp.getString(USER_ALERM_TIME, null);
        if (string == null) {
            // Today's date with all six flags false.
            return new UserAlarm(getDay(), false, false, false, false, false, false);
        }
        // The saved date may be an earlier day; no reset to today happens here.
        return JSON.parseObject(string, UserAlarm.class);
    }

    public static void UpUserAlerm(UserAlarm userAlarm) {
        // Stored as fastjson JSON under USER_ALERM_TIME and written synchronously.
        sp.edit().putString(USER_ALERM_TIME, JSON.toJSONString(userAlarm)).commit();
    }
}
