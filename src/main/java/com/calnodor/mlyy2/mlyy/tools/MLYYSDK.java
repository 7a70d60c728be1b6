/*
 * Holds app-wide SDK state. initData must run first because it is the only place that sets sp and
 * context; it also starts the xUtils HTTP library and reads the reminder switch and a JSON alarm
 * record from the "User" preferences. initUserData stores the activity through which getMLYYInfo
 * reads the logged-in user's id, then sends the user on. With a local user record it opens
 * InputTypeActivity2. Otherwise it posts that id to Api.PULLALL, saves the returned user, weights
 * and Sgin data through DbController, and opens InputTypeActivity2, or MLYYSexActivity when the
 * reply has no data.
 */
package com.calnodor.mlyy2.mlyy.tools;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnodor.mlyy2.mlyy.Receiver.AlarmStart;
import com.calnodor.mlyy2.mlyy.been.MLYYUserInfo;
import com.calnodor.mlyy2.mlyy.been.MySgin;
import com.calnodor.mlyy2.mlyy.been.MySginLine;
import com.calnodor.mlyy2.mlyy.been.MyUser;
import com.calnodor.mlyy2.mlyy.been.MyWeight;
import com.calnodor.mlyy2.mlyy.been.UserAlarm;
import com.calnodor.mlyy2.mlyy.booth.InputTypeActivity2;
import com.calnodor.mlyy2.mlyy.greendao.Sgin;
import com.calnodor.mlyy2.mlyy.greendao.SginLine;
import com.calnodor.mlyy2.mlyy.greendao.User;
import com.calnodor.mlyy2.mlyy.greendao.Weight;
import com.calnodor.mlyy2.mlyy.sex.MLYYSexActivity;
import com.norroto.syvavel.tools.SPUtils;

