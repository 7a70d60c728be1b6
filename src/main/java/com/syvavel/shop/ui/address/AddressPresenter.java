/*
 * Handles the network side of the address list screen, sending three POST requests through xUtils
 * and parsing the JSON replies with fastjson. getDistrictsNo fetches the server's district
 * version. When that differs from the saved one, it keeps it in pendingVersionNumber and calls
 * getDistrictsZTO, which saves the district tree and only then stores the pending version.
 * getAddressNet loads up to 100 of the user's addresses into the activity's list, adapter and
 * empty-state image. In all three, a reply with recode 11 posts "stoplogin" on EventBus and stops,
 * and a reply without data shows the server's msg.
 */
package com.syvavel.shop.ui.address;

import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.shop.been.Address;
import com.syvavel.shop.tools.Api;
import com.syvavel.shop.tools.SPUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import pl.droidsonroids.gif.GifDrawable;

public class AddressPresenter {
    AddressActivity activity;
    /**
     * Version waiting to be saved between the two requests. getDistrictsNo sets it, and it is
     * cleared once getDistrictsZTO has stored non-null district data, so a failed download keeps
     * the old saved version and the next check downloads again.
     */
    private Integer pendingVersionNumber;

    public AddressPresenter(AddressActivity activity) {
        this.activity = activity;
    }

    /**
     * 地区版本号比较
     */
    public void getDistrictsNo() {
        RequestParams params = new RequestParams(Api.getDistrictsNo);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                // The recode 11 check comes before data is used, so that reply never touches the
                // district cache.
                if (jsonObject.getIntValue("recode") == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                int versionNumber;
                if (data != null) {
                    JSONObject jsonObject2 = JSON.parseObject(data);
                    // getIntValue gives 0 for a missing key, so with saved version 3 and no
                    // versionNumber the comparison 0 != 3 still starts a download.
                    versionNumber = jsonObject2.getIntValue("versionNumber");
                    // The new version is stored once getDistrictsZTO has stored the district
                    // data. Equal versions skip the download.
                    if (versionNumber != SPUtil.getInstance().getAddressVersionNumber()) {
                        pendingVersionNumber = versionNumber;
                        getDistrictsZTO();
                    }
                } else {
                    activity.showMessage(jsonObject.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network error only shows a message; the saved version and district data are
                // unchanged.
                activity.showMessage("网络问题,请稍后再试!");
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
     * 获取地址本地化
     */
    public void getDistrictsZTO() {
        RequestParams params = new RequestParams(Api.getDistrictsZTO);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                if (jsonObject.getIntValue("recode") == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (data != null) {
                    JSONObject jsonObject2 = JSON.parseObject(data);
                    String string = jsonObject2.getString("sub");
                    // The district JSON is saved first and the version after it, so the saved
                    // version never moves ahead of the data it describes.
                    SPUtil.getInstance().putAddress(string);
                    // The null check on pendingVersionNumber covers calls not started by
                    // getDistrictsNo, which have no version to commit.
                    if (string != null && pendingVersionNumber != null) {
                        SPUtil.getInstance().putAddressVersionNumber(pendingVersionNumber);
                        pendingVersionNumber = null;
                    }
                } else {
                    activity.showMessage(jsonObject.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // An error here leaves pendingVersionNumber set; the next differing version from
                // getDistrictsNo replaces it.
                activity.showMessage("网络问题,请稍后再试!");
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
     * 获取地址列表
     */
    public void getAddressNet() {
        RequestParams params = new RequestParams(Api.FINDBY_USER_ADDRESS);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        // Page 1 with limit 100 means at most 100 addresses come back in one reply.
        params.addParameter("start", 1);
        params.addParameter("limit", 100);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                if (jsonObject.getIntValue("recode") == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (data != null) {
                    JSONObject jsonObject2 = JSON.parseObject(data);
                    String string = jsonObject2.getString("addressList");
                    List<Address> addresses = JSON.parseArray(string, Address.class);
                    // Both a null and an empty list show imDefl, the empty-state image.
                    if (addresses != null && addresses.size() > 0) {
                        activity.imDefl.setVisibility(View.GONE);
                    } else {
                        activity.imDefl.setVisibility(View.VISIBLE);
                    }
                    // Shows the content and hides the loading gif; onFinished repeats this so it
                    // also happens after errors and the recode 11 return.
                    activity.rl_grop.setVisibility(View.VISIBLE);
                    activity.iv_loaing.setVisibility(View.GONE);
                    ((GifDrawable) activity.iv_loaing.getDrawable()).stop();//停止gif动画
                    // Both the activity's field and the adapter receive the parsed list before the
                    // adapter is told to redraw.
                    activity.addressList = addresses;
                    activity.myBaseAdapter.setList(addresses);
                    activity.myBaseAdapter.notifyDataSetChanged();
                } else {
                    activity.showMessage(jsonObject.getString("msg"));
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
                // Runs after success, error or cancel, so the loading gif is cleared in each case;
                // the cast requires the view's drawable to be a GifDrawable.
                activity.rl_grop.setVisibility(View.VISIBLE);
                activity.iv_loaing.setVisibility(View.GONE);
                ((GifDrawable) activity.iv_loaing.getDrawable()).stop();//停止gif动画
            }
        });
    }
}
