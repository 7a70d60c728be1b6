/*
 * Holds the logic behind the sex-and-birthday screen. It swaps the boy and girl selection images,
 * runs a year-month-day picker limited to past dates, and starts the balance screen with the
 * chosen values. The last picked date is kept in year, mother and day so a reopened picker starts
 * there, and the formatted date is written straight into the activity's birthday field. initData
 * separately checks for a stored user. When there is none, it pulls the user's data from the
 * server into the local database before starting InputTypeActivity2.
 */
package com.calnodor.mlyy2.mlyy.sex;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.calnodor.mlyy2.R;
import com.calnodor.mlyy2.mlyy.balanceseekbar.MLYYBalanceActivity;
import com.calnodor.mlyy2.mlyy.been.MySgin;
import com.calnodor.mlyy2.mlyy.been.MySginLine;
import com.calnodor.mlyy2.mlyy.been.MyUser;
import com.calnodor.mlyy2.mlyy.been.MyWeight;
import com.calnodor.mlyy2.mlyy.booth.InputTypeActivity2;
import com.calnodor.mlyy2.mlyy.greendao.Sgin;
import com.calnodor.mlyy2.mlyy.greendao.SginLine;
import com.calnodor.mlyy2.mlyy.greendao.User;
import com.calnodor.mlyy2.mlyy.greendao.Weight;
import com.calnodor.mlyy2.mlyy.tools.Api;
import com.calnodor.mlyy2.mlyy.tools.ClassFormat;
import com.calnodor.mlyy2.mlyy.tools.DbController;
import com.calnodor.mlyy2.mlyy.tools.MLYYSDK;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SexPresenter {

    MLYYSexActivity activity ;

    /**
     * These view references are copied once in the constructor, so they stay null if the activity
     * had not been bound before the presenter was created.
     */
    ImageView imSelectBoy ;
    ImageView imSelectGirl ;
    TextView tvYear ;
    TextView tvMonth ;
    TextView tvDay ;

    /**
     * Last picked date with a 1-based month; year 0 means nothing has been picked yet.
     */
    int  year  =  0 ;
    int  mother =0 ;
    int  day =0 ;
    public SexPresenter (MLYYSexActivity mlyySexActivity){
        this.activity = mlyySexActivity ;

        imSelectBoy = this.activity.imSelectBoy;
        imSelectGirl = this.activity.imSelectGirl;
        tvYear = this.activity.tvYear ;
        tvMonth = this.activity.tvMonth ;
        tvDay = this.activity.tvDay ;
    }
    /*选择性别*/
    public int selectSex(int type){
        // Type 1 highlights the boy image and dims the girl image, and any other value does the
        // reverse. The argument is returned unchanged for the caller to store.
        if (type == 1) {
            imSelectGirl.setImageResource(R.mipmap.default_girl);
            imSelectBoy.setImageResource(R.mipmap.select_boy);
        }else{
            imSelectBoy.setImageResource(R.mipmap.default_boy);
            imSelectGirl.setImageResource(R.mipmap.select_gril);
        }
       return type;
    }


    public void finish() {
        activity.finish();
    }

    public void next(int type,String birthday) {
        // After a pick, tvYear holds only digits. A hyphen means the year text was never replaced
        // by a pick, and in that case nothing starts.
        if (tvYear.getText().toString().contains("-")) {
            Toast.makeText(activity,"请填写出生日期!",Toast.LENGTH_SHORT).show();
        }else {
            // MLYYBalanceActivity receives the sex as extra type and the date string as extra
            // birthday.
            Intent intent = new Intent(activity, MLYYBalanceActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("birthday", birthday);
            activity.startActivity(intent);
        }
    }
    /*弹出选择时间对话框*/
    public void openTimePickerView(){
        Date mDate = new Date(System.currentTimeMillis()) ;
        // Each pattern adds a trailing space, which Double.parseDouble ignores, so these give
        // today's year, 1-based month and day as ints.
        int oYear = (int)Double.parseDouble(new SimpleDateFormat("yyyy ").format(mDate)) ;
        int oMonth = (int)Double.parseDouble(new SimpleDateFormat("MM ").format(mDate));
        int oDay = (int)Double.parseDouble(new SimpleDateFormat("dd ").format(mDate));

        Calendar date = Calendar.getInstance();
        // Reopens at the previous pick, converting the stored 1-based month back to Calendar's
        // 0-based index. With no pick, the picker starts at the current time.
        if (year != 0) {
            date.set(Calendar.YEAR, year);
            date.set(Calendar.MONTH, mother - 1);
            date.set(Calendar.DAY_OF_MONTH, day);
        }
        Calendar startDate = Calendar.getInstance();
        // Month argument 0 is January. The range ends at today, so a future birthday cannot be
        // chosen.
        startDate.set(1900,0,1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(oYear,oMonth -1,oDay);
        // The builder shows only the year, month and day columns (the three true flags) and labels
        // them with unit characters. It also offsets the outer columns sideways and limits choices
        // to startDate through endDate.
        new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendars = Calendar.getInstance();
                calendars.setTime(date);
                year = calendars.get(Calendar.YEAR);
                //根据下标设置月份
                mother = calendars.get(Calendar.MONTH) + 1;
                day = calendars.get(Calendar.DATE);
                // The date string is not zero-padded. A pick in the fifth month on the third day
                // gives month index 4, mother 5 and a string ending in -5-3.
                activity.birthday = "" + year + "-" + mother + "-" + day;
                tvYear.setText("" + year);
                tvMonth.setText("" + mother);
                tvDay.setText("" + day);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setDate(date)
                .setTextXOffset(-10, 0, 10, 0, 0, 0)
                .setRangDate(startDate,endDate)
                .build()
                .show();
    }

    public void initData(){
        final  User users = DbController.getInstance(activity).getUser() ;
        // Only a missing local user triggers the server pull. Otherwise InputTypeActivity2 starts
        // directly and this activity stays open.
        if (users == null) {
            RequestParams params = new RequestParams(Api.PULLALL) ;
            // The request is keyed by the user info id from MLYYSDK.
            params.addParameter("userInfoId", MLYYSDK.getInstance().getMLYYInfo().getUser_info_id());
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    Log.e("result","result");
                    JSONObject data = JSON.parseObject(s).getJSONObject("data");
                    // When the response has no data object, nothing is stored and no screen
                    // starts.
                    if (data != null) {
                        String userString  = data.getString("user");
                        String wString  = data.getString("nowMonthWeightList");
                        String sginLineString  = data.getString("sginLine");
                        String sgin = data.getString("sgin");
                        // Each section is stored only when present, and the list sections only
                        // when they parse to a non-empty list. Each one is converted through
                        // ClassFormat to its database type.
                        if (userString  != null) {
                            User user = ClassFormat.toUser(JSON.parseObject(userString, MyUser.class));
                            DbController.getInstance(activity).instUser(user);
                        }
                        if (wString != null) {
                            List myWeights =  JSON.parseArray(wString, MyWeight.class);
                            if (myWeights != null && !myWeights.isEmpty()) {
                                List<Weight> weights = ClassFormat.toListWeight(myWeights, activity);
                                DbController.getInstance(activity).instListWeights(weights);
                            }
                        }
                        if (sginLineString != null) {
                            List listSginLine = JSON.parseArray(sginLineString,MySginLine.class);
                            if (listSginLine != null && !listSginLine.isEmpty()){
                                List<SginLine> sginLines =ClassFormat.toListSginLine(listSginLine);
                                DbController.getInstance(activity).instListSginLines(sginLines);
                            }
                        }
                        if (sgin != null) {
                            List listSgin = JSON.parseArray(sgin,MySgin.class);
                            if (listSgin != null && !listSgin.isEmpty()){
                                List<Sgin> sgins = ClassFormat.toListSgin(listSgin);
                                DbController.getInstance(activity).instListSgins(sgins);
                            }
                        }
                        // Navigation happens after all sections are written, and this activity is
                        // finished so back does not return here.
                        activity.startActivity(new Intent(activity, InputTypeActivity2.class));
                        activity.finish();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    Log.e("result","result");
                    // A failed request only shows a toast, and the user stays on this screen.
                    Toast.makeText(activity,"系统错误,请稍后再试!",Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onCancelled(Callback.CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });

        }else {
            activity.startActivity(new Intent(activity, InputTypeActivity2.class));
        }
    }

}
