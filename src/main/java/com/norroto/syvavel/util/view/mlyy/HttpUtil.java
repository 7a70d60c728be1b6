/*
 * Uploads either a user profile or a list of JSON objects to backend endpoints as form posts and
 * reads the "recode" field from the JSON reply. Each public upload method starts a new AsyncTask
 * whose doInBackground calls postUser or postList, which build the form body, pass it to posthttp
 * and parse the result. posthttp sends the request asynchronously with OkHttp, then blocks the
 * calling thread while it polls for the reply, so it must not run on the main thread. The profile
 * constructor fills the fields that postUser reads, and the list constructor fills the list that
 * postList reads, so each upload needs its matching constructor.
 */
package com.norroto.syvavel.util.view.mlyy;

import android.content.Context;
import android.os.AsyncTask;

import com.norroto.syvavel.util.http.AppRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtil {
    Context context;
    List<Mlyy_User> user_list;
    List<HashMap<String, String>> list_user;
    Footlist footlist;
    String id;
    String username;
    int sex,age;
    double height,weight,bmr;
    List<JSONObject> list;

    /**
     * Profile constructor used before setUserToService or UpUserToService; list stays null.
     */
    public HttpUtil(Context context, String id, String username, int sex, int age, double height, double weight, double bmr) {
        this.context = context;
        footlist = new Footlist(context);
        this.id = id;
        this.username = username;
        this.sex = sex;
        this.age = age;
        this.height = height;
        this.weight = weight;
        this.bmr = bmr;

    }

    /**
     * List constructor for setListToService; id and username stay null and the numbers keep their
     * defaults.
     */
    public HttpUtil(Context context, List<JSONObject> list) {
        this.context = context;
        this.list = list;
    }
    /**
     * Sends the same profile form as setUserToService, but to the MLYY_UP_USER endpoint instead of
     * MLYY_USERACTION. Each call builds a new task because one AsyncTask instance can execute only
     * once.
     */
    public void UpUserToService(){
        UpUserAsy setUserAsy = new UpUserAsy();
        setUserAsy.execute();
    }
        //上传USER信息到后台
    public void setUserToService(){
        SetUserAsy setUserAsy = new SetUserAsy();
        setUserAsy.execute();
    }
    //上传服药list到后台
    public void setListToService(){
        SetListAsy setListAsy = new SetListAsy();
        setListAsy.execute();
    }

    //上传USER信息到后台
    public String postUser(String url){
        user_list = new ArrayList<Mlyy_User>();
        list_user = new ArrayList<HashMap<String, String>>();
        // Numbers are sent as their Java string forms: height 170.5 becomes "170.5" and sex 1
        // becomes "1".
        RequestBody formBody = new FormBody.Builder()
                .add("id", id)
                .add("userName", username)
                .add("sex", String.valueOf(sex))
                .add("age", String.valueOf(age))
                .add("height", String.valueOf(height))
                .add("weight", String.valueOf(weight))
                .add("bmr", String.valueOf(bmr))
                .build();
        String string = posthttp(formBody,url);
        String recode = "";
        // A null reply from a failed or unanswered request leaves recode empty. A reply that is
        // not JSON, or has no recode, also leaves it empty because the exception is caught.
        if (string!=null){

            try {
                JSONObject jsonObject = new JSONObject(string);
               recode = jsonObject.getString("recode").toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return recode;
    }
    //上传服用list到后台
    public String postList(String url){
        user_list = new ArrayList<Mlyy_User>();
        list_user = new ArrayList<HashMap<String, String>>();
        RequestBody formBody = new FormBody.Builder()
                .add("list", list.toString())
                .build();
        String string = posthttp(formBody,url);
        String recode = "";
        if (string!=null){
            try {
                JSONObject jsonObject = new JSONObject(string);
                recode = jsonObject.getString("recode").toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return recode;
    }

    /**
     * Blocks for up to about 4 seconds, which is 10 waits of 400 ms. It returns the response body
     * text, or null if none arrived, or the exception text if the wait is interrupted.
     */
    public  String posthttp(RequestBody requestBody,String url){

        String string = null;
        // The one-element array lets the callback, which runs on an OkHttp thread, pass the body
        // back into this method's local scope.
        final String[] responseBody = {null};

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            // On failure the slot stays null, so the loop below runs out and the method returns
            // null.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responseBody[0] = response.body().string();
            }});
        // 轮询等待异步回调的结果，最多10次，每次400毫秒
        for (int i=0;i<10;i++){
            try {
                // The value read after each sleep is returned on the next pass once it is not
                // null. A body that arrives during the last sleep is read after it and returned
                // after the loop.
                if(responseBody[0]==null){
                    Thread.sleep(400);
                    string = responseBody[0];
                }else {
                    if(i<=8||responseBody[0]!=null)
                        return string;
                    string ="无可查询数据";
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                string = e.toString();
                break;
            }
        }
        return string;
    }

    //上传list AsyncTask
    public class SetListAsy extends AsyncTask<String,Integer,String>{

        @Override
        protected String doInBackground(String... params) {

            // Runs off the main thread, where the blocking wait in posthttp can run without
            // blocking the UI.
            String recode =postList(AppRequest.MLYY_LIST);
            return recode;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // result is never null here, because postList returns an empty string when nothing
            // usable came back.
            if(result.equals("1")){

            }
        }
    }

    //上传user AsyncTask
    public class SetUserAsy extends AsyncTask<String,Integer,String>{

        @Override
        protected String doInBackground(String... params) {

            String recode =postUser(AppRequest.MLYY_USERACTION);
            return recode;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Same reply code check as the list task; an empty string means there was no usable
            // reply.
            if(result.equals("1")){

            }
        }
    }

    public class UpUserAsy extends AsyncTask<String,Integer,String>{

        @Override
        protected String doInBackground(String... params) {

            // Uses the same postUser form as SetUserAsy; only the endpoint differs.
            String recode =postUser(AppRequest.MLYY_UP_USER);
            return recode;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Same reply code check as the other tasks; an empty string means there was no usable
            // reply.
            if(result.equals("1")){

            }
        }
    }


}
