/*
 * Keeps a user's weight log, daily menus and streak counters in a local SQLite file, which is
 * copied from a bundled raw resource the first time it is needed. Every query or statement opens
 * its own connection through _getDB and closes it before returning, so no handle is shared between
 * calls. Rows are filtered by Utils.getUId(), and the "list" table stores time in seconds, so
 * millisecond day boundaries from DateUtils and Calendar are divided by 1000 before use.
 * getListTwo is the main path: it picks a menu from the "menu" table by a bmr-derived code, trims
 * it with _removeFood when weight rose or held steady, and on the first call of a day updates the
 * streak through SAVEMainData and then inserts today's row.
 */
package com.norroto.syvavel.util.view.mlyy;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.norroto.syvavel.R;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.util.DateUtils;
import com.norroto.syvavel.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;
import org.json.JSONTokener;

/**
 * Footlist  : 足迹
 */

public class Footlist {
    private Context _cxt;
    /**
     * The constructor appends the package name and "/db", so the full directory exists only after
     * construction; _getDB builds the file path from it.
     */
    private String DATABASE_PATH = "/data/data/";
    private static final String DATABASE_FILENAME = "foot_list.sqlite";
    private static final String TAG = "Footlist";

    public Footlist(Context cxt) {
        _cxt = cxt;
        DATABASE_PATH += cxt.getPackageName() + "/db";

    }
    /*连续增重*/
    public boolean checkWeightGain(double weight) {
        // Fetches at most two rows older than today's midnight and no older than the bound from
        // DateUtils.getBeginFrontday(), newest first.
        ArrayList<HashMap<String, String>> data = _selectSql("select * from list where uid='" + Utils.getUId() + "' and time < " + (_getTodayZero() / 1000) + "  and  time >=  " + DateUtils.getBeginFrontday() + " order by time desc limit 2");
        if (data.size() == 2) {
            // Index 1 is the older of the two rows. With a stored 60.0 and today's 62.5 the gap is
            // 2.5, which is over 2, so this returns true; a gap of exactly 2.0 returns false, and
            // so does having fewer than two rows.
            double dataWeight = Double.parseDouble(data.get(1).get("weight"));
            if (weight - dataWeight > 2) {
                return true;
            }
        }
        return false;
    }
    /*连续减重*/
    public boolean checkWeightLoss(double weight) {
        ArrayList<HashMap<String, String>> data = _selectSql("select * from list where uid='" + Utils.getUId() + "'  and  time  <  " + (_getTodayZero() / 1000) + "  and  time >=   " + DateUtils.getBeginFrontday() + " order by time desc limit 2");
        if (data.size() == 2) {
            // Mirror of the gain check: an older weight of 63.0 against today's 60.5 gives 2.5, so
            // this returns true.
            double dataWeight = Double.parseDouble(data.get(1).get("weight"));
            if (dataWeight - weight > 2) {
                return true;
            }
        }
        return false;
    }
    /*连续保持不变*/
    public boolean checkWeightBalance(double weight) {
        // Three rows are required, taken from the window that starts at
        // DateUtils.getBeginThreeday().
        ArrayList<HashMap<String, String>> data = _selectSql("select * from list where uid='" + Utils.getUId() + "' and time < " + (_getTodayZero() / 1000) + "  and  time >=   " + DateUtils.getBeginThreeday() + " order by time desc limit 3");
        if (data.size() == 3) {
            HashMap<String, String> yesData = data.get(0);     //昨天
            HashMap<String, String> yes1Data = data.get(1);      //昨天之前
            HashMap<String, String> yes2Data = data.get(2);      //昨天之前的之前

            Double weight1 = Double.parseDouble(yesData.get("weight"));
            Double weight2 = Double.parseDouble(yes1Data.get("weight"));
            Double weight3 = Double.parseDouble(yes2Data.get("weight"));
            // Each neighbouring pair must differ by less than 0.1. For example, 60.0 today, then
            // 60.05, 60.1 and 60.12 give gaps of 0.05, 0.05 and 0.02, so this returns true even
            // though the total drift is 0.12.
            if (Math.abs(weight1 - weight) < 0.1 && Math.abs(weight2 - weight1) < 0.1 && Math.abs(weight3 - weight2) < 0.1) {
                return true;
            }
        }
        return false;
    }

