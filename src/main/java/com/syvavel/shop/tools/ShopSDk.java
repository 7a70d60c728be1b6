/*
 * A lazily created singleton that sets up the app at startup. initData starts xUtils with debug
 * output off, keeps the Application, initializes SPUtil with it and assigns it to JApp.instance.
 * It must run before SPUtil reads or writes anything.
 */
package com.syvavel.shop.tools;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.syvavel.browseimg.JApp;

import org.xutils.x;

public class ShopSDk {
    private SharedPreferences sp;
    Context context;
    static ShopSDk sdk;

    public static ShopSDk getInstance() {
        if (sdk == null) {
            synchronized (ShopSDk.class) {
                if (sdk == null) {
                    sdk = new ShopSDk();
                }
            }
        }
        return sdk;
    }

    public void initData(Application context) {
        x.Ext.init(context);
        x.Ext.setDebug(false);
        this.context = context;
        SPUtil.getInstance().initData(context);
        JApp.instance = context;
    }

}
