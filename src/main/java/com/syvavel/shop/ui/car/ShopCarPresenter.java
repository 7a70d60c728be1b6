/*
 * Drives ShopCarActivity's cart screen through two xUtils POST requests, each carrying the
 * caller's goodsList and the id of the user stored in SPUtil. initNetData loads the cart items and
 * the image host into the activity's fields and adapter, caches them, and switches between the
 * filled layout and the empty-cart layout. initNetCheak re-checks the goods before checkout,
 * copies the image host onto each item, and then either opens the pay screen or warns and closes
 * the activity. Both callbacks write straight into the activity's public fields and views, so the
 * activity must have set them up before either method is called.
 */
package com.syvavel.shop.ui.car;

import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.shop.been.ShopDetail;
import com.syvavel.shop.tools.Api;
import com.syvavel.shop.tools.AppManager;
import com.syvavel.shop.tools.SPUtil;

import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import pl.droidsonroids.gif.GifDrawable;

public class ShopCarPresenter {

    /**
     * Activity whose fields and views every callback updates; it is kept for the presenter's whole
     * lifetime.
     */
    ShopCarActivity activity;
    public ShopCarPresenter(ShopCarActivity activity){
        this.activity=activity;
    }


    public void initNetData(String goodsList) {
        RequestParams params=new RequestParams(Api.shopCarSkuList);
        params.addParameter("goodsList",goodsList);
        // Reads the user id from SPUtil's stored user, so a logged-in user must already be saved
        // there.
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result","result");
                JSONObject resultObject= JSON.parseObject(result);
                String dataObject =resultObject.getString("data");
                // A response without "data" is handled as a failure: the else branch shows the
                // empty-cart layout and the server's "msg".
                if (dataObject!=null){
                    JSONObject dataObjectNew= JSON.parseObject(dataObject);
                    String fileUrl=dataObjectNew.getString("fileUrl");
                    // If "list" is absent this is null, and it is still passed to the activity and
                    // adapter as is.
                    List<ShopDetail> list=JSON.parseArray(dataObjectNew.getString("list"),ShopDetail.class);
                    activity.list=list;
                    activity.fileUrl=fileUrl;
                    activity.myBaseAdapter.setList(list);
                    activity.myBaseAdapter.notifyDataSetChanged();
                    activity.rl_grop.setVisibility(View.VISIBLE);
                    // Assumes the loading image holds a GifDrawable; the animation is stopped here
                    // and onFinished hides the view.
                    GifDrawable gifDrawable=(GifDrawable) activity.iv_loaing.getDrawable();
                    gifDrawable.stop();
                    // A non-empty list is cached as JSON and shows the bottom bar and edit button;
                    // an empty or null list caches the literal string "null" and shows the empty
                    // image and go-shop button instead.
                    if (list!=null&&list.size()!=0){
                        SPUtil.getInstance().putShopCar(JSON.toJSONString(list));
                        activity.im_defl.setVisibility(View.GONE);
                        activity.btn_go_shop.setVisibility(View.GONE);
                        activity.rl_bottom_view.setVisibility(View.VISIBLE);
                        activity.btn_edit.setVisibility(View.VISIBLE);
                    }else {
                        SPUtil.getInstance().putShopCar("null");
                        activity.btn_edit.setVisibility(View.GONE);
                        activity.im_defl.setVisibility(View.VISIBLE);
                        activity.btn_go_shop.setVisibility(View.VISIBLE);
                        activity.rl_bottom_view.setVisibility(View.GONE);
                    }
                }else {
                    activity.btn_edit.setVisibility(View.GONE);
                    activity.im_defl.setVisibility(View.VISIBLE);
                    activity.btn_go_shop.setVisibility(View.VISIBLE);
                    activity.rl_bottom_view.setVisibility(View.GONE);
                    activity.showMessage(resultObject.getString("msg"));
                }
            }

            // On a request or parse error the empty-cart layout is shown, with no message.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.btn_edit.setVisibility(View.GONE);
                activity.im_defl.setVisibility(View.VISIBLE);
                activity.btn_go_shop.setVisibility(View.VISIBLE);
                activity.rl_bottom_view.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            // onFinished follows success, error or cancel, so the loading image is hidden in every
            // case.
            @Override
            public void onFinished() {
                activity.iv_loaing.setVisibility(View.GONE);

            }
        });
    }

    public void initNetCheak(String goodsList) {
        // Loading dialog is dismissed on every path except the stock warning, where showWarnAlert
        // takes its place.
        activity.promptDialog.showLoading("请稍后");
        RequestParams params=new RequestParams(Api.PAY_CHECK_vv315);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        params.addParameter("goodsList",goodsList);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                String data=jsonObject.getString("data");
                if (data!=null){
                    JSONObject dataJson=JSON.parseObject(data);
                    String fileUrl=dataJson.getString("fileUrl");
                    List<ShopDetail> list=JSON.parseArray(dataJson.getString("shopCarList"),ShopDetail.class);
                    // Puts the returned fileUrl on every item, so each ShopDetail carries the
                    // image host when it is handed to the pay screen.
                    for (int i = 0; i <list.size() ; i++) {
                        ShopDetail detail=list.get(i);
                        detail.setGoodsShowImgHost(fileUrl);
                        list.set(i,detail);
                    }
                    // orderYn of 1 opens the pay activity with the list and the flag true; any
                    // other value shows the warning, and both of its buttons close the activity.
                    if (dataJson.getIntValue("orderYn")==1){
                        AppManager.getInstance().goPayActivity(activity,list,true);
                        activity.promptDialog.dismiss();
                    }else {
                        activity.promptDialog.showWarnAlert("商品下架,请重新下单", new PromptButton("取消", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton button) {
                                activity.finish();
                            }
                        }), new PromptButton("确认", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton button) {
                                activity.finish();
                            }
                        }));
                    }


                }else {
                    activity.promptDialog.dismiss();
                    activity.showMessage(jsonObject.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any failure dismisses the dialog and shows a generic network message instead of
                // server text.
                activity.promptDialog.dismiss();
                activity.showMessage("网络问题,请稍后再试!");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // isNet is cleared here, so it is reset whatever the outcome.
                activity.isNet=false;
            }
        });
    }
}
