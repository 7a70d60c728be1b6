/*
 * Serves CommisonListActivity2 in two ways: it loads the header totals and runs the year-month
 * picker. initNetData posts the user id and hands a parsed TXMoney to the activity's upUi.
 * showBirthdayPicker opens a picker limited to year and month, with today as its upper bound. On
 * confirm it writes the chosen year and month into the activity, updates the button text and
 * reloads the current tab. The last choice is kept in data as "yyyy-MM" so the next opening starts
 * there.
 */
package com.syvavel.shop.ui.commission_list2;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.syvavel.shop.been.TXMoney;
import com.syvavel.shop.tools.Api;
import com.syvavel.shop.tools.KeyboardUtils;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.shop.ui.commission_list2.frament.AllCommissionFrament2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CommissionListPresenter2 {
    CommisonListActivity2 activity;

    public CommissionListPresenter2(CommisonListActivity2 activity) {
        this.activity = activity;
    }

    /**
     * Last picked month as "yyyy-MM"; it is read only when activity.isSelect is true.
     */
    String data;

    public void showBirthdayPicker() {

        Date curDate = new Date(System.currentTimeMillis());

        // Double.parseDouble ignores surrounding whitespace, so the trailing space in each pattern
        // is harmless; a formatted "03 " becomes 3.
        SimpleDateFormat yers = new SimpleDateFormat("yyyy ");
        int moneyyers = (int) Double.parseDouble(yers.format(curDate));

        SimpleDateFormat money = new SimpleDateFormat("MM ");
        int moneymonther = (int) Double.parseDouble(money.format(curDate));

        SimpleDateFormat yerss = new SimpleDateFormat("dd ");
        int moneymontherss = (int) Double.parseDouble(yerss.format(curDate));

        Date selectDate = null;

        SimpleDateFormat birthdayFormat = new SimpleDateFormat("yyyy-MM");

        try {
            // Before any pick the picker opens on today; after one, it reopens on the stored month
            // parsed back from data.
            if (activity.isSelect == false) {
                selectDate = new Date();
            } else {
                selectDate = birthdayFormat.parse(data);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //选择起始时间对象，设置默认时间
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(selectDate);
        //设置最小日期
        Calendar endDate = Calendar.getInstance();
        // Lower bound of the selectable range, passed first to setRangDate.
        endDate.set(1900, 0, 1);
        //设置最大日期
        Calendar old_age = Calendar.getInstance();
        // The upper bound is today; Calendar months are zero-based, so month 3 becomes index 2.
        old_age.set(moneyyers, moneymonther - 1, moneymontherss);

        // Only the first two of the six columns, year and month, are shown; labels and text
        // offsets follow the same six-column order.
        TimePickerView birthdayPicker = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date time, View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                // The choice is stored three ways: data for reopening the picker, and separate
                // year and month strings for the activity.
                data = sdf.format(time);

                SimpleDateFormat yers = new SimpleDateFormat("yyyy");
                String moneyyers2 = (yers.format(time));

                SimpleDateFormat money = new SimpleDateFormat("MM");
                String moneymother3 = (money.format(time));

                activity.yers = moneyyers2;
                activity.money = moneymother3;
                activity.isSelect = true;

                activity.btn_time.setText(activity.yers + "年" + activity.money + "月");

                AllCommissionFrament2 mFragment2 = (AllCommissionFrament2) activity.fragments.get(activity.mpostion);
                // Reloads only the tab shown now; other tabs get the new month when selected,
                // since page changes call upData.
                mFragment2.upData(activity.yers, activity.money);
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "", "", "", "")
                .setSubmitColor(Color.parseColor("#EA6459"))
                .setDate(startDate)
                .setTextXOffset(-10, 0, 10, 0, 0, 0)
                .setRangDate(endDate, old_age)
                .build();


        birthdayPicker.show();
        // Navigation keys are hidden while the picker is open and are restored by the dismiss
        // listener below.
        KeyboardUtils.hideNavKey(activity);

        birthdayPicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                KeyboardUtils.showNavKey(activity, 0);
            }
        });
    }


    public void initNetData() {

        RequestParams params = new RequestParams(Api.getCommMoney);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                int recode = jsonObject.getIntValue("recode");

                // Code 11 posts "stoplogin" on EventBus instead of updating totals; other nonzero
                // codes or missing data leave the header as it is.
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                } else {
                    if (data != null && recode == 0) {
                        TXMoney txMoney = JSON.parseObject(data, TXMoney.class);
                        activity.upUi(txMoney);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are logged and shown as a short toast, and the totals keep their
                // previous values.
                Log.e("result", "getCommMoney failed", ex);
                Toast.makeText(activity, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {


            }
        });
    }
}
