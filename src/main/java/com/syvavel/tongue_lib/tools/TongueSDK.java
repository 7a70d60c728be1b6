/*
 * A lazily created singleton whose initData sets up xUtils, the camera agent and SPUtil with the
 * application context and keeps that context. initUserData then uses the stored context to start
 * TongueActivity, so initData must be called first or the Intent is built with a null context.
 */
package com.syvavel.tongue_lib.tools;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.syvavel.home.tools.SPUtil;
import com.syvavel.tongue_lib.Tongue.TongueActivity;
import com.syvavel.tongue_lib.been.TongueUserInfo;
import com.jianjin.camera.CustomCameraAgent;

import org.xutils.x;

public class TongueSDK {


    static TongueSDK sdk;
    /**
     * The null test is repeated inside the lock so that a thread that waited on the lock does not
     * create a second instance after another thread has made one.
     */
    public static TongueSDK getInstance() {
        if (sdk == null) {
            synchronized (TongueSDK.class) {
                if (sdk == null) {
                    sdk = new TongueSDK();
                }
            }
        }
        return sdk;
    }

    Context context;
    TongueUserInfo tongueUserInfo = null;

    public TongueUserInfo getMLYYInfo() {

        return tongueUserInfo;
    }

    public void initData(Application context) {

        x.Ext.init(context);
        x.Ext.setDebug(false); // 是否输出debug日志

        this.context = context;
        CustomCameraAgent.init(context);
        CustomCameraAgent.openLog();
        SPUtil.getInstance().initData(context);
    }

    public void initUserData(String token, String name, String imgUrl) {

        Intent intent = new Intent(context, TongueActivity.class);
        // The stored context is an Application, not an Activity, and starting an activity from a
        // non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    private SharedPreferences sp;
    private String USER_ALERM_TIME = "USER_ALERM_TIME";




    public boolean ispush_mlyy = true;



    public int isNewUser = 2;





}
