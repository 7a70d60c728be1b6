/*
 * Stores app settings and cached strings in one private SharedPreferences file, through one lazily
 * created shared instance. Callers get the instance from getInstance, call initData once with the
 * Application, and then use the typed getters and the generic put; every named key wrapper goes
 * through these. Each write is committed synchronously and returns whether the commit succeeded.
 * The user is kept as JSON text and turned back into a User on read.
 */
package com.norroto.syvavel.tools;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvavel.home.been.User;

public class SPUtils {
    /**
     * Every read, write and removal opens this same file with MODE_PRIVATE, so all keys share one
     * namespace.
     */
    private final String file_name  ="TING_HUI_APP";
    private final int sp_mode = Context.MODE_PRIVATE;
    /**
     * Set only by initData and null until then, so initData must run before any get, put or
     * remove.
     */
    private Context mcontext;
    static SPUtils util;

    public SPUtils() {
    }

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two racing threads from each creating an instance.
     */
    public static SPUtils getInstance() {
        if (util == null) {
            synchronized (SPUtils.class) {
                if (util == null) {
                    util = new SPUtils();
                }
            }
        }
        return util;
    }

    public void initData(Application context) {
        // Storing the application context ties the held context to the process rather than to any
        // one activity.
        mcontext = context.getApplicationContext();
    }


    /**
     * Picks the editor call from the runtime type of object. Any type other than String, Boolean,
     * Float or Integer is cast to Long, so a Double, for example, throws ClassCastException.
     */
    public boolean put(String key, Object object) {
        SharedPreferences sharedPreferences = mcontext.getSharedPreferences(file_name, sp_mode);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (object instanceof String) {
            // An empty string is not written, so the old value stays and commit still runs;
            // putUser("") leaves the previously saved user in place.
            if (!TextUtils.isEmpty((String) object)) {
                editor.putString(key, (String) object);
            }
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else {
            editor.putLong(key, (Long) object);
        }
        // Writes synchronously and returns false if storage fails.
        return editor.commit();

    }
    public boolean putFontSize(int size){
        return put("fontSize",size);
    }
    public int  getFontSize(){
        // Returns 1 when no size has been saved yet.
        return  getInt("fontSize",1);
    }
    public String getString(String key,String defValue){
        SharedPreferences sharedPreferences = mcontext.getSharedPreferences(file_name, sp_mode);
       return sharedPreferences.getString(key,defValue);
    }
    public int  getInt(String key,int defValue){
        SharedPreferences sharedPreferences = mcontext.getSharedPreferences(file_name, sp_mode);
        return sharedPreferences.getInt(key,defValue);
    }
    public boolean getBoolean(String key,boolean defValue){
        SharedPreferences sharedPreferences = mcontext.getSharedPreferences(file_name, sp_mode);
        return sharedPreferences.getBoolean(key,defValue);
    }
    /**
     * Unlike put, this discards the commit result, so a failed removal goes unreported.
     */
    public void remove(String key) {
        SharedPreferences pref = mcontext.getSharedPreferences(file_name,sp_mode);
        SharedPreferences.Editor editor = pref.edit();
        editor.remove(key);
        editor.commit();
    }

    public boolean putUser(String value) {
        return put("user",value);
    }

    /**
     * Reads the JSON saved by putUser. A missing key gives the empty default and therefore null;
     * otherwise fastjson maps the text onto User.
     */
    public User getUser(){
        String value = getString("user", "");
        if(value.equals(""))
            return null;
        return  JSON.parseObject(value,User.class);
    }
    public boolean putGuide(boolean value) {
        return put("guide",value);
    }
    public boolean getGuide(){
        return getBoolean("guide",false);
    }
    public boolean putAdvert(String value) {
        return put("advert",value);
    }
    public String getAdvert(){
        return getString("advert","");
    }

    public String getHome(){
        return getString("home","");
    }
    public boolean putHome(String value) {
        return put("home",value);
    }
    public String getYSHW(){
        return getString("yshw","");
    }
    public boolean putYSHW(String value) {
        return put("yshw",value);
    }
    public String getZYKC(){
        return getString("zykc","");
    }
    public boolean putZYKC(String value) {
        return put("zykc",value);
    }
    public boolean putMusic(String value) {
        return put("music",value);
    }
    public String getMusic(){
        return getString("music","");
    }

    public boolean putSerachCourse(String value) {
        return put("serach_course",value);
    }
    public String getSerachCourse(){
        return getString("serach_course","");
    }
    public boolean putSerachArticle(String value) {
        return put("serach_course",value);
    }
    public String getSerachArticle(){
        return getString("serach_course","");
    }

    public boolean getGuideHome1(){
        return getBoolean("GuideHome1",false);
    }
    /**
     * These guide setters take no argument and always write true; only remove can clear a flag
     * again.
     */
    public boolean putGuideHome1(){
        return put("GuideHome1",true);
    }

    public boolean getGuideHome2(){
        return getBoolean("GuideHome2",false);
    }
    public boolean putGuideHome2(){
        return put("GuideHome2",true);
    }

    public boolean getGuideShop1(){
        return getBoolean("GuideShop1",false);
    }
    public boolean putGuideShop1(){
        return put("GuideShop1",true);
    }

    public boolean getGuideAdmin1(){
        return getBoolean("GuideAdmin1",false);
    }
    public boolean putGuideAdmin1(){
        return put("GuideAdmin1",true);
    }
}
