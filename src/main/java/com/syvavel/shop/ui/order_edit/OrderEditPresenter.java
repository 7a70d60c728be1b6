/*
 * Drives the order-confirmation screen through a chain of HTTP posts whose results are written
 * straight into the fields and views of the owning OrderEditActivity. initaddressNetData loads the
 * default address and, if one exists, calls initNetCheak with down set to false to refresh the
 * goods list, freight and points views. When the activity later calls initNetCheak with down set
 * to true and the check reports the goods as orderable, it chains into initDownOrder, which places
 * the order, clears the selected cart entries and opens the cashier. The shared state is
 * activity.list, activity.isNet and the activity's promptDialog, which these requests show and
 * dismiss. getCoupon and getNetDateDj fetch coupons and the user's level discount separately and
 * report them through upCoupon and upDiscount.
 */
package com.syvavel.shop.ui.order_edit;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.apptoos.tools.BigNum;
import com.syvavel.shop.R;
import com.syvavel.shop.been.Address;
import com.syvavel.shop.been.Coupon;
import com.syvavel.shop.been.GoodChenk;
import com.syvavel.shop.been.Order;
import com.syvavel.shop.been.ShopCarEvent;
import com.syvavel.shop.been.ShopDetail;
import com.syvavel.shop.been.ShopDetailDao;
import com.syvavel.shop.been.ShopDetailEvent;
import com.syvavel.shop.tools.Api;
import com.syvavel.shop.tools.AppManager;
import com.syvavel.shop.tools.SPUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Every request reads the user id from SPUtil and reports back only by writing activity fields or
 * calling activity methods, so the activity reference must be set before any request is made.
 */
public class OrderEditPresenter {
    OrderEditActivity activity;

    public OrderEditPresenter(OrderEditActivity activity) {
        this.activity = activity;
    }

