/*
 * Passes the url, msgId, state, te and sl string extras of each broadcast directly to
 * SendImgView.receive. No extra is checked, so absent ones arrive as null, and onFailure is not
 * called from here.
 */
package com.norroto.syvavel.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 图片发送结果
 */

public class SendImgReceiver extends BroadcastReceiver {
    SendImgView sendImgView;
    Context context;

    public SendImgReceiver(Context context, SendImgView sendImgView) {
        this.context = context;
        this.sendImgView = sendImgView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String url = intent.getStringExtra("url");
        String msgId = intent.getStringExtra("msgId");
        String state = intent.getStringExtra("state");
        String te = intent.getStringExtra("te");
        String sl = intent.getStringExtra("sl");
        sendImgView.receive(url,msgId,state,te,sl);

    }
}
