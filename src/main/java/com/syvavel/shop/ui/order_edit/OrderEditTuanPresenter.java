/*
 * Runs the group-buy order-edit screen by sending form POST requests through xUtils and writing
 * each reply straight into the fields and views of the OrderTuanEditActivity it holds. The usual
 * chain runs in this order: getGroupBuyListToSkuId loads the group activities, then
 * initaddressNetData loads the saved address, then initNetCheak validates the goods. initNetCheak,
 * when called with down set, goes on to initDownOrder, whose payment object wxPay passes to the
 * WeChat SDK. The presenter and activity share list, pinTaunNum, promptDialog, isNet and
 * freightAmount. Code that reads activity.list.get(0) needs a non-empty list, and
 * initaddressNetData also needs activity.pinTaunNum already set.
 */
package com.syvavel.shop.ui.order_edit;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.shop.R;
import com.syvavel.shop.been.Address;
import com.syvavel.shop.been.Coupon;
import com.syvavel.shop.been.GoodChenk;
import com.syvavel.shop.been.PinTaunNum;
import com.syvavel.shop.been.ShopDetail;
import com.syvavel.shop.been.ShopTuanDetailDao;
import com.syvavel.shop.been.WXPay;
import com.syvavel.shop.tools.Api;
import com.syvavel.shop.tools.SPUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Keeps almost no state of its own, only the WeChat API handle and paygropsId, so every result
 * lands in the activity's fields or views.
 */
public class OrderEditTuanPresenter {
    /**
     * Every callback reads and writes this activity's public views and fields, so it must stay the
     * screen that created the presenter.
     */
    OrderTuanEditActivity activity;

    /**
     * WeChat registration happens here, before any payment request can reach wxPay.
     */
    public OrderEditTuanPresenter(OrderTuanEditActivity activity) {
        this.activity = activity;
        initWechat();
    }

    //获取地址信息
    public void initaddressNetData() {
        // The loader stays up on the address path, where initNetCheak shows it again and closes it
        // when the check finishes; the other paths close it here.
        activity.promptDialog.showLoading("请稍后");
        RequestParams params = new RequestParams(Api.PAY_ADDDRESS);
        // Assumes SPUtil holds a logged-in user; the same user id goes with every request in this
        // class.
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                int recode = jsonObject.getIntValue("recode");

                // Code 11 dismisses the loader, broadcasts "stoplogin" and returns before touching
                // the address views.
                if (recode == 11) {
                    activity.promptDialog.dismiss();
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                // Both conditions must hold; recode 0 with null data also falls to the no-address
                // branch.
                if (data != null && recode == 0) {
                    activity.btnAddress.setVisibility(View.VISIBLE);
                    activity.btnAddAddress.setVisibility(View.GONE);
                    //处理地址
                    Address address = JSON.parseObject(data, Address.class);
                    // The parsed address is kept on the activity as Maddress.
                    activity.Maddress = address;
                    activity.tvName.setText(address.getShrName());
                    activity.tvPhone.setText(address.getShrPhone());
                    activity.tvAddress.setText(address.getProvince() + " " + address.getCity() + " " + address.getArea());
                    activity.tvAddress2.setText(address.getAddress());
                    // Only the first entry of activity.list is packed into the check request, so
                    // any further entries are not part of it.
                    String id = activity.list.get(0).getId();
                    int goodsCount = activity.list.get(0).getGoodsCount();
                    String skuId = activity.list.get(0).getSkuId();

                    // The first item's id, count and sku are combined with the chosen group id and
                    // serialized to JSON as groupGoodsParam, the same string later sent to place
                    // the order.
                    ShopTuanDetailDao dao = new ShopTuanDetailDao(id, goodsCount, skuId, activity.pinTaunNum.getId());
                    String groupGoodsParam = JSON.toJSONString(dao);

                    // With down false and empty receiver fields this call is only a price and
                    // availability check: it refreshes the list and freight and places no order.
                    initNetCheak(groupGoodsParam, "", "", address.getProvince(), address.getCity(), address.getArea(),
                            "", 0, "", "", false, activity.pinTaunNum.getId());

                } else {
                    //没有地址
                    activity.myBaseAdapter.setList(activity.list);
                    // Without an address the locally held list is still shown, so goods appear
                    // even though no check ran.
                    activity.myBaseAdapter.notifyDataSetChanged();

                    activity.btnAddress.setVisibility(View.GONE);
                    activity.btnAddAddress.setVisibility(View.VISIBLE);
                    String message = jsonObject.getString("msg").equals("") ? "系统错误" : jsonObject.getString("msg");
                    activity.showMessage(message);
                    activity.promptDialog.dismiss();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络问题,请稍后再试!");
                activity.promptDialog.dismiss();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {


            }
        });
    }

