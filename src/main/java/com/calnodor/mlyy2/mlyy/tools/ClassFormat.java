/*
 * Converts records between the bean classes and the greendao entity classes by copying fields one
 * by one, and formats dates as year-month-day text. Weight conversions do not copy the source's
 * menu; each one asks DbController for a menu map for the weight value and stores that map
 * serialized as a JSON string. The list converters repeat the per-item mapping inline, so a new
 * field must be added to both the single and the list version.
 */
package com.calnodor.mlyy2.mlyy.tools;

import android.app.Activity;
import android.content.Context;

import com.calnodor.mlyy2.mlyy.been.MySgin;
import com.calnodor.mlyy2.mlyy.been.MySginLine;
import com.calnodor.mlyy2.mlyy.been.MyUser;
import com.calnodor.mlyy2.mlyy.been.MyWeight;
import com.calnodor.mlyy2.mlyy.greendao.Sgin;
import com.calnodor.mlyy2.mlyy.greendao.SginLine;
import com.calnodor.mlyy2.mlyy.greendao.User;
import com.calnodor.mlyy2.mlyy.greendao.Weight;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ClassFormat {

    /**
     * A null user throws NullPointerException at the first getter; the entity's user_dj column
     * receives the bean's spare3 value.
     */
    public static User toUser(MyUser user) {
        User dbUser = new User();
        dbUser.setAge(user.getAge());
        dbUser.setId(user.getId());
        dbUser.setUser_info_id(user.getUserId());
        dbUser.setHeight(user.getHeight());
        dbUser.setWeight(user.getWeight());
        dbUser.setBirthday(user.getBirthday());
        dbUser.setBmi(user.getBmi());
        dbUser.setBmi_dj(user.getBmiDj());
        dbUser.setBmr(user.getBmr());
        dbUser.setFpdj(user.getFpdj());
        dbUser.setMenu_days(user.getMenuDays());
        dbUser.setCrtate_time(user.getCrtateTime());
        dbUser.setUpdate_time(user.getUpdateTime());
        dbUser.setUser_name(user.getUserName());
        dbUser.setStandard_weight(user.getStandardWeight());
        dbUser.setQuota_json(user.getQuotaJson());
        dbUser.setUser_dj(user.getSpare3());
        dbUser.setSex(user.getSex());
        dbUser.setSignDays(user.getSignDays());
        return dbUser;
    }

    public static Weight toWeight(MyWeight weight, Activity context) {
        // The menu is derived from the weight value through the database lookup, replacing
        // whatever menu the bean carried.
        HashMap<String, Object> menu = DbController.getInstance(context).getMenu(weight.getWeight());
        // new JSONObject(map) turns the map's entries into a JSON object, and toString gives the
        // compact text stored in the menu field.
        String menuString = new JSONObject(menu).toString();
        Weight dbWeight = new Weight();
        dbWeight.setWeight(weight.getWeight());
        dbWeight.setId(weight.getId());
        dbWeight.setMenu(menuString);
        dbWeight.setMlyy_user_id(weight.getMlyyUserId());
        dbWeight.setDay(weight.getDay());
        dbWeight.setHms(weight.getHms());
        dbWeight.setMonth(weight.getMonth());
        dbWeight.setYear(weight.getYear());
        dbWeight.setQuotaJson(weight.getQuotaJson());
        dbWeight.setYmd(weight.getYmd());
        dbWeight.setCreate_time(weight.getCreateTime());
        dbWeight.setUpdate_time(weight.getUpdateTime());
        return dbWeight;
    }

    /**
     * Entity-to-bean direction of toWeight; it also recomputes the menu from the weight rather
     * than copying the entity's stored menu text.
     */
    public static MyWeight toMyWeight(Weight weight, Activity context) {
        HashMap<String, Object> menu = DbController.getInstance(context).getMenu(weight.getWeight());
        String menuString = new JSONObject(menu).toString();
        MyWeight myWeight = new MyWeight();
        myWeight.setWeight(weight.getWeight());
        myWeight.setId(weight.getId());
        myWeight.setMenu(menuString);
        myWeight.setMlyyUserId(weight.getMlyy_user_id());
        myWeight.setDay(weight.getDay());
        myWeight.setHms(weight.getHms());
        myWeight.setMonth(weight.getMonth());
        myWeight.setYear(weight.getYear());
        myWeight.setQuotaJson(weight.getQuotaJson());
        myWeight.setYmd(weight.getYmd());
        myWeight.setCreateTime(weight.getCreate_time());
        myWeight.setUpdateTime(weight.getUpdate_time());
        return myWeight;
    }

    /**
     * Today's date in the device's default time zone, as a four-digit year, two-digit month and
     * two-digit day joined by hyphens; a new formatter per call means no formatter state is shared
     * between threads.
     */
    public static String getData() {
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(date);
    }

    /**
     * Same pattern as getData, applied to the given date instead of the current time.
     */
    public static String getBrithday(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(date);
    }

    /**
     * Builds the greendao Sgin entity from a MySgin bean, copying creation time, id, user id and
     * year, month and day.
     */
    public static Sgin toMySgin(MySgin sginFrom) {
        Sgin sgin = new Sgin();
        sgin.setCreate_time(sginFrom.getCreateTime());
        sgin.setDay(sginFrom.getDay());
        sgin.setId(sginFrom.getId());
        sgin.setMonth(sginFrom.getMonth());
        sgin.setMlyy_user_id(sginFrom.getMlyyUserId());
        sgin.setYear(sginFrom.getYear());
        return sgin;
    }

    /**
     * Same as toMySgin plus the sgin_line value; it also builds the entity from the bean.
     */
    public static SginLine toMySginLine(MySginLine sginLineFrome) {
        SginLine sginLine = new SginLine();
        sginLine.setCreate_time(sginLineFrome.getCreateTime());
        sginLine.setDay(sginLineFrome.getDay());
        sginLine.setId(sginLineFrome.getId());
        sginLine.setMonth(sginLineFrome.getMonth());
        sginLine.setMlyy_user_id(sginLineFrome.getMlyyUserId());
        sginLine.setYear(sginLineFrome.getYear());
        sginLine.setSgin_line(sginLineFrome.getSginLine());
        return sginLine;
    }

    /**
     * One new entity per element in input order, an empty list giving an empty list; the field
     * mapping duplicates toMySginLine.
     */
    public static List<SginLine> toListSginLine(List<MySginLine> list) {
        List<SginLine> sginLines = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            SginLine sginLine = new SginLine();
            sginLine.setCreate_time(list.get(i).getCreateTime());
            sginLine.setDay(list.get(i).getDay());
            sginLine.setId(list.get(i).getId());
            sginLine.setMonth(list.get(i).getMonth());
            sginLine.setMlyy_user_id(list.get(i).getMlyyUserId());
            sginLine.setYear(list.get(i).getYear());
            sginLine.setSgin_line(list.get(i).getSginLine());
            sginLines.add(sginLine);
        }
        return sginLines;
    }

    /**
     * Same mapping as toMySgin, applied per element and keeping input order.
     */
    public static List<Sgin> toListSgin(List<MySgin> list) {
        List<Sgin> listsgin = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            Sgin sgin = new Sgin();
            sgin.setCreate_time(list.get(i).getCreateTime());
            sgin.setDay(list.get(i).getDay());
            sgin.setId(list.get(i).getId());
            sgin.setMonth(list.get(i).getMonth());
            sgin.setMlyy_user_id(list.get(i).getMlyyUserId());
            sgin.setYear(list.get(i).getYear());
            listsgin.add(sgin);
        }
        return listsgin;
    }


    /**
     * Accepts any Context, unlike toWeight's Activity; each element triggers its own DbController
     * menu lookup, so n weights cost n lookups.
     */
    public static List<Weight> toListWeight(List<MyWeight> list, Context context) {
        List<Weight> weights = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            HashMap<String, Object> menu = DbController.getInstance(context).getMenu(list.get(i).getWeight());
            String menuString = new JSONObject(menu).toString();
            Weight dbWeight = new Weight();
            dbWeight.setWeight(list.get(i).getWeight());
            dbWeight.setId(list.get(i).getId());
            dbWeight.setMenu(menuString);
            dbWeight.setMlyy_user_id(list.get(i).getMlyyUserId());
            dbWeight.setDay(list.get(i).getDay());
            dbWeight.setHms(list.get(i).getHms());
            dbWeight.setMonth(list.get(i).getMonth());
            dbWeight.setYear(list.get(i).getYear());
            dbWeight.setQuotaJson(list.get(i).getQuotaJson());
            dbWeight.setYmd(list.get(i).getYmd());
            dbWeight.setCreate_time(list.get(i).getCreateTime());
            dbWeight.setUpdate_time(list.get(i).getUpdateTime());
            weights.add(dbWeight);
        }
        return weights;
    }
}
