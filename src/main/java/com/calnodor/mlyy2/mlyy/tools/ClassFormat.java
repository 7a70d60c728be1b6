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

/**
 * Converts between the network beans and the local greendao entities, and formats dates as
 * yyyy-MM-dd.
 */
public class ClassFormat {

    /**
     * Copies field by field; a null argument throws NullPointerException.
     */
    public static User toUser(MyUser user) {
        User user1 = new User();
        user1.setAge(user.getAge());
        user1.setId(user.getId());
        user1.setUser_info_id(user.getUserId());
        user1.setHeight(user.getHeight());
        user1.setWeight(user.getWeight());
        user1.setBirthday(user.getBirthday());
        user1.setBmi(user.getBmi());
        user1.setBmi_dj(user.getBmiDj());
        user1.setBmr(user.getBmr());
        user1.setFpdj(user.getFpdj());
        user1.setMenu_days(user.getMenuDays());
        user1.setCrtate_time(user.getCrtateTime());
        user1.setUpdate_time(user.getUpdateTime());
        user1.setUser_name(user.getUserName());
        user1.setStandard_weight(user.getStandardWeight());
        user1.setQuota_json(user.getQuotaJson());
        // user_dj is filled from spare3, not from a field of matching name.
        user1.setUser_dj(user.getSpare3());
        user1.setSex(user.getSex());
        user1.setSignDays(user.getSignDays());
        return user1;
    }

    /**
     * The menu is not taken from the incoming bean. It is looked up in the local database by
     * weight and stored as a JSON string, so it reflects the local table.
     */
    public static Weight toWeight(MyWeight weight, Activity context) {
        HashMap<String, Object> menu = DbController.getInstance(context).getMenu(weight.getWeight());
        String menuString = new JSONObject(menu).toString();
        Weight weight1 = new Weight();
        weight1.setWeight(weight.getWeight());
        weight1.setId(weight.getId());
        weight1.setMenu(menuString);
        weight1.setMlyy_user_id(weight.getMlyyUserId());
        weight1.setDay(weight.getDay());
        weight1.setHms(weight.getHms());
        weight1.setMonth(weight.getMonth());
        weight1.setYear(weight.getYear());
        weight1.setQuotaJson(weight.getQuotaJson());
        weight1.setYmd(weight.getYmd());
        weight1.setCreate_time(weight.getCreateTime());
        weight1.setUpdate_time(weight.getUpdateTime());
        return weight1;
    }

    /**
     * The menu is rebuilt here the same way, so any menu held on the entity is replaced by a fresh
     * lookup.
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
     * Returns today's date in the device's default time zone. A new formatter is made per call so
     * no SimpleDateFormat, which is not thread-safe, is shared.
     */
    public static String getData() {
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(date);
    }

    /**
     * Uses the same pattern as getData, applied to the given date; a null date fails in format.
     */
    public static String getBrithday(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(date);
    }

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
     * Unlike toMySgin, this also copies the sgin line value.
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
     * An empty list gives an empty list; the output matches the input one to one, in the same
     * order.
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
     * Makes one menu lookup per element, so cost grows with the list. It accepts any Context,
     * while toWeight requires an Activity.
     */
    public static List<Weight> toListWeight(List<MyWeight> list, Context context) {
        List<Weight> weights = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            HashMap<String, Object> menu = DbController.getInstance(context).getMenu(list.get(i).getWeight());
            String menuString = new JSONObject(menu).toString();
            Weight weight1 = new Weight();
            weight1.setWeight(list.get(i).getWeight());
            weight1.setId(list.get(i).getId());
            weight1.setMenu(menuString);
            weight1.setMlyy_user_id(list.get(i).getMlyyUserId());
            weight1.setDay(list.get(i).getDay());
            weight1.setHms(list.get(i).getHms());
            weight1.setMonth(list.get(i).getMonth());
            weight1.setYear(list.get(i).getYear());
            weight1.setQuotaJson(list.get(i).getQuotaJson());
            weight1.setYmd(list.get(i).getYmd());
            weight1.setCreate_time(list.get(i).getCreateTime());
            weight1.setUpdate_time(list.get(i).getUpdateTime());
            weights.add(weight1);
        }
        return weights;
    }
}
