package com.syvavel.home.tools;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvavel.home.been.CourseList;
import com.syvavel.home.been.MedicineTypeList;
import com.syvavel.home.been.User;
import com.syvavel.shop.been.PopList;
import com.syvavel.user.been.Agreement;

import java.util.List;

/**
 * Reads and writes every value in one private preferences file, "TING_HUI_APP". initData must run
 * first, or every call throws NullPointerException on the null context.
 */
public class SPUtil{
    static SPUtil util;
    private Context mcontext;

    private final String file_name = "TING_HUI_APP";
    private final int sp_mode = Context.MODE_PRIVATE;


    public static SPUtil getInstance() {
        if (util == null) {
            synchronized (SPUtil.class) {
                if (util == null) {
                    util = new SPUtil();
                }
            }
        }
        return util;
    }


    public void initData(Application application) {
        this.mcontext = application.getApplicationContext();

    }

    /**
     * data must be a String, Boolean, Float, Integer or Long. Null is not written, and any other
     * type throws ClassCastException. commit writes synchronously and returns whether the write
     * succeeded.
     */
    public boolean put(String key, Object data) {
        SharedPreferences.Editor editor = mcontext.getSharedPreferences(file_name, sp_mode).edit();
        if (data instanceof String) {
            // Null or empty strings are skipped, so the old value stays. Use remove to clear a
            // key.
            if (!TextUtils.isEmpty((String) data)) {
                editor.putString(key, (String) data);
            }
        } else if (data instanceof Boolean) {
            editor.putBoolean(key, (Boolean) data);
        } else if (data instanceof Float) {
            editor.putFloat(key, (Float) data);
        } else if (data instanceof Integer) {
            editor.putInt(key, (Integer) data);
        } else if (data != null) {
            editor.putLong(key, (Long) data);
        }
        return editor.commit();
    }

    /**
     * Same storage rules as put.
     */
    public  boolean putMp3(String key, Object data) {
        SharedPreferences.Editor editor = mcontext.getSharedPreferences(file_name, sp_mode).edit();
        if (data instanceof String) {
            if (!TextUtils.isEmpty((String) data)) {
                editor.putString(key, (String) data);
            }
        } else if (data instanceof Boolean) {
            editor.putBoolean(key, (Boolean) data);
        } else if (data instanceof Float) {
            editor.putFloat(key, (Float) data);
        } else if (data instanceof Integer) {
            editor.putInt(key, (Integer) data);
        } else {
            editor.putLong(key, (Long) data);
        }
        return editor.commit();
    }

    public String getString(String key, String defValue) {
        SharedPreferences sp = mcontext.getSharedPreferences(file_name, sp_mode);
        String result = sp.getString(key, defValue);
        return result;
    }

    /**
     * defValue is unboxed, so passing null throws NullPointerException.
     */
    public Float getFloat(String key, Float defValue) {
        SharedPreferences sp = mcontext.getSharedPreferences(file_name, sp_mode);
        Float result = sp.getFloat(key, defValue);
        return result;
    }

    public int getInt(String key, int defValue) {
        SharedPreferences sp = mcontext.getSharedPreferences(file_name, sp_mode);
        int result = sp.getInt(key, defValue);
        return result;
    }

    public boolean getBoolean(String key, boolean defValue) {
        SharedPreferences sp = mcontext.getSharedPreferences(file_name, sp_mode);
        boolean bool = sp.getBoolean(key, defValue);
        return bool;
    }

