/*
 * Holds the picker data and the network calls behind BankAddActivity, reading and writing the
 * activity's fields and views directly. Its constructor loads a province/city/area list from the
 * assets file province.json into index-aligned lists. The two-level address picker uses these
 * lists to set opt1tx and opt2tx, and a second picker chooses a bank from the activity's fetypes
 * and stores its index in num. Saving follows one of two paths: addCheckUpdBankCard posts a new
 * card, while getCheckUpdBankCard first asks the server whether the card may change and calls
 * updUserOpenBank only on recode 0.
 */
package com.syvavel.shop.ui.bank_add;

import android.graphics.Color;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.syvavel.shop.fragment.shop.ShopItem;
import com.syvavel.shop.tools.Api;
import com.syvavel.shop.tools.KeyboardUtils;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.shop.ui.address.AddAddress.bean.GetJsonDataUtil;
import com.syvavel.shop.ui.address.AddAddress.bean.JsonBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BankPresenter {
    List<JsonBean> options1Items = new ArrayList<>();
    /**
     * Index-aligned with options1Items: options2Items.get(i) holds the city names of province i,
     * and options3Items.get(i).get(c) holds the areas of city c.
     */
    ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Last picked province and city indexes, reused as the initial selection when the address
     * picker reopens.
     */
    int moptions1 = 0;
    int moptions2 = 0;
    /**
     * Province and city names sent as bankProvince and bankCity; set by the address picker or
     * copied from the saved card in initView.
     */
    String opt1tx = "";
    String opt2tx = "";
    private List<ShopItem> data = new ArrayList<>();

    public List<ShopItem> getData() {
        return data;
    }

    /**
     * Index into activity.fetypes of the chosen bank, written by the bank picker and by the OCR
     * result, and used as the picker's default selection.
     */
    int num = 0;
    BankAddActivity activity;

    public BankPresenter(BankAddActivity activity) {
        this.activity = activity;
        // Runs during construction, so the activity passed in must already be able to open its
        // assets.
        initJsonData();
    }

    public void showAddressPicker() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The size checks give an empty name instead of an index error when the data is
                // empty; e.g. a province with no cities yields opt2tx "".
                opt1tx = options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "";
                opt2tx = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(option2) : "";
                moptions1 = options1;
                moptions2 = option2;
                // Writes "province city " with spaces; the save check in the activity only needs
                // the text to differ from its prompt.
                activity.tv_address.setText(opt1tx+" "+opt2tx+" ");
            }
        })
                .setSelectOptions(moptions1, moptions2)
                .setSubmitColor(Color.parseColor("#EA6459"))
                .setContentTextSize(20)
                .build();
        // Only the province and city levels are passed in, so the picker shows two columns.
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
        KeyboardUtils.hideKeyboard(activity.tvDq);
    }

    private void initJsonData() {//解析数据
        String JsonData = new GetJsonDataUtil().getJson(activity, "province.json");//获取assets目录下的json文件数据

        List<JsonBean> jsonBean = parseData(JsonData);//转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCity().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCity().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                // Each city's areas are copied into a new list, keeping the nesting aligned with
                // CityList.
                City_AreaList.addAll(jsonBean.get(i).getCity().get(c).getArea());
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);

        }
    }

    public List<JsonBean> parseData(String result) {//fastjson 解析
        return JSON.parseArray(result, JsonBean.class);
    }

    public void showDaiog() {
        KeyboardUtils.hideKeyboard(activity.tvDq);
        // Hides the keyboard first so it does not cover the picker; the chosen bank is written
        // into tvDq and its index into num.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String bankName = activity.fetypes.get(options1);
                activity.tvDq.setText(bankName);
                num=options1;
            }
        }).setSelectOptions(num)//默认选中项
                .setTitleText("选择开户银行")
                .setOutSideCancelable(true)//点击背的地方弹出框是否消失
                .build();
        pvOptions.setPicker(activity.fetypes);//添加数据
        pvOptions.show();
    }
    //查看用户是否可以修改银行卡
    public void getCheckUpdBankCard(String bankCardId, String bankType, String subBank) {
        // Only userId is sent; the server's recode decides whether updUserOpenBank is called next.
        RequestParams params=new RequestParams(Api.checkUpdBankCard);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable throwable, boolean b) {
                activity.showMessage("网络问题,请稍后再试!");
                activity.promptDialog.dismiss();
            }

            @Override
            public void onCancelled(CancelledException e) {
                activity.promptDialog.dismiss();
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String s) {

                JSONObject jsonObject = JSON.parseObject(s);
                String data = jsonObject.getString("data");
                // fastjson's getIntValue returns 0 when recode is absent, so a reply without
                // recode is treated as allowed and goes on to the update.
                int recode = jsonObject.getIntValue("recode");
                // Recode 11 posts the "stoplogin" event and stops here; the dialog is dismissed on
                // this path, because the dialog is not closed in onFinished.
                if (recode==11){
                    EventBus.getDefault().post("stoplogin");
                    activity.promptDialog.dismiss();
                    return;
                }else if (recode == 0) {
                    //可以修改提现银行卡
                    updUserOpenBank(bankCardId, bankType, subBank);
                } else{
                    //不能修改提现银行卡
                    activity.showMessage("提现中不能修改银行卡!");
                    // The dialog is dismissed on every branch except recode 0, where
                    // updUserOpenBank's onFinished closes it instead.
                    activity.promptDialog.dismiss();
                }
            }
        });
    }

    public void addCheckUpdBankCard(String bankCardId, String bankType, String subBank) {
        // Sends the card with the region in opt1tx and opt2tx; if neither the picker nor initView
        // set them, both are empty strings.
        RequestParams params=new RequestParams(Api.addUserOpenBank);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        params.addParameter("cardId", bankCardId);
        params.addParameter("bankName", bankType);
        params.addParameter("bankProvince", opt1tx);
        params.addParameter("bankCity", opt2tx);
        params.addParameter("bankAddress", subBank);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable throwable, boolean b) {
                activity.showMessage("网络问题,请稍后再试!");
            }

            @Override
            public void onFinished() {
                // Dismisses the loading dialog here, once the request has ended, rather than in
                // each result branch.
                activity.promptDialog.dismiss();;
            }

            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                String data = jsonObject.getString("data");
                int recode = jsonObject.getIntValue("recode");
                // Success needs both recode 0 and a non-null data field; any other reply shows the
                // server's msg text and keeps the screen open.
                if (recode==11){
                    EventBus.getDefault().post("stoplogin");
                    return;
                }else if(data!=null&&recode==0){
                    activity.showMessage("添加成功");
                    activity.finish();
                }else{
                    activity.showMessage(jsonObject.getString("msg"));
                }
            }

            @Override
            public void onCancelled(CancelledException e) {

            }
        });
    }
    public void updUserOpenBank(String bankCardId, String bankType, String subBank) {
        RequestParams params=new RequestParams(Api.updUserOpenBank);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        params.addParameter("cardId", bankCardId);
        // Relies on activity.bankState being non-null, which the activity guarantees by calling
        // this only through getCheckUpdBankCard on the edit path.
        params.addParameter("userOpenBankId", activity.bankState.getId());
        params.addParameter("bankName", bankType);
        params.addParameter("bankProvince", opt1tx);
        params.addParameter("bankCity", opt2tx);
        params.addParameter("bankAddress", subBank);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable throwable, boolean b) {
                activity.showMessage("网络问题,请稍后再试!");
            }

            @Override
            public void onFinished() {
                activity.promptDialog.dismiss();;
            }

            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                String data = jsonObject.getString("data");
                int recode = jsonObject.getIntValue("recode");
                if (recode==11){
                    EventBus.getDefault().post("stoplogin");
                    return;
                }else if(data!=null&&recode==0){
                    activity.showMessage("修改成功");
                    activity.finish();
                }else{
                    activity.showMessage(jsonObject.getString("msg"));
                }
            }

            @Override
            public void onCancelled(CancelledException e) {

            }
        });
    }
}
