/*
 * Handles JPush broadcasts by action. Registration, custom-message and notification-received
 * actions are only logged. A notification-opened broadcast parses the push extras and starts
 * either HomeActivity or ChatActivity. handleCustomMsg and setNotification form a second path:
 * they wrap a custom message in a JPushMsg and raise a badge and a local notification unless the
 * matching chat is already on screen. That path reads and writes the statics BaseActivity.size and
 * ChatActivity.id.
 */
package com.norroto.syvavel.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.bean.JPushMsg;
import com.norroto.syvavel.bean.JPushMsgExtra;
import com.norroto.syvavel.db.dbbean.FlockHeadDb;
import com.norroto.syvavel.db.persenter.ChatListPersenter;
import com.norroto.syvavel.db.persenter.FlockHeadPersenter;
import com.norroto.syvavel.im.conf.IMConfig;
import com.norroto.syvavel.ui.activity.ChatActivity;
import com.norroto.syvavel.ui.activity.HomeActivity;
import com.norroto.syvavel.ui.notificaiton.MsgNotification;
import com.norroto.syvavel.util.AppUtil;
import com.norroto.syvavel.util.BadgeUtil;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.Utils;

public class JPushMsgReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without an intent or an extras bundle is dropped, because the handled
        // actions read their data from the bundle.
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        // Each comparison calls equals on the constant, so a null action is safe and falls through
        // to the final else branch.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            LogUtil.d("接收到JPush用户注册成功，Registration Id=" + bundle.getString("cn.jpush.android.REGISTRATION_ID"));
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            LogUtil.d("接收到JPush推送下来的自定义消息，消息内容是："
                    + bundle.getString("cn.jpush.android.MESSAGE"));
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            LogUtil.d("接收到JPush推送下来的通知，通知标题："
                    + bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            LogUtil.d("接收到JPush用户点击打开了通知，通知标题："
                    + bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
            // This is the only action that leads to navigation; the title is logged first.
            openNotification(context, bundle);
        } else {
            LogUtil.d("Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * 处理应用相关自定义消息
     */
    private void handleCustomMsg(Bundle bundle) {
        // msgExtra starts as an empty JPushMsgExtra. If parsing the EXTRA JSON throws, the message
        // still carries that empty object instead of null.
        JPushMsg msg = new JPushMsg();
        msg.setTitle(bundle.getString("cn.jpush.android.TITLE"));
        msg.setMsg_content(bundle.getString("cn.jpush.android.MESSAGE"));
        JPushMsgExtra msgExtra = new JPushMsgExtra();
        try {
            msgExtra = JSON.parseObject(bundle.getString("cn.jpush.android.EXTRA"), JPushMsgExtra.class);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("解析极光自定义消息异常：" + e.getMessage());
        }
        msg.setExtras(msgExtra);
        LogUtil.d("msg=" + msg);
        setNotification(msg);
    }

    /**
     * 设置消息通知
     */
    private void setNotification(JPushMsg msg) {
        // id is the chat partner compared with the open chat: the sender for typeTo "1", otherwise
        // the recipient. It stays empty when msg or its extras are null.
        String id = "";
        if (msg != null && msg.getExtras() != null) {
            if ("1".equals(msg.getExtras().getTypeTo())) {
                id = msg.getExtras().getFrom();
            } else {
                id = msg.getExtras().getTo();
            }
        }
        try {
            // The badge and notification are skipped only when ChatActivity is in the foreground
            // with this same id. Example: with a chat open on id "42", a typeTo "1" message from
            // "42" is skipped, while one from "43" bumps the badge and notifies.
            if (!Utils.isForeground(ChatActivity.class.getName()) || !id.equals(ChatActivity.id)) {
                // The pre-increment stores the new count in the shared static before it is shown,
                // so each raised notification adds one to the badge.
                BadgeUtil.setBadgeCount(MyApplication.getContext(), ++BaseActivity.size);
                new MsgNotification(new AppUtil().getContext(), msg);
            }
        } catch (Exception e) {
            // An exception anywhere in the block is logged and ends the remaining steps.
            LogUtil.e("设置新消息通知异常：" + e.getMessage());
        }
    }

    /**
     * 打开新消息通知
     */
    private void openNotification(Context context, Bundle bundle) {
        // extra stays null when the EXTRA JSON cannot be parsed, and the check below then opens
        // HomeActivity.
        JPushMsgExtra extra = null;
        try {
            extra = JSON.parseObject(bundle.getString("cn.jpush.android.EXTRA"), JPushMsgExtra.class);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("解析极光附加消息异常：" + e.getMessage());
        }
        //消息接收人为空转到首页
        if (extra == null || TextUtils.isEmpty(extra.getTo()) || TextUtils.isEmpty(extra.getTypeTo())) {
            Intent in = new Intent(context, HomeActivity.class);
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity Context, such as the one a receiver gets.
            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(in);
        } else {
            LogUtil.d(extra.toString());
            // typeTo is non-empty here. Only "1" and "2" open a chat; "3" and any other value do
            // nothing.
            switch (extra.getTypeTo()) {
                case "1":
                case "2":
                    Intent i = new Intent(context, ChatActivity.class);
                    String chatType = IMConfig.convert2ChatType(extra.getTypeTo());
                    String id = "";
                    if ("1".equals(extra.getTypeTo())) {
                        id = extra.getFrom();
                    } else {
                        id = extra.getTo();
                    }
                    // A null head record results in an empty headurl extra.
                    FlockHeadDb flockHeadDb = new FlockHeadPersenter(id).getRes();
                    i.putExtra("chatType", chatType);
                    i.putExtra("id", id);
                    i.putExtra("sid", extra.getSId());
                    i.putExtra("name", extra.getName());
                    i.putExtra("headurl", flockHeadDb != null ? flockHeadDb.getHeadurl() : "");
                    i.putExtra("ishas", false);
                    i.putExtra("adminId", "");
                    i.putExtra("msgId", extra.getMsgId());
                    // The lookup uses the same id and chatType that are put into the intent above.
                    i.putExtra("lastActMsgId", new ChatListPersenter(id, chatType).getLastActMsgId());
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                    break;
                case "3":
                    break;
            }
        }
    }

}