    public void addUser(int age, double height, double weight, int gender, int cl_days, int ml_days, int istb , String id) {

        // Gender works as a multiplier, so 0 subtracts nothing and 1 subtracts 112.4. For weight
        // 60, height 170, age 30 and gender 1: 832.8 + 707.2 - 102.9 - 112.4 = 1324.7. This stored
        // bmr is what _menuTwo reads later.
        double bmr = 13.88 * weight + 4.16 * height - 3.43 * age - 112.4 * gender;
        // Only id is bound as a parameter; the other values are written into the SQL as quoted
        // literals.
        String sql = "INSERT INTO 'user' ('id','age', 'height', 'weight', 'gender', 'bmr', 'cl_days', 'ml_days', 'istb') VALUES (?,'" + age + "', '" + height + "', '" + weight + "', '" + gender + "', '" + bmr + "', '" + cl_days + "', '" + ml_days + "', '" + istb + "')";
        _execSql(sql, new Object[]{id});

    }

    public void SAVEMainData(double weight) {
        AsyncHttpClient.log.e("++++++", "---------");
        // Newest row from the start of yesterday up to just before today's midnight.
        // getBeginDayOfYesterday returns milliseconds in the device's default time zone.
        ArrayList<HashMap<String, String>> newList = _selectSql("select * from list where uid='" + Utils.getUId() + "' and time >=" + (getBeginDayOfYesterday() / 1000) + " and time < " + (_getTodayZero() / 1000) + " order by time desc limit 1");

        AsyncHttpClient.log.e("++++++", newList.toString());
        getneirong("select * from list where uid='" + Utils.getUId() + "'");
        // cl_days starts at 1, so if yesterday has no row the streak is written back as 1, while
        // ml_days keeps its stored value.
        int cl_days = 1;
        int ml_days = 0;


            if (newList == null || newList.size() == 0) {
               if (finduser(Utils.getUId()) != null) {
                    HashMap<String, String> finduser = finduser(Utils.getUId());
                    Integer.parseInt(finduser.get("cl_days"));
                    ml_days = Integer.parseInt(finduser.get("ml_days"));
                    setsql("update user set cl_days ='" + cl_days + "',ml_days ='" + ml_days + "' where id = '" + Utils.getUId() + "'");
                }
            } else {
                Date date = new Date();
                // The stored time is in seconds, so it is multiplied by 1000 for Date.
                Date date1 = new Date(Long.parseLong(newList.get(0).get("time")) * 1000);

                // Counts calendar days, not 24-hour spans; a row from yesterday normally gives 1.
                int discrepantDays = getDiscrepantDays(date1, date);
                if (finduser(Utils.getUId()) != null) {
                    HashMap<String, String> finduser = finduser(Utils.getUId());
                    cl_days = Integer.parseInt(finduser.get("cl_days"));
                    ml_days = Integer.parseInt(finduser.get("ml_days"));
                    boolean isEqual = false;
                    // Equality is checked before the increment, so ml_days follows cl_days only
                    // while the current streak is also the best one. For example, 5/5 becomes 6/6,
                    // but 3/5 becomes 4/5.
                    if (cl_days == ml_days) {
                        isEqual = true;
                    }
                    if (discrepantDays == 1) {
                        cl_days++;
                        if (isEqual) {
                            ml_days = cl_days;
                        }

                    } else {
                        if (discrepantDays == 1 || discrepantDays == 0) {

                        } else {
                            // Any gap other than 0 or 1 resets the streak to 1.
                            cl_days = 1;
                        }
                    }
                // The update runs only when a user row exists.
                setsql("update user set cl_days ='" + cl_days + "',ml_days ='" + ml_days + "' where id = '" + Utils.getUId() + "'");
                }
            }
    }

