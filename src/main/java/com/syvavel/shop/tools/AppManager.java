/*
 * Keeps a process-wide stack of live activities and offers a set of navigation helpers. Callers
 * add activities with addActivity, and the finish and lookup methods walk or trim that static
 * stack, so every caller of getInstance sees the same stack. Most to/go methods build an explicit
 * Intent with string-keyed extras and start it only when isForeground reports that the target
 * class is not already the top activity of the front task, so repeated taps do not open a second
 * copy. Each receiving activity must read exactly the extra keys its helper writes.
 */
package com.syvavel.shop.tools;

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

import com.syvavel.shop.R;
import com.syvavel.shop.been.Address;
import com.syvavel.shop.been.BankState;
import com.syvavel.shop.been.Coupon;
import com.syvavel.shop.been.GoodsType;
import com.syvavel.shop.been.Invoice;
import com.syvavel.shop.been.Order;
import com.syvavel.shop.been.OrderSlave;
import com.syvavel.shop.been.PopList;
import com.syvavel.shop.been.ShopDetail;
import com.syvavel.shop.been.UserIntegralList;
import com.syvavel.shop.been.YJDetils;
import com.syvavel.shop.ui.address.AddAddress.AddAddressActivity;
import com.syvavel.shop.ui.address.AddressActivity;
import com.syvavel.shop.ui.bank_add.BankAddActivity;
import com.syvavel.shop.ui.car.ShopCarActivity;
import com.syvavel.shop.ui.car.addcar.AddCarActivity;
import com.syvavel.shop.ui.commissionDetail.CommissionDetailActivity;
import com.syvavel.shop.ui.commission_out.CommissionOutActivity;
import com.syvavel.shop.ui.commission_out2.CommissionOutActivity2;
import com.syvavel.shop.ui.dialog.EditAddressDialogActivity;
import com.syvavel.shop.ui.dialog.MsDialogActivity;
import com.syvavel.shop.ui.integral_detail.IntegralDetaliActivity;
import com.syvavel.shop.ui.invoice.InvoiceEditActivity;
import com.syvavel.shop.ui.logistics.LogisticsActivity;
import com.syvavel.shop.ui.order_edit.OrderEditActivity;
import com.syvavel.shop.ui.order_edit.OrderTuanEditActivity;
import com.syvavel.shop.ui.order_edit.OrderZhuLiEditActivity;
import com.syvavel.shop.ui.order_list_tuan.OrderListTuanActivity;
import com.syvavel.shop.ui.order_state.complete.CompleteActivity;
import com.syvavel.shop.ui.order_state.no_pay.NoPayActivity;
import com.syvavel.shop.ui.order_state.no_shou.NoShouActivity;
import com.syvavel.shop.ui.order_tuan_detail.OrderTuanDetailActivity;
import com.syvavel.shop.ui.order_tui_request.OrderTuiRequestActivity;
import com.syvavel.shop.ui.pay_cashier.PayCashierActivity;
import com.syvavel.shop.ui.shop_all.ShopAllActivity;
import com.syvavel.shop.ui.shop_invoice.ShopInvoiceActivity;
import com.syvavel.shop.ui.shop_paras.QualificationsActivity;
import com.syvavel.shop.ui.shop_paras.ShopPraraActivity;
import com.syvavel.shop.ui.shop_paras.ShopServerActivity;
import com.syvavel.shop.ui.shop_type.ShopTypeActivity;
import com.syvavel.shop.ui.shopdetail.ShopDetailActivity;
import com.syvavel.shop.ui.tuan_down_detail.TuanDownDetailActivity;
import com.syvavel.shop.ui.tui_detaile.TuiDeatileActivity;
import com.syvavel.shop.ui.use_coupon.UseCouponActivity;
import com.syvavel.shop.ui.web.WebActivity;
import com.syvavel.shop.ui.web_agreement.WebAgreementActivity;
import com.syvavel.shop.ui.zhuli_down_detail.ZhuLiDownDetailActivity;

