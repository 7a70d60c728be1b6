/*
 * Fetches the team list and shows the date pickers for MyTeamActivity, keeping paging and date
 * state that the activity reads and resets. initNet posts the current page request and, on
 * success, appends the rows to the activity's mList, passes them to upView and switches between
 * the empty image and the list. showDatePicker builds a year-month-day picker whose range and
 * default day depend on startTime and endTime, and it writes the picked day back into those fields
 * and onto the matching button. The activity must have its views bound before either method runs,
 * because both touch its fields directly.
 */
package com.syvavel.user.ui.myteam;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.syvavel.user.tools.Api;
import com.syvavel.user.tools.KeyboardUtils;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.user.ui.myteam.search.MyTeam;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyTeamPresenter {
    MyTeamActivity activity;
    /**
     * Page number and page size sent with each request; the activity sets start back to 1 before a
     * reload.
     */
    int  start=1;
    int limit=20;
    int count=0;
    String fileUrl="";
    /**
     * Dates as yyyy-MM-dd text, where an empty string means not chosen yet.
     */
    String startTime="";
    String endTime="";

    public MyTeamPresenter(MyTeamActivity activity){
        this.activity=activity;
    }

    public void initNet(String userNickName){
        RequestParams params=new RequestParams(Api.userRelationsListByUserId);
        params.addParameter("parentId", SPUtil.getInstance().getUser().getId());
        params.addParameter("userNickName", userNickName);
        // The date filters are always sent empty, whatever the pickers hold.
        params.addParameter("startTime", "");
        params.addParameter("endTime", "");
        params.addParameter("start", start);
        params.addParameter("limit", limit);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result","result");
                JSONObject object= JSON.parseObject(result);
                String data=object.getString("data");
                int recode=object.getIntValue("recode");
                // recode 11 posts the "stoplogin" string on the default EventBus and skips all
                // list handling.
                if(recode==11){
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                // Rows are handled only when recode is 0 and data is present; any other reply
                // leaves the list and views unchanged.
                if(data!=null&&recode==0){
                    JSONObject dataObject=JSON.parseObject(data);
                    count=dataObject.getIntValue("count");
                    fileUrl=dataObject.getString("fileUrl");
                    List<MyTeam> list= JSON.parseArray(dataObject.getString("list"),MyTeam.class);
                    // Stored in a static field, so every MyTeam shares the latest file base URL.
                    MyTeam.Fileurl=fileUrl;
                    activity.mList.addAll(list);
                    activity.upView(list);

                    // The check uses the accumulated mList and not just this page, so an empty
                    // later page does not hide rows already loaded.
                    if(activity.mList.size()==0){
                        activity.im_bg_null.setVisibility(View.VISIBLE);
                        activity.myList.setVisibility(View.GONE);
                        activity.rv_main.setVisibility(View.GONE);
                    }else {
                        activity.rv_main.setVisibility(View.VISIBLE);
                        activity.im_bg_null.setVisibility(View.GONE);
                        activity.myList.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // After a failure the rows already loaded stay visible, and the empty image
                // appears only when nothing has loaded.
                activity.showMessage("网络连接失败，请稍后重试");
                if(activity.mList.size()==0){
                    activity.im_bg_null.setVisibility(View.VISIBLE);
                    activity.myList.setVisibility(View.GONE);
                    activity.rv_main.setVisibility(View.GONE);
                }else {
                    activity.im_bg_null.setVisibility(View.GONE);
                    activity.myList.setVisibility(View.VISIBLE);
                    activity.rv_main.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * type 1 edits startTime and type 2 edits endTime, which needs startTime to be set.
     */
    public void showDatePicker(final int type) {
        try {
            Date nowdate = new Date(System.currentTimeMillis());
            //格式化时间对象
            int  nowYear=(int)Double.parseDouble(new SimpleDateFormat("yyyy ").format(nowdate)) ;
            int  nowMonth=(int)Double.parseDouble(new SimpleDateFormat("MM ").format(nowdate));
            int  nowDay=(int) Double.parseDouble(new SimpleDateFormat("dd ").format(nowdate));
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date;
            // Opens on the saved date for this field, or on today when the field is empty.
            if(type==1){
                if (startTime.equals("")) {
                    date = new Date();
                }else {
                    date = format.parse(startTime);
                }
            }else {
                if(endTime.equals("")){
                    date=new Date();
                }else {
                    date= format.parse(endTime);
                }
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            Calendar startDate = Calendar.getInstance();
            if(type==1){
                // Start dates can go back to 1900-01-01; end dates begin at the chosen start day,
                // so an end can never come before the start.
                startDate.set(1900, 0, 1);
            }else {
                Calendar calendar2= Calendar.getInstance();
                calendar2.setTime(format.parse(startTime));
                int year = calendar2.get(Calendar.YEAR);
                int month = calendar2.get(Calendar.MONTH);
                int day = calendar2.get(Calendar.DAY_OF_MONTH);
                // With no end date yet, the end picker opens on the start day instead of today.
                if(endTime.equals("")){
                    calendar.setTime(format.parse(startTime));
                }else {
                    calendar.setTime(date);
                }
                startDate.set(year,month, day);
            }
            Calendar endDate = Calendar.getInstance();
            // Calendar months count from zero, hence nowMonth-1; no date after today can be
            // picked.
            endDate.set(nowYear,nowMonth-1, nowDay);
            TimePickerView pvTime = new TimePickerBuilder(activity, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    // Stores the picked day in the field for this type and shows it on the
                    // matching button.
                    if(type==1){
                        startTime=format.format(date);
                        activity.btnStartTime.setText(startTime);
                    }else {
                        endTime=format.format(date);
                        activity.btnEndTime.setText(endTime);
                    }
                }
            }).setType(new boolean[]{true, true, true, false, false, false})//分别对应年月日时分秒
                    .setLabel("年", "月", "日", "", "", "")
                    .setSubmitColor(Color.parseColor("#EA6459"))//确定按钮文字颜色
                    .setDate(calendar)//设置默认显示时间
                    .setTextXOffset(-10,0,10,0,0,0)//设置各单位偏移位置
                    .setRangDate(startDate, endDate)//设置可选日期范围
                    .build();
            pvTime.show();
            // The navigation keys are hidden while the picker is open and shown again when it is
            // dismissed.
            KeyboardUtils.hideNavKey(activity);
            pvTime.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                    KeyboardUtils.showNavKey(activity);
                }
            });
        } catch (ParseException e) {
            // If a saved date fails to parse, no picker opens.
            e.printStackTrace();
        }
    }
}
