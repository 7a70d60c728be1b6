package com.syvavel.home.tools;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.syvavel.browseimg.JApp;
import com.syvavel.home.greendao.DaoManager;

import org.xutils.x;

public class HomeSDk {
    private SharedPreferences sp;
    static HomeSDk sdk;
    Context context;


    /**
     * Lazily creates the single shared instance; the null check is repeated inside the lock.
     */
    public static HomeSDk getInstance() {
        if (sdk == null) {
            synchronized (HomeSDk.class) {
                if (sdk == null) {
                    sdk = new HomeSDk();
                }
            }

        }
        return sdk;
    }


    /**
     * Call once with the Application before using SPUtil, DaoManager or xUtils HTTP. SPUtil stores
     * no context until this runs.
     */
    public void initData(Application application) {
        x.Ext.init(application);
        x.Ext.setDebug(false);
        this.context = application;
        SPUtil.getInstance().initData(application);
        JApp.instance = application;
        DaoManager.getInstance().init(context);
    }
}