    /**
     * Filled from the groupsId of the payment object returned by initDownOrder.
     */
    String paygropsId = "";

    //确认下单
    public void initNetCheak(final String groupGoodsParam, final String shrName, final String shrTel, final String province,
                             final String city, final String area, final String shrAddress, final int from, String groupsId, String remark,
                             final boolean down, final String pinTuanId) {
        // Sends groupGoodsParam, the province, city and area, and the user id, then reads
        // data.orderGoods as a GoodChenk carrying the checked goods list, an orderYn code and the
        // freight amount.
        activity.promptDialog.showLoading("请稍后");
        RequestParams params = new RequestParams(Api.createToCheckOrder);
        params.addParameter("groupGoodsParam", groupGoodsParam);


        params.addParameter("province", province);
        params.addParameter("city", city);
        params.addParameter("area", area);

        params.addParameter("groupsId", "");
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());


        x.http().post(params, new Callback.CommonCallback<String>() {
            // A separate flag exists for each request; it tells onFinished that control of the
            // loader has passed to initDownOrder.
            private boolean orderStarted = false;

            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                if (data != null) {
                    JSONObject jsonObjectt = JSON.parseObject(data);
                    String orderGoods = jsonObjectt.getString("orderGoods");
                    GoodChenk goodCheak = JSON.parseObject(orderGoods, GoodChenk.class);
                    List<ShopDetail> list = goodCheak.getList();
                    // When down is true and the check returns orderYn 0, the order request is
                    // sent, and it clears isNet when it finishes.
                    if (down) {
                        //true 代表正在下单
                        if (goodCheak.getOrderYn() != 0) {
                            // A non-zero orderYn blocks the order: for example orderYn 2 refreshes
                            // the list, then shows the undeliverable-goods dialog and sends
                            // nothing.
                            String fileUrl = jsonObjectt.getString("fileUrl");
                            for (int i = 0; i < list.size(); i++) {
                                ShopDetail detail = list.get(i);
                                // The reply's fileUrl is copied onto every ShopDetail as its
                                // goodsShowImgHost before the adapter shows it.
                                detail.setGoodsShowImgHost(fileUrl);
                                list.set(i, detail);
                            }
                            activity.myBaseAdapter.setList(list);
                            activity.myBaseAdapter.notifyDataSetChanged();
                            // The server's list replaces the activity's, so a later check builds
                            // its request from this list's first entry.
                            activity.list = list;
                            activity.freightAmount = goodCheak.getFreightAmount();
                            activity.upView(true);
                            shouDialog(goodCheak.getOrderYn());
                            // isNet is cleared here because no order request follows this
                            // rejection.
                            activity.isNet = false;
                            activity.promptDialog.dismiss();
                        } else {
                            // isNet stays set; initDownOrder's onFinished clears it once the order
                            // request ends.
                            orderStarted = true;
                            initDownOrder(groupGoodsParam, shrName, shrTel, province, city, area, shrAddress);
                        }
                    } else {
                        // A check without down never orders, so isNet is cleared at once.
                        activity.isNet = false;
                        String fileUrl = jsonObjectt.getString("fileUrl");
                        for (int i = 0; i < list.size(); i++) {
                            ShopDetail detail = list.get(i);
                            detail.setGoodsShowImgHost(fileUrl);
                            list.set(i, detail);
                        }
                        activity.myBaseAdapter.setList(list);
                        activity.myBaseAdapter.notifyDataSetChanged();
                        activity.list = list;

                        activity.freightAmount = goodCheak.getFreightAmount();
                        activity.upView(true);
                        // Here orderYn 0 means the goods passed and no dialog is shown, although
                        // shouDialog(0) would show the no-goods message.
                        if (goodCheak.getOrderYn() != 0) {
                            shouDialog(goodCheak.getOrderYn());
                        }
                    }

                } else {
                    // A reply without data ends the check; the server msg is shown, or a generic
                    // error when msg is empty.
                    activity.isNet = false;
                    activity.promptDialog.dismiss();
                    String message = jsonObject.getString("msg").equals("") ? "系统错误" : jsonObject.getString("msg");
                    activity.showMessage(message);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.isNet = false;
                activity.showMessage("网络问题,请稍后再试!");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // This runs after success and after error. The dismiss calls in onSuccess repeat
                // it, and the onError path relies on it. Once the order request has started, its
                // own callback closes the dialog.
                if (!orderStarted) {
                    activity.promptDialog.dismiss();
                }
            }
        });
    }

    //下单
    public void initDownOrder(String groupGoodsParam, String shrName, String shrTel, String shrProvince, String shrCity,
                              String shrArea, String shrAddress) {
        // Posts the receiver fields, the same groupGoodsParam used for the check, from as "0" and
        // an empty groupsId.
        activity.promptDialog.showLoading("请稍后");
        String url = Api.addOrder_tuan;
        RequestParams params = new RequestParams(url);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        params.addParameter("shrName", shrName);
        params.addParameter("shrTel", shrTel);

        params.addParameter("shrProvince", shrProvince);
        params.addParameter("shrCity", shrCity);
        params.addParameter("shrArea", shrArea);

        params.addParameter("shrAddress", shrAddress);
        params.addParameter("groupGoodsParam", groupGoodsParam);
        params.addParameter("from", "0");
        params.addParameter("groupsId", "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                int recode = jsonObject.getIntValue("recode");

                // Unlike the address request, this early return leaves the loader to onFinished,
                // which still runs and dismisses it.
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                // recode 0 with data carries a payObj that maps onto WXPay.
                if (data != null && recode == 0) {
                    JSONObject jsonObjectp = JSON.parseObject(data);
                    String payObj = jsonObjectp.getString("payObj");
                    WXPay wxPay = JSON.parseObject(payObj, WXPay.class);
                    // Pay type 1 is saved in SPUtil before control passes to WeChat.
                    SPUtil.getInstance().putPayType(1);
                    paygropsId = wxPay.getGroupsId();
                    wxPay(wxPay);

                } else {
                    String message = jsonObject.getString("msg").equals("") ? "系统错误" : jsonObject.getString("msg");
                    activity.showMessage(message);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络问题,请稍后再试!");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success, error and the recode 11 return alike, so isNet and the
                // loader are reset on every outcome.
                activity.isNet = false;
                activity.promptDialog.dismiss();
            }
        });
    }

    private IWXAPI api;

    /**
     * Creates the API with the app id and registers that same id; wxPay later uses this handle and
     * puts the same id in each request.
     */
    private void initWechat() {
        api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Copies the server-signed fields into a PayReq with the fixed package value "Sign=WXPay" and
     * hands it to WeChat; the payment result does not come back through this method.
     */
    public void wxPay(WXPay wxPay) {
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = wxPay.getPartnerId();
        req.prepayId = wxPay.getPrepayId();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = wxPay.getNonceStr();
        req.timeStamp = wxPay.getTimeStamp();
        req.sign = wxPay.getPaySign();
        api.sendReq(req);
    }

    //优惠券
    public void getCoupon(final String money) {
        // No loader is shown, and a failed request leaves the coupon view unchanged because its
        // callbacks do nothing.
        RequestParams params = new RequestParams(Api.CHECKUSERCOUPONSLIST);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        params.addParameter("money", money);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");

                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                int recode = jsonObject.getIntValue("recode");

                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                // Apart from code 11, recode is not checked: any non-null data is read as a
                // couponsList and passed to upCoupon.
                if (data != null) {
                    JSONObject jsonObjectt = JSON.parseObject(data);
                    String couponsList = jsonObjectt.getString("couponsList");
                    List<Coupon> list = JSON.parseArray(couponsList, Coupon.class);
                    activity.upCoupon(list);
                }

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {


            }
        });

    }

    //获取用户的扣减比例
    public void getNetDateDj() {
        // The ratio arrives as an integer in data; fastjson's getIntValue gives 0 when it is
        // missing, and upDiscount runs only on recode 0.
        RequestParams params = new RequestParams(Api.USERDISCOUNTRATIO);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = JSON.parseObject(result);
                int data = jsonObject.getIntValue("data");
                int recode = jsonObject.getIntValue("recode");

                if (recode == 0) {
                    activity.upDiscount(data);
                }

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    //获取当前团购活动
    public void getGroupBuyListToSkuId() {
        // Looks up group activities for the first item's sku; any non-zero recode, including 11,
        // does nothing.
        RequestParams params = new RequestParams(Api.getGroupBuyListToSkuId);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        params.addParameter("skuId", activity.list.get(0).getSkuId());

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                int recode = jsonObject.getIntValue("recode");

                if (recode == 0) {
                    List<PinTaunNum> list = JSON.parseArray(data, PinTaunNum.class);
                    // An empty list means no running group buy: the ended dialog is shown and the
                    // address and check chain never starts.
                    if (list.size() == 0) {
                        shouDialog(4);
                    } else {
                        activity.upTaunTab(list);
                        // The tabs are filled before the address load, because that load reads
                        // activity.pinTaunNum to build the check request.
                        initaddressNetData();
                    }

                }

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * Maps a status code to a message: 0 no goods, 1 withdrawn goods, 2 undeliverable, 3
     * unsupported, 4 group ended, 5 group full, 6 already joined; other values keep the layout's
     * own title text.
     */
    public void shouDialog(final int type) {
        final Dialog dialog = new Dialog(activity, R.style.DialogThemeActivity);
        View inflate = View.inflate(activity, R.layout.dialog_del_shop, null);
        TextView tv = (TextView) inflate.findViewById(R.id.tv_titel);
        TextView btn = (TextView) inflate.findViewById(R.id.btn_zdl);
        if (type == 0) {
            tv.setText("抱歉，您当前没有要购买的商品，请关闭页面");
        } else if (type == 2) {
            tv.setText("抱歉，订单中存在不能配送的商品，请更换收货地址或者删除该商品");
        } else if (type == 1) {
            tv.setText("抱歉，订单中存在已下架的商品，请删除该商品");
        } else if (type == 3) {
            tv.setText("抱歉，订单中存在不支持购买的商品");
        } else if (type == 4) {
            tv.setText("抱歉，团购已结束，请关闭页面");
        } else if (type == 5) {
            tv.setText("抱歉，团购人数已满,请关闭页面");
        } else if (type == 6) {
            tv.setText("抱歉，您已经参加过拼团,请关闭页面");

        }
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only type 0 also closes the activity; for example type 4, the group-ended case,
                // closes just the dialog and the page stays open.
                if (type == 0) {
                    dialog.dismiss();
                    activity.finish();
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.setContentView(inflate);
        dialog.show();
    }

}