    /**
     * 获取默认地址
     */
    public void initaddressNetData() {
        // The loading dialog is dismissed here on recode 11, on a network error or when no address
        // comes back; when an address is found, initNetCheak shows it again and takes over closing
        // it.
        activity.promptDialog.showLoading("请稍后");
        RequestParams params = new RequestParams(Api.PAY_ADDDRESS);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject obj = JSON.parseObject(result);
                String data = obj.getString("data");
                int code = obj.getIntValue("recode");
                // recode 11 dismisses the loading dialog, posts "stoplogin" and returns before any
                // other view is touched.
                if (code == 11) {
                    activity.promptDialog.dismiss();
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                // Both a non-null data field and recode 0 are needed; any other pair falls to the
                // else branch, which shows the server msg, or "系统错误" when msg is empty.
                if (data != null && code == 0) {
                    //获取到了默认地址，开始请求检查订单

                    activity.btnAddress.setVisibility(View.VISIBLE);
                    activity.btnAddAddress.setVisibility(View.GONE);
                    Address address = JSON.parseObject(data, Address.class);
                    activity.Maddress = address;
                    activity.tvName.setText(address.getShrName());
                    activity.tvPhone.setText(address.getShrPhone());
                    activity.tvAddress.setText(address.getProvince() + " " + address.getCity() + " " + address.getArea());
                    activity.tvAddress2.setText(address.getAddress());

                    // One ShopDetailDao is built per item in activity.list from its id, count and
                    // skuId, and the result is sent as a JSON array; for example, two cart lines
                    // produce an array of two objects.
                    List<ShopDetailDao> shopDetailDaos = new ArrayList<>();
                    for (int i = 0; i < activity.list.size(); i++) {
                        String goodsId = activity.list.get(i).getId();
                        int goodsCount = activity.list.get(i).getGoodsCount();
                        String skuId = activity.list.get(i).getSkuId();
                        shopDetailDaos.add(new ShopDetailDao(goodsId, goodsCount, skuId));
                    }
                    // down is false, so this call only refreshes the screen; the empty name,
                    // phone, street, remark and coupon values and the zero invoiceState are used
                    // only when down is true.
                    initNetCheak(JSON.toJSONString(shopDetailDaos), "",
                            "", address.getProvince(), address.getCity(), address.getArea(),
                            "", 0, "", "", false, activity.useIntegralYn);
                } else {
                    //没有获取到默认地址

                    activity.myBaseAdapter.setList(activity.list);
                    activity.myBaseAdapter.notifyDataSetChanged();

                    activity.btnAddress.setVisibility(View.GONE);
                    activity.btnAddAddress.setVisibility(View.VISIBLE);
                    String text = obj.getString("msg").equals("") ? "系统错误" : obj.getString("msg");
                    activity.showMessage(text);
                    activity.promptDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络问题,请稍后再试!");
                activity.promptDialog.dismiss();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 检查订单商品是否可以下单
     */
    public void initNetCheak(String goodsList, String shrName, String shrTel,
                             String shrProvince, String shrCity, String shrArea, String shrAddr,
                             int invoiceState, String remark, String userCouponsId, boolean down, int useIntegralYn) {
        activity.promptDialog.showLoading("请稍后");
        // Only goodsList, the three region fields, userId and useIntegralYn go to the server; the
        // other parameters are just passed on to initDownOrder when down is true.
        RequestParams params = new RequestParams(Api.PAY_CHECK_vv315);
        params.addParameter("goodsList", goodsList);
        params.addParameter("province", shrProvince);
        params.addParameter("city", shrCity);
        params.addParameter("area", shrArea);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        params.addParameter("useIntegralYn", useIntegralYn);//是否适用积分抵扣
        x.http().post(params, new Callback.CommonCallback<String>() {
            // Each request gets its own flag, so a later check never sees an earlier request's
            // value; it is set just before initDownOrder so that onFinished leaves the dialog
            // open.
            private boolean orderStarted = false;

            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject obj = JSON.parseObject(result);
                String data = obj.getString("data");
                // Unlike the other requests, recode is not read here; only the presence of data
                // decides the branch.
                if (data != null) {
                    JSONObject datas = JSON.parseObject(data);
                    GoodChenk goodChenk = JSON.parseObject(datas.getString("orderGoods"), GoodChenk.class);
                    List<ShopDetail> shopDetails = goodChenk.getList();
                    // An integralUsable of "0" hides item_grop_0. The same string is shown in
                    // tv_xc_num, which later supplies the useIntegral value for the order.
                    if (goodChenk.getIntegralUsable().equals("0")) {
                        activity.item_grop_0.setVisibility(View.GONE);
                    } else {
                        activity.item_grop_0.setVisibility(View.VISIBLE);
                    }
                    activity.tv_xc_num.setText(goodChenk.getIntegralUsable());//积分值
                    // The deduction amount is shown rounded to two decimal places by BigNum.round.
                    activity.tv_xc_num2.setText(BigNum.round(goodChenk.getDeductionAmount(), 2));//积分抵扣金额


                    if (down) {//下单操作-----------------------------------

                        // An orderYn of 0 means the goods can be ordered; any other value shows
                        // the matching message from shouDialog and leaves the user on the page.
                        if (goodChenk.getOrderYn() == 0) {//go go go商品可以下单，开始进行下单

                            String useIntegralY = "";
                            if (useIntegralYn == 0) {//不适用
                                useIntegralY = "0";
                            } else {//适用
                                useIntegralY = activity.tv_xc_num.getText().toString();
                            }
                            orderStarted = true;
                            initDownOrder(goodsList, shrName, shrTel, shrProvince, shrCity, shrArea
                                    , shrAddr, invoiceState, remark, userCouponsId, useIntegralY);
                        } else {//商品不能够下单哦，别闹
                            // Each returned item gets fileUrl as its image host. The checked list
                            // then replaces activity.list, and the freight is stored before
                            // upView(true) runs.
                            String fileUrl = datas.getString("fileUrl");
                            for (int i = 0; i < shopDetails.size(); i++) {
                                ShopDetail shopDetail = shopDetails.get(i);
                                shopDetail.setGoodsShowImgHost(fileUrl);
                                shopDetails.set(i, shopDetail);
                            }
                            activity.myBaseAdapter.setList(shopDetails);
                            activity.myBaseAdapter.notifyDataSetChanged();
                            activity.list = shopDetails;
                            activity.freightAmount = goodChenk.getFreightAmount();
                            activity.upView(true);
                            shouDialog(goodChenk.getOrderYn());//检验商品是否可以下单
                            activity.isNet = false;
                            // onFinished also dismisses, since orderStarted is still false on this
                            // path.
                            activity.promptDialog.dismiss();
                        }

                    } else {//初始化，检验商品是否有无货商品------------------------
                        // isNet is cleared as soon as the refresh result arrives.
                        activity.isNet = false;
                        String fileUrl = datas.getString("fileUrl");
                        for (int i = 0; i < shopDetails.size(); i++) {
                            ShopDetail shopDetail = shopDetails.get(i);
                            shopDetail.setGoodsShowImgHost(fileUrl);
                            shopDetails.set(i, shopDetail);
                        }
                        activity.myBaseAdapter.setList(shopDetails);
                        activity.myBaseAdapter.notifyDataSetChanged();
                        activity.list = shopDetails;
                        activity.freightAmount = goodChenk.getFreightAmount();
                        activity.upView(true);
                        // The dialog appears only when the check blocks the order; type 0 is never
                        // passed from here because this test excludes it.
                        if (goodChenk.getOrderYn() != 0)//商品有无货的情况
                            shouDialog(goodChenk.getOrderYn());//检验商品是否可以下单
                    }

                } else {
                    activity.isNet = false;
                    activity.promptDialog.dismiss();
                    String text = obj.getString("msg").equals("") ? "系统错误" : obj.getString("msg");
                    activity.showMessage(text);
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The dialog is not closed here because onFinished does it, since orderStarted is
                // still false.
                activity.isNet = false;
                activity.showMessage("网络问题,请稍后再试!");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Once the order request has started, its own callback closes the dialog.
                if (!orderStarted) {
                    activity.promptDialog.dismiss();
                }
            }
        });
    }

    /**
     * Places the order after initNetCheak has found the goods orderable; useIntegral is the points
     * amount as a string, "0" when points are not used.
     */
    public void initDownOrder(String goodsList, String shrName, String shrTel,
                              String shrProvince, String shrCity, String shrArea, String shrAddr,
                              int invoiceState, String remark, String userCouponsId, String useIntegral) {
        activity.promptDialog.showLoading("请稍后");
        RequestParams params = new RequestParams(Api.PAY_ADDORDERv315);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        params.addParameter("shrName", shrName);
        params.addParameter("shrTel", shrTel);
        params.addParameter("shrProvince", shrProvince);
        params.addParameter("shrCity", shrCity);
        params.addParameter("shrArea", shrArea);
        params.addParameter("shrAddr", shrAddr);
        params.addParameter("invoiceState", invoiceState);
        params.addParameter("goodsList", goodsList);
        params.addParameter("remark", remark);
        params.addParameter("userCouponsId", userCouponsId);

        //商品积分,使用积分的值
        params.addParameter("useIntegral", useIntegral);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject obj = JSON.parseObject(result);
                String data = obj.getString("data");
                int code = obj.getIntValue("recode");
                // Returning here still lets onFinished run, so the dialog closes and isNet is
                // cleared even on recode 11.
                if (code == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (data != null && code == 0) {
                    JSONObject datas = JSON.parseObject(data);
                    Order order = JSON.parseObject(datas.getString("orderMaster"), Order.class);

                    // With iscar set, the stored cart JSON is read back. An empty string skips the
                    // update; otherwise every entry marked goodsSelect is removed and the rest is
                    // saved. For example, a cart of three with two selected is saved as one, and
                    // ShopCarEvent(1) is posted.
                    if (activity.iscar) {//调用删除购物车----如果是从购物车中点击进入的下单操作，要从购物车中删除点击的项
                        String spJson = SPUtil.getInstance().getShopCar();
                        if (!spJson.equals("")) {
                            List<ShopDetail> list = JSON.parseArray(spJson, ShopDetail.class);
                            Iterator<ShopDetail> iterator = list.iterator();
                            while (iterator.hasNext()) {
                                ShopDetail shopDetail = iterator.next();
                                if (shopDetail.isGoodsSelect())
                                    iterator.remove();
                            }
                            spJson = JSON.toJSONString(list);
                            SPUtil.getInstance().putShopCar(spJson);
                            EventBus.getDefault().post(new ShopCarEvent(1));//发送刷新购物车的通知
                        }
                    }

                    // The page is closed, ShopDetailEvent(4) is posted and the pay type is reset
                    // to 0 before the cashier opens with the new order's id, its actual payment
                    // and the same goodsList.
                    activity.finish();
                    activity.overridePendingTransition(R.anim.anim_no_from, R.anim.anim_no_to);
                    EventBus.getDefault().post(new ShopDetailEvent(4));
                    SPUtil.getInstance().putPayType(0);
                    AppManager.getInstance().goPayCashierActivity(activity, order.getId(), order.getOrderActualPayment(), "", 0, goodsList);
                } else {
                    String text = obj.getString("msg").equals("") ? "系统错误" : obj.getString("msg");
                    activity.showMessage(text);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络问题,请稍后再试!");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Runs after every outcome, including success, recode 11, server errors and
                // network errors, so isNet and the dialog are always reset.
                activity.isNet = false;
                activity.promptDialog.dismiss();
            }
        });
    }

    /**
     * 获取优惠券
     */
    public void getCoupon(String money) {
        // No loading dialog is shown and errors are ignored. recode is only tested for 11; any
        // non-null data is parsed as couponsList and passed to upCoupon.
        RequestParams params = new RequestParams(Api.CHECKUSERCOUPONSLIST);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        params.addParameter("money", money);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {


                Log.e("result", "result");
                JSONObject obj = JSON.parseObject(result);
                String data = obj.getString("data");
                int code = obj.getIntValue("recode");
                if (code == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (data != null) {
                    JSONObject datas = JSON.parseObject(data);
                    List<Coupon> list = JSON.parseArray(datas.getString("couponsList"), Coupon.class);
                    activity.upCoupon(list);
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * 获取当前用户的等级折扣
     */
    public void getNetDateDj() {
        RequestParams params = new RequestParams(Api.USERDISCOUNTRATIO);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {


                JSONObject obj = JSON.parseObject(result);
                // data is read as an int and passed to upDiscount only when recode is 0; any other
                // result or a network error leaves the discount unchanged.
                int data = obj.getIntValue("data");
                int code = obj.getIntValue("recode");

                if (code == 0) {
                    activity.upDiscount(data);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {

            }
        });

    }

    public void shouDialog(final int type) {
        // Maps the check's orderYn codes 0 to 4 to messages; any other type leaves the layout's
        // default title text.
        final Dialog dialog = new Dialog(activity, R.style.DialogThemeActivity);
        View dialog_view = View.inflate(activity, R.layout.dialog_del_shop, null);
        TextView tv_titel = (TextView) dialog_view.findViewById(R.id.tv_titel);
        TextView btn_zdl = (TextView) dialog_view.findViewById(R.id.btn_zdl);
        if (type == 0) {//没有要改买的商品
            tv_titel.setText("抱歉，您当前没有要购买的商品，请关闭页面");
        } else if (type == 2) {//有不包配送的商品
            tv_titel.setText("抱歉，订单中存在不能配送的商品，请更换收货地址或者删除该商品");
        } else if (type == 1) {//有下架商品
            tv_titel.setText("抱歉，订单中存在已下架的商品，请删除该商品");
        } else if (type == 3) {//有不支持购买的商品
            tv_titel.setText("抱歉，订单中存在不支持购买的商品");
        } else if (type == 4) {//有库存不足的商品
            tv_titel.setText("抱歉，订单中存在库存不足的商品，请删除该商品");
        }
        btn_zdl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 0 means nothing is left to buy, so the button closes the dialog and also
                // finishes the page; every other type only closes the dialog.
                if (type == 0) {//没有要改买的商品
                    dialog.dismiss();
                    activity.finish();
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.setContentView(dialog_view);
        dialog.show();
    }
}
