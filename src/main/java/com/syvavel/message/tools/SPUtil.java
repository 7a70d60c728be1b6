/*
 * Lazily created singleton around one private SharedPreferences file: a generic put dispatches on
 * the value's runtime type, typed getters return the caller's default when a key is absent, and
 * the named helpers fix the key for each stored item. initData must be called first, because every
 * method opens the preferences through the stored context and throws NullPointerException while it
 * is null. Writes go through commit, so they run synchronously and report success.
 */
package com.syvavel.message.tools;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvavel.user.been.User;

public class SPUtil {
    static SPUtil util;
    //文件存储的名字
    private final String file_name = "TING_HUI_APP";
    //存储的状态0文件私有，1MODE_WORLD_READABLE，2MODE_WORLD_WRITEABLE
    private final int sp_mode = Context.MODE_PRIVATE;
    private Context mcontext;

    public static SPUtil getInstance(){
        if (util == null){
            synchronized (SPUtil.class){
                if (util == null){
                    util = new SPUtil();
                }
            }
        }
        return util;
    }
    /**
     * The constructor is public, but every instance opens the same named file, so a separately
     * created instance only differs in needing its own initData call.
     */
    public SPUtil(){
    }
    public void initData(Application application){
        this.mcontext = application.getApplicationContext();
    }
    public boolean put(String key,Object value){
        SharedPreferences sp = mcontext.getSharedPreferences(file_name,sp_mode);
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof String){
            // An empty string is not written, so put cannot be used to clear a key and the earlier
            // value stays; remove is the way to delete it.
            if (!TextUtils.isEmpty((String) value)){
                editor.putString(key,(String) value);
            }
        }else if (value instanceof Boolean) {
            editor.putBoolean(key,(Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key,(Float) value);
        } else if (value instanceof Integer) {
            editor.putInt(key,(Integer) value);
        } else if (value != null) {
            // Any type other than String, Boolean, Float or Integer is cast to Long here. Other
            // types throw ClassCastException; null is not written.
            editor.putLong(key,(Long) value);
        }
        // commit writes on the calling thread and returns false if the write fails; an editor with
        // no changes, such as after a skipped empty string, still commits.
        return  editor.commit();
    }
    public String getString(String key,String value){
        SharedPreferences sp = mcontext.getSharedPreferences(file_name,sp_mode);
        return sp.getString(key,value);
    }
    public int getInt(String key,int value){
        SharedPreferences sp = mcontext.getSharedPreferences(file_name,sp_mode);
        return sp.getInt(key,value);
    }
    public boolean getBoolean(String key,boolean value){
        SharedPreferences sp = mcontext.getSharedPreferences(file_name,sp_mode);
        return sp.getBoolean(key,value);
    }
    public void remove(String key){
        SharedPreferences sp = mcontext.getSharedPreferences(file_name,sp_mode);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.commit();
    }
    public boolean putUser(String user){
        return put("user",user);
    }

    public User getUser(){
        // The empty default marks an absent user, and put never stores an empty string, so null
        // here means no user was saved or the key was removed.
        String user = getString("user","");
        if(user.equals("")) return null;
        // fastjson maps the stored JSON text onto a User; text that is not valid JSON makes
        // parseObject throw.
        return JSON.parseObject(user,User.class);
    }

    public boolean putGuide(boolean boo){
        return put("guide",boo);
    }
    public boolean getGuide(){
        return getBoolean("guide",false);
    }
    public boolean putAdvert(String mAdvertList){
        return put("advert",mAdvertList);
    }
    public String getAdvert(){
        return getString("advert","");
    }
    public String getHome(){
        return getString("home","");
    }
    public boolean putHome(String home){
        return put("home",home);
    }
    public String getShop(){
        return getString("shop","");
    }
    public boolean putShop(String shop){
        return put("shop",shop);
    }

    public String getYSHW() {
        return getString("yshw","");
    }

    public boolean putYSHW(String yshw){
        return put("yshw",yshw);
    }

    public String getZYKC() {
        return getString("zykc","");
    }

    public boolean putZYKC(String zykc){
        return put("zykc",zykc);
    }

    public boolean putMusic(String music){
        return put("music",music);
    }

    public String getMusic(){
        return getString("music","");
    }

    public boolean putSerachCourse(String serachCourse) {
        return put("serach_course",serachCourse);
    }

    public String getSerachCourse(){
        return getString("serach_course","");
    }

    public boolean putSerachArticle(String serachArticle) {
        return put("serach_article",serachArticle);
    }

    public String getSerachArticle(){
        return getString("serach_article","");
    }

    public String getShopCar() {
        return getString("shopcar","");
    }

    public boolean putShopCar(String shopcar){
        return put("shopcar",shopcar);
    }
    public boolean putFontSize(int size){
        // The int is boxed as Integer, so put stores it with putInt, matching getInt below, whose
        // default when nothing is saved is 1.
        return put("fontSize",size);
    }
    public int getFontSize(){
        return getInt("fontSize",1);
    }

    public boolean putMyTeam(String user){
        return put("myteam",user);
    }

    public String getMyTeam() {
        return getString("myteam","");
    }
}
