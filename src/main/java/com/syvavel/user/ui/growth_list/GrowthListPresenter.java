/*
 * Loads one month of the user's growth detail entries page by page and drives GrowthListActivity's
 * list, total and empty state. initData posts the user id, year, month, page number and page size.
 * Each success appends the page to mGrowths, which the activity's adapter also shows, and stores
 * the total count and sum. showMonthPicker opens a year-month picker capped at today. Choosing a
 * month resets paging, clears the list and bumps requestGen before reloading, so callbacks for an
 * earlier month are dropped.
 */
package com.syvavel.user.ui.growth_list;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.syvavel.user.been.Growth;
import com.syvavel.user.tools.Api;
import com.syvavel.user.tools.KeyboardUtils;
import com.syvavel.shop.tools.SPUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class GrowthListPresenter {
    GrowthListActivity activity;
    /**
     * Total number of entries the server reports for the month; the activity compares it with
     * start * limit to decide whether another page exists.
     */
    int count;
    /**
     * Last chosen month as yyyy-MM, parsed back so the picker opens on it.
     */
    String selectedMonth;
    int sum=0;
    /**
     * One-based page number sent as start; the activity increments it before each load-more.
     */
    int start=1;
    int limit=20;
    /**
     * Bumped on each month selection so responses for an earlier month are ignored.
     */
    int requestGen=0;
    List<Growth> mGrowths=new ArrayList<>();

    public GrowthListPresenter(GrowthListActivity activity) {
        this.activity = activity;
    }
    public void initData(final String year, final String month){
        RequestParams params = new RequestParams(Api.getUserGrowthDetail);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        params.addParameter("year", year);
        params.addParameter("month", month);
        params.addParameter("start", start);
        params.addParameter("limit", limit);
        // Captured for this request and compared on success with the current requestGen; a month
        // change in between makes the two differ.
        final int gen=requestGen;

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e("result","result");
                JSONObject jsonObject = JSON.parseObject(result);
                String data=jsonObject.getString("data");
                int code = jsonObject.getIntValue("recode");
                // Checked before the generation test, so even a stale response with recode 11
                // still posts the event.
                if (code == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if(gen!=requestGen){
                    return;
                }

                // Any non-null data is parsed whatever the recode, apart from 11; when the parsed
                // list is null, count and sum still change but the rows and the total text stay as
                // they were.
                if(data!=null) {
                    JSONObject objectData=JSON.parseObject(data);
                    if(objectData!=null){
                        count=objectData.getIntValue("count");
                        sum=objectData.getIntValue("sum");
                        List<Growth> values=JSON.parseArray(objectData.getString("growthDetailList"),Growth.class);
                        if(values!=null){
                            // Pages are appended; in this code the list is emptied only on a month
                            // change.
                            mGrowths.addAll(values);
                            activity.myBaseAdapter.setList(mGrowths);
                            activity. myBaseAdapter.notifyDataSetChanged();
                            activity.tvMoney.setText(""+sum);
                        }
                    }
                }else{
                    activity.showMessage(jsonObject.getString("msg"));
                }

                // After every successful response, the empty-state image replaces the list
                // whenever no rows are held.
                if(mGrowths.size()>0){
                    activity.im_cz_null.setVisibility(View.GONE);
                    activity.my_list.setVisibility(View.VISIBLE);
                }else{
                    activity.im_cz_null.setVisibility(View.VISIBLE);
                    activity.my_list.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络连接失败，请稍后重试");
                // A failed load-more steps paging back, so the failed page is asked for again;
                // the first page stays at 1.
                if (start > 1) start--;
                if(mGrowths.size()>0){
                    activity.im_cz_null.setVisibility(View.GONE);
                    activity.my_list.setVisibility(View.VISIBLE);
                }else{
                    activity.im_cz_null.setVisibility(View.VISIBLE);
                    activity.my_list.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancellation, and closes the loading dialog shown
                // by onCreate or by the picker.
                activity.promptDialog.dismiss();
            }
        });
    }

    //选择时间
    public void showMonthPicker(){
        Date date = new Date(System.currentTimeMillis());
        // Double.parseDouble ignores the trailing space the patterns add, so today's year, month
        // and day come out as whole numbers, e.g. month "03" gives 3.
        double booking_year=Double.parseDouble(new SimpleDateFormat("yyyy ").format(date));
        double booking_month=Double.parseDouble( new SimpleDateFormat("MM ").format(date));
        double booking_day=Double.parseDouble( new SimpleDateFormat("dd ").format(date));
        int booking_yearInt=(int) booking_year;
        int booking_monthInt=(int) booking_month;
        int booking_dayInt=(int) booking_day;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Date  selectedDate = null;
        // Before any selection the picker opens on today, afterwards on the last chosen yyyy-MM
        // kept in selectedMonth.
        if(!activity.isSelect) {
            selectedDate= new Date();
        }else{
            try {
                selectedDate=sdf.parse(selectedMonth);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        Calendar selectedCalendar = Calendar.getInstance();
        selectedCalendar.setTime(selectedDate);
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);//设置最小时间
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 3 is set as index 2, and the picker cannot go
        // past today.
        endDate.set(booking_yearInt, booking_monthInt - 1, booking_dayInt); //设置最大时间，设置系统时间

        // The picker shows only the year and month wheels, opens on selectedCalendar and is
        // limited to the range from startDate to endDate.
        TimePickerView timePickerView = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat format =  new SimpleDateFormat("yyyy-MM");
                selectedMonth=format.format(date);
                activity.year = new SimpleDateFormat("yyyy")
                        .format(date);
                activity.month = new SimpleDateFormat("MM")
                        .format(date);
                activity.isSelect=true;
                activity.btnTime.setText(activity.year+"年"+activity. month+"月");

                // The page resets to 1 and requestGen rises before the new request captures it.
                // The list is cleared so the new month's rows are not appended to the old month's
                // rows.
                start=1;
                requestGen++;
                mGrowths.clear();
                activity.myBaseAdapter.setList(mGrowths);
                activity. myBaseAdapter.notifyDataSetChanged();
                activity.promptDialog.showLoading("请稍后");
                initData(activity.year,activity.month);

            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月","", "", "", "")
                .setSubmitColor(Color.parseColor("#EA6459")) //确定按钮文字颜色
                .setDate(selectedCalendar)//设置默认时间
                .setTextXOffset(-10, 0,10, 0, 0, 0)//设置间隔
                .setRangDate(startDate, endDate)
                .build();

        //弹出时间选择的下面虚拟键盘隐藏只显示时间选择弹框
        timePickerView.show();
        KeyboardUtils.hideNavKey(activity);

        timePickerView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {

            }
        });
    }
}
