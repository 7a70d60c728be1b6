/*
 * Keeps app settings in one private SharedPreferences file through a lazily created singleton.
 * initData must run first, because every accessor calls getSharedPreferences on the stored
 * context. The generic put and get methods store strings and primitives. The named helpers each
 * fix one key and one default, and object values (User, WXPay, PopList) are stored as fastjson
 * strings and parsed back on read. Writes through put use commit, which is synchronous and returns
 * whether it succeeded, while putShopCar uses apply and always reports true.
 */
package com.syvavel.shop.tools;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.shop.been.PopList;
import com.syvavel.shop.been.WXPay;
import com.syvavel.user.been.Agreement;
import com.syvavel.user.been.User;

public class SPUtil {
    private Context context;
    static SPUtil util;
    private final String fileName = "TING_HUI_APP";
    private final int spMode = Context.MODE_PRIVATE;

    /**
     * Double-checked locking creates the single instance on first use; later calls return it
     * without entering the synchronized block.
     */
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

    /**
     * Only the application context is kept, so the long-lived singleton does not hold onto a
     * shorter-lived context.
     */
    public void initData(Application application) {
        this.context = application.getApplicationContext();
    }

    /**
     * Dispatches on the runtime type of value. An empty string writes nothing, so putAdvert("")
     * after putAdvert("x") still leaves "x" stored. A null value also writes nothing, but commit
     * still runs. Any other non-null type is cast to Long, so it must be a Long.
     */
    public boolean put(String key, Object value) {
        SharedPreferences sp = context.getSharedPreferences(fileName, spMode);
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof String) {
            if (!TextUtils.isEmpty((String) value)) {
                editor.putString(key, (String) value);
            }
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value != null) {
            editor.putLong(key, (Long) value);
        }
        return editor.commit();
    }

    public String getString(String key, String defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(fileName, spMode);
        return sp.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(fileName, spMode);
        return sp.getInt(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(fileName, spMode);
        return sp.getBoolean(key, defaultValue);
    }

    public void remove(String key) {
        SharedPreferences sp = context.getSharedPreferences(fileName, spMode);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.commit();
    }

    public boolean putUser(User user) {
        return put("user", JSON.toJSONString(user));
    }

    public void removeUser() {
        remove("user");
    }

    /**
     * An empty stored string means no user has been saved; otherwise the JSON is parsed back into
     * a User.
     */
    public User getUser() {
        String json = getString("user", "");
        if (json.equals("")) {
            return null;
        }
        return JSON.parseObject(json, User.class);
    }

    public boolean putGuide(boolean guide) {
        return put("guide", guide);
    }

    public boolean getGuide() {
        return getBoolean("guide", false);
    }

    public boolean putAdvert(String v) {
        return put("advert", v);
    }

    public String getAdvert() {
        return getString("advert", "");
    }

    public String getHome() {
        return getString("home", "");
    }

    public boolean putHome(String v) {
        return put("home", v);
    }


    public String getShop() {
        return getString("shop", "");
    }

    public boolean putShopBanner(String v) {
        return put("shopbanner", v);
    }

    public String getShopBanner() {
        return getString("shopbanner", "");
    }

    public boolean putShop(String v) {
        return put("shop", v);
    }

    public String getYSHW() {
        return getString("yshw", "");
    }

    public boolean putYSHW(String v) {
        return put("yshw", v);
    }

    public String getZYKC() {
        return getString("zykc", "");
    }

    public boolean putZYKC(String v) {
        return put("zykc", v);
    }

    public boolean putMusic(String v) {
        return put("music", v);
    }

    public String getMusic() {
        return getString("music", "");
    }

    /**
     * Uses the same "serach_course" key as putSerachArticle, so writing either one replaces the
     * value the other reads.
     */
    public boolean putSerachCourse(String serachcourse) {
        return put("serach_course", serachcourse);
    }

    public String getSerachCourse() {
        return getString("serach_course", "");
    }


    public boolean putSerachArticle(String serachcourse) {
        return put("serach_course", serachcourse);
    }

    public String getSerachArticle() {
        return getString("serach_course", "");
    }

    /**
     * A stored literal "null" is treated as an empty cart; any other value is read from
     * preferences a second time and returned.
     */
    public String getShopCar() {
        String cartJson = getString("shopcar2", "");
        if (cartJson.equals("null")) {
            return "";
        } else {
            return getString("shopcar2", "");
        }

    }

    /**
     * Unlike put, this stores empty strings too. apply writes in the background, so true is
     * returned before the write has finished.
     */
    public boolean putShopCar(Object value) {
        SharedPreferences sp = context.getSharedPreferences(fileName, spMode);
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof String) {
            editor.putString("shopcar2", (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean("shopcar2", (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat("shopcar2", (Float) value);
        } else if (value instanceof Integer) {
            editor.putInt("shopcar2", (Integer) value);
        } else {
            editor.putLong("shopcar2", (Long) value);
        }
        editor.apply();
        return true;
    }

    /**
     * The caller supplies the key, so several WXPay records can be stored side by side under
     * different keys.
     */
    public WXPay getWxPay(String wxPay) {
        String json = getString(wxPay, "");
        if (json.equals("")) {
            return null;
        }
        return JSON.parseObject(json, WXPay.class);
    }

    public boolean putWxPay(String wxPay, WXPay data) {
        return put(wxPay, JSON.toJSONString(data));
    }

    public boolean putInviteCode(String invitecode) {
        return put("inviteCode", invitecode);
    }

    public String getInviteCode() {
        return getString("inviteCode", "");
    }

    public boolean putFontSize(int fontsize) {
        return put("fontSize", fontsize);
    }

    public int getFontSize() {
        // Returns 1 when no font size has been saved.
        return getInt("fontSize", 1);
    }

    public boolean getGuideShop1() {
        return getBoolean("GuideShop1", false);
    }

    public boolean putGuideShop1() {
        return put("GuideShop1", true);
    }

    public boolean putSysUserProtocolList(String v) {
        return put("SysUserProtocolList", v);
    }

    /**
     * Expects the stored value to be a JSON object keyed by protocol. It looks up the entry for
     * key, maps it to an Agreement and returns its protocol content. It returns an empty string
     * when nothing is stored or when parsing produces no Agreement.
     */
    public String getSysUserProtocolList(String key) {
        String json = getString("SysUserProtocolList", "");
        if (json != "") {
            JSONObject data = JSON.parseObject(json);
            String agreementJson = data.getString(key);
            Agreement agreement = JSON.parseObject(agreementJson, Agreement.class);
            if (agreement != null) {
                return agreement.getProtocolContent();
            } else {
                return "";
            }
        } else {
            return "";
        }
    }


    public boolean putAddressVersionNumber(int addressVersion) {
        return put("address_version", addressVersion);
    }

    public int getAddressVersionNumber() {
        // Returns 0 when no address version has been saved.
        return getInt("address_version", 0);
    }

    public boolean putAddress(String v) {
        return put("address_data", v);
    }

    public String getAddress() {
        return getString("address_data", "");
    }

    public boolean putShopListType(boolean listType) {
        return put("shop_list_type", listType);
    }

    public boolean getShopListType() {
        // Returns true when no list type has been saved.
        return getBoolean("shop_list_type", true);
    }

    public boolean putAlbumId(String v) {
        return put("albumId", v);
    }

    public String getAlbumId() {
        return getString("albumId", "");
    }

    public boolean putAlbumType(String v) {
        return put("albumType", v);
    }

    public String getAlbumType() {
        // Returns the string "0" when no album type has been saved.
        return getString("albumType", "0");
    }

    public boolean putMIAOSHAIDHOME(PopList popList) {
        return put("MIAOSHAIDHOME", JSON.toJSONString(popList));
    }

    /**
     * Reads the "MIAOSHAIDHOME" key written by putMIAOSHAIDHOME; an empty value returns null.
     */
    public PopList getMISHAIDHOME() {
        String json = getString("MIAOSHAIDHOME", "");
        if (json.equals("")) {
            return null;
        }
        return JSON.parseObject(json, PopList.class);
    }

    public boolean putMIAOSHAIDSHOP(PopList popList) {
        return put("MIAOSHAIDSHOP", JSON.toJSONString(popList));
    }

    public PopList getMIAOSHAIDSHOP() {
        String json = getString("MIAOSHAIDSHOP", "");
        if (json.equals("")) {
            return null;
        }
        return JSON.parseObject(json, PopList.class);
    }

    public boolean putPayType(int payType) {
        return put("pay_type", payType);
    }

    public int getPayType() {
        return getInt("pay_type", 0);
    }

    public boolean putPayTypeValvoZa(boolean fromValvoZa) {
        // Stored under the key "pay_type_xe", which getPayTypeValvoZa reads with a default of
        // false.
        return put("pay_type_xe", fromValvoZa);
    }

    public boolean getPayTypeValvoZa() {
        return getBoolean("pay_type_xe", false);
    }

    public boolean putPayZhuLi(boolean fromZhuLi) {
        return put("pay_type_ZhuLi", fromZhuLi);
    }

    public boolean getPayZhuLi() {
        return getBoolean("pay_type_ZhuLi", false);
    }
}
