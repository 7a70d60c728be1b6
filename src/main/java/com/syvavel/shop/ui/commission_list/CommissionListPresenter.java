/*
 * Shows a year-and-month picker for CommisonListActivity and writes the choice back into it. The
 * picker opens on the last picked month, kept in data as "yyyy-MM", or on today, and its range
 * runs from 1 January 1900 to today. On confirm it sets the activity's yers, money and isSelect,
 * relabels btn_time and refreshes the fragment of the current tab. The navigation keys are hidden
 * while the picker is open and shown again when it is dismissed.
 */
package com.syvavel.shop.ui.commission_list;

import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.syvavel.shop.tools.KeyboardUtils;
import com.syvavel.shop.ui.commission_list.frament.AllCommissionFrament;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CommissionListPresenter {
    CommisonListActivity activity;
    /**
     * Last picked month as "yyyy-MM". It is assigned only in the select callback and read only
     * once the activity's isSelect is true.
     */
    String data;

    public CommissionListPresenter(CommisonListActivity activity){
        this.activity=activity;
    }


    public void showBirthdayPicker() {
        Date date = new Date(System.currentTimeMillis());
        // Each pattern has a trailing space, which parseDouble trims away. For example "07 "
        // parses to 7.0 and is cast to 7.
        int yearNow=(int)Double.parseDouble(new SimpleDateFormat("yyyy ").format(date));
        int monthNow=(int)Double.parseDouble(new SimpleDateFormat("MM ").format(date));
        int dayNow=(int)Double.parseDouble(new SimpleDateFormat("dd ").format(date));

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
        Date birthday = null;
        // isSelect is set true only after data is assigned in the select callback, so a picker
        // shown after a pick parses a stored month.
        if (activity.isSelect) {
            try {
                birthday = dateFormat.parse(data);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            birthday = new Date();
        }
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(birthday);

        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 7 becomes index 6. Ending the range today keeps
        // future months out of the picker.
        endDate.set(yearNow, monthNow-1, dayNow);

        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                data=format.format(date);
                // These patterns match the ones used in the activity's onCreate, so the label and
                // the upData arguments keep the same form after a pick.
                activity.yers=new SimpleDateFormat("yyyy").format(date);
                activity.money=new SimpleDateFormat("MM").format(date);
                activity.isSelect=true;
                activity.btn_time.setText(activity.yers+"年"+activity.money+"月");
                ((AllCommissionFrament) activity.fragments.get(activity.mpostion)).upData(activity.yers,activity.money);
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})// 只显示年月
                .setLabel("年", "月", "", "", "", "")
                .setSubmitColor(Color.parseColor("#EA6459"))//确定按钮文字颜色
                .setDate(selectedDate)
                .setTextXOffset( -10, 0, 10, 0, 0, 0)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .build();
        // The picker is shown before the navigation keys are hidden, and the dismiss listener
        // attached next brings them back.
        pvTime.show();
        KeyboardUtils.hideNavKey(activity);
        pvTime.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                KeyboardUtils.showNavKey(activity, 0);
            }
        });
    }
}
