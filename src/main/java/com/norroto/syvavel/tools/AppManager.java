/*
 * A single entry point for navigation. Course, article, live, search and shop screens are
 * delegated to the home, shop and user module AppManager singletons. A few dialogs and the upgrade
 * screen are started here with intent extras. The instance is created on the first getInstance
 * call and holds no state.
 */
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
 * 主界面和启动页的跳转：课程、文章、直播、商品等交给各模块的 AppManager，其余在这里打开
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

    private com.syvavel.home.tools.AppManager home() {
        return com.syvavel.home.tools.AppManager.getInstance();
    }

    private com.syvavel.shop.tools.AppManager shop() {
        return com.syvavel.shop.tools.AppManager.getInstance();
    }

    public void gotoActivity(Activity activity, Class<?> cls) {
        // A plain start with no extras or flags.
        activity.startActivity(new Intent(activity, cls));
    }

    public void goMusicOpenActivity(Context context, String cid) {
        // Passes null as the module method's third argument.
        home().goMusicOpenActivity(context, cid, null);
    }

    //课程播放服务是否在运行
    public boolean isRunMuserServer(Context context) {
        // Checks MusicJobService on Lollipop and later and MusicService before that, matching
        // running services by fully qualified class name.
        Class<?> service = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? MusicJobService.class : MusicService.class;
        return ServiceUtils.isServiceWork(context, service.getName());
    }

    public void goYSHWDetailActivity(Context context, String id) {
        home().goYSHWDetailActivity(context, id);
    }

    public void toWebActivity(Activity activity, String url, String titel) {
        home().toWebActivity(activity, url, titel);
    }

    public void goLiveActivity(Context context, String id, String titel) {
        home().goLiveActivity(context, id, titel);
    }

    public void goZYSSDetailActivity(Context context, String id, String titel) {
        home().goZYSSDetailActivity(context, id, titel);
    }

    public void goSerchHomeActivity(Context context, String type) {
        home().goSerchHomeActivity(context, type);
    }

    public void toShopDetailActivity(Activity activity, String id, boolean isCar) {
        shop().toShopDetailActivity(activity, id, isCar);
    }

    public void goCarListActivity(Activity activity, boolean isxqleft) {
        shop().goCarListActivity(activity, isxqleft);
    }

    public void goInvoiceEditActivity(Activity activity, Invoice invoice, String fileUrl, boolean issuccess) {
        shop().goInvoiceEditActivity(activity, invoice, fileUrl, issuccess);
    }

    //商城引导弹框（type 传给 ShopDialogActivity）
    public void goShopDialogActivity(Activity activity, int type) {
        Intent intent = new Intent(activity, ShopDialogActivity.class);
        // ShopDialogActivity receives the value under the key "type".
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    //下线通知
    public void toDialogOutLoginActivity(Activity activity, String msg, String titel) {
        Intent intent = new Intent(activity, DialogOutLoginActivity.class);
        // The keys are spelled "msg" and "titel" exactly; the receiving screen has to read the
        // same strings.
        intent.putExtra("msg", msg);
        intent.putExtra("titel", titel);
        activity.startActivity(intent);
    }

    public void gotoPushLoginActivity(Activity activity) {
        // Login is delegated to the user module's AppManager.
        com.syvavel.user.tools.AppManager.getInstance().gotoPushLoginActivity(activity);
    }

    //版本更新
    public void gotoUpgradeActivity2(Activity activity, UpApp upApp) {
        Intent intent = new Intent(activity, UpgradeActivity2.class);
        // Passing UpApp through putExtra requires it to be Serializable or Parcelable; it arrives
        // under the key "data".
        intent.putExtra("data", upApp);
        activity.startActivity(intent);
    }
}