    public void remove(String key) {
        SharedPreferences sp = mcontext.getSharedPreferences(file_name, sp_mode);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * putUser("") leaves the stored user in place because put skips empty strings. Use removeUser
     * to log out.
     */
    public boolean putUser(String userJson) {
        return put("user", userJson);
    }

    public User getUser() {
        // An empty string means no user is saved, so null is returned.
        String user = getString("user", "");
        if (user.equals(""))
            return null;
        return JSON.parseObject(user, User.class);
    }

    /**
     * Stored as a String, for example putInlet(3) saves "3". Read it only with getString, because
     * getInt on a String value throws ClassCastException.
     */
    public String getInlet() {
        return getString("inlet", "5");
    }

    public boolean putInlet(int inlet) {
        return put("inlet", "" + inlet);
    }

    public boolean putGuide(boolean guideShown) {
        return put("guide", guideShown);
    }

    public boolean putCustomerServiceQRCodeUrl(String CustomerServiceQRCodeUrl) {
        return put("customerServiceQRCodeUrl", CustomerServiceQRCodeUrl);
    }

    public String getCustomerServiceQRCodeUrl() {
        return getString("customerServiceQRCodeUrl", "");
    }

    public boolean getGuide() {
        return getBoolean("guide", false);
    }

    //保存广告
    public boolean putAdvert(String advertJson) {
        return put("advert", advertJson);
    }

    //广告
    public String getAdvert() {
        return getString("advert", "");
    }


    public void removeUser() {
        remove("user");
    }


    public String getHome() {
        return getString("home", "");
    }

    public boolean putHome(String homeJson) {
        return put("home", homeJson);
    }


    public String getYSHW() {
        return getString("yshw", "");
    }

    public boolean putYSHW(String yshwJson) {
        return put("yshw", yshwJson);
    }


    public String getZYKC() {
        return getString("zykc", "");
    }

    public boolean putZYKC(String zykcJson) {
        return put("zykc", zykcJson);
    }


    /**
     * Same type rules as put, always under the key "music". apply writes in the background, so
     * success is not known here and false is returned.
     */
    public boolean putMusic(Object data) {
        SharedPreferences.Editor editor = mcontext.getSharedPreferences(file_name, sp_mode).edit();
        if (data instanceof String) {
            if (!TextUtils.isEmpty((String) data)) {
                editor.putString("music", (String) data);
            }
        } else if (data instanceof Boolean) {
            editor.putBoolean("music", (Boolean) data);
        } else if (data instanceof Float) {
            editor.putFloat("music", (Float) data);
        } else if (data instanceof Integer) {
            editor.putInt("music", (Integer) data);
        } else {
            editor.putLong("music", (Long) data);
        }
        editor.apply();
        return false;
    }


    public String getMusic() {
        return getString("music", "");
    }


    public boolean putSerachCourse(String historyJson) {
        return put("serach_course", historyJson);
    }


    public String getSerachCourse() {
        return getString("serach_course", "");
    }

    public boolean putSerachArticle(String historyJson) {
        return put("serach_course", historyJson);
    }


    public String getSerachArticle() {
        return getString("serach_course", "");
    }

    public boolean putFontSize(int fontSizeIndex) {
        return put("fontSize", fontSizeIndex);
    }

    public int getFontSize() {
        return getInt("fontSize", 1);
    }

    public boolean putValvoza_user_id(String valvoza_user_id){
        return put("valvoza_user_id", valvoza_user_id);
    }
    public String getValvoza_user_id() {
        return getString("valvoza_user_id", "");
    }


//    保存


    public CourseList getMusicCourseList(String courseId) {
        // Each course has its own key, for example courseId "abc" is stored as "music_abc".
        String str = getString("music_" + courseId, "");
        if (str == "")
            return null;
        return JSON.parseObject(str, CourseList.class);
    }

    public boolean putMusicCourseList(String courseId, CourseList course) {
        return put("music_" + courseId, JSON.toJSONString(course));
    }

    public List<MedicineTypeList> getZYZSMedicinet() {
        String str = getString("medicinetype", "");
        if (str == "")
            return null;
        return JSON.parseArray(str, MedicineTypeList.class);
    }

    public boolean putZYZSMedicine(List<MedicineTypeList> typeLists) {
        return put("medicinetype", JSON.toJSONString(typeLists));
    }


//    悦乐历史


    public boolean putAlbumId(String albumid) {
        return put("albumId", albumid);
    }

    public String getAlbumId() {
        return getString("albumId", "");
    }

    public boolean putAlbumType(String albumType) {
        return put("albumType", albumType);
    }

    public String getAlbumType() {
        return getString("albumType", "0");
    }








//    隐私协议
    public boolean putSysUserProtocolList(String agreementsJson) {
        return put("SysUserProtocolList", agreementsJson);
    }

    /**
     * The stored text is one JSON object keyed by agreement name, each value an Agreement. When
     * the file is empty or nothing parses for name, an empty string is returned.
     */
    public String getSysUserProtocolList(String name) {
        String str = getString("SysUserProtocolList", "");
        if (str==""){return "";}
        String agreementJson = JSON.parseObject(str).getString(name);
        Agreement agreement = JSON.parseObject(agreementJson, Agreement.class);
        if (agreement != null) {
            return agreement.getProtocolContent();
        }
        return "";
    }


    public boolean putSpeed(int speedIndex) {
        return put("speed", speedIndex);
    }

    public int getSpeed() {
        return getInt("speed", 2);
    }


    public  boolean putWindowHave(boolean have_window) {
        return put("have_window", have_window);
    }

    public  boolean getWindowHave( ) {
        return getBoolean("have_window",false);
    }

//    保存秒杀

    public boolean putMIAOSHAIDHOME(PopList popList) {
        return put("MIAOSHAIDHOME", JSON.toJSONString(popList));
    }

    public PopList getMISHAIDHOME() {
        String name = getString("MIAOSHAIDHOME", "");
        if (name.equals(""))
            return null;
        return JSON.parseObject(name, PopList.class);
    }

public boolean getGuideHome1() {
    return getBoolean("GuideHome1", false);
}
    /**
     * Only ever sets true. Resetting the flag needs remove("GuideHome1").
     */
    public boolean putGuideHome1() {
        return put("GuideHome1",true);
    }


}
