/*
 * Reads the code string extra from each broadcast and passes it to WXLogView.wxLogin. A missing
 * extra is passed on as null.
 */
package com.norroto.syvavel.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 微信登陆
 */

public class WXLogReceiver extends BroadcastReceiver {
    Context context;
    WXLogView wxLogView;
    public WXLogReceiver(Context context, WXLogView wxLogView) {
        this.context=context;
        this.wxLogView=wxLogView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String code=intent.getStringExtra("code");
        wxLogView.wxLogin(code);
    }
}
