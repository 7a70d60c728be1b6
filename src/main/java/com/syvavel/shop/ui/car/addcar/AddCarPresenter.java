/*
 * Checks a cart selection with the server before payment, then either moves on to a payment screen
 * or tells the user the goods are gone. initNetData shows a loading prompt and posts the goods
 * list with the stored user id. If the reply's data has orderYn equal to 1, the pay or group-pay
 * screen opens. Any other orderYn shows a warning whose two buttons both close the activity. A
 * missing data field shows the server's msg. The presenter reads and writes the activity's
 * promptDialog, vFinish, isTuan and isNet fields directly, so these must exist before initNetData
 * runs.
 */
package com.syvavel.shop.ui.car.addcar;

import android.graphics.Color;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.shop.been.ShopDetail;
import com.syvavel.shop.fragment.shop.ShopItem;
import com.syvavel.shop.tools.Api;
import com.syvavel.shop.tools.AppManager;
import com.syvavel.shop.tools.SPUtil;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AddCarPresenter {
    AddCarActivity activity;
    /**
     * Returned as the same instance by getData, so callers share and can change this list.
     */
    private List<ShopItem> data =new ArrayList<>();
    public AddCarPresenter(AddCarActivity activity) {
        this.activity = activity;
    }
    public void initNetData(String goodsList) {
        activity.promptDialog.showLoading("请稍后");
        RequestParams params1 = new RequestParams(Api.PAY_CHECK_vv315);
        params1.addParameter("goodsList", goodsList);
        params1.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params1, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {                Log.e("result", "result");
                // The whole reply is parsed once, and data is then read as a string and parsed a
                // second time into its own object.
                JSONObject jsonObject1 = JSON.parseObject(s);
                String data1 = jsonObject1.getString("data");
                if (data1 != null) {
                    JSONObject jsonObject = JSON.parseObject(data1);
                    String fileUrl = jsonObject.getString("fileUrl");
                    List<ShopDetail> goodsbanners = JSON.parseArray(jsonObject.getString("shopCarList"), ShopDetail.class);
                    // getIntValue gives 0 for a missing orderYn, which takes the warning branch
                    // below.
                    int orderYn = jsonObject.getIntValue("orderYn");
                    if (orderYn == 1) {
                        // Stamps the same fileUrl from the reply on every cart item as its image
                        // host before the items are handed to the payment screen.
                        for (int j = 0; j < goodsbanners.size(); j++) {
                            ShopDetail shopDetail = goodsbanners.get(j);
                            shopDetail.setGoodsShowImgHost(fileUrl);
                            goodsbanners.set(j, shopDetail);
                        }
                            activity.promptDialog.dismiss();
                            // Two chained 200 ms delays run off vFinish: the activity finishes
                            // first, and 200 ms later the payment screen opens with the finished
                            // activity as its launch context.
                            activity.vFinish.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    activity.finish();
                                    activity.vFinish.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // isTuan chooses the group-pay screen over the normal
                                            // pay screen; both receive the same item list and
                                            // false.
                                            if(!activity.isTuan){
                                                AppManager.getInstance().goPayActivity(activity,goodsbanners,false);
                                            }else{
                                                AppManager.getInstance().goPayTuanActivity(activity,goodsbanners,false);
                                            }
                                        }
                                    },200);
                                }
                            }, 200);

                    } else {
                        // Both buttons behave the same way: each waits 300 ms, clears the finish
                        // view's background to fully transparent and closes the activity.
                        activity.promptDialog.showWarnAlert("商品下架,请重新下单", new PromptButton("取消", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton promptButton) {
                                activity.vFinish.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        activity.vFinish.setBackgroundColor(Color.parseColor("#00000000"));
                                        activity.finish();
                                    }
                                }, 300);
                            }
                        }), new PromptButton("确认", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton promptButton) {
                                activity.vFinish.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        activity.vFinish.setBackgroundColor(Color.parseColor("#00000000"));
                                        activity.finish();
                                    }
                                }, 300);

                            }
                        }));
                    }
                }else{
                    // Without a data field the loading prompt is closed and the server's msg is
                    // toasted using the application context.
                    activity.promptDialog.dismiss();
                    Toast.makeText(x.app(), jsonObject1.getString("msg"), Toast.LENGTH_SHORT).show();
                }

            }
            @Override
            public void onError(Throwable throwable, boolean b) {
                // A failed request closes the prompt and shows a generic network-error toast; the
                // activity stays open.
                activity.promptDialog.dismiss();
                Toast.makeText(x.app(), "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so isNet is reset on every outcome.
                activity.isNet=false;
            }
        });
    }

    public List<ShopItem> getData() {
        return data;
    }
}
