/*
 * Drives the points screen of IntegralListActivity: it loads the user's point totals, loads a
 * paged list of point records, and looks up an order so it can open the screen that matches the
 * order's state. Each method posts form parameters through xUtils HTTP, parses the JSON reply with
 * fastjson and writes the results straight into the activity's public views, list and adapter. The
 * fields start, limit and orderCount hold paging state, and callers read and change them between
 * calls to initNetData. Each request shows the loading prompt first and dismisses it in
 * onFinished. A reply whose recode is 11 posts "stoplogin" on the default EventBus and stops
 * there.
 */
package com.syvavel.shop.ui.integral_list;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.shop.been.Order;
import com.syvavel.shop.been.UserIntegralList;
import com.syvavel.shop.tools.AppManager;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.user.been.UserIntegralInfo;
import com.syvavel.user.tools.Api;

import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class InteraListPresenter {
    //初始页为1
    int start = 1;
    /**
     * Set from the "count" field of each successful list reply and stays 0 until one arrives.
     */
    int orderCount = 0;
    /**
     * Page size, sent as the "limit" parameter on every list request.
     */
    int limit = 10;
    /**
     * The activity that the callbacks write into, through its public views, list and adapter; it
     * is also the context for the prompt dialog and for navigation.
     */
    IntegralListActivity frament;
    private PromptDialog promptDialog;

    public InteraListPresenter(IntegralListActivity frament) {
        this.frament = frament;
        // One dialog is shared by all three requests; each request shows it before posting and
        // dismisses it in onFinished.
        promptDialog = new PromptDialog(frament);
    }

    //获取个人积分详情
    public void getUserIntegralInfo() {
        promptDialog.showLoading("请稍后");
        RequestParams params = new RequestParams(Api.getUserIntegralInfo);
        // Takes the id from the activity's mUser, while the other two requests read the user from
        // SPUtil.
        params.addParameter("userId", frament.mUser.getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject object = JSON.parseObject(result);
                String jsonData = object.getString("data");
                // A recode of 11 ends handling here: the stoplogin event is posted and no view is
                // touched, but onFinished still dismisses the prompt.
                int code = object.getIntValue("recode");
                if (code == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                // Only a zero recode with a non-null data string fills the four totals; any other
                // reply shows the server's msg text instead.
                if (jsonData != null && code == 0) {
                    UserIntegralInfo userIntegralInfo = JSONObject.parseObject(jsonData, UserIntegralInfo.class);
                    // Appending "" turns each numeric total into text for setText.
                    frament.tv_item1.setText(userIntegralInfo.getTodayIntegralIncome() + "");
                    frament.tv_item2.setText(userIntegralInfo.getIntegral() + "");
                    frament.tv_item3.setText(userIntegralInfo.getUnIntegral() + "");
                    frament.tv_item0.setText(userIntegralInfo.getIntegralAddUp() + "");
                } else {
                    frament.showMessage(object.getString("msg"));
                }
            }

            @Override
            public void onFinished() {
                promptDialog.dismiss();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any error shows a fixed network-failure message, and the four totals keep their
                // earlier text.
                frament.showMessage("网络异常，请稍后重试");
            }
        });
    }

    //根据不同状态请求不同数据
    public void initNetData(String type, String money, String years) {
        promptDialog.showLoading("请稍后");
        String url = com.syvavel.shop.tools.Api.getUserIntegralList;
        RequestParams params = new RequestParams(url);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        params.addParameter("status", type);
        params.addParameter("start", start);
        params.addParameter("limit", limit);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject object = JSON.parseObject(result);
                String jsonData = object.getString("data");
                int code = object.getIntValue("recode");
                if (code == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (jsonData != null && code == 0) {
                    JSONObject dataObject = JSON.parseObject(jsonData);

                    // fileUrl is stored in a static field of UserIntegralList, so every instance
                    // shares it and each reply overwrites it.
                    UserIntegralList.Fileurl = dataObject.getString("fileUrl");
                    List<UserIntegralList> mList = JSON.parseArray(dataObject.getString("list"), UserIntegralList.class);
                    // Page 1 replaces the list and later pages append; for example, start 2 after
                    // a first page of 10 rows gives 20 rows.
                    if (start == 1) {
                        frament.mList.clear();
                    }
                    frament.mList.addAll(mList);
                    frament.myBaseAdapter.setList(frament.mList);
                    frament.myBaseAdapter.notifyDataSetChanged();
                    // count is the server's total across all pages, not the size of this page.
                    orderCount = dataObject.getIntValue("count");
                }
                // Visibility is recomputed after every reply except recode 11, successful or not,
                // so an empty list hides the ListView and shows the empty-state view.
                if (frament.mList.size() != 0) {
                    frament.my_list.setVisibility(View.VISIBLE);
                    frament.im_no_order.setVisibility(View.GONE);
                } else {
                    frament.my_list.setVisibility(View.GONE);
                    frament.im_no_order.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On error the list keeps its rows and only the visibility is recomputed.
                if (frament.mList.size() != 0) {
                    frament.my_list.setVisibility(View.VISIBLE);
                    frament.im_no_order.setVisibility(View.GONE);
                } else {
                    frament.my_list.setVisibility(View.GONE);
                    frament.im_no_order.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinished() {
                promptDialog.dismiss();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }
        });
    }

    //    更具不同状态的订单跳转不同的界面
    public void initGetOrderDetail(String id, final int state) {
        promptDialog.showLoading("请稍后");
        RequestParams params = new RequestParams(com.syvavel.shop.tools.Api.ORDER_ORDERBYID_v315);
        params.addParameter("orderNo", id);
        params.addParameter("state", state);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject object = JSON.parseObject(result);
                String jsonData = object.getString("data");
                int code = object.getIntValue("recode");
                if (code == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (jsonData != null && code == 0) {
                    JSONObject orderObject = JSON.parseObject(jsonData);
                    // The order sits under data.orderMaster, and its orderNormalState, not the
                    // state argument, picks the screen.
                    String orderMaster = orderObject.getString("orderMaster");
                    Order order = JSON.parseObject(orderMaster, Order.class);
                    int orderNormalState = order.getOrderNormalState();
                    gotoActivity(orderNormalState, id);
                }
            }

            @Override
            public void onFinished() {
                promptDialog.dismiss();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                frament.showMessage("网络异常，请稍后重试");
            }
        });
    }

    /**
     * Maps an order state to a screen: 0, 1 and 4 open the pay screen with the same fixed
     * arguments, 2 and 3 open their own screens with the state passed along, and any other value
     * opens nothing.
     */
    private void gotoActivity(int orderState, String orderNo) {
        switch (orderState) {
            case 0:
                AppManager.getInstance().goPayActivity(frament, orderNo, 1, "", 0);
                break;
            case 1:
                AppManager.getInstance().goPayActivity(frament, orderNo, 1, "", 0);
                break;
            case 2:
                AppManager.getInstance().goNoShouActivity(frament, orderNo, orderState);
                break;
            case 3:
                AppManager.getInstance().goCompleteActivity(frament, orderNo, orderState);
                break;
            case 4:
                AppManager.getInstance().goPayActivity(frament, orderNo, 1, "", 0);
                break;
        }
    }
}
