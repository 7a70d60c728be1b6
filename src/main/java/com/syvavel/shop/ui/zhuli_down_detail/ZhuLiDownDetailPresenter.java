/*
 * Runs the network requests behind the activity's detail screen and keeps the parsed results in
 * fields the activity reads back. Each public method shows the shared loading dialog, posts form
 * parameters that include the stored user's id through xUtils, and parses the reply with fastjson.
 * A reply code of 11 is posted on EventBus as the string "stoplogin"; otherwise a non-null data
 * field fills the presenter's fields and the activity is told to redraw, and a null one shows the
 * reply's message. initNetData, addZhuLi and checkZhuLi can each hand off to initZhuLi, which
 * loads the detail and calls upAssistStatusUi.
 */
package com.syvavel.shop.ui.zhuli_down_detail;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.shop.been.AssistDetail;
import com.syvavel.shop.been.GoodsSkuAssist;
import com.syvavel.shop.been.TuanGrop;
import com.syvavel.shop.been.TuanGropUser;
import com.syvavel.shop.been.ZhuLiUser;
import com.syvavel.shop.tools.Api;
import com.syvavel.shop.tools.AppManager;
import com.syvavel.shop.tools.SPUtil;

import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ZhuLiDownDetailPresenter {
    int ageing = 0;
    /**
     * fileUrl from the latest successful reply; it is also copied into the static Fileurl fields
     * of the model classes, so the last reply sets it for every instance.
     */
    String fileUrl = "";
    ZhuLiDownDetailActivity activity;
    AssistDetail assistDetail;
    GoodsSkuAssist goodsSkuAssist;
    List<ZhuLiUser> zhuLiUser;
    TuanGrop tuanGrop;
    List<TuanGropUser> groupsPeopleList;
    public PromptDialog promptDialog;
    String groupsOrderId = "";
    /**
     * Set by initNetData and addZhuLi from their replies, then passed straight to initZhuLi.
     */
    String assistInitId;
    /**
     * Status from the checkAssist reply: 0 or 2 update the activity through upAssistYnUi, while 1,
     * 3 or 4 go on to load the detail.
     */
    int assistYn = 0;


    /**
     * The dialog is bound to the given activity, so the presenter must be created with a live
     * activity.
     */
    public ZhuLiDownDetailPresenter(ZhuLiDownDetailActivity activity) {
        this.activity = activity;
        promptDialog = new PromptDialog(activity);
    }


    /**
     * First request on the screen: asks the server about this goods, sku and count, then either
     * redraws the status view or loads the detail.
     */
    public void initNetData(String goodsId, String skuId, int buyCount, String path) {
        if (promptDialog != null) {
            promptDialog.showLoading("请稍后");
        }
        RequestParams requestParams = new RequestParams(Api.checkAssist);
        requestParams.addParameter("userId", SPUtil.getInstance().getUser().getId());
        requestParams.addParameter("goodsId", goodsId);
        requestParams.addParameter("skuId", skuId);
        requestParams.addParameter("buyCount", buyCount);
        requestParams.addParameter("path", path);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject object = JSON.parseObject(result);

                String data = object.getString("data");
                // getIntValue returns 0 when recode is absent, so only an explicit 11 takes this
                // branch; the data field is ignored then.
                if (object.getIntValue("recode") == 11) {
                    EventBus.getDefault().post("stoplogin");
                    promptDialog.dismiss();
                } else {
                    if (data != null) {

                        JSONObject jsonObject = JSON.parseObject(data);
                        fileUrl = jsonObject.getString("fileUrl");
                        goodsSkuAssist = JSON.parseObject(jsonObject.getString("goodsSkuAssist"), GoodsSkuAssist.class);
                        // Static field, so every GoodsSkuAssist instance sees this value, not only
                        // the parsed one.
                        GoodsSkuAssist.Fileurl = fileUrl;
                        assistYn = jsonObject.getInteger("assistYn");
                        assistInitId = jsonObject.getString("assistInitId");
                        if (assistYn == 0 || assistYn == 2) {
                            activity.upAssistYnUi();
                            promptDialog.dismiss();
                        } else if (assistYn == 1 || assistYn == 3 || assistYn == 4) {
                            // The dialog stays open here; initZhuLi shows it again and closes it
                            // in its own onFinished.
                            initZhuLi(assistInitId);
                        }
                    } else {
                        String msg = object.getString("msg");
                        if (!msg.equals("")) {
                            activity.showMessage(msg);
                        }
                        promptDialog.dismiss();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // This request also dismisses the dialog here.
                activity.showMessage("网络问题,请稍后再试!");
                promptDialog.dismiss();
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
     * Starts a new record for this goods, sku and count, sending from as 0, and loads its detail
     * on success.
     */
    public void addZhuLi(String goodsId, String skuId, int buyCount) {
        if (promptDialog != null) {
            promptDialog.showLoading("请稍后");
        }
        RequestParams requestParams = new RequestParams(Api.addAssistInit);
        requestParams.addParameter("userId", SPUtil.getInstance().getUser().getId());
        requestParams.addParameter("goodsId", goodsId);
        requestParams.addParameter("skuId", skuId);
        requestParams.addParameter("buyCount", buyCount);
        requestParams.addParameter("from", 0);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            // Each request gets its own callback object, so this flag belongs to one request only;
            // it turns true only when a success hands off to initZhuLi.
            boolean detailLoading = false;

            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject object = JSON.parseObject(result);
                String data = object.getString("data");
                if (object.getIntValue("recode") == 11) {
                    EventBus.getDefault().post("stoplogin");
                } else {
                    if (data != null) {

                        JSONObject jsonObject = JSON.parseObject(data);
                        fileUrl = jsonObject.getString("fileUrl");
                        assistInitId = jsonObject.getString("assistInitId");
                        // Set before the hand-off, so onFinished, which runs after onSuccess, sees
                        // it and leaves the dialog open for initZhuLi.
                        detailLoading = true;
                        initZhuLi(assistInitId);

                    } else {
                        String msg = object.getString("msg");
                        if (!msg.equals("")) {
                            activity.showMessage(msg);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络问题,请稍后再试!");
            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancel, so the dialog closes on every
                // outcome, unless initZhuLi has taken it over and will dismiss it itself.
                if (!detailLoading) {
                    promptDialog.dismiss();
                }

            }

            @Override
            public void onCancelled(CancelledException cex) {
            }
        });
    }


    /**
     * Loads the detail for the given id: the obj field becomes assistDetail and the list field
     * becomes zhuLiUser. The activity redraws from them through upAssistStatusUi, and the dialog
     * is closed on every outcome in onFinished.
     */
    public void initZhuLi(String assistId) {
        if (promptDialog != null) {
            promptDialog.showLoading("请稍后");
        }
        RequestParams requestParams = new RequestParams(Api.getAssistDetail);
        requestParams.addParameter("userId", SPUtil.getInstance().getUser().getId());
        requestParams.addParameter("assistId", assistId);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject object = JSON.parseObject(result);

                String data = object.getString("data");
                if (object.getIntValue("recode") == 11) {
                    EventBus.getDefault().post("stoplogin");
                } else {
                    if (data != null) {

                        JSONObject jsonObject = JSON.parseObject(data);
                        fileUrl = jsonObject.getString("fileUrl");
                        fileUrl = jsonObject.getString("fileUrl");
                        assistDetail = JSON.parseObject(jsonObject.getString("obj"), AssistDetail.class);
                        zhuLiUser = JSON.parseArray(jsonObject.getString("list"), ZhuLiUser.class);
                        // Both assignments are static, so all AssistDetail and ZhuLiUser instances
                        // share the latest fileUrl.
                        AssistDetail.Fileurl = fileUrl;
                        ZhuLiUser.Fileurl = fileUrl;
                        // Runs only after both fields are assigned, so upAssistStatusUi can read
                        // them together.
                        activity.upAssistStatusUi();
                    } else {
                        String msg = object.getString("msg");
                        if (!msg.equals("")) {
                            activity.showMessage(msg);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络问题,请稍后再试!");
            }

            @Override
            public void onFinished() {
                promptDialog.dismiss();

            }

            @Override
            public void onCancelled(CancelledException cex) {
            }
        });
    }


    /**
     * Checks whether the record with this id can proceed to an order. The reply code selects the
     * next step: 0 opens the order edit screen, 1 or 3 reload the detail, and other codes show the
     * reply's message.
     */
    public void checkZhuLi(String assistId) {
        if (promptDialog != null) {
            promptDialog.showLoading("请稍后");
        }
        RequestParams requestParams = new RequestParams(Api.checkAssistOrderInfo);
        requestParams.addParameter("userId", SPUtil.getInstance().getUser().getId());
        requestParams.addParameter("assistId", assistId);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject object = JSON.parseObject(result);
                String data = object.getString("data");
                // getIntValue yields 0 for a missing recode, which here selects the order screen
                // branch.
                int recode = object.getIntValue("recode");
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                } else {
                    String msg = object.getString("msg");
                    if (recode == 0) {
                        // Passes the activity's list field, false and the same id to the order
                        // screen.
                        AppManager.getInstance().goOrderZhuLiEditActivity(activity, activity.list, false, assistId);
                    } else if (recode == 1 || recode == 3) {
                        // Reloads the detail with the same id; the call is made from inside this
                        // callback, before this request's onFinished runs.
                        initZhuLi(assistId);
                    } else {
                        activity.showMessage(msg);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络问题,请稍后再试!");
            }

            @Override
            public void onFinished() {
                promptDialog.dismiss();

            }

            @Override
            public void onCancelled(CancelledException cex) {
            }
        });
    }


}
