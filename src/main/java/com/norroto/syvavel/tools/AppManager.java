package com.norroto.syvavel.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.norroto.syvavel.activity.UpgradeActivity2;
import com.norroto.syvavel.been.UpApp;
import com.syvavel.home.service.MusicJobService;
import com.syvavel.home.service.MusicService;
import com.syvavel.home.tools.ServiceUtils;
import com.syvavel.shop.been.Invoice;
import com.syvavel.shop.ui.dialog.ShopDialogActivity;
import com.syvavel.user.ui.dialog.DialogOutLoginActivity;

/**
 * 主界面和启动页的跳转：各模块的界面经各自模块的 AppManager 打开，这里只有主程序自己的几个。
 */
public class AppManager {
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void gotoActivity(Activity activity, Class<?> cls) {
        com.syvavel.home.tools.AppManager.getInstance().toActivity(activity, cls);
    }

    //课程播放页
    public void goMusicOpenActivity(Activity activity, String cid) {
        com.syvavel.home.tools.AppManager.getInstance().goMusicOpenActivity(activity, cid, null);
    }

    /**
     * 播放服务是否在运行（与 home 模块 startMusicServer 启动的是同一个服务）
     */
    public boolean isRunMuserServer(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return ServiceUtils.isServiceWork(context, MusicJobService.class.getName());
        }
        return ServiceUtils.isServiceWork(context, MusicService.class.getName());
    }

    //文章详情
    public void goYSHWDetailActivity(Activity activity, String id) {
        com.syvavel.home.tools.AppManager.getInstance().goYSHWDetailActivity(activity, id);
    }

    public void toWebActivity(Activity activity, String url, String titel) {
        com.syvavel.home.tools.AppManager.getInstance().toWebActivity(activity, url, titel);
    }

    public void goLiveActivity(Activity activity, String id, String titel) {
        com.syvavel.home.tools.AppManager.getInstance().goLiveActivity(activity, id, titel);
    }

    //证源视频详情
    public void goZYSSDetailActivity(Activity activity, String id, String titel) {
        com.syvavel.home.tools.AppManager.getInstance().goZYSSDetailActivity(activity, id, titel);
    }

    public void goSerchHomeActivity(Activity activity, String type) {
        com.syvavel.home.tools.AppManager.getInstance().goSerchHomeActivity(activity, type);
    }

    public void toShopDetailActivity(Activity activity, String id, boolean isCar) {
        com.syvavel.shop.tools.AppManager.getInstance().toShopDetailActivity(activity, id, isCar);
    }

    public void goCarListActivity(Activity activity, boolean isxqleft) {
        com.syvavel.shop.tools.AppManager.getInstance().goCarListActivity(activity, isxqleft);
    }

    public void goInvoiceEditActivity(Activity activity, Invoice invoice, String fileUrl, boolean issuccess) {
        com.syvavel.shop.tools.AppManager.getInstance().goInvoiceEditActivity(activity, invoice, fileUrl, issuccess);
    }

    /**
     * 商城引导层：type 0 首次进入商城，1 商城消息
     */
    public void goShopDialogActivity(Activity activity, int type) {
        Intent intent = new Intent(activity, ShopDialogActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    //下线通知
    public void toDialogOutLoginActivity(Activity activity, String msg, String titel) {
        Intent intent = new Intent(activity, DialogOutLoginActivity.class);
        intent.putExtra("msg", msg);
        intent.putExtra("titel", titel);
        activity.startActivity(intent);
    }

    public void gotoPushLoginActivity(Activity activity) {
        com.syvavel.user.tools.AppManager.getInstance().gotoPushLoginActivity(activity);
    }

    //应用市场更新提示
    public void gotoUpgradeActivity2(Activity activity, UpApp upApp) {
        Intent intent = new Intent(activity, UpgradeActivity2.class);
        intent.putExtra("data", upApp);
        activity.startActivity(intent);
    }
}
