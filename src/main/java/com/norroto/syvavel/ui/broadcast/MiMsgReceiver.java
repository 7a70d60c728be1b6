/*
 * Receives Xiaomi push callbacks and keeps the latest values they carry in instance fields, which
 * the log lines print. The three message callbacks store the content and the first non-empty value
 * of topic, alias or user account. The command callbacks store the registration id, alias, topic
 * or accept-time window, but only when the result code is 0. After a successful registration it
 * sets the push alias to Utils.getUId().
 */
package com.norroto.syvavel.ui.broadcast;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.Utils;

import java.util.List;

/**
 * 继承PushMessageReceiver 并重写其方法就可以了
 */
public class MiMsgReceiver extends PushMessageReceiver {
    
    /**
     * These fields hold the most recent values seen by this instance; mTopic, mAlias, mRegId and
     * mUserAccount appear in the log output.
     */
    private String mRegId;
    private long mResultCode = -1;
    private String mReason;
    private String mCommand;
    private String mMessage;
    private String mTopic;
    private String mAlias;
    private String mUserAccount;
    private String mStartTime;
    private String mEndTime;

    /**
     * 透传消息
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        if (message != null) {
            mMessage = message.getContent();
            // Only one of topic, alias and user account is updated per message, in that priority
            // order. The other two keep earlier values, so a log line can mix data from different
            // messages.
            if (!TextUtils.isEmpty(message.getTopic())) {
                mTopic = message.getTopic();
            } else if (!TextUtils.isEmpty(message.getAlias())) {
                mAlias = message.getAlias();
            } else if (!TextUtils.isEmpty(message.getUserAccount())) {
                mUserAccount = message.getUserAccount();
            }
            LogUtil.d("小米-接收服务器发送的透传消息:" + message.toString() + "\nmTopic=" + mTopic + "\nmAlias=" + mAlias
                    + "\nmUserAccount=" + mUserAccount);
        }
    }

    /**
     * 用户点击通知栏时触发
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        // Uses the same extraction as onReceivePassThroughMessage, applied when the user taps a
        // notification.
        if (message != null) {
            mMessage = message.getContent();
            if (!TextUtils.isEmpty(message.getTopic())) {
                mTopic = message.getTopic();
            } else if (!TextUtils.isEmpty(message.getAlias())) {
                mAlias = message.getAlias();
            } else if (!TextUtils.isEmpty(message.getUserAccount())) {
                mUserAccount = message.getUserAccount();
            }
            LogUtil.d("小米-接收服务器发来的通知栏消息（用户点击通知栏时触发）:" + mMessage + "\nmTopic=" + mTopic
                    + "\nmAlias=" + mAlias + "\nmUserAccount=" + mUserAccount);
        }
    }

    /**
     * 消息到达客户端时触发，并且可以接收应用在前台时不弹出通知的通知消息
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        // Uses the same extraction again, applied when a notification message reaches the device.
        if (message != null) {
            mMessage = message.getContent();
            if (!TextUtils.isEmpty(message.getTopic())) {
                mTopic = message.getTopic();
            } else if (!TextUtils.isEmpty(message.getAlias())) {
                mAlias = message.getAlias();
            } else if (!TextUtils.isEmpty(message.getUserAccount())) {
                mUserAccount = message.getUserAccount();
            }
            LogUtil.d("小米-接收服务器发来的通知栏消息（消息到达客户端时触发，并且可以接收应用在前台时不弹出通知的通知消息）:" + mMessage + "\nmTopic=" + mTopic
                    + "\nmAlias=" + mAlias + "\nmUserAccount=" + mUserAccount);
        }
    }

    /**
     * 接收客户端向服务器发送命令消息后返回的响应
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        if (message != null) {
            String command = message.getCommand();
            List<String> arguments = message.getCommandArguments();
            // cmdArg1 and cmdArg2 become null when the argument list is null or too short, so the
            // fields stored below may become null.
            String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
            String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
            if ("register".equals(command)) {
                // A result code of 0 is treated as success; any other code leaves the fields
                // unchanged.
                if (message.getResultCode() == 0L) {
                    mRegId = cmdArg1;
                }
            } else if ("set-alias".equals(command)) {
                if (message.getResultCode() == 0L) {
                    mAlias = cmdArg1;
                }
            } else if ("unset-alias".equals(command)) {
                // The unset command also writes cmdArg1 into mAlias, the same as set.
                if (message.getResultCode() == 0L) {
                    mAlias = cmdArg1;
                }
            } else if ("subscribe-topic".equals(command)) {
                if (message.getResultCode() == 0L) {
                    mTopic = cmdArg1;
                }
            } else if ("unsubscibe-topic".equals(command)) {
                if (message.getResultCode() == 0L) {
                    mTopic = cmdArg1;
                }
            } else if ("accept-time".equals(command)) {
                // The first two arguments are stored as the start and end of the accept-time
                // window.
                if (message.getResultCode() == 0L) {
                    mStartTime = cmdArg1;
                    mEndTime = cmdArg2;
                }
            }
            LogUtil.d("小米-接收客户端向服务器发送命令消息后返回的响应:" + command + "\nmTopic=" + mTopic + "\nmAlias=" + mAlias
                    + "\nmRegId=" + mRegId);
        }
    }

    /**
     * 接收客户端向服务器发送注册命令消息后返回的响应
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        if (message != null) {
            String command = message.getCommand();
            List<String> arguments = message.getCommandArguments();
            String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
            String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
            if ("register".equals(command)) {
                if (message.getResultCode() == 0L) {
                    // After successful registration, the alias is set to the current user id, with
                    // null passed as the third argument.
                    mRegId = cmdArg1;
                    MiPushClient.setAlias(context, Utils.getUId(), null);
                }
            }
            LogUtil.d("小米-接收客户端向服务器发送注册命令消息后返回的响应:" + command + "\nmRegId=" + mRegId);
        }
    }

}
