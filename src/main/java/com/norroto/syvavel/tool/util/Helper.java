/*
 * Static helpers shared across the app: resource lookup through the application context, price,
 * number, date and phone formatting, and a thin layer over the Spf_AppData preference store. Login
 * id and token, the user's profile, font size, search history, class record and the notification
 * choice are all kept there; the profile, search history and class record are stored as fastjson
 * strings and parsed again on every read. saveIdAndToken and saveMyInfo fill this state, hasLogin
 * and the getters read it, and clearMyInfo blanks it while also releasing the IM client and
 * stopping media playback.
 */
package com.norroto.syvavel.tool.util;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.R;
import com.norroto.syvavel.bean.HistoryClass;
import com.norroto.syvavel.im.IMClientManager;
import com.norroto.syvavel.im.conf.IMConfig;
import com.norroto.syvavel.mode.entity.ClassRecordInfo;
import com.norroto.syvavel.mode.entity.MyUserInfo;
import com.norroto.syvavel.mode.spf.Spf_AppData;
import com.norroto.syvavel.util.MediaManager;
import com.norroto.syvavel.util.Utils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Helper {


    public static final String APK_NAME = "听会儿中医.apk";

    public static final String APP_URL = "http://sj.qq.com/myapp/detail.htm?apkName=com.norroto.syvavel";

    public static final int NOTIFICATION_ID = 100;


    //字符串资源文件
    public static String getStr(int res) {
        return MyApplication.getContext().getString(res);
    }

    //尺寸资源文件
    public static float getDimen(int res) {
        return MyApplication.getContext().getResources().getDimension(res);
    }

    /**
     * 获取颜色资源
     *
     */
    public static int getColor(int colorRes) {
        return ContextCompat.getColor(MyApplication.getContext(), colorRes);
    }

    public static String formatPrice(double price) {
        // Always two decimals, e.g. 3.456 gives "3.46" and 5 gives "5.00"; DecimalFormat rounds
        // half-even by default.
        return new DecimalFormat("0.00").format(price);
    }

    public static double getFormatPrice(double price) {
        // Rounds to two places by formatting and parsing back, e.g. 2.678 becomes 2.68.
        return Double.parseDouble(formatPrice(price));
    }


    public static String getWeekOfDate(Date date) {
        String[] weekOfDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the array
        // directly, e.g. Wednesday gives 4 - 1 = 3, "星期三".
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayOfWeek < 0) {
            dayOfWeek = 0;
        }
        return weekOfDays[dayOfWeek];
    }

    public static String getDate(Date date) {
        // Day of month only, zero-padded to two digits, e.g. the 5th gives "05".
        return new SimpleDateFormat("dd", Locale.CHINA).format(date);
    }

    public static List<String> convertImgStr2List(String imgStr) {
        // Null or empty input yields null rather than an empty list, so callers must check; a
        // string without the separator becomes a one-item list.
        List<String> result = null;
        if (!TextUtils.isEmpty(imgStr)) {
            result = new ArrayList<>();
            if (!imgStr.contains(IMG_SEPARATOR)) {
                result.add(imgStr);
            } else {
                // String.split drops trailing empty strings, so "a,b," gives [a, b], while "a,,b"
                // keeps an empty middle item.
                result.addAll(Arrays.asList(imgStr.split(IMG_SEPARATOR)));
            }
        }
        return result;
    }

    public static String getFirstImgUrl(String urls) {
        // Gives "" when there are no URLs, otherwise the text before the first separator.
        String result = "";
        List<String> list = convertImgStr2List(urls);
        if (list != null && !list.isEmpty()) {
            result = list.get(0);
        }
        return result;
    }


    /**
     * 获取Token
     */
    public static String getToken() {
        Spf_AppData AppDataSpf = Spf_AppData.create(MyApplication.getContext());
        return AppDataSpf.token().get();
    }

    /**
     * 获取用户iD
     */
    public static String getId() {
        Spf_AppData AppDataSpf = Spf_AppData.create(MyApplication.getContext());
        return AppDataSpf.id().get();
    }

    /**
     * 保存登录用户的基本Id、Token
     */
    public static void saveIdAndToken(String id, String token) {
        // Id and token go through one edit and one apply call, so they are written together.
        Spf_AppData.create(MyApplication.getContext()).edit()
                .id().put(id)
                .token().put(token)
                .apply();
    }

    public static boolean hasLogin() {
        Spf_AppData AppDataSpf = Spf_AppData.create(MyApplication.getContext());
        // Logged in means both stored values are non-empty; clearMyInfo blanks both, so this turns
        // false afterwards.
        return !TextUtils.isEmpty(AppDataSpf.id().get()) && !TextUtils.isEmpty(AppDataSpf.token().get());
    }

    public static final String IMG_SEPARATOR = ",";

    public static void saveMyInfo(MyUserInfo myUserInfo) {
        if (myUserInfo != null) {
            // The IMConfig group flag is refreshed only when a profile is given; passing null
            // clears the stored profile but leaves the flag unchanged.
            IMConfig.hasFlock = myUserInfo.isJoinedAzyGroup();
        }
        Spf_AppData.create(MyApplication.getContext()).myInfo().put(myUserInfo == null ? "" : JSON.toJSONString(myUserInfo));
    }

    public static void clearMyInfo() {
        Utils.setUserId("");
        Utils.setUId("");
        // After the Utils ids are reset, profile, id and token are blanked in a single edit.
        Spf_AppData.create(MyApplication.getContext()).edit()
                .myInfo().put("")
                .id().put("")
                .token().put("")
                .apply();
        // Once stored state is cleared, the application's alias is cleared, the IM client released
        // and media playback stopped.
        MyApplication.getContext().clearAlias();
        //结束IM连接
        IMClientManager.getInstance(MyApplication.getContext()).release();
        MediaManager.stop();
    }

    public static MyUserInfo getMyInfo() {
        Spf_AppData AppDataSpf = Spf_AppData.create(MyApplication.getContext());
        // Null when no profile key exists; otherwise the JSON is parsed anew each call, so the
        // returned object is a fresh instance and edits to it are not saved unless passed to
        // saveMyInfo.
        return AppDataSpf.myInfo().exists() ? JSON.parseObject(AppDataSpf.myInfo().get(), MyUserInfo.class) : null;
    }

    public static boolean hasBindPhone() {
        MyUserInfo myUserInfo = getMyInfo();
        // A bound phone means a stored profile whose telephone is non-empty.
        return myUserInfo != null && !TextUtils.isEmpty(myUserInfo.getTelephone());
    }

    public static String getPortraitUrl() {
        MyUserInfo myUserInfo = getMyInfo();
        return myUserInfo == null ? "" : myUserInfo.getImageUrl();
    }

    public static String getNick() {
        MyUserInfo myUserInfo = getMyInfo();
        return myUserInfo == null ? "" : myUserInfo.getName();
    }

    public static void saveFontSize(int fontSize) {
        Spf_AppData.create(MyApplication.getContext()).fontSize().put(fontSize);
    }

    /**
     * 获取字号
     */
    public static int getFontSize() {
        // With no saved size, falls back to the font_size_normal dimension in pixels, truncated to
        // an int.
        return Spf_AppData.create(MyApplication.getContext()).fontSize().get((int) getDimen(R.dimen.font_size_normal));
    }

    public static List<String> getSearchRecordList() {
        return JSON.parseArray(Spf_AppData.create(MyApplication.getContext()).searchRecord().get(), String.class);
    }

    public static void saveSearchRecord(List<String> list) {
        Spf_AppData.create(MyApplication.getContext()).searchRecord().put(JSON.toJSONString(list));
    }

    /**
     * Keeps the newest key first without duplicates: with [b, a] and key a, a is removed from
     * index 1 and reinserted at 0, giving [a, b]. An empty key changes nothing; a null list is
     * replaced by a new one-item list, otherwise the caller's list is changed in place before
     * saving. No length limit is applied.
     */
    public static void addSearchRecord(List<String> list, String key) {
        if (!TextUtils.isEmpty(key)) {
            if (list == null) {
                list = new ArrayList<>();
                list.add(key);
            } else {
                int index = list.indexOf(key);
                if (index >= 0) {
                    list.remove(index);
                }
                list.add(0, key);
            }
            saveSearchRecord(list);
        }
    }

    /**
     * 数字转换（不带单位）
     *
     */
    public static String formatNum(int num) {
        // Only values strictly above 10000 are shortened, to one decimal of ten-thousands, e.g.
        // 12345 gives "1.2万" while 10000 stays "10000".
        if (num > 10000) {
            return new DecimalFormat("0.0").format((float) num / 10000) + "万";
        }
        return num + "";
    }

    /**
     * Counts items that isVideoClass accepts; null entries fail that check and a null or empty
     * list gives 0.
     */
    public static int getVideoClassNum(List<HistoryClass> historyClassList) {
        int count = 0;
        if (historyClassList != null && !historyClassList.isEmpty()) {
            for (HistoryClass historyClass : historyClassList) {
                if (isVideoClass(historyClass)) {
                    count++;
                }
            }
        }
        return count;
    }

    // 内容类型为1表示视频课
    public static boolean isVideoClass(HistoryClass historyClass) {
        return historyClass != null && 1 == historyClass.getContentType();
    }

    public static void saveClassRecordInfo(ClassRecordInfo classRecordInfo) {
        Spf_AppData.create(MyApplication.getContext()).classRecordInfo().put(JSON.toJSONString(classRecordInfo));
    }

    public static ClassRecordInfo getClassRecordInfo() {
        return JSON.parseObject(Spf_AppData.create(MyApplication.getContext()).classRecordInfo().get(), ClassRecordInfo.class);
    }

    public static boolean acceptNotification() {
        // Defaults to true when no choice has been saved.
        return Spf_AppData.create(MyApplication.getContext()).acceptNotification().get(true);
    }

    public static void setAcceptNotification(boolean accept) {
        Spf_AppData.create(MyApplication.getContext()).acceptNotification().put(accept);
    }

    public static final int V_T_TXT_HEAD = 1;        //文字头图
    public static final int V_T_IMG_HEAD = 2;        //图片头图
    public static final int V_T_NO_IMG = 3;            //无图
    public static final int V_T_SINGLE_IMG = 4;    //单图
    public static final int V_T_BIG_IMG = 5;        //大图
    public static final int V_T_MULTI_IMG = 6;        //多图
    public static final int V_T_BOTTOM = 7;            //底部
    public static final int V_T_AD = 8;                //广告


    /**
     * 格式手机号
     */
    public static String formatPhone(String telephone) {
        // Only exactly 11-character values are masked, keeping the first three and last four, e.g.
        // 12345678901 becomes 123****8901; anything else, including null, is returned unchanged.
        if (!TextUtils.isEmpty(telephone) && telephone.length() == 11) {
            try {
                telephone = telephone.substring(0, 3) + "****" + telephone.substring(7);
            } catch (Exception e) {
                LogUtil.e("格式化手机号异常：" + e.getMessage());
            }
        }
        return telephone;
    }

    public static String addHtmlStyle(String html) {
        if (html == null) {
            return "";
        }
        // The viewport tag fixes the page at device width and scale 1 and disables user zoom; it
        // is prepended as plain text, and null input returns "" without the tag.
        String head = "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,maximum-scale=1,user-scalable=no\" />\r\n";
        return head + "\n "+html;
    }
}
