/*
 * Forwards a send-result broadcast to the three-argument QosBack.OnQosBack with the old id, the
 * new id and a status. A broadcast where either id is missing or empty is ignored.
 */
package com.norroto.syvavel.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * 消息发送成功
 * 失败
 */
public class MsgBReceiver extends BroadcastReceiver {
    Context context;
    QosBack qosBack;
    public MsgBReceiver(Context context,QosBack qosBack) {
        this.context=context;
        this.qosBack=qosBack;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String oldMsgId  = intent.getStringExtra("oldMsgId");
        String msgId = intent.getStringExtra("msgId");
        // STATUS defaults to 2 when the extra is absent.
        int STATUS = intent.getIntExtra("STATUS",2);
        if(!TextUtils.isEmpty(oldMsgId)&&!TextUtils.isEmpty(msgId)){
            qosBack.OnQosBack(oldMsgId,msgId,STATUS);
        }

    }
}