    /**
     * Returns a JSON string with upWeight, weightChange and cl_days. When no rows match, these
     * default to "--", "--" and 1.
     */
    public String UpMainData() {
        String upWeight = "--";
        String weightChange = "--";
        int cl_days = 1;
        JSONObject json = new JSONObject();
        AsyncHttpClient.log.e("++++++", "---------");
        // Three reads: the newest row, every row (only its size is used), and with "limit 1,1" the
        // second-newest row.
        ArrayList<HashMap<String, String>> newList = getneirong("select * from list where uid='" + Utils.getUId() + "' order by time desc limit 1");
        AsyncHttpClient.log.e("++++++", newList.toString());
        ArrayList<HashMap<String, String>> allRecords = getneirong("select * from list where uid='" + Utils.getUId() + "'");
        ArrayList<HashMap<String, String>> list = getneirong("select * from list where uid='" + Utils.getUId() + "' order by time desc limit 1,1");
        if (newList != null && newList.size() != 0) {
            // User-table weight minus the newest logged weight, rounded half-up to one decimal.
            // For example, 62.0 - 60.5 gives "1.5".
            weightChange = "" + (getUserWeight() - Double.parseDouble(newList.get(0).get("weight")));
            weightChange = new BigDecimal(weightChange).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
            // With a single record there is no earlier weight to compare against, so the change
            // shows as "--".
            if (allRecords.size() == 1) {
                weightChange = "--";
            }

            if (finduser(Utils.getUId()) != null) {
                cl_days = Integer.parseInt(finduser(Utils.getUId()).get("cl_days"));
            }

        }
        if (list != null && list.size() != 0) {
            // upWeight is the raw stored string of the second-newest row.
            upWeight = list.get(0).get("weight");
        }
        try {
            json.put("upWeight", upWeight);
            json.put("weightChange", weightChange);
            json.put("cl_days", cl_days);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public void addList(Double weight, int time, String menu, int istb, int uid) {
        // Only menu is bound; weight, time, istb and uid are concatenated into the SQL.
        String sql = "INSERT INTO 'list' ('weight','time','menu','istb','uid') VALUES (" + weight + ", " + time + ", ?, " + istb + ", " + uid + ")";
        _execSql(sql, new Object[]{menu});

    }



    public HashMap<String, String> finduser(String id) {
        // Returns the first matching user row, or null when there is none; callers test for null
        // before parsing fields.
        ArrayList<HashMap<String, String>> list = _selectSql("select * from user where id=?", new String[]{id});
        HashMap<String, String> r = null;
        if (list.size() != 0) {
            r = list.get(0);
        }
        return r;
    }

    /**
     * 判断今天是饭等于 空
     * @return
     */
    public boolean checkTodayIsNull() {
        boolean flag = false;
        // Today's window here excludes a row timed exactly at midnight ("time >"), unlike
        // checkToday, which uses ">=".
        ArrayList<HashMap<String, String>> listData = _selectSql("select * from list where uid='" + Utils.getUId() + "' and time > " + (_getTodayZero() / 1000) + " and time < " + (getBeginDayOfTomorrow() / 1000) + " order by time desc limit 1");
        if (listData.isEmpty()) {
            flag = true;
        } else {
            String menu = listData.get(0).get("menu");
            // A row whose menu is empty counts as no record: every row of the user after today's
            // midnight is deleted through the select helper, and the method still reports true.
            if ("".equals(menu)) {
                getneirong("delete from list where uid='" + Utils.getUId() + "' and time > " + (_getTodayZero() / 1000));
                flag = true;
            }
        }
        return flag;
    }
    /**
     * 删除今天生成的一条新饭
     */
    public void deletelistNew() {
        // The subquery chooses the id of today's newest row, so at most one row is removed.
        _execSql("delete from list where id in (select id from list where uid='" + Utils.getUId() + "' and time > " + (_getTodayZero() / 1000) + " order by time desc limit 1)");

    }

    public void updatelist_istb(String weight) {
        // Targets the user's oldest row (ascending time, limit 1); its id is read by wrapping the
        // row map in a JSONObject.
        ArrayList<HashMap<String, String>> hashMaps=_selectSql("select * from list where uid='"+Utils.getUId()+"' order by time asc limit 1");
        JSONObject jsonObject;
        String id="";
        try {
            jsonObject = new JSONObject(hashMaps.get(0));
            id = jsonObject.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
       // Weight and id are bound as parameters; id stays "" if the JSON read failed.
       _execSql("update list set weight =? where id=? ", new Object[]{weight, id});
    }

    /**
     * 更改第一条
     * @param time
     */
    public void updatelist_time(String time) {
        // Moves the time of today's newest row to the bound value.
        _execSql("update list set time = ? where id in (select id from list where uid='" + Utils.getUId() + "' and time > " + (_getTodayZero() / 1000) + " order by time desc limit 1)", new Object[]{time});
    }

    public ArrayList<HashMap<String, String>>getlististb(){
       return  _selectSql("select * from list where uid='"+Utils.getUId()+"' and time > "+(_getTodayZero()/1000)+" order by time desc limit 1");

    }

    /**
     * 获取饭
     * @param weight
     * @return
     */
    public synchronized HashMap<String, Object> getList(double weight) {
        // getListTwo is synchronized on the same instance, so this nested call re-enters the lock
        // rather than waiting.
        HashMap<String, Object> menu = getListTwo(weight);
        return menu;

    }


    /**
     * 返回今天的菜单
     * @return
     */
    public String checkToday() {
        String menu ="";
        // Window from today's midnight (inclusive) to tomorrow's midnight, newest first.
        ArrayList<HashMap<String, String>> listData = _selectSql("select * from list where uid='" + Utils.getUId() + "' and time >=" + (_getTodayZero() / 1000) + " and time < " + (getBeginDayOfTomorrow() / 1000) + " order by time desc limit 1");
        _selectSql("select * from list where uid='" + Utils.getUId() + "'");
        if (!listData.isEmpty()) {
                // A row inside today's window normally gives a difference of 0; only that case
                // returns its menu, and any other leaves "".
                int isDiscrepant = getDiscrepantDays(new Date(Long.parseLong(listData.get(0).get("time")) * 1000),new Date());
              switch(isDiscrepant){
                  case 0:
                      menu =  listData.get(0).get("menu");
                      break;
              }

        }
        return menu;
    }



    public JSONArray getDKList() {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        JSONArray array = new JSONArray();
        ArrayList<HashMap<String, String>> listData;
        // Up to 31 of this month's rows, newest first, each turned into a yyyy-MM-dd string; two
        // rows on one day give two equal entries.
        listData = _selectSql("select * from list where uid='" + Utils.getUId() + "' and time>='" + (_getCurrentMonth() / 1000) + "'  order by time desc limit 31");

        if (!listData.isEmpty()) {
            for (int i = 0; i < listData.size(); i++) {
                Date date;
                String thisTime = listData.get(i).get("time");
                // A ten-digit time is treated as seconds and padded with "000" to become
                // milliseconds; longer values are used as they are.
                if (listData.get(i).get("time").length() == 10) {
                    thisTime = listData.get(i).get("time") + "000";
                }
                date = new Date(Long.parseLong(thisTime));
                array.put(sf.format(date));
            }
        }
        return array;
    }

    /**
     * 返回 这个月的时间戳
     *
     * @return
     */
    public long _getCurrentMonth() {
        // Returns the first day of the current month at 00:00:01, in milliseconds; SECOND is set
        // to 1, not 0.
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("UTC+8"));
        cal.setTime(date);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 1);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * 返回下月的时间戳
     *
     * @return
     */
    private long _getNextMonth() {
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("UTC+8"));
        cal.setTime(date);
        cal.add(Calendar.MONTH, 1);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR, 0);
        cal.set(Calendar.SECOND, 1);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * Recomputes bmr from the given weight and the stored height, age and gender. The code is
     * bmr/100 truncated and kept within 11..19, so 1324.7 gives 13.
     */
    public HashMap<String, Object> _menu(double weight) {
        int code = 11;
        ArrayList<HashMap<String, String>> data = _selectSql("select * from user where id='" + Utils.getUId() + "'");

        if (data.size() > 0) {
            HashMap<String, String> user = data.get(0);
            Double bmr = 13.88 * weight + 4.16 * Integer.parseInt(user.get("height")) - 3.43 * Integer.parseInt(user.get("age")) - 112.4 * Integer.parseInt(user.get("gender"));
            code = (int) (bmr / 100);
            if (code > 19 || code < 11)
                code = 11;
        }

        ArrayList<HashMap<String, String>> arr1 = _selectSql("select * from menu where type='A' AND `code`='" + code + "'");
        ArrayList<HashMap<String, String>> arr2 = _selectSql("select * from menu where type='B' AND `code`='" + code + "'");
        ArrayList<HashMap<String, String>> arr = new ArrayList<HashMap<String, String>>();
        // Both types are queried, but only one is used: a code above 15 takes type A, otherwise
        // type B.
        if (code > 15) {
            arr = arr1;
        } else {
            arr = arr2;
        }

        // The first matching row's menu JSON becomes nested HashMaps and ArrayLists.
        HashMap<String, Object> menu = parseJSONString(arr.get(0).get("menu"));

        if (checkWeightGain(weight) || checkWeightBalance(weight)) {
            menu = _removeFood(menu);
        }
        return menu;
    }

    /**
     * For the "午餐" and "晚餐" lists, drops items named "主食" and appends the "运动" entry. HashMap
     * equality compares contents, so a fresh _getPlayInfo() map matches one added earlier, and
     * applying this twice adds no duplicate.
     */
    private HashMap<String, Object> _removeFood(HashMap<String, Object> menu) {

        ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
        // The cast relies on parseJSONString having turned the array into a list of maps.
        for (HashMap<String, String> item : (ArrayList<HashMap<String, String>>) menu.get("午餐")) {
            if (!item.get("name").equals("主食")) {
                items.add(item);
            }
        }
        if (!items.contains(_getPlayInfo())) {
            items.add(_getPlayInfo());
        }
        menu.put("午餐", items);
        items = new ArrayList<HashMap<String, String>>();
        for (HashMap<String, String> item : (ArrayList<HashMap<String, String>>) menu.get("晚餐")) {
            if (!item.get("name").equals("主食")) {
                items.add(item);
            }
        }
        if (!items.contains(_getPlayInfo())) {
            items.add(_getPlayInfo());
        }
        menu.put("晚餐", items);
        return menu;
    }

    /**
     * Sets the dose of every "主食" item in both meal lists to "100克". The item maps are changed in
     * place, so the caller's menu changes too.
     */
    private HashMap<String, Object> _modFood(HashMap<String, Object> menu) {
        ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
        for (HashMap<String, String> item : (ArrayList<HashMap<String, String>>) menu.get("午餐")) {
            if (item.get("name").equals("主食")) {
                item.put("dose", "100克");
            }
            items.add(item);
        }
        menu.put("午餐", items);
        items = new ArrayList<HashMap<String, String>>();
        for (HashMap<String, String> item : (ArrayList<HashMap<String, String>>) menu.get("晚餐")) {
            if (item.get("name").equals("主食")) {
                item.put("dose", "100克");
            }
            items.add(item);
        }
        menu.put("晚餐", items);
        return menu;
    }

    /**
     * 获取 运动
     * @return
     */
    private HashMap<String, String> _getPlayInfo() {
        // A new map is built on each call, so callers can add it to a list without sharing one
        // instance.
        HashMap<String, String> ret = new HashMap<String, String>();
        ret.put("name", "运动");
        ret.put("dose", "15分钟");
        ret.put("mark", "");
        return ret;
    }

    /**
     * 返回现在的时间戳
     *
     * @return
     */
    private long _getCurTimeLong() {
        // Seconds since the epoch, narrowed to int and then widened back to long.
        long time = (int) ((System.currentTimeMillis()) / 1000);
        return time;
    }

    /**
     * 返回 今天的时间戳
     *
     * @return
     */
    public long _getTodayZero() {
        // Milliseconds; callers divide by 1000 to compare with the "list" table's time column.
        Long dayLongBegin = DateUtils.getDayLongBegin();
        return dayLongBegin;
    }

    /**
     * 返回 昨天的时间戳
     *
     * @return
     */
    public static Long getBeginDayOfYesterday() {
        // Today's local midnight minus one calendar day, returned in milliseconds.
        Calendar cal = new GregorianCalendar();
        cal.setTime(getDayBegin());
        cal.add(Calendar.DAY_OF_MONTH, -1);
        return cal.getTime().getTime();
    }

    /**
     * 返回 明天的时间戳
     *
     * @return
     */
    public long getBeginDayOfTomorrow() {
        long time = DateUtils.getBeginDayOfTomorrow().getTime();
        return time;
    }

    /**
     * The current day at 00:00:00.000 in the default time zone.
     */
    public static Date getDayBegin() {
        Calendar cal = new GregorianCalendar();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * Walks the keys and converts each value recursively. A key whose read throws is left out
     * after its stack trace is printed, and an object with no keys gives an empty map.
     */
    private static HashMap<String, Object> parseJSONObject(JSONObject jsonobj) {
        JSONArray names = jsonobj.names();
        HashMap<String, Object> map = new HashMap<String, Object>();
        if (names != null) {
            for (int i = 0; i < names.length(); i++) {
                try {
                    String key = names.getString(i);
                    Object obj = jsonobj.get(key);
                    map.put(key, parseUnknowObjectToJson(obj));
                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }
        }
        return map;
    }

    /**
     * Invalid JSON is logged and yields an empty map, so callers then see missing keys.
     */
    private static HashMap<String, Object> parseJSONString(String json) {
        HashMap<String, Object> map;
        try {
            JSONObject obj = new JSONObject(json);
            map = parseJSONObject(obj);
        } catch (JSONException e) {
            Log.e(TAG, "parseJSONString: " + e.getMessage());
            map = new HashMap<String, Object>();
        }
        return map;
    }

    private static ArrayList<Object> parseJSONArray(JSONArray jsonarr) {
        ArrayList<Object> list = new ArrayList<Object>();
        int len = jsonarr.length();
        for (int i = 0; i < len; i++) {
            try {
                Object o = jsonarr.get(i);
                list.add(parseUnknowObjectToJson(o));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return list;
    }

    /**
     * Strings, numbers, booleans and JSONObject.NULL are returned unchanged; only objects and
     * arrays are converted.
     */
    private static Object parseUnknowObjectToJson(Object o) {
        if (o instanceof JSONObject) {
            o = parseJSONObject((JSONObject) o);
        } else if (o instanceof JSONArray) {
            o = parseJSONArray((JSONArray) o);
        }
        return o;
    }

    /**
     * Turns maps and lists back into JSONObject and JSONArray by writing them with JSONStringer
     * and parsing the result. If anything throws, the exception message string is returned in
     * place of the value.
     */
    private static Object jsonEnclose(Object obj) {
        Object o;
        try {
            if (obj instanceof Map) {
                Map<String, Object> map = (Map<String, Object>) obj;
                Iterator<Map.Entry<String, Object>>iterator = map.entrySet().iterator();
                JSONStringer jsonStringer = new JSONStringer().object();
                while (iterator.hasNext()) {
                    Map.Entry<String, Object> entry = iterator.next();
                    jsonStringer.key(entry.getKey()).value(jsonEnclose(entry.getValue()));
                }
                o = new JSONObject(new JSONTokener(jsonStringer.endObject().toString()));
            } else if (obj instanceof List) {
                List<Object> list = (List<Object>) obj;
                JSONStringer jsonStringer = new JSONStringer().array();
                for (int i = 0; i < list.size(); i++) {
                    jsonStringer.value(jsonEnclose(list.get(i)));
                }
                JSONArray jsonArray = new JSONArray(new JSONTokener(jsonStringer.endArray().toString()));
                o = jsonArray;
            } else {
                o = obj;
            }
        } catch (Exception e) {
            o = e.getMessage();
        }
        return o;
    }

    public ArrayList<HashMap<String, String>> getneirong(String sql) {
        return _selectSql(sql);
    }

    public ArrayList<HashMap<String, String>> _selectSql(String sql) {
        return _selectSql(sql, null);
    }

    /**
     * Every value is read with getString and keyed by column name, so numbers come back as strings
     * and SQL NULL as null.
     */
    private ArrayList<HashMap<String, String>> _selectSql(String sql, String[] args) {
        SQLiteDatabase db = _getDB();
        Cursor cursor = db.rawQuery(sql, args);
        ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
        while (cursor.moveToNext()) {
            HashMap<String, String> row = new HashMap<String, String>();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                String value = cursor.getString(i);
                String name = cursor.getColumnName(i);
                row.put(name, value);
            }
            rows.add(row);
        }
        cursor.close();
        // The handle is closed after each query, so no connection carries over to the next call.
        db.close();
        return rows;
    }

    public void setsql(String sql) {
        _execSql(sql);
    }

    private void _execSql(String sql) {
        SQLiteDatabase db = _getDB();
        db.execSQL(sql);
        db.close();
    }

    private void _execSql(String sql, Object[] args) {
        SQLiteDatabase db = _getDB();
        db.execSQL(sql, args);
        db.close();
    }

    /**
     * Copies the bundled foot_list resource into the app's db directory in 7168-byte chunks, then
     * opens the file. Any exception is logged, and null is returned.
     */
    private SQLiteDatabase _getDB() {
        SQLiteDatabase database = null;
        try {
            String databaseFilename = DATABASE_PATH + "/" + DATABASE_FILENAME;
            File dir = new File(DATABASE_PATH);
            // mkdir creates only the final "db" level.
            if (!dir.exists()) {
                dir.mkdir();
            }
            // The copy happens only when the file is absent, so an existing database file is never
            // overwritten by the resource.
            if (!(new File(databaseFilename)).exists()) {
                // 获得封装 res/raw 文件夹中的资源文件 foot_list.sqlite 的 inputStream对象
                InputStream is = _cxt.getResources().openRawResource(R.raw.foot_list);
                FileOutputStream fos = new FileOutputStream(databaseFilename);
                byte[] buffer = new byte[7168];
                int count = 0;
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.close();
                is.close();
            }
            database = SQLiteDatabase.openOrCreateDatabase(databaseFilename, null);

        } catch (Exception e) {
            Log.e(TAG, "_getDB: " + e.getMessage());
        }
        return database;
    }

    /**
     * 返回 数据库中的最新的体重
     * @return
     */
    public Double getUserWeight() {


        double weight = 0;
        // Reads the weight kept on the user row, not the "list" log; returns 0 when there is no
        // user row.
        ArrayList<HashMap<String, String>> listData = _selectSql("select * from user where id='"+Utils.getUId()+"' ");
        if (!listData.isEmpty()) {
            weight = Double.parseDouble(listData.get(0).get("weight"));
        }
        return weight;
    }


    /**
     * Difference in calendar days: within one year it is the gap in DAY_OF_YEAR, and across years
     * it adds 365 or 366 for each year from year1 up to year2 - 1. For example, 31 December of a
     * common year (day 365) to 1 January (day 1) gives 365 + (1 - 365) = 1. The result is negative
     * when dateEnd comes first.
     */
    public static int getDiscrepantDays(Date dateStart, Date dateEnd) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(dateStart);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(dateEnd);

        int day1 = cal1.get(Calendar.DAY_OF_YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);

        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);

        if (year1 != year2) //不同年
        {
            int timeDistance = 0;
            for (int i = year1; i < year2; i++) {
                // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400.
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) //闰年
                {
                    timeDistance += 366;

                } else { //不是闰年
                    timeDistance += 365;

                }
            }
            return timeDistance + (day2 - day1);
        } else {//同一年

            System.out.println("判断day2 - day1 : " + (day2 - day1));
            return day2 - day1;
        }
    }

    /**
     * 获取分享产品的url
     * @param day 坚持的天数
     * @return
     */
    public String shareUrl(String day) {
        String weightChange = "" ;
            try {

                // weightChange comes from UpMainData's JSON and stays "" if parsing fails.
                JSONObject jsonObject = new JSONObject(UpMainData());
                weightChange = jsonObject.getString("weightChange");
                jsonObject.getString("cl_days");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        //服务器
        String url ="http://share.example/index.html?thin=" +weightChange + "&day=" + day + "&name="+ Uri.encode(Helper.getMyInfo().getName()) +"&avatar="+ Uri.encode(Helper.getPortraitUrl().toString());

        return url;
    }

    public String getMenu(int id) {
        // The result is the row map's toString form, such as "{menu=...}", or the text "null" when
        // no row matches.
        ArrayList<HashMap<String, String>> hashMaps = _selectSql("select menu from menu where id='" + id + "' ");
        String my_menu = "null";
        if (hashMaps != null && hashMaps.size() != 0 && hashMaps.get(0) != null) {
            my_menu = hashMaps.get(0).toString();
        }
        return my_menu;
    }

    /**
     * 获取饭，今天没有记录时写入一条
     * @param weight
     * @return
     */
    public synchronized HashMap<String, Object> getListTwo(double weight) {
        // Checks whether today already has a row, using a window that includes midnight.
        ArrayList<HashMap<String, String>> listData = _selectSql("select * from list where uid='" + Utils.getUId() + "' and time >= " + (_getTodayZero() / 1000) + " and time <  " + (getBeginDayOfTomorrow() / 1000) + "  order by time desc limit 1");
        HashMap<String, Object> menu = null;
        // The menu is built before the insert, so the stored row holds the menu as _menuTwo
        // returns it.
        menu = _menuTwo(weight);

        if (listData.isEmpty()) {

            // The streak is updated while today's row does not exist yet, so SAVEMainData compares
            // against yesterday's data alone.
            SAVEMainData(weight);
            String menu_str = new JSONObject(menu).toString();
            // Time goes in as seconds; 'update' is 0 and istb is 1, with menu and uid bound as
            // parameters.
            String sqlList = "INSERT INTO 'list' ('menu', 'time', 'weight', 'update', 'istb', 'uid') VALUES (?, " + _getCurTimeLong() + ", " + weight + "," + " 0 , 1 ,?)";
            _execSql(sqlList, new Object[]{menu_str, Utils.getUId()});

        }
        // _menuTwo has already trimmed the menu, so this second pass finds no "主食" and skips "运动"
        // because it is already present.
        if (checkWeightGain(weight) || checkWeightBalance(weight)) {
            menu = _removeFood(menu);
        }
        return menu;
    }

    /**
     * The code comes from the stored bmr, not the weight passed in, and rises by one for each full
     * 2.5 of loss against the stored user weight.
     */
    public HashMap<String,Object> _menuTwo(double weight) {
        int code = 11;
        ArrayList<HashMap<String,String>> data = _selectSql("select * from user where id='"+Utils.getUId()+"'");
        String type="A";
        Double userWeight;
        Double changeWeight;
        if (data.size() > 0) {
            HashMap<String,String> user = data.get(0);
            Integer sex =Integer.parseInt(user.get("gender"));
            // Rounds the stored bmr up before dividing, so 1437.1 becomes 1438 and code becomes
            // 14; the integer division drops the remainder.
            Integer bmr = new BigDecimal(user.get("bmr")).setScale(0, BigDecimal.ROUND_UP).intValue();
            code = bmr/100;
            userWeight = Double.parseDouble(user.get("weight"));
            changeWeight = userWeight-weight;
            // Truncated toward zero: a stored 65.0 and a current 59.0 give 6.0 / 2.5 = 2.4, so
            // steps is 2.
            int steps = new BigDecimal(changeWeight/2.5).intValue();
            // A loss of exactly 2.5 gives steps 1, but it is not applied because the test is
            // strict.
            if(changeWeight > 2.5){
                code += steps;
            }
            // The clamp runs after the steps are added, so a result above 19 falls back to 11, not
            // 19. For example, bmr 1850 gives 18, plus 2 makes 20, which becomes 11.
            if(code > 19 || code < 11)
                code =  11;
            // Gender 0 selects type A, and any other value selects type B.
            if( sex == 0){
                type = "A";
            }else{
                type = "B";
            }
        }

        ArrayList<HashMap<String,String>> arr = _selectSql("select * from menu where type='"+type+"' AND `code`='"+code+"'");
        // The first row for this type and code supplies the menu JSON.
        HashMap<String,Object> menu = parseJSONString(arr.get(0).get("menu"));

        if(checkWeightGain(weight) || checkWeightBalance(weight)){
            menu= _removeFood(menu);
        }
        return menu;
    }
}
