/*
 * Lazily created singleton that starts xUtils with debug off, keeps the application context, and
 * hands the application to SPUtil and JApp; initData must run before any SPUtil read or write.
 */
package com.syvavel.message.tools;

import android.app.Application;
import android.content.Context;

import com.syvavel.browseimg.JApp;

import org.xutils.x;

public class MessageSDk {
    static MessageSDk sdk;
    Context context;
    public static MessageSDk getInstance(){
        if (sdk == null){
            synchronized (MessageSDk.class){
                if (sdk == null) {
                    sdk = new MessageSDk();
                }
            }
        }
        return sdk;
    }

    public void initData(Application application){
        x.Ext.init(application);
        x.Ext.setDebug(false);
        this.context = application;
        SPUtil.getInstance().initData(application);
                JApp.instance=application;

    }
}
