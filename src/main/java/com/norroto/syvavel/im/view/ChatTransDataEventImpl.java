/*
 * Turns incoming IM data messages and server error responses into app-local broadcasts with the
 * action "allmsg". Both callbacks go through one helper that fills the same set of extras. It sets
 * isback to "0" for a received message and "1" for an error, so receivers can tell them apart by
 * that flag.
 */
package com.norroto.syvavel.im.view;

import android.content.Context;
import android.content.Intent;

import com.norroto.syvavel.im.event.ChatTransDataEvent;
import com.norroto.syvavel.util.LogUtil;

public class ChatTransDataEventImpl implements ChatTransDataEvent {
    private Intent intent;

    @Override
    public void onTransBuffer(Context context, String uid, String typeTo, String typeMsg, String dataContent, String msgid, String userid, int sl, String at) {
        // The label is used only in the log line. typeTo "1" gives private chat and "2" gives
        // group chat. Any other value, including null, keeps the classroom label.
        String stype = "课堂";

        if ("1".equals(typeTo)) {
            stype = "私聊";
        } else if ("2".equals(typeTo)) {
            stype = "群聊";
        }

        LogUtil.e(
                "收到" + stype + "消息：\n" +
                        "发送方：" + userid + "\n" +
                        "接收方：" + uid + "\n" +
                        "消息ID：" + msgid + "\n" +
                        "消息类容：" + dataContent + "\n" +
                        "消息文件大小：" + sl + "\n" +
                        "@用户：" + at
        );


        // Received messages carry error code 0 and an empty error text.
        sendReceiveMsgBroadcast(context, 0, "", "0", uid, typeTo, typeMsg, dataContent, msgid, userid, sl, at);

    }

    @Override
    public void onErrorResponse(Context context, int errorCode, String errorMsg) {
        LogUtil.d("收到服务端错误消息，errorCode=" + errorCode + ", errorMsg=" + errorMsg);
        // Error broadcasts leave every message field empty and sl at 0.
        sendReceiveMsgBroadcast(context, errorCode, errorMsg, "1", "", "", "", "", "", "", 0, "");
    }

    private void sendReceiveMsgBroadcast(Context context, int errorCode, String errorMsg, String isback, String uid, String typeTo, String typeMsg, String dataContent, String msgid, String userid, int sl, String at) {
        // A new Intent is built on every call; the field only keeps the latest one.
        intent = new Intent();
        intent.setAction("allmsg");
        // Setting the package limits delivery to receivers in this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra("errorCode", errorCode);
        intent.putExtra("errorMsg", errorMsg);
        intent.putExtra("isback", isback);
        intent.putExtra("uid", uid);
        intent.putExtra("typeMsg", typeMsg);
        intent.putExtra("dataContent", dataContent);
        intent.putExtra("msgid", msgid);
        intent.putExtra("userid", userid);
        // The raw typeTo code, not the label, is sent under the key "stype".
        intent.putExtra("stype", typeTo);
        intent.putExtra("sl", sl);
        intent.putExtra("at", at);
        context.sendBroadcast(intent);
    }

}
