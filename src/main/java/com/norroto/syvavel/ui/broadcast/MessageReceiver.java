/*
 * Turns an in-app message broadcast into a ReceiveMsgView callback. When isback is "0", it copies
 * the extras into a new ReceiveMsgBean stamped with the receipt time and calls receive. When
 * isback is "1", it forwards errorMsg and errorCode to onFailure.
 */
package com.norroto.syvavel.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norroto.syvavel.bean.ReceiveMsgBean;
import com.norroto.syvavel.util.LogUtil;

/**
 * 接受通知
 */

public class MessageReceiver extends BroadcastReceiver {

    ReceiveMsgView receiveMsgView;
    Context context;

    public MessageReceiver(Context context, ReceiveMsgView receiveMsgView) {
        this.context = context;
        this.receiveMsgView = receiveMsgView;
    }

    ReceiveMsgBean bean;

    @Override
    public void onReceive(Context context, Intent intent) {
        String isback = intent.getStringExtra("isback");
        String uid = intent.getStringExtra("uid");
        String typeTo = intent.getStringExtra("typeTo");
        String typeMsg = intent.getStringExtra("typeMsg");
        String dataContent = intent.getStringExtra("dataContent");
        String msgid = intent.getStringExtra("msgid");
        String userid = intent.getStringExtra("userid");
        // sl defaults to 0 when the extra is absent.
        int sl = intent.getIntExtra("sl",0);
        LogUtil.i("把资源分发下去");
        // isback must be present, because switching on a null String throws; values other than "0"
        // and "1" are ignored.
        switch (isback) {
            case "0":
                bean = new ReceiveMsgBean();
                bean.setUid(uid);
                bean.setIsflock(typeTo);
                bean.setMsgtype(typeMsg);
                bean.setContent(dataContent);
                bean.setMsgid(msgid);
                bean.setUserid(userid);
                // The time is the local receipt time in milliseconds as a string, not a value
                // taken from the broadcast.
                bean.setTime(System.currentTimeMillis() + "");
                bean.setSl(sl);
                receiveMsgView.receive(bean);
                break;
            case "1":
                String errorCode = intent.getStringExtra("errorCode");
                String errorMsg = intent.getStringExtra("errorMsg");
                // The message comes first and the code second, matching onFailure(errorMsg,
                // errorData).
                receiveMsgView.onFailure(errorMsg,errorCode);
                break;
        }

    }
}
