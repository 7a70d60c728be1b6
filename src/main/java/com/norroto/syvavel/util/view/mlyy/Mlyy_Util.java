/*
 * Exposes methods to a WebView page through @JavascriptInterface, so the annotated methods here
 * are called from page script and return plain strings, mostly JSON text. Most data calls go
 * through the Footlist built in the Context constructor. The SQL strings handed to it read and
 * write the user and list tables, keyed by Utils.getUId(). Profile changes are also sent out
 * through HttpUtil, while navigation, the reminder alarm, sharing and toasts act on the stored
 * Context. The Context constructor must be used before any call, since the no-argument one leaves
 * footlist and activity null.
 */
package com.norroto.syvavel.util.view.mlyy;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.mode.entity.MyUserInfo;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.ui.activity.Meilyy_cd;
import com.norroto.syvavel.ui.activity.Mlyy_Explain_Activity;
import com.norroto.syvavel.ui.activity.Mlyy_Record_Acivity;
import com.norroto.syvavel.ui.activity.Mlyy_Show;
import com.norroto.syvavel.ui.activity.Mlyy_Userinfo_Activity;
import com.norroto.syvavel.util.UMShareUtil;
import com.norroto.syvavel.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Mlyy_Util {
    /**
     * Used both to start activities and as the Context for system services, PendingIntents and
     * toasts; null when the no-argument constructor is used.
     */
    private Context activity = null;

    /**
     * Rebuilt on each addUser or updUser call that uploads profile data; null until then.
     */
    HttpUtil httpUtil;

    Footlist footlist;

    List<String> list = new ArrayList<String>();

    String[] times = new String[] { "1535500496", "1535590892000",
            "1535675531000", "1535888350000", "1535937460000" };

    public Mlyy_Util() {

    }

    public Mlyy_Util(Context act) {

        this.activity = act;

        // Footlist needs the Context, so it is created only here and never by the no-argument
        // constructor.
        footlist = new Footlist(activity);

    }

    @JavascriptInterface
    public void into(final String url) {

        // Posts the page switch as a Runnable, so into returns to the page before any activity
        // starts.
        new Handler().post(new Runnable() {

            @Override
            public void run() {

                // Exact names are tested first, and any other url containing "date" goes to the
                // record screen with the url as an extra; for example "list.html?date=3" fails the
                // first test and opens Mlyy_Record_Acivity.
                if (url.equals("list.html")) {

                    Intent intent = new Intent(activity, Meilyy_cd.class);
                    activity.startActivity(intent);
                } else if (url.equals("info.html")) {
                    Intent intent = new Intent(activity,
                            Mlyy_Userinfo_Activity.class);
                    activity.startActivity(intent);
                } else if (url.equals("note.html")) {
                    Intent intent = new Intent(activity,
                            Mlyy_Explain_Activity.class);
                    activity.startActivity(intent);
                } else if (url.equals("beauty.html")) {
                    Intent intent = new Intent(activity, Mlyy_Show.class);
                    activity.startActivity(intent);
                } else if (url.contains("date")) {
                    Intent intent = new Intent(activity,
                            Mlyy_Record_Acivity.class);
                    intent.putExtra("url", url);
                    activity.startActivity(intent);
                } else {
                    Log.e("---", "没有找到该页面");
                }
            }
        });
    }

    @JavascriptInterface
    public boolean checkCandan() {
        return footlist.checkTodayIsNull();
    }

    @JavascriptInterface
    public String getCandan(double weight) {
        String candan = "";
        // When checkTodayIsNull is true the menu is built fresh from the given weight; otherwise
        // weight is ignored and the menu JSON stored in the newest list row is returned.
        if (footlist.checkTodayIsNull()) {
            HashMap<String, Object> json = footlist.getList(weight);
            candan = new JSONObject(json).toString();
        } else {
            try {
                // Re-parses the stored menu column so that malformed text is caught and yields an
                // empty string; get(0) assumes the user has at least one list row.
                JSONObject json_candan = new JSONObject(footlist
                        .getneirong("select * from list where uid='" + Utils.getUId() + "' order by time desc limit 1").get(0).get("menu").toString());
                candan = json_candan.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return candan;
    }

    @JavascriptInterface
    public String getCanDanText(int id) {
        String menu = footlist.getMenu(id);
        String menu1 = "";
        try {
            // Returns only the "menu" field of the JSON that getMenu gives for this id, or "" if
            // that text is not JSON or lacks the field.
            menu1 = new JSONObject(menu).getString("menu");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return menu1;
    }

    @JavascriptInterface
    public String updWeight(String weight1) {
        // Non-numeric input throws NumberFormatException back to the caller; the returned JSON is
        // the map getList builds for this weight.
        double weight = Double.parseDouble(weight1);

        ArrayList<HashMap<String, String>> neirong = footlist.getneirong("select * from list where uid = '" + Utils.getUId() + "'");
        if (neirong != null) {
        }
        HashMap<String, Object> json = footlist.getList(weight);
        return new JSONObject(json).toString();
    }

    @JavascriptInterface
    public String getDateArray() {
        JSONArray jsonArray = new JSONArray();
        // Takes the seven newest rows, then reverses them so the array runs oldest to newest for
        // the page.
        ArrayList<HashMap<String, String>> list = footlist
                .getneirong("select * from list where uid='"
                        + Utils.getUId() + "'   order by time desc limit 7");
        if (list != null) {
            Collections.reverse(list);
        }
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                try {
                    JSONObject json = new JSONObject();
                    String time = list.get(i).get("time");
                    String replace = time.replace("-", "");
                    // A 13-digit time is taken as milliseconds and cut to its first 10 digits,
                    // e.g. "1700000000123" becomes "1700000000", so transForDate gets seconds;
                    // hyphens are stripped in both cases.
                    if (time.length() == 13) {
                        time = time.substring(0, 10);
                        replace = time.replace("-", "");
                    }
                    json.put("date", transForDate(replace));
                    json.put("weight", list.get(i).get("weight"));
                    jsonArray.put(json);
                    Log.e("time", time);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonArray.toString();
    }

    // 把秒级时间戳转为 MM-dd 格式的日期
    public static String transForDate(String seconds) {
        // Appends three zeros rather than multiplying, so "1700000000" becomes 1700000000000 ms; a
        // non-digit string throws NumberFormatException, and the date is formatted in the device's
        // default time zone.
        String millis = seconds + "000";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
        long lt = new Long(millis);
        Date date = new Date(lt);
        return simpleDateFormat.format(date);
    }

    @JavascriptInterface
    public void on() {
        MyApplication.setremind(true);
        AlarmManager am = (AlarmManager) activity
                .getSystemService(activity.ALARM_SERVICE);
        // Action "intent_alarm" with request code 0 identifies the same PendingIntent in on and
        // off, which is what lets cancel find the alarm scheduled earlier.
        Intent intent2 = new Intent("intent_alarm");
        PendingIntent sendIntent = PendingIntent.getBroadcast(
                activity, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
        // Cancels any earlier schedule for this PendingIntent before setting a new RTC_WAKEUP
        // alarm that starts now and repeats every 1000 ms.
        am.cancel(sendIntent);
        am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
                1000L, sendIntent);
    }

    @JavascriptInterface
    public void off() {
        // Clears the flag and cancels the alarm; with no alarm scheduled the cancel has nothing to
        // remove.
        MyApplication.setremind(false);
        AlarmManager am = (AlarmManager) activity
                .getSystemService(activity.ALARM_SERVICE);
        Intent intent2 = new Intent("intent_alarm");
        PendingIntent sendIntent = PendingIntent.getBroadcast(
                activity, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
        am.cancel(sendIntent);

    }

    @JavascriptInterface
    public String getonoff() {
        // Reports the ispush_mlyy flag to the page as "1" or "0".
        return MyApplication.ispush_mlyy ? "1" : "0";
    }

    @JavascriptInterface
    public List<String> show() {
        return this.list;
    }

    @JavascriptInterface
    public String showhead_img() {
        return Helper.getPortraitUrl().toString();
    }

    @JavascriptInterface
    public String finduser() {
        String returnString = "";
        String uid = Utils.getUId();
        // Returns "" when finduser gives null; otherwise every entry of the map becomes a string
        // field of the JSON object.
        HashMap<String, String> map = footlist.finduser(uid);
        if (map != null) {
            JSONObject object = new JSONObject();
            for (String key : map.keySet()) {
                try {
                    object.put(key, map.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            returnString = object.toString();
        }
        return returnString;
    }

    /**
     * Created when Mlyy_Util is built, so it runs on that thread's Looper; toast hands text here
     * because bridge calls arrive on a background thread and a Toast needs a Looper thread.
     */
    Handler toastHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
        }
    };

    @JavascriptInterface
    public String addUser(String weight1, String height1, String age1, String gender1, String istb1) {
        double weight = Double.parseDouble(weight1);
        double height = Double.parseDouble(height1);
        int age = Integer.parseInt(age1);
        int gender = Integer.parseInt(gender1);
        int istb = Integer.parseInt(istb1);
        String returnString = "";

        // Derived from weight, height, age and the integer gender code, e.g. weight 60, height
        // 170, age 30, gender 1 gives 832.8 + 707.2 - 102.9 - 112.4 = 1324.7; here it is used only
        // for the upload.
        double bmr = 13.88 * weight + 4.16 * height - 3.43 * age
                - 112.4 * gender;
        // Insertion, menu generation and upload happen only for a uid with no user row, so a
        // repeat call with new values changes nothing and just returns the stored row; the numbers
        // are parsed first, so bad input throws even then.
        if (footlist.finduser(Utils.getUId()) == null) {
            footlist.addUser(age, height, weight, gender, 1, 1, istb, Utils.getUId());
            footlist.getList(weight);

            httpUtil = new HttpUtil(activity, Utils.getUId(),
                    Utils.getUserName(Utils.getUserId()), gender, age, height, weight, bmr);
            httpUtil.setUserToService();// 把用户的信息上传到服务器
        }
        // Reads the row back by id so the page gets stored values, not the arguments; get(0)
        // assumes the row exists.
        ArrayList<HashMap<String, String>> neirong = footlist.getneirong("select * from user where id='" + Utils.getUId() + "'");
        HashMap<String, String> map = neirong.get(0);
        if (map != null) {
            JSONObject object = new JSONObject();
            for (String key : map.keySet()) {
                try {
                    object.put(key, map.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            returnString = object.toString();
        }
        return returnString;
    }

    @JavascriptInterface
    public String getname() {
        MyUserInfo info = Helper.getMyInfo();
        // Returns the name from Helper.getMyInfo(), the same source updUser uploads.
        return info.getName();
    }

    @JavascriptInterface
    public String getTime() {
        // Picks the newest list row stamped after the start of today; _getTodayZero is divided by
        // 1000 so the comparison is in seconds, and get(0) assumes such a row exists.
        String time = (String) ((HashMap) footlist._selectSql("select * from list where uid='"
                + Utils.getUId()
                + "' and time > "
                + footlist._getTodayZero() / 1000L
                + " order by time desc limit 1").get(0)).get("time");
        return time;
    }

    @JavascriptInterface
    public String updUser(String weight1, String height1, String age1, String gender1) {
        String upduser = "";
        double bmr = 0;

        // All four values must be non-null to update; empty strings pass this test and then throw
        // in parsing.
        if (weight1 != null && height1 != null && age1 != null && gender1 != null) {
            double weight = Double.parseDouble(weight1);
            double height = Double.parseDouble(height1);
            int age = Integer.parseInt(age1);
            int gender = Integer.parseInt(gender1);
            // Same formula as addUser, written to the user row with the new values and sent by
            // UpUserToService.
            bmr = 13.88 * weight + 4.16 * height - 3.43 * age
                    - 112.4 * gender;
            footlist.setsql("update user set weight ='" + weight + "',height ='"
                    + height + "',age ='" + age + "',gender ='" + gender
                    + "',bmr ='" + bmr + "' where id = '" + Utils.getUId() + "'");

            upduser = "ismodify";
            httpUtil = new HttpUtil(activity, Utils.getUId(),
                    Helper.getMyInfo().getName(), gender, age, height, weight, bmr);
            httpUtil.UpUserToService();// 把用户的信息上传到服务器

            // Passes the new weight as text to updatelist_istb after the upload is started.
            footlist.updatelist_istb("" + weight);

            // Posts the string "refresh" on the default EventBus, reaching subscribers that take
            // String events.
            EventBus.getDefault().post("refresh");
        } else {
            upduser = "nomodify";
        }

        return upduser;
    }

    @JavascriptInterface
    public void mlyy_share_weixin() {
        // The stored Context must be an Activity or the cast throws; the link comes from
        // footlist.shareUrl with the current record count from getNumDay.
        UMShareUtil.share((Activity) activity, SHARE_MEDIA.WEIXIN, "美丽腰约",
                "美丽腰约，如约而至 \n只为打造健康易瘦体质", footlist.shareUrl(getNumDay()),
                Helper.getPortraitUrl().toString());
    }

    @JavascriptInterface
    public void mlyy_share_pengyouquan() {
        // Same title, text, link and portrait image as mlyy_share_weixin; only the target differs.
        UMShareUtil.share((Activity) activity, SHARE_MEDIA.WEIXIN_CIRCLE, "美丽腰约",
                "美丽腰约，如约而至 \n只为打造健康易瘦体质", footlist.shareUrl(getNumDay()),
                Helper.getPortraitUrl().toString());
    }

    @JavascriptInterface
    public String getScWeight() {
        String returnString = "--";
        AsyncHttpClient.log.e("++++++", "---------");
        ArrayList<HashMap<String, String>> dateArray = footlist.getneirong("select * from list where uid='"
                + Utils.getUId() + "' order by time desc limit 1");
        Log.e("dateArray", "dateArray");
        // Returns the weight text of the newest list row, or "--" when the query gives null or no
        // rows.
        if (dateArray != null && dateArray.size() != 0) {
            returnString = dateArray.get(0).get("weight");
        }
        AsyncHttpClient.log.e("returnString", returnString);
        return returnString;
    }

    @JavascriptInterface
    public String UpMainData() {
        return footlist.UpMainData();
    }

    @JavascriptInterface
    public void toast(String text) {
        Message msg = new Message();
        msg.obj = text;
        toastHandler.sendMessage(msg);
    }

    // 添加体重返回食谱
    @JavascriptInterface
    public String addWeight(String weight) {
        String menu = "";
        // Null or empty weight returns "" without touching footlist; an empty map from getList
        // also yields "".
        if (weight != null && !"".equals(weight)) {
            Map<String, Object> menuMap = footlist.getList(Double.parseDouble(weight));
            if (!menuMap.isEmpty()) {
                menu = new JSONObject(menuMap).toString();
            }
        }
        return menu;
    }

    // 查看今日的食谱信息
    @JavascriptInterface
    public String checkToday() {
        AsyncHttpClient.log.e(" menu ", "======");
        return footlist.checkToday();
    }

    // 查询当前用户的打卡记录条数
    @JavascriptInterface
    public String getNumDay() {
        AsyncHttpClient.log.e("menu", "======");
        ArrayList<HashMap<String, String>> list = footlist
                .getneirong("select * from list where uid = '"
                        + Utils.getUId() + "'");

        // The row count as text, or "0" when the query gives null.
        return list == null ? 0 + "" : list.size() + "";

    }

    // 获取打卡的食谱信息
    @JavascriptInterface
    public String getDKList() {
        AsyncHttpClient.log.e("-----", "======");
        return footlist.getDKList().toString();
    }

    // 判断体重是升，降或者持平
    @JavascriptInterface
    public String weightYn() {
        String trend = "0";
        double weight = footlist.getUserWeight();
        // Gain is tested before loss, so if both checks held for this weight the result would be
        // "1"; neither gives "0".
        if (footlist.checkWeightGain(weight)) {
            trend = "1";
        } else if (footlist.checkWeightLoss(weight)) {
            trend = "-1";
        } else {
            trend = "0";
        }

        return trend;
    }

}