import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MLYYSDK {

    /**
     * Shared instance, created lazily by getInstance.
     */
    static MLYYSDK sdk;

    /**
     * "User" preferences, null until initData runs; every settings method below depends on it.
     */
    private SharedPreferences sp ;

    /**
     * Set by initUserData; getMLYYInfo, and through it DbController.getUser, read preferences
     * through this activity.
     */
    Activity activity;

    /**
     * Application context from initData, used for the database, toasts and starting activities.
     */
    Context context;

    /**
     * Preference key of the JSON alarm record.
     */
    private String USER_ALERM_TIME = "USER_ALERM_TIME";

    public static MLYYSDK getInstance() {
        if (sdk == null) {
            synchronized (MLYYTools.class) {
                if (sdk == null) {
                    sdk = new MLYYSDK();
                }
            }
        }
        return sdk;
    }

    /**
     * Missing keys come back as empty strings, so none of the three values is null.
     */
    public MLYYUserInfo getMLYYInfo(){
        SharedPreferences preference = activity.getSharedPreferences("mlyy_user",Context.MODE_PRIVATE);
        String userinfoId = preference.getString("userinfoId","");
        String iconUrl = preference.getString("iconUrl","");
        String userName = preference.getString("userName","");
        return new MLYYUserInfo(userinfoId,userName,iconUrl);
    }

    /**
     * initData replaces this with the stored value, which defaults to false there.
     */
    public boolean ispush_mlyy = true;

    public int isNewUser = 2;

    /**
     * sp is assigned before initUserAlerm, which writes to it; the alarm is then started or
     * stopped to match the stored switch.
     */
    public void initData(Application app) {
        x.Ext.init(app);
        x.Ext.setDebug(false);
        sp = app.getSharedPreferences("User",Context.MODE_PRIVATE);
        ispush_mlyy = sp.getBoolean("ispush_mlyy",false);
        // The string "null" is the default so that initUserAlerm can tell no record has been saved
        // yet.
        initUserAlerm(sp.getString(USER_ALERM_TIME,"null"));
        AlarmStart.getInstance(app).upAlarmStart(ispush_mlyy);

        context = app;
        SPUtils.getInstance().initData(app);
    }

    /**
     * Updates the field and saves it synchronously with commit.
     */
    public void setremind(boolean remind){
        SharedPreferences.Editor edit = sp.edit();
        this.ispush_mlyy = remind;
        edit.putBoolean("ispush_mlyy",ispush_mlyy);
        edit.commit();
    }

    /**
     * Writes a default record with today's date and all six flags false, but only when nothing is
     * stored; an existing record is left as it is.
     */
    public void initUserAlerm(String storedAlarm){
        if(storedAlarm.equals("null")) {
            UserAlarm userAlarm = new UserAlarm(getDay(), false, false, false,
                    false, false, false);
            sp.edit().putString(USER_ALERM_TIME,JSON.toJSONString(userAlarm)).commit();
        }
    }

    public void UpUserAlerm(UserAlarm userAlarm){
        sp.edit().putString(USER_ALERM_TIME,JSON.toJSONString(userAlarm)).commit();
    }

    public UserAlarm GetUserAlerm(){
        return JSON.parseObject(sp.getString(USER_ALERM_TIME, "null"), UserAlarm.class);
    }

    /**
     * Today's date as yyyy-MM-dd in the device's default time zone.
     */
    public String getDay(){
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * Loading dialog shown during the server pull and dismissed in onFinished.
     */
    PromptDialog dialog;

    public void initUserData(final Activity activity){
        // Must be assigned before getUser, which reaches getMLYYInfo and reads preferences through
        // this activity.
        this.activity = activity;
        User user = DbController.getInstance(this.context).getUser();
        if(user==null){
            dialog = new PromptDialog(activity);
            dialog.showLoading("请稍后");
            // No local user yet, so everything stored on the server for this user id is fetched.
            RequestParams params = new RequestParams(Api.PULLALL);
            params.addParameter("userId",getInstance().getMLYYInfo().getUser_info_id());
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.e("result","result");

                    JSONObject jsonObject = JSON.parseObject(result);
                    JSONObject data = jsonObject.getJSONObject("data");
                    // Without a data object the user goes to MLYYSexActivity instead.
                    if(data!=null){
                        String userJson = data.getString("user");
                        String weightsJson = data.getString("nowMonthWeightList");
                        String sginLineJson = data.getString("sginLine");
                        String signJson = data.getString("sgin");

                        // Each part is stored only when present, and list parts only when
                        // non-empty. instUser replaces a user with the same id, and the list
                        // inserts replace rows by key.
                        if(userJson!=null){
                            MyUser myUser=JSON.parseObject(userJson,MyUser.class);
                            User user = ClassFormat.toUser(myUser);
                            DbController.getInstance(MLYYSDK.this.context).instUser(user);
                        }

                        if(weightsJson!=null){
                            List<MyWeight> myWeightList = JSON.parseArray(weightsJson,MyWeight.class);
                            if(myWeightList!=null&&!myWeightList.isEmpty()) {
                                List<Weight> listWeight = ClassFormat.toListWeight(myWeightList,MLYYSDK.this.context);
                                DbController.getInstance(MLYYSDK.this.context).instListWeights(listWeight);
                            }
                        }
                        if(sginLineJson!=null){
                            List<MySginLine> mySginLineList = JSON.parseArray(sginLineJson,MySginLine.class);
                            if(mySginLineList!=null&&!mySginLineList.isEmpty()) {
                                List<SginLine> listSginLine = ClassFormat.toListSginLine(mySginLineList);
                                DbController.getInstance(MLYYSDK.this.context).instListSginLines(listSginLine);
                            }
                        }
                        if(signJson!=null){
                            List<MySgin> mySignList = JSON.parseArray(signJson,MySgin.class);
                            if(mySignList!=null&&!mySignList.isEmpty()) {
                                List<Sgin> listSgin = ClassFormat.toListSgin(mySignList);
                                DbController.getInstance(MLYYSDK.this.context).instListSgins(listSgin);
                            }
                        }

                        AppManager.getInstance().gotoActivity(context,InputTypeActivity2.class);
                    }else{
                        AppManager.getInstance().gotoActivity(context,MLYYSexActivity.class);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.e("result","result");
                    // HttpException and UnknownHostException show a timeout message, and other
                    // errors show their toString text; no screen opens after an error.
                    if(ex instanceof HttpException||ex instanceof UnknownHostException) {
                        Toast.makeText(context,"网络连接超时!",Toast.LENGTH_SHORT).show();

                    }else{
                        Toast.makeText(context,ex.toString(),Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // Called after success, error or cancellation, so the dialog closes in every
                    // case.
                    dialog.dismiss();

                }
            });
        }else{
            // FLAG_ACTIVITY_NEW_TASK is needed because the application context, not an Activity,
            // starts this screen.
            Intent intent = new Intent(context, InputTypeActivity2.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
