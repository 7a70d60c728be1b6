/*
 * Start-up step for a weight-record feature. It first uploads locally stored weight rows that are
 * not yet synced, then decides whether the user's profile must be fetched. If the local user table
 * is non-empty and has a row for the current id, it opens Meiliyy_BaseUser at once. Otherwise
 * UserLoginAsy posts the id in the background, parses the profile and weight history into
 * mlyy_user and Mlyy_list_list, stores them through Footlist on the main thread, and opens the
 * same screen. Those fields carry the parsed results from the background work to onPostExecute,
 * which reads them after doInBackground returns.
 */
package com.norroto.syvavel.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.blankj.utilcode.utils.StringUtils;
import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.R;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.mode.entity.MyUserInfo;
import com.norroto.syvavel.util.http.AppRequest;
import com.norroto.syvavel.util.view.mlyy.Footlist;
import com.norroto.syvavel.util.view.mlyy.HttpUtil;
import com.norroto.syvavel.util.view.mlyy.Mlyy_User;
import com.norroto.syvavel.util.view.mlyy.Mlyy_Util;
import com.norroto.syvavel.util.view.mlyy.Mlyy_list;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 美丽优药
 */

public class Mlyy_start_Activity extends BaseActivity{

    /**
     * Filled by post_1 on the background thread and read in onPostExecute. It is never cleared, so
     * entries would accumulate if post_1 ran twice.
     */
    ArrayList<Mlyy_list> Mlyy_list_list = new ArrayList<>();  //体重记录数据
    String PORT_NEW_VIPCARD = "http://service.example/app/user_UserAction_userById.action";
    /**
     * Null means no profile was obtained: a request error, an empty reply or a JSON error each
     * leave it null, and onPostExecute branches on that.
     */
    Mlyy_User mlyy_user;    //用户信息数据
    Footlist footlist;
    HttpUtil httpUtil;
    MyApplication application;
    MyUserInfo myUserInfo;
    Mlyy_Util mlyy_util;
    /**
     * Query rows as maps from column name to value.
     */
    List<HashMap<String,String>> listtable; //数据查询后的表
    /**
     * JSON copies of the unsynced rows, handed to HttpUtil for upload.
     */
    List<JSONObject> listtongbu;    //同步的列表
    List<HashMap<String,String>> userlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mlyy_star);
        myUserInfo = new MyUserInfo();
        footlist = new Footlist(this);
        application = (MyApplication) getApplication();
        listtable = new ArrayList<>();
        listtongbu = new ArrayList<>();
        mlyy_util = new Mlyy_Util(this);
        init();
    }

    public void init(){
        // Rows whose istb column is 0 are the ones still to be synced; the number is concatenated
        // into the query text.
        listtable = footlist.getneirong("select * from list where istb = "+0);
        if (listtable != null && listtable.size()!=0) {
            for (int i = 0; i < listtable.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                try {
                    // The row's id, weight and time columns are renamed uid, uweight and time for
                    // the upload. A row that fails to convert is skipped, not the whole batch.
                    jsonObject.put("uid",listtable.get(i).get("id"));
                    jsonObject.put("uweight",listtable.get(i).get("weight"));
                    jsonObject.put("time",listtable.get(i).get("time"));
                    listtongbu.add(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The upload starts only when at least one unsynced row exists.
            httpUtil = new HttpUtil(this,listtongbu);
            httpUtil.setListToService();
            }
        userlist = footlist.getneirong("select * from user");
        if (footlist.finduser(getUId()) != null){
            //用户数据表以及数据列表存在的
            if (userlist.size() != 0 && footlist.finduser(getUId()).size() != 0) {
                Intent intent = new Intent(this, Meiliyy_BaseUser.class);
                startActivity(intent);
                finish();
            }else{
                UserLoginAsy loginTask = new UserLoginAsy();
                loginTask.execute();
            }
        }else{
            UserLoginAsy loginTask = new UserLoginAsy();
            loginTask.execute();
        }
    }

    @Override
    protected void initView() {
        //获取日期时间
        Date dt = new Date();
        SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
        String currentTime = sf.format(dt);
        Log.e("123",currentTime);
        isdate();
    }

    public void isdate(){
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Date date1 = null;
        try {
            date1 = format.parse("10:00");
            Date date2 = new Date();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void viewClick() {
    }

    //POST网络请求,关于用户信息
    public String post_1(String url){
        // The form carries only the current user id, under "id".
        RequestBody formBody = new FormBody.Builder()
                .add("id",getUId())
                .build();
        String body = null;//存放服务器返回的数据;
        try {
            // An exception here leaves body null and clears mlyy_user, so the method ends in the
            // empty branch and returns "".
            body = posthttp(formBody,url);
        } catch (Exception e) {
            mlyy_user = null;
            e.printStackTrace();
        }
        if(!StringUtils.isEmpty(body)) {
            Log.e("服务端传给我的值",body);
            try {
                JSONObject jsonObject = new JSONObject(body);
                // The reply must contain a "result" object with an "obj" profile and a "list"
                // array. A missing key throws JSONException, which nulls mlyy_user.
                JSONObject result = new JSONObject(jsonObject.get("result").toString());
                if ("".equals(result)){
                    mlyy_user = null;
                }else {
                    JSONObject obj = new JSONObject(result.getJSONObject("obj").toString());
                    mlyy_user = new Mlyy_User();
                    mlyy_user.setAge(obj.getInt("age"));
                    mlyy_user.setCl_days(obj.getInt("clDays"));
                    mlyy_user.setHeight(obj.getDouble("height"));
                    mlyy_user.setId(obj.getInt("id"));
                    mlyy_user.setMl_days(obj.getInt("mlDays"));
                    // The server's "sex" field is stored as the gender, and clDays and mlDays map
                    // to the two day counts.
                    mlyy_user.setGender(obj.getInt("sex"));
                    mlyy_user.setWeight(obj.getDouble("weight"));
                    //截取List列表内的体重记录
                    JSONArray list = result.getJSONArray("list");
                    for (int i = 0; i < list.length();i++){
                        JSONObject list_obj = list.getJSONObject(i);
                        String time = list_obj.getString("time");
                        //判断时间是否13位数
                        if (time.length() == 13) {
                            time = time.substring(0,time.length()-3);
                        }
                        // Each history entry is created with istb 1, unlike the 0 that init
                        // selects for upload.
                        Mlyy_list mlyy_list = new Mlyy_list(list_obj.getDouble("weight"), time, 1, "");
                        Mlyy_list_list.add(mlyy_list);
                    }
                }
            } catch (JSONException e) {
                mlyy_user = null;
                e.printStackTrace();
            }
        }else{
            // No reply yields "" rather than null.
            body = "";
        }
        return body;
    }

    /**
     * Enqueues the call and then waits until the callback has finished. It returns null if the
     * call fails, and the exception text if interrupted. It blocks, so it must not run on the
     * main thread.
     */
    public String posthttp(RequestBody formBody,String url) throws Exception{
        // The one-element array lets OkHttp's callback thread hand the body back. The latch makes
        // this thread wait until either callback runs, and its countDown makes the write visible
        // after await returns.
        final String[] responseHolder = {null};
        final CountDownLatch latch = new CountDownLatch(1);
        String result = null;
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure leaves the holder null, so the method ends up returning null.
                latch.countDown();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The finally releases the latch even if reading the body throws; otherwise
                    // await would block this thread forever.
                    responseHolder[0] = response.body().string();
                } finally {
                    latch.countDown();
                }
            }
        });
        //轮询等待异步请求的结果
        for (int i = 0;i < 10;i++){
            // On the first pass await blocks until a callback runs, and result takes the holder's
            // value. Once the latch is at zero, later awaits return at once, so a body ends the
            // loop through break on the next pass, and a failure runs all ten passes with result
            // still null.
            try{
                if(responseHolder[0] == null){
                    latch.await();
                    result = responseHolder[0];
                }else{
                    if(i > 8 && responseHolder[0] == null){
                        result = "无可查询数据";
                    }else{
                        result = responseHolder[0];
                        break;
                    }
                }
            }catch (InterruptedException e){
                e.printStackTrace();
                result =e.toString();
                break;
            }
        }
        return result;
    }

    /**
     * Runs post_1 off the main thread, because posthttp blocks, and performs the database writes
     * and navigation in onPostExecute on the main thread.
     */
    private class UserLoginAsy extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {    //耗时操作之前的准备操作
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... params) {
            return post_1(AppRequest.PORT_NEW_VIPCARD);
        }

        protected void onPostExecute(String result) {   //在处理完数据之后的UI更新
            super.onPostExecute(result);
            // Both branches open Meiliyy_BaseUser and finish. They differ only in the isuser flag
            // and in whether the profile and history are stored locally.
            if(mlyy_user != null){
                application.setIsuser(true);
                footlist.addUser(mlyy_user.getAge(),mlyy_user.getHeight(),mlyy_user.getWeight(),
                        mlyy_user.getGender(), mlyy_user.getCl_days(), mlyy_user.getMl_days(),
                        mlyy_user.getIstb(),String.valueOf(mlyy_user.getId()));
                for (int i = 0; i < Mlyy_list_list.size(); i++){
                    Mlyy_list mlyy_list = Mlyy_list_list.get(i);
                    String time = "" + mlyy_list.getTime();
                    if (time.length() == 13) {
                        time = time.substring(0,time.length()-3);
                    }
                    // Each row stores its weight, its time as an int, a JSON string built from
                    // footlist._menuTwo of the profile weight (the same for every row), its istb
                    // and the user id. A non-numeric time or id makes Integer.parseInt throw
                    // NumberFormatException on the main thread.
                    footlist.addList(mlyy_list.getWeight(),Integer.parseInt(time),
                            new JSONObject(footlist._menuTwo(mlyy_user.getWeight())).toString(),
                            mlyy_list.getIstb(),Integer.parseInt(getUId()));
                }
                Intent intent = new Intent();
                intent.setClass(Mlyy_start_Activity.this,Meiliyy_BaseUser.class);
                startActivity(intent);
                Mlyy_start_Activity.this.finish();
            }else{
                application.setIsuser(false);
                Intent intent = new Intent();
                intent.setClass(Mlyy_start_Activity.this,Meiliyy_BaseUser.class);
                startActivity(intent);
                Mlyy_start_Activity.this.finish();
            }
        }
    }
}
