/*
 * Fetches the IM server address, configures the IM client with it and logs in, then stops once
 * login reports success. onCreate asks ImPersenter for the address. onSuccess copies ip and port
 * into ConfigEntity when present, reinitialises IMClientManager, builds the login observer and
 * only then calls login, which registers that observer before logging in.
 */
package com.norroto.syvavel.ui.service;

import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.norroto.syvavel.View.IMServerView;
import com.norroto.syvavel.base.BaseService;
import com.norroto.syvavel.bean.IMServerBean;
import com.norroto.syvavel.im.IMClientManager;
import com.norroto.syvavel.im.conf.ConfigEntity;
import com.norroto.syvavel.persenter.ImPersenter;
import com.norroto.syvavel.util.LogUtil;

import java.util.Observable;
import java.util.Observer;

public class IMServer extends BaseService implements IMServerView {
    private Observer onLoginSucessObserver = null;
    private ImPersenter imPersenter;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.i("启动聊天服务");
        imPersenter = new ImPersenter(this, this);
        imPersenter.getIMip();
    }

    /**
     * init() must have run first; otherwise a null observer is registered.
     */
    public void login() {
        IMClientManager.getInstance(this).getBaseEventListener().setObserver(onLoginSucessObserver);
        IMClientManager.getInstance(this).login();

    }

    private void init() {
        onLoginSucessObserver = new Observer() {

            @Override
            public void update(Observable o, Object arg) {
                // arg must be an Integer; code 0 stops the service, and any other code shows a
                // toast and keeps it running.
                int code = (int) arg;
                if (code == 0) {
                    LogUtil.i("登陆成功");
                    stopSelf();
                } else {
                    LogUtil.i("登陆失败");
                    showToast("登陆失败");
                }
            }
        };
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public void onSuccess(IMServerBean t) {

        if (t != null && t.getData() != null) {
            //配置网络参数
            ConfigEntity.serverIP = t.getData().getIp();
            // parseInt throws on a non-numeric port, which skips the init and login below.
            ConfigEntity.serverUDPPort = Integer.parseInt(t.getData().getPort());
        }
        IMClientManager.getInstance(this).resetInitFlag();
        IMClientManager.getInstance(this).init();
        init();
        login();
    }

    /**
     * On failure no retry or login happens, and the service keeps running.
     */
    @Override
    public void onFailure(String msg, String code) {

    }
}
