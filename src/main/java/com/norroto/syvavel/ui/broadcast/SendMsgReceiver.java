/*
 * Maps the boolean extra issuccess onto SendMsgReceiverView: true calls onSuccess, while false
 * calls onFailure.
 */
package com.norroto.syvavel.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 消息发送成功
 * 失败
 */
public class SendMsgReceiver extends BroadcastReceiver {
    Context context;
    SendMsgReceiverView sendMsgReceiverView;
    public SendMsgReceiver(Context context, SendMsgReceiverView sendMsgReceiverView) {
        this.context=context;
        this.sendMsgReceiverView=sendMsgReceiverView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Because the default is false, a broadcast without issuccess is reported as a failure.
        boolean isSuccess = intent.getBooleanExtra("issuccess",false);
        if(isSuccess){
            sendMsgReceiverView.onSuccess();
        }else{
            sendMsgReceiverView.onFailure();
        }


    }
}
