/*
 * Backs an add/edit shipping-address screen: it posts add, update and delete requests with xUtils
 * and reports each outcome on the activity and as a ShopAddressEvent on EventBus. Region data is a
 * JSON tree cached in SPUtil. getDistrictsNo compares the server's version number with the cached
 * one, and on a mismatch or an empty cache it calls getDistrictsZTO, which stores the tree and
 * rebuilds the three picker lists through initJsonData. The region picker writes the chosen
 * indices and texts into shared fields, which AddAddress and UpAddress later send, packing the
 * indices into an addressCode JSON tagged with type "android". The constructor restores those
 * fields from an existing address, so the activity's views, dialog and addressBeen must be set
 * before it runs.
 */
package com.syvavel.shop.ui.address.AddAddress;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.syvavel.shop.been.Address;
import com.syvavel.shop.been.ShopAddressEvent;
import com.syvavel.shop.fragment.shop.ShopItem;
import com.syvavel.shop.tools.Api;
import com.syvavel.shop.tools.KeyboardUtils;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.shop.ui.address.AddAddress.bean.JsonBean;
import com.syvavel.shop.ui.address.AddAddress.bean.JsonBean2;
import com.syvavel.shop.tools.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AddAddressPresenter {
    /**
     * First picker level; each JsonBean2 gives its label via getPickerViewText. options2Items[i]
     * holds the city names under entry i, and options3Items[i][j] holds the area names under city
     * j of entry i, so the three lists are built together and their indices must line up.
     */
    List<JsonBean2> options1Items = new ArrayList<>();
    ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    AddAddressActivity activity;
    /**
     * Chosen index at each picker level. They preselect the picker through setSelectOptions and
     * are saved into addressCode, and they stay 0 until a stored "android" code or a picker
     * confirmation sets them.
     */
    int moptions1 = 0;
    int moptions2 = 0;
    int moptions3 = 0;
    /**
     * Texts sent as province, city and area. They come from the stored address in the constructor
     * or from the picker selection.
     */
    String opt1tx = "";
    String opt2tx = "";
    String opt3tx = "";
    /**
     * Stored addressCode that is not in the "android" index format. UpAddress resends it unchanged
     * until the picker is confirmed, which clears it to null.
     */
    private String keptCode = null;
    /**
     * Reused for every request, so AddAddress and UpAddress overwrite its four keys each time
     * before serialising it.
     */
    JSONObject object = new JSONObject();
    private List<ShopItem> data;

    public AddAddressPresenter(AddAddressActivity activity) {
        this.data = new ArrayList<>();
        this.activity = activity;
        // Posting the Runnable to a view runs it later on the main thread's queue. The lists are
        // built only when a cached tree exists; otherwise they stay empty until getDistrictsZTO
        // fills them.
        activity.btn_del.post(new Runnable() {
            @Override
            public void run() {
                if (!SPUtil.getInstance().getAddress().equals(""))
                    initJsonData();
            }
        });
        try {
            if (activity.addressBeen != null) {
                JSONObject jsonObject = JSON.parseObject(activity.addressBeen.getAddressCode());
                String type = jsonObject.getString("type");
                // The stored addressCode holds picker indices only when its type is "android";
                // otherwise the indices stay 0 and the stored region texts and code are kept until
                // the picker is used. Any parse failure leaves the defaults.
                if (jsonObject != null && type != null && type.equals("android")) {
                    moptions1 = jsonObject.getIntValue("options1");
                    moptions2 = jsonObject.getIntValue("options2");
                    moptions3 = jsonObject.getIntValue("options3");
                    opt1tx = activity.addressBeen.getProvince();
                    opt2tx = activity.addressBeen.getCity();
                    opt3tx = activity.addressBeen.getArea();
                } else {
                    opt1tx = activity.addressBeen.getProvince();
                    opt2tx = activity.addressBeen.getCity();
                    opt3tx = activity.addressBeen.getArea();
                    keptCode = activity.addressBeen.getAddressCode();
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * AddAddress always sends the current picker indices as addressCode, even when keptCode holds
     * a stored code. A non-null data field counts as success; onFinished closes the loading dialog
     * on every outcome that reaches it.
     */
    public void AddAddress(String name, String phone, String address, final int isdefault) {
        activity.dialog.showLoading("请稍后");
        object.put("options1", moptions1);
        object.put("options2", moptions2);
        object.put("options3", moptions3);
        object.put("type", "android");
        RequestParams params = new RequestParams(Api.SHOPD_ADD_ADDRESS);
        // Reads the id of the stored user directly, so a user must already be saved in SPUtil.
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        params.addParameter("shrName", name);
        params.addParameter("shrPhone", phone);
        params.addParameter("province", opt1tx);
        params.addParameter("city", opt2tx);
        params.addParameter("area", opt3tx);
        params.addParameter("address", address);
        params.addParameter("addressCode", object.toJSONString());
        params.addParameter("defaultYn", isdefault);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(s);
                String result = jsonObject.getString("data");
                // Checked before the data field: recode 11 posts the plain string event
                // "stoplogin" and returns with no message and no finish, while onFinished still
                // closes the dialog.
                if (jsonObject.getIntValue("recode") == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (result != null) {
                    activity.showMessage("添加成功");
                    EventBus.getDefault().post(new ShopAddressEvent(1));
                    Address address = JSON.parseObject(result, Address.class);
                    // When isfirst is set, a second event carries the Address parsed from the data
                    // field, in addition to the type-1 event.
                    if (activity.isfirst) {
                        EventBus.getDefault().post(new ShopAddressEvent(2, address));
                    }
                    activity.finish();
                } else {
                    activity.showMessage(jsonObject.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                activity.showMessage("网络问题,请稍后再试!");
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                activity.dialog.dismiss();
            }
        });
    }

    /**
     * Unlike AddAddress, success here needs both state "success" and recode 0. Any other
     * combination shows the server's msg and keeps the screen open.
     */
    public void UpAddress(String name, String phone, String address, final int isdefault) {
        activity.dialog.showLoading("请稍后");
        object.put("options1", moptions1);
        object.put("options2", moptions2);
        object.put("options3", moptions3);
        object.put("type", "android");
        RequestParams params = new RequestParams(Api.UPD_USER_ADDRESS);
        // Updating needs an existing addressBeen. Only the id is taken from it here, and every
        // other field comes from the form and the picker state, which may hold the stored region.
        params.addParameter("addressId", activity.addressBeen.getId());
        params.addParameter("shrName", name);
        params.addParameter("shrPhone", phone);
        params.addParameter("province", opt1tx);
        params.addParameter("city", opt2tx);
        params.addParameter("area", opt3tx);
        params.addParameter("address", address);
        // Example: an address whose stored type is not "android" keeps its original code through
        // the update as long as the picker is never confirmed. Confirming the picker nulls
        // keptCode, and the freshly built index JSON is sent instead.
        params.addParameter("addressCode", keptCode != null ? keptCode : object.toJSONString());
        params.addParameter("defaultYn", isdefault);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("recode");
                boolean isSuccess = jsonObject.getString("state").equals("success");
                if (isSuccess && code == 0) {
                    activity.showMessage("修改成功");
                    EventBus.getDefault().post(new ShopAddressEvent(1));
                    activity.finish();
                } else {
                    activity.showMessage(jsonObject.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                activity.showMessage("网络问题,请稍后再试!");
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                activity.dialog.dismiss();
            }
        });
    }

    public void showAddressPicker() {

        // Without a cached tree the picker would have no entries, so a message is shown and
        // nothing opens.
        if (SPUtil.getInstance().getAddress().equals("")) {
            activity.showMessage("网络问题，请关闭页面重试!");
            return;
        }
        KeyboardUtils.hideKeyboard(activity.etName);
        // A new picker is built on every call and preselects the last saved indices.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                opt1tx = options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "";
                // Each level falls back to "" when its list is empty. Example: if the chosen entry
                // has no cities, options2Items.get(options1) is empty, so opt2tx is "", and
                // options3Items.get(options1) is also empty, so opt3tx is "".
                opt2tx = options2Items.size() > 0 && options2Items.get(options1).size() > 0 ? options2Items.get(options1).get(options2) : "";
                opt3tx = options2Items.size() > 0 && options3Items.get(options1).size() > 0 && options3Items.get(options1).get(options2).size() > 0 ?
                        options3Items.get(options1).get(options2).get(options3) : "";
                moptions1 = options1;
                moptions2 = options2;
                moptions3 = options3;
                // Dropping the stored code makes a later UpAddress send the new indices rather
                // than the old code.
                keptCode = null;
                // Texts are joined with single spaces, so an empty area still leaves a trailing
                // space.
                activity.tvDq.setText(opt1tx + " " + opt2tx + " " + opt3tx);
            }
        })
                .setSelectOptions(moptions1, moptions2, moptions3)
                .setSubmitColor(Color.parseColor("#EA6459"))
                .setContentTextSize(20)
                .build();
        // The picker receives the field lists themselves. initJsonData replaces options1Items with
        // a new list but clears and refills options2Items and options3Items in place.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
        // Registered after show; when the picker closes it restores the navigation keys and the
        // light status bar.
        pvOptions.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                KeyboardUtils.showNavKey(activity, 0);
                StatusBarUtils.StatusBarLightMode(activity, true);
            }
        });
        // Reapplies the light status bar on a later main-thread pass, after the picker has been
        // shown.
        activity.tvDq.post(new Runnable() {
            @Override
            public void run() {
                StatusBarUtils.StatusBarLightMode(activity, true);
            }
        });
    }

    public List<ShopItem> getData() {
        return data;
    }

    /**
     * jsonBean and options1Items are two separate parses of the same cached string, so they share
     * order and entry i means the same region in both. Example: a tree [P{sub:[C{sub:[A1,A2]}]}]
     * gives options1Items [P], options2Items [[C]] and options3Items [[[A1,A2]]], with names taken
     * from getFullName.
     */
    private void initJsonData() {

        List<JsonBean2> jsonBean = parseData2();
        options1Items = parseData2();
        // rebuilt from scratch so a later reload does not leave stale entries
        options2Items.clear();
        options3Items.clear();
        for (int i = 0; i < options1Items.size(); i++) {
            ArrayList<String> options2Items01 = new ArrayList<>();
            ArrayList<ArrayList<String>> cit = new ArrayList<>();
            for (int citycy = 0; citycy < jsonBean.get(i).getSub().size(); citycy++) {
                options2Items01.add(jsonBean.get(i).getSub().get(citycy).getFullName());
                ArrayList<String> city_AreaList = new ArrayList<>();
                List<JsonBean2> city = jsonBean.get(i).getSub().get(citycy).getSub();
                for (int caiy = 0; caiy < city.size(); caiy++) {
                    city_AreaList.add(city.get(caiy).getFullName());
                }
                cit.add(city_AreaList);
            }
            options2Items.add(options2Items01);
            options3Items.add(cit);
        }


    }

    public List<JsonBean> parseData(String result) {
        return JSON.parseArray(result, JsonBean.class);
    }

    /**
     * Parses the cached string again on each call, so every call returns new objects.
     */
    public List<JsonBean2> parseData2() {
        return JSON.parseArray(SPUtil.getInstance().getAddress(), JsonBean2.class);
    }

    /**
     * Needs an existing addressBeen for its id; success follows the same state-and-recode rule as
     * UpAddress.
     */
    public void del() {
        activity.dialog.showLoading("请稍后");
        RequestParams params = new RequestParams(Api.DEL_USER_ADDRESS);
        params.addParameter("addressId", activity.addressBeen.getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(s);
                jsonObject.getString("data");
                int code = jsonObject.getInteger("recode");
                boolean isSuccess = jsonObject.getString("state").equals("success");
                if (isSuccess && code == 0) {
                    activity.showMessage("删除成功");
                    EventBus.getDefault().post(new ShopAddressEvent(1));
                    activity.finish();
                } else {
                    activity.showMessage(jsonObject.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                activity.showMessage("网络问题,请稍后再试!");
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                activity.dialog.dismiss();
            }
        });
    }

    /**
     * onFinished does nothing here, so each branch closes the dialog itself. The one exception is
     * the refresh branch, which leaves the dialog open for getDistrictsZTO's onFinished to close.
     */
    public void getDistrictsNo() {
        activity.dialog.showLoading("请稍后");
        RequestParams params;
        params = new RequestParams(Api.getDistrictsNo);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(s);
                String result = jsonObject.getString("data");
                // Same recode 11 handling as the other requests, but the dialog is dismissed here
                // because onFinished does not do it.
                if (jsonObject.getIntValue("recode") == 11) {
                    EventBus.getDefault().post("stoplogin");
                    activity.dialog.dismiss();
                    return;
                }
                if (result != null) {
                    JSONObject jsonObject2 = JSON.parseObject(result);
                    int no = jsonObject2.getIntValue("versionNumber");
                    // The refresh is skipped only when the versions match and the cache is
                    // non-empty. Example: cached 5, server 5 with a tree stored closes the dialog;
                    // server 6 stores 6 and fetches, and an empty cache fetches even when the
                    // versions match.
                    if (no == SPUtil.getInstance().getAddressVersionNumber() && !SPUtil.getInstance().getAddress().equals("")) {
                        activity.dialog.dismiss();
                    } else {
                        // The version is saved before the tree arrives. The empty-cache test above
                        // still forces a fetch if no tree has been stored.
                        SPUtil.getInstance().putAddressVersionNumber(no);
                        getDistrictsZTO();
                    }
                } else {
                    activity.showMessage(jsonObject.getString("msg"));
                    activity.dialog.dismiss();
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                activity.showMessage("网络问题,请稍后再试!");
                activity.dialog.dismiss();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Called from getDistrictsNo when the cached tree is outdated or absent. It shows no loading
     * dialog itself and relies on the one getDistrictsNo opened, which its onFinished then closes.
     */
    public void getDistrictsZTO() {
        RequestParams params;
        params = new RequestParams(Api.getDistrictsZTO);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(s);
                String result = jsonObject.getString("data");
                if (jsonObject.getIntValue("recode") == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (result != null) {
                    JSONObject jsonObject2 = JSON.parseObject(result);
                    String sub = jsonObject2.getString("sub");
                    // Only the "sub" string of the data object is cached, and parseData2 later
                    // reads it as the top-level array.
                    SPUtil.getInstance().putAddress(sub);
                    // Rebuilds the picker lists at once, so a picker opened afterwards shows the
                    // new tree.
                    initJsonData();
                } else {
                    activity.showMessage(jsonObject.getString("msg"));
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                activity.showMessage("网络问题,请稍后再试!");
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                activity.dialog.dismiss();
            }
        });
    }
}