import java.io.File;
import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class AppManager {

    /**
     * Static, so it is shared by all callers independently of the instance. It stays null until
     * the first addActivity, and the other stack methods use it without a null check, so they
     * throw NullPointerException if called before any activity has been added.
     */
    private static Stack<Activity> activityStack;

    /**
     * Returns the live stack itself, or null before any addActivity; anything the caller changes
     * in it is seen by the finish and lookup methods.
     */
    public static Stack<Activity> getActivityStack() {
        return activityStack;
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private AppManager() {
    }

    private static AppManager instance;

    /**
     * Creates the instance on the first call and returns it afterwards; the instance has no fields
     * of its own, and all state lives in the static stack.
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
        // The stack is created on first use. Adding the same activity twice stores it twice, and
        // finishActivity(Activity) removes only one occurrence per call.
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    public Activity getTopActivity() {
        // Returns the most recently added activity; an empty stack makes lastElement throw
        // NoSuchElementException.
        return activityStack.lastElement();
    }

    /**
     * 结束当前Activity（堆栈中最后一个压入的）
     */
    public void finishTopActivity() {
        // Same lookup as getTopActivity, then delegates to finishActivity(Activity), which removes
        // the activity from the stack before finishing it; an empty stack throws
        // NoSuchElementException here.
        Activity activity = activityStack.lastElement();
        finishActivity(activity);
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        // An explicit iterator lets matches be removed mid-loop without
        // ConcurrentModificationException. Every tracked instance whose runtime class equals cls
        // is finished, and subclasses do not match. The zero transition suppresses each exit
        // animation.
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.getClass().equals(cls)) {
                iterator.remove();
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        // The size is read once and the loop does not change the stack, because finish only
        // schedules destruction; null entries are skipped. The whole stack is then cleared in one
        // step, so it is empty even while the finished activities are still shutting down.
        for (int i = 0, size = activityStack.size(); i < size; i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 退出应用程序
     */
    public void appExit() {
        // All tracked activities are finished before the process is terminated. Any exception is
        // swallowed, including a NullPointerException from a stack that was never created.
        try {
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
        // Null is ignored. Removing before finishing keeps the stack from holding activities that
        // are already going away; an activity that is not in the stack is still finished.
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * Returns the first match in iteration order, which for a Stack runs from bottom (oldest) to
     * top, or null when no tracked activity has exactly this runtime class.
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
     * Starts cls with no extras unless isForeground reports it is already the top activity.
     */
    public void toActivity(Activity packageActivity, Class<?> cls) {
        if (!isForeground(packageActivity,
                cls.getName())) {
            packageActivity.startActivity(new Intent(packageActivity, cls));
        }
    }

    /**
     * Opens the camera app, which writes its photo to image.jpg at the root of external storage.
     * Because EXTRA_OUTPUT is set, the full image goes to that file rather than into the returned
     * Intent, so the caller must read it back from the file after onActivityResult.
     */
    public void totakePhoto(Activity packageActivity) {
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(Environment.getExternalStorageDirectory(), "image.jpg");
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(packageActivity, "com.norroto.syvavel.fileProvider", file);
            i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        i.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        // The caller's onActivityResult must match request code 11 to recognise this result.
        packageActivity.startActivityForResult(i, 11);
    }

    public void toMainActivity(Activity activity) {
        // The target is given by explicit package and class name instead of a Class reference.
        // isForeground compares against that same class name.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        ComponentName cn = new ComponentName("com.norroto.syvavel", "com.norroto.syvavel.MainActivity");
        intent.setComponent(cn);
        if (!isForeground(activity,
                cn.getClassName())) {
            activity.startActivity(intent);
        }
    }

    /**
     * Returns true only when the top activity of the most recent task has exactly className; a
     * null context or empty name gives false. For example, with ShopDetailActivity showing,
     * toShopDetailActivity passes its full class name, gets true and starts nothing. On Android
     * 5.0 and later, getRunningTasks reports only the calling app's own tasks.
     */
    public boolean isForeground(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (className.equals(cpn.getClassName())) {
                return true;
            }
        }

        return false;
    }

    /**
     * The goods id goes under id and the flag under iscar. If a detail page is already on top,
     * nothing is started, even when that page shows a different id.
     */
    public void toShopDetailActivity(Activity packageActivity, String id, boolean isCar) {
        Intent intent = new Intent(packageActivity, ShopDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("iscar", isCar);
        if (!isForeground(packageActivity,
                ShopDetailActivity.class.getName())) {
            packageActivity.startActivity(intent);
        }
    }

    /**
     * The new Address goes under add_new and the Order under add_old; putExtra takes them as
     * Serializable or Parcelable objects.
     */
    public void toEditAddressDialogActivity(Activity packageActivity, Order order, Address address) {
        Intent intent = new Intent(packageActivity, EditAddressDialogActivity.class);
        intent.putExtra("add_new", address);
        intent.putExtra("add_old", order);
        if (!isForeground(packageActivity,
                EditAddressDialogActivity.class.getName())) {
            packageActivity.startActivity(intent);
        }
    }

    /**
     * The id extra is the only argument passed on.
     */
    public void toOrderListTuanActivity(Activity packageActivity, String id) {
        Intent intent = new Intent(packageActivity, OrderListTuanActivity.class);
        intent.putExtra("id", id);
        if (!isForeground(packageActivity,
                OrderListTuanActivity.class.getName())) {
            packageActivity.startActivity(intent);
        }
    }

    /**
     * The cast to Serializable succeeds only if the concrete list type is serializable, such as
     * ArrayList; otherwise it throws ClassCastException before anything starts.
     */
    public void toShopAllActivity(Activity packageActivity, List<GoodsType> data) {
        Intent intent = new Intent(packageActivity, ShopAllActivity.class);
        intent.putExtra("data", (Serializable) data);
        if (!isForeground(packageActivity,
                ShopAllActivity.class.getName())) {
            packageActivity.startActivity(intent);
        }
    }

    /**
     * Extra keys are type and titel, spelled exactly as here.
     */
    public void toTypeShopActivity(Activity packageActivity, String type,String titel) {
        Intent intent = new Intent(packageActivity, ShopTypeActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("titel", titel);
        if (!isForeground(packageActivity,
                ShopTypeActivity.class.getName())) {
            packageActivity.startActivity(intent);
        }
    }

    /**
     * The url and titel extras are read by the receiving screen under exactly these keys.
     */
    public void toWebActivity(Activity packageActivity, String url,String titel) {
        Intent intent = new Intent(packageActivity, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("titel", titel);
        if (!isForeground(packageActivity,
                WebActivity.class.getName())) {
            packageActivity.startActivity(intent);
        }
    }

    /**
     * The Address object goes under address and the flag under isfirst.
     */
    public void toAddAddressActivity(Activity packageActivity, boolean isfirst, Address address) {
        Intent intent = new Intent(packageActivity, AddAddressActivity.class);
        intent.putExtra("address", address);
        intent.putExtra("isfirst", isfirst);
        if (!isForeground(packageActivity,
                AddAddressActivity.class.getName())) {
            packageActivity.startActivity(intent);
        }
    }

    /**
     * Unlike most helpers, the transition override runs even when the launch is skipped, so it
     * applies the custom enter animation and the fade-out to whatever transition the caller
     * performs next. The int value goes under the key type, and the two booleans under istuan and
     * iszhuli.
     */
    public void goCarActivity(Activity packageActivity, ShopDetail shop, boolean iscar, int value,boolean istuan,boolean iszhuli) {
        if (!isForeground(packageActivity,
                AddCarActivity.class.getName())) {
            Intent i = new Intent(packageActivity, AddCarActivity.class);
            i.putExtra("shop", shop);
            i.putExtra("iscar", iscar);
            i.putExtra("type", value);
            i.putExtra("istuan", istuan);
            i.putExtra("iszhuli", iszhuli);
            packageActivity.startActivity(i);
        }
        packageActivity.overridePendingTransition(R.anim.music_list_shou_dialog, android.R.anim.fade_out);
    }

    /**
     * Same pattern as goCarActivity: the shop goes under shop, and the slide animation is
     * requested whether or not a launch happened.
     */
    public void goShopPaarctivity(Activity packageActivity, ShopDetail shop) {
        if (!isForeground(packageActivity,
                ShopPraraActivity.class.getName())) {
            Intent i = new Intent(packageActivity, ShopPraraActivity.class);
            i.putExtra("shop", shop);
            packageActivity.startActivity(i);
        }
        packageActivity.overridePendingTransition(R.anim.music_list_shou_dialog, android.R.anim.fade_out);
    }

    /**
     * Same shape as goShopPaarctivity, targeting ShopServerActivity, with the same unconditional
     * transition override.
     */
    public void goShopServerActivity(Activity packageActivity, ShopDetail shop) {
        if (!isForeground(packageActivity,
                ShopServerActivity.class.getName())) {
            Intent i = new Intent(packageActivity, ShopServerActivity.class);
            i.putExtra("shop", shop);
            packageActivity.startActivity(i);
        }
        packageActivity.overridePendingTransition(R.anim.music_list_shou_dialog, android.R.anim.fade_out);
    }

    /**
     * Like goShopPaarctivity but with no transition override, so the default animation plays.
     */
    public void goQualificationsActivity(Activity packageActivity, ShopDetail shop) {
        if (!isForeground(packageActivity,
                QualificationsActivity.class.getName())) {
            Intent i = new Intent(packageActivity, QualificationsActivity.class);
            i.putExtra("shop", shop);
            packageActivity.startActivity(i);
        }
    }

    /**
     * gid goes under groupsId and parentId under parentId.
     */
    public void toTuanDownDetailActivity(Activity packageActivity, String gid, String parentId) {
        if (!isForeground(packageActivity,
                TuanDownDetailActivity.class.getName())) {
            Intent i = new Intent(packageActivity, TuanDownDetailActivity.class);
            i.putExtra("groupsId", gid);
            i.putExtra("parentId", parentId);
            packageActivity.startActivity(i);
        }
    }

    /**
     * isxqleft is the only extra.
     */
    public void goCarListActivity(Activity packageActivity, boolean isxqleft) {
        if (!isForeground(packageActivity,
                ShopCarActivity.class.getName())) {
            Intent i = new Intent(packageActivity, ShopCarActivity.class);
            i.putExtra("isxqleft", isxqleft);
            packageActivity.startActivity(i);
        }
    }

    /**
     * Sends the selected goods under list and the flag under iscar. The list cast has the same
     * serializable-list requirement as toShopAllActivity. A second overload with the same name
     * opens NoPayActivity instead, and the compiler picks between them by argument types.
     */
    public void goPayActivity(Activity packageActivity, List<ShopDetail> list, boolean iscar) {
        if (!isForeground(packageActivity,
                OrderEditActivity.class.getName())) {
            Intent i = new Intent(packageActivity, OrderEditActivity.class);
            i.putExtra("list", (Serializable) list);
            i.putExtra("iscar", iscar);
            packageActivity.startActivity(i);
        }
    }

    /**
     * Same extras as goPayActivity(List) plus assistId, sent to OrderZhuLiEditActivity.
     */
    public void goOrderZhuLiEditActivity(Activity packageActivity, List<ShopDetail> list, boolean iscar,String assistId) {
        if (!isForeground(packageActivity,
                OrderZhuLiEditActivity.class.getName())) {
            Intent i = new Intent(packageActivity, OrderZhuLiEditActivity.class);
            i.putExtra("list", (Serializable) list);
            i.putExtra("iscar", iscar);
            i.putExtra("assistId", assistId);
            packageActivity.startActivity(i);
        }
    }


    /**
     * Same list and iscar extras as goPayActivity(List), sent to OrderTuanEditActivity.
     */
    public void goPayTuanActivity(Activity packageActivity, List<ShopDetail> list, boolean iscar) {
        if (!isForeground(packageActivity,
                OrderTuanEditActivity.class.getName())) {
            Intent i = new Intent(packageActivity, OrderTuanEditActivity.class);
            i.putExtra("list", (Serializable) list);
            i.putExtra("iscar", iscar);
            packageActivity.startActivity(i);
        }

    }

    /**
     * Same list and iscar extras, sent to ZhuLiDownDetailActivity.
     */
    public void goZhuLiDownDetailActivity(Activity packageActivity, List<ShopDetail> list, boolean iscar) {
        if (!isForeground(packageActivity,
                ZhuLiDownDetailActivity.class.getName())) {
            Intent i = new Intent(packageActivity, ZhuLiDownDetailActivity.class);
            i.putExtra("list", (Serializable) list);
            i.putExtra("iscar", iscar);
            packageActivity.startActivity(i);
        }

    }

    /**
     * Passes only the ispay flag.
     */
    public void goAddressActivity(Activity packageActivity, boolean isPay) {
        if (!isForeground(packageActivity,
                AddressActivity.class.getName())) {
            Intent i = new Intent(packageActivity, AddressActivity.class);
            i.putExtra("ispay", isPay);
            packageActivity.startActivity(i);
        }
    }

    /**
     * The Address goes under address and the order id under orderid.
     */
    public void goShopInvoiceActivity(Activity packageActivity, Address address, String orderid) {
        if (!isForeground(packageActivity,
                ShopInvoiceActivity.class.getName())) {
            Intent i = new Intent(packageActivity, ShopInvoiceActivity.class);
            i.putExtra("address", address);
            i.putExtra("orderid", orderid);
            packageActivity.startActivity(i);
        }
    }

    /**
     * orderNo goes under id, type under state, lastTime under money and payState under payState;
     * NoPayActivity has to read these keys.
     */
    public void goPayActivity(Activity packageActivity, String orderNo, int type, String lastTime, int payState) {
        if (!isForeground(packageActivity,
                NoPayActivity.class.getName())) {
            Intent i = new Intent(packageActivity, NoPayActivity.class);
            i.putExtra("id", orderNo);
            i.putExtra("state", type);
            i.putExtra("money", lastTime);
            i.putExtra("payState", payState);
            packageActivity.startActivity(i);
        }
    }

    /**
     * Extras are id, money, time, type and goodsList, carrying orderNo, money, orderTime, type and
     * detail.
     */
    public void goPayCashierActivity(Activity packageActivity, String orderNo, String money,
                                     String orderTime, int type, String detail) {
        if (!isForeground(packageActivity,
                PayCashierActivity.class.getName())) {
            Intent i = new Intent(packageActivity, PayCashierActivity.class);
            i.putExtra("id", orderNo);
            i.putExtra("money", money);
            i.putExtra("time", orderTime);
            i.putExtra("type", type);
            i.putExtra("goodsList", detail);
            // With FLAG_ACTIVITY_SINGLE_TOP, a cashier already at the top of the task would
            // receive onNewIntent instead of a second instance being created.
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            packageActivity.startActivity(i);
        }
    }

    /**
     * orderNo goes under id and type under state, the same keys goCompleteActivity uses.
     */
    public void goNoShouActivity(Activity packageActivity, String orderNo, int type) {
        if (!isForeground(packageActivity,
                NoShouActivity.class.getName())) {
            Intent i = new Intent(packageActivity, NoShouActivity.class);
            i.putExtra("id", orderNo);
            i.putExtra("state", type);
            packageActivity.startActivity(i);
        }
    }

    /**
     * Same id/state extras as goNoShouActivity, sent to CompleteActivity.
     */
    public void goCompleteActivity(Activity packageActivity, String orderNo, int type) {
        if (!isForeground(packageActivity,
                CompleteActivity.class.getName())) {
            Intent i = new Intent(packageActivity, CompleteActivity.class);
            i.putExtra("id", orderNo);
            i.putExtra("state", type);
            packageActivity.startActivity(i);
        }
    }

    /**
     * The extras are keyed data, fileUrl, orderNo and orderSlaveId, holding pList, parentId,
     * serialNo and currencyType in that order. The list cast needs a serializable list type.
     */
    public void goTuiActivity(Activity packageActivity, List<OrderSlave> pList,
                              String parentId, String serialNo, String currencyType) {
        if (!isForeground(packageActivity,
                OrderTuiRequestActivity.class.getName())) {
            Intent i = new Intent(packageActivity, OrderTuiRequestActivity.class);
            i.putExtra("data", (Serializable) pList);
            i.putExtra("fileUrl", parentId);
            i.putExtra("orderNo", serialNo);
            i.putExtra("orderSlaveId", currencyType);
            packageActivity.startActivity(i);
        }
    }

    /**
     * The invoice goes under userInvoice, and fileUrl and issuccess under their own names.
     */
    public void goInvoiceEditActivity(Activity packageActivity, Invoice invoice,
                                      String fileUrl, boolean issuccess) {
        if (!isForeground(packageActivity,
                InvoiceEditActivity.class.getName())) {
            Intent i = new Intent(packageActivity, InvoiceEditActivity.class);
            i.putExtra("userInvoice", invoice);
            i.putExtra("fileUrl", fileUrl);
            i.putExtra("issuccess", issuccess);
            packageActivity.startActivity(i);
        }
    }

    /**
     * orderNumber goes under code and type under name.
     */
    public void goLogisticsActivity(Activity packageActivity, String orderNumber, String type) {
        if (!isForeground(packageActivity,
                LogisticsActivity.class.getName())) {
            Intent i = new Intent(packageActivity, LogisticsActivity.class);
            i.putExtra("code", orderNumber);
            i.putExtra("name", type);
            packageActivity.startActivity(i);
        }
    }

    /**
     * The coupon list needs a serializable list type. As in goCarActivity, the transition override
     * runs even when the launch is skipped.
     */
    public void goUseCouponActivity(Activity packageActivity, List<Coupon> coupon) {
        if (!isForeground(packageActivity,
                UseCouponActivity.class.getName())) {
            Intent i = new Intent(packageActivity, UseCouponActivity.class);
            i.putExtra("data", (Serializable) coupon);
            packageActivity.startActivity(i);
        }
        packageActivity.overridePendingTransition(R.anim.music_list_shou_dialog, android.R.anim.fade_out);
    }

    /**
     * parentId goes under id and state under type.
     */
    public void goTuiDeatileActivity(Activity packageActivity, String parentId, int state) {
        if (!isForeground(packageActivity,
                TuiDeatileActivity.class.getName())) {
            Intent i = new Intent(packageActivity, TuiDeatileActivity.class);
            i.putExtra("id", parentId);
            i.putExtra("type", state);
            packageActivity.startActivity(i);
        }
    }

    /**
     * bankState goes under BankState and bankName under username.
     */
    public void goBankAddActivity(Activity packageActivity, BankState bankState, String bankName) {
        if (!isForeground(packageActivity,
                BankAddActivity.class.getName())) {
            Intent i = new Intent(packageActivity, BankAddActivity.class);
            i.putExtra("BankState", bankState);
            i.putExtra("username", bankName);
            packageActivity.startActivity(i);
        }
    }

    /**
     * money goes under money and tx under username.
     */
    public void goCommissionOutActivity(Activity packageActivity, String money, String tx) {
        if (!isForeground(packageActivity,
                CommissionOutActivity.class.getName())) {
            Intent i = new Intent(packageActivity, CommissionOutActivity.class);
            i.putExtra("money", money);
            i.putExtra("username", tx);
            packageActivity.startActivity(i);
        }
    }

    /**
     * Only the money extra is passed.
     */
    public void goCommissionOutActivity2(Activity packageActivity, String money) {
        if (!isForeground(packageActivity,
                CommissionOutActivity2.class.getName())) {
            Intent i = new Intent(packageActivity, CommissionOutActivity2.class);
            i.putExtra("money", money);
            packageActivity.startActivity(i);
        }
    }

    /**
     * The id goes under supId.
     */
    public void goWebTextActivity(Activity packageActivity, String id) {
        if (!isForeground(packageActivity,
                WebAgreementActivity.class.getName())) {
            Intent i = new Intent(packageActivity, WebAgreementActivity.class);
            i.putExtra("supId", id);
            packageActivity.startActivity(i);
        }
    }

    public void goYSHWDetailActivity(Activity packageActivity, String id) {

    }

    /**
     * data goes under data and the int under type.
     */
    public void toMsActivity(Activity packageActivity, PopList data,int type) {
        if (!isForeground(packageActivity,
                MsDialogActivity.class.getName())) {
            Intent i = new Intent(packageActivity, MsDialogActivity.class);
            i.putExtra("data", data);
            i.putExtra("type", type);
            packageActivity.startActivity(i);
        }
    }

    /**
     * The YJDetils object is passed under data.
     */
    public void toCommissionDetailActivity(Activity packageActivity, YJDetils yjDetils) {
        if (!isForeground(packageActivity,
                CommissionDetailActivity.class.getName())) {
            Intent i = new Intent(packageActivity, CommissionDetailActivity.class);
            i.putExtra("data", yjDetils);
            packageActivity.startActivity(i);
        }
    }

    /**
     * Passes only the id extra.
     */
    public void toOrderTuanDetailActivity(Activity packageActivity, String id) {
        if (!isForeground(packageActivity,
                OrderTuanDetailActivity.class.getName())) {
            Intent i = new Intent(packageActivity, OrderTuanDetailActivity.class);
            i.putExtra("id", id);
            packageActivity.startActivity(i);
        }
    }

    /**
     * The UserIntegralList object is passed under data.
     */
    public void toIntegralDetaliActivity(Activity packageActivity, UserIntegralList data) {
        if (!isForeground(packageActivity,
                IntegralDetaliActivity.class.getName())) {
            Intent i = new Intent(packageActivity, IntegralDetaliActivity.class);
            i.putExtra("data", data);
            packageActivity.startActivity(i);
        }
    }
}
