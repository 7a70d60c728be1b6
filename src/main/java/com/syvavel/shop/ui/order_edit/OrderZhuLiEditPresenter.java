/*
 * Drives an order-editing screen for an order tied to the activity's assistId, and reads and
 * writes that activity's public fields and views directly. The first step, initaddressNetData,
 * loads the user's default address. It then calls initNetCheak with down=false, which only
 * previews the order: it refreshes the goods list, freight and integral rows, and shows a blocking
 * dialog when the server rejects goods. Calling initNetCheak with down=true runs the same check
 * and, when orderYn is 0, chains straight into initDownOrder, which places the order and opens the
 * pay screen. getCoupon and getNetDateDj are independent lookups that push their results back
 * through activity callbacks.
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

public class OrderZhuLiEditPresenter {
    /**
     * Held for the presenter's lifetime and used inside every network callback, so each UI update
     * runs against this single activity instance.
     */
    OrderZhuLiEditActivity activity;

    public OrderZhuLiEditPresenter(OrderZhuLiEditActivity activity) {
        this.activity = activity;
    }

    //获取默认地址
    public void initaddressNetData(){
        // On the success-with-address path this loading dialog is not dismissed here: initNetCheak
        // reuses the same promptDialog and its onFinished closes it.
        activity.promptDialog.showLoading("请稍后");
        RequestParams params=new RequestParams(Api.PAY_ADDDRESS);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result","result");
                JSONObject jsonObject= JSON.parseObject(result);
                String data = jsonObject.getString("data");
                int recode = jsonObject.getIntValue("recode");
                // recode 11 dismisses the loading dialog, posts "stoplogin" and returns before any
                // view is updated.
                if (recode == 11) {
                    activity.promptDialog.dismiss();
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                // Only a non-null data field together with recode 0 counts as "has a default
                // address". Any other combination falls to the no-address branch, which still
                // shows the locally held goods list.
                if (data!=null && recode==0){
                    activity.btnAddress.setVisibility(View.VISIBLE);
                    activity.btnAddAddress.setVisibility(View.GONE);
                    Address address= JSON.parseObject(data,Address.class);
                    activity.Maddress=address;
                    activity.tvName.setText(address.getShrName());
                    activity.tvPhone.setText(address.getShrPhone());
                    activity.tvAddress.setText(address.getProvince()+" "+address.getCity()+" "+address.getArea() );
                    activity.tvAddress2.setText(address.getAddress());
                    // Reduces each item in activity.list to goodsId, count and skuId. For example,
                    // two cart lines become a two-element JSON array sent as goodsList.
                    List<ShopDetailDao> shopDetailDaoList = new ArrayList<>();
                    for (int i=0;i<activity.list.size();i++){
                        String goodsId = activity.list.get(i).getId();
                        int goodsCount = activity.list.get(i).getGoodsCount();
                        String skuId = activity.list.get(i).getSkuId();
                        ShopDetailDao mShopDetailDao = new ShopDetailDao(goodsId,goodsCount,skuId);
                        shopDetailDaoList.add(mShopDetailDao);
                    }
                    String shopDaoLidt = JSON.toJSONString(shopDetailDaoList);
                    // Preview-only check: the receiver name, phone, street, remark and coupon are
                    // blank, invoiceState is 0 and down is false. Only province, city and area are
                    // sent, because checkAddOrder takes just those address fields.
                    initNetCheak(shopDaoLidt,"","",address.getProvince(),address.getCity(),address.getArea(),"",0,"","",false,activity.useIntegralYn,activity.assistId);

                }else {//没有地址
                    activity.myBaseAdapter.setList(activity.list);
                    activity.myBaseAdapter.notifyDataSetChanged();
                    activity.btnAddress.setVisibility(View.GONE);
                    activity.btnAddAddress.setVisibility(View.VISIBLE);
                    // An empty server msg is replaced by the generic system-error text before it
                    // is shown.
                    String message=jsonObject.getString("msg").equals("")?"系统错误":jsonObject.getString("msg");
                    activity.showMessage(message);
                    activity.promptDialog.dismiss();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Unlike initNetCheak, this callback's onFinished is empty, so the error path must
                // dismiss the dialog itself.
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
    //网络申请检查下单是否成功
    public void initNetCheak( String goodsList,String shrName,
                              String shrTel,String shrProvince,String shrCity,
                              String shrArea,String shrAddress,final int invoiceState,
                              String remark,String userCouponsId,final boolean down,final int useIntegralYn,String assistId){
        // Posts the goods list, delivery region, user and assistId to checkAddOrder. It then
        // updates the integral row and either previews the result (down=false) or, when down is
        // true and orderYn is 0, places the order. The receiver, invoice, remark and coupon
        // arguments are not sent here; they are only forwarded to initDownOrder.
        activity.promptDialog.showLoading("请稍后");
        RequestParams params=new RequestParams(Api.checkAddOrder);
        params.addParameter("goodsList", goodsList);
        params.addParameter("shrProvince",shrProvince);
        params.addParameter("shrCity",shrCity);
        params.addParameter("shrArea", shrArea);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        params.addParameter("assistId", assistId);

        x.http().post(params, new Callback.CommonCallback<String>() {
            // Per-request flag. initDownOrder calls showLoading synchronously inside onSuccess,
            // before this callback's onFinished runs, so without the flag onFinished would close
            // the loading dialog of the order request that is still in flight.
            private boolean orderStarted = false;

            @Override
            public void onSuccess(String result) {
                Log.e("result","result");
                JSONObject jsonObject= JSON.parseObject(result);
                String data = jsonObject.getString("data");
                if (data!=null){//成功
                    //获取物流金额
                    JSONObject jsonObject1= JSON.parseObject(data);
                    GoodChenk goodChenk= JSON.parseObject(
                            jsonObject1.getString("orderGoods"), GoodChenk.class);
                    //获取下面list，看是否是下架商品
                    List<ShopDetail> shopDetails=goodChenk.getList();
                    // The integral row is hidden only when the usable amount is exactly the string
                    // "0". Any other value, including "0.0", shows it.
                    if (goodChenk.getIntegralUsable().equals("0")){
                        activity.item_grop_0.setVisibility(View.GONE);
                    }else {
                        activity.item_grop_0.setVisibility(View.VISIBLE);
                    }
                    activity.tv_xc_num.setText(goodChenk.getIntegralUsable());
                    activity.tv_xc_num2.setText( BigNum.round(goodChenk.getDeductionAmount(),2));
                    if (down){//支付
                        // orderYn 0 is the only value that lets the order proceed. Non-zero values
                        // are handed to shouDialog, which has texts for 1 to 4.
                        if (goodChenk.getOrderYn()==0){
                            String useIntegral;//代表是否使用星币

                            if (useIntegralYn==0){
                                useIntegral="0";
                            }else {
                                // tv_xc_num was set from integralUsable a few lines above, so this
                                // sends the server's usable amount. For example, integralUsable
                                // "120" with useIntegralYn 1 gives useIntegral "120", while
                                // useIntegralYn 0 always gives "0".
                                useIntegral=activity.tv_xc_num.getText().toString();
                            }
                            orderStarted = true;
                            initDownOrder(goodsList, shrName,
                                    shrTel,shrProvince, shrCity,
                                     shrArea,shrAddress, invoiceState,
                                     remark, userCouponsId, useIntegral);
                        }else {
                            // Blocked order: the server's list replaces the local one so the
                            // rejected goods can be seen. Each item gets the fileUrl host so its
                            // image path can be resolved.
                            String goodsShowImgHost=jsonObject1.getString("fileUrl");
                            for (int i = 0; i < shopDetails.size(); i++){
                                ShopDetail detail=shopDetails.get(i);
                                detail.setGoodsShowImgHost(goodsShowImgHost);
                                shopDetails.set(i,detail);
                            }
                            activity.myBaseAdapter.setList(shopDetails);
                            activity.myBaseAdapter.notifyDataSetChanged();
                            // Replacing activity.list means a later goodsList built from the list
                            // reflects the server's current items and counts.
                            activity.list=shopDetails;
                            activity.freightAmount =goodChenk.getFreightAmount();
                            activity.upView(true);
                            // orderYn doubles as the dialog type. When it is 0 on this branch, the
                            // page closes once the dialog's button is pressed.
                            shouDialog(goodChenk.getOrderYn());
                            activity.isNet=false;
                            activity.promptDialog.dismiss();
                        }
                    }else {//不支付
                        // The preview path does not dismiss the dialog; onFinished does, because
                        // orderStarted stays false here.
                        activity.isNet=false;
                        String goodsShowImgHost=jsonObject1.getString("fileUrl");
                        for (int i = 0; i < shopDetails.size(); i++){
                            ShopDetail detail=shopDetails.get(i);
                            detail.setGoodsShowImgHost(goodsShowImgHost);
                            shopDetails.set(i,detail);
                        }
                        activity.myBaseAdapter.setList(shopDetails);
                        activity.myBaseAdapter.notifyDataSetChanged();
                        activity.list=shopDetails;
                        activity.freightAmount =goodChenk.getFreightAmount();
                        activity.upView(true);
                        // In preview mode a dialog appears only for a rejected order. An
                        // acceptable order just refreshes the views.
                        if (goodChenk.getOrderYn()!=0){
                            shouDialog(goodChenk.getOrderYn());
                        }
                    }
                }else {//失败
                    // A null data field is treated as failure whatever recode says. isNet is
                    // cleared so the activity can send another request.
                    activity.isNet=false;


                    activity.promptDialog.dismiss();
                    String message=jsonObject.getString("msg").equals("")?"系统错误":jsonObject.getString("msg");
                    activity.showMessage(message);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The loading dialog is not dismissed here because onFinished also runs after an
                // error and closes it.
                activity.isNet=false;
                activity.showMessage("网络问题,请稍后再试!");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

                // Runs after success, error and cancel alike, so the loading dialog shown at the
                // top of this method is closed on every outcome, except when the order request has
                // started and its own callback closes the dialog.
                if (!orderStarted) {
                    activity.promptDialog.dismiss();
                }

            }
        });
    }
    //最后下单
    public void initDownOrder(String goodsList, String shrName,
                              String shrTel, String shrProvince, String shrCity,
                              String shrArea, String shrAddress, int invoiceState,
                              String remark,String userCouponsId,String useIntegral){
        // Places the order with addOrder. assistId comes from the activity field rather than from
        // the value passed to initNetCheak, and from is fixed at 0.
        activity.promptDialog.showLoading("请稍后");
        RequestParams params=new RequestParams(Api.addOrder);
        params.addParameter("assistId", activity.assistId);//助力id
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        params.addParameter("shrName",shrName);
        params.addParameter("shrTel",shrTel);
        params.addParameter("shrProvince",shrProvince);
        params.addParameter("shrCity", shrCity);
        params.addParameter("shrArea", shrArea);
        params.addParameter("shrAddress", shrAddress);
        params.addParameter("invoiceState", invoiceState);
        params.addParameter("goodsList",goodsList);
        params.addParameter("remark",remark);
        params.addParameter("userCouponsId",userCouponsId);
        params.addParameter("useIntegral",useIntegral);
        params.addParameter("from", 0);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result","result");
                JSONObject jsonObject= JSON.parseObject(result);
                String data = jsonObject.getString("data");
                //直接跳转支付
                int recode = jsonObject.getIntValue("recode");
                // Here the session-expired signal returns without dismissing, but onFinished below
                // still resets isNet and closes the dialog.
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (data!=null && recode==0){
                    JSONObject jsonObject1=JSON.parseObject(data);

                    // Only for orders started from the cart, the stored cart is rewritten without
                    // the selected lines, and ShopCarEvent(1) tells other screens to refresh.
                    if (activity.iscar){//是否下购物车
                        //删除购物车
                        String shopCar=SPUtil.getInstance().getShopCar();
                        // When the stored cart string is empty, nothing is parsed, written back or
                        // posted.
                        if (!shopCar.equals("")){
                            List<ShopDetail> details=JSON.parseArray(shopCar, ShopDetail.class);
                            // Removing through the iterator avoids the
                            // ConcurrentModificationException that list.remove inside a for-each
                            // loop would raise.
                            Iterator<ShopDetail> iterator=details.iterator();
                            while (iterator.hasNext()){
                                ShopDetail detail=iterator.next();
                                    if (detail.isGoodsSelect()){
                                        iterator.remove();
                                    }

                            }
                            SPUtil.getInstance().putShopCar(JSON.toJSONString(details));
                            EventBus.getDefault().post(new ShopCarEvent(1));
                        }

                    }
                    // The edit screen closes before the pay screen opens, so back navigation from
                    // payment does not return here. orderNO is still readable afterwards because
                    // it comes from the already parsed JSON.
                    activity.finish();
                    activity.overridePendingTransition(R.anim.anim_no_from,R.anim.anim_no_to);
                    EventBus.getDefault().post(new ShopDetailEvent(4));
                    // Pay type 0 and the ZhuLi flag are stored before goPayActivity is called, so
                    // they are already set when the pay screen opens.
                    SPUtil.getInstance().putPayType(0);
                    String orderNO=jsonObject1.getString("orderNO");//订单编号
                    SPUtil.getInstance().putPayZhuLi(true);
                    AppManager.getInstance().goPayActivity(activity, orderNO, 1,"",0);

                }else {//失败
                    String message=jsonObject.getString("msg").equals("")?"系统错误":jsonObject.getString("msg");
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
                // Runs on every outcome, including the recode 11 early return, so isNet and the
                // loading dialog are always reset after an order attempt.
                activity.isNet=false;
                activity.promptDialog.dismiss();

            }
        });
    }
    //查询优惠券
    public void getCoupon(String money){

        // Shows no loading dialog, and network errors are ignored, so on failure the coupon list
        // simply stays unchanged.
        RequestParams params=new RequestParams(Api.CHECKUSERCOUPONSLIST);
        params.addParameter("userId",SPUtil.getInstance().getUser().getId());
        params.addParameter("money", money);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result","result");
                JSONObject jsonObject= JSON.parseObject(result);
               String data= jsonObject.getString("data");
                if (jsonObject.getIntValue("recode") == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                // Only a non-null data field is checked, not recode, before couponsList is parsed
                // and passed to upCoupon.
                if (data!=null){
                    JSONObject jsonObject1=JSON.parseObject(data);
                    List<Coupon> list=JSON.parseArray(jsonObject1.getString("couponsList"), Coupon.class);
                    activity.upCoupon(list);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    //查询折扣率
    public void getNetDateDj(){
        RequestParams params=new RequestParams(Api.USERDISCOUNTRATIO);

        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject= JSON.parseObject(result);
                // getIntValue yields 0 when data is missing, but the value is applied only when
                // recode is 0.
                int data=jsonObject.getIntValue("data");
                if (jsonObject.getIntValue("recode") == 0) {
                    activity.upDiscount(data);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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
     * Shows a modal explanation for a rejected order. type matches the orderYn codes used above: 0
     * means nothing to buy, 1 delisted goods, 2 undeliverable to the address, 3 goods not allowed
     * and 4 short stock. Other values leave the layout's default title.
     */
    public void shouDialog(final int type){
        final Dialog dialog=new Dialog(activity, R.style.DialogThemeActivity);
        View view=View.inflate(activity,R.layout.dialog_del_shop,null);
        TextView tvtitel=(TextView) view.findViewById(R.id.tv_titel);
        TextView tvcanle=(TextView) view.findViewById(R.id.btn_zdl);
        if (type==0){
            tvtitel.setText("抱歉，您当前没有要购买的商品，请关闭页面");
        }else  if (type==2){
            tvtitel.setText("抱歉，订单中存在不能配送的商品，请更换收货地址或者删除该商品");
        }else   if (type==1){
            tvtitel.setText("抱歉，订单中存在已下架的商品，请删除该商品");
        }else  if (type==3){
            tvtitel.setText("抱歉，订单中存在不支持购买的商品");
        }else  if (type==4){
            tvtitel.setText("抱歉，订单中存在库存不足的商品，请删除该商品");
        }
        tvcanle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing left to buy the page is useless, so the button also closes the
                // activity. For the other types the user can stay to change the address or remove
                // goods.
                if (type==0){
                    dialog.dismiss();
                    activity.finish();
                }else {
                    dialog.dismiss();
                }

            }
        });
        // The inflated view must be set as content before show, because the dialog is created bare
        // from the theme.
        dialog.setContentView(view);
        dialog.show();
    }
}
