/*
 * Turns one chat message into a JSON payload, gives it a fingerprint for delivery acknowledgement,
 * wraps it in a TYPE_DATA Protocal and hands it to IMClientManager, returning a result code. The
 * nested AsyncTask makes the same static call on a background thread, using values captured in its
 * constructor.
 */
package com.norroto.syvavel.im.core;

import android.content.Context;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSONObject;
import com.norroto.syvavel.im.IMClientManager;
import com.norroto.syvavel.im.protocal.Protocal;
import com.norroto.syvavel.util.Utils;

/**
 * 发送聊天消息
 */
public class LocalUDPDataSender {
    public static final int CODE_OK = 0;
    //没有登录 IM 服务器
    public static final int CODE_NOT_LOGIN = 1;
    //发送失败
    public static final int CODE_SEND_FAILED = 2;

    /**
     * Per-process send counter, read and bumped only inside the class lock in sendCommonData so
     * each fingerprint gets its own value.
     */
    private static int sequence = 0;

    /**
     * @param oldMsgId 本地消息 id，用作指纹的前半部分；为空时用本次发送的本地 id（转发据此等到确认）
     * @param to       接收方：用户或群
     * @param qos      1 表示需要送达确认
     * @return 结果码，0 为已发出
     */
    public static int sendCommonData(Context context, String oldMsgId, String to, String typeMsg, String dataContent,
                                     String typeTo, String uid, int qos, int sl, String at) {
        IMClientManager manager = IMClientManager.getInstance(context);
        // Nothing is built or sent without a login; the caller gets CODE_NOT_LOGIN.
        if (!manager.isLoggedIn()) {
            return CODE_NOT_LOGIN;
        }
        JSONObject msg = new JSONObject();
        msg.put("uid", uid);
        msg.put("typeTo", typeTo);
        msg.put("typeMsg", typeMsg);
        msg.put("dataContent", dataContent);
        msg.put("sl", sl);
        msg.put("at", at);
        String fp;
        // The lock makes incrementing sequence atomic, so two sends in the same millisecond still
        // get different local ids.
        synchronized (LocalUDPDataSender.class) {
            // The time in milliseconds followed by the counter, as text; time 1000 and sequence 3
            // give "10003".
            String local = System.currentTimeMillis() + "" + (++sequence);
            // With oldMsgId "42" the fingerprint is "42_10003"; with a null or empty oldMsgId it
            // becomes "10003_10003".
            fp = (oldMsgId == null || oldMsgId.isEmpty() ? local : oldMsgId) + "_" + local;
        }
        // Only qos 1 requests an acknowledgement; any other value sends without one.
        Protocal protocal = new Protocal(Protocal.TYPE_DATA, Utils.getUId(), to, msg.toJSONString(), fp, qos == 1);
        return manager.send(protocal) ? CODE_OK : CODE_SEND_FAILED;
    }

    /**
     * 在后台发送一条消息，结果码交给 onPostExecute
     */
    public static class SendCommonDataAsync extends AsyncTask<Object, Integer, Integer> {
        protected Context context;
        private String oldMsgId;
        private String to;
        private String typeMsg;
        private String dataContent;
        private String typeTo;
        private String uid;
        private int qos;
        private int sl;
        private String at;

        public SendCommonDataAsync(Context context, String to, String typeMsg, String dataContent, String typeTo, String uid, int qos, int sl) {
            this(context, null, to, typeMsg, dataContent, typeTo, uid, qos, sl, null);
        }

        public SendCommonDataAsync(Context context, String oldMsgId, String to, String typeMsg, String dataContent, String typeTo,
                                   String uid, int qos, int sl, String at) {
            this.context = context;
            this.oldMsgId = oldMsgId;
            this.to = to;
            this.typeMsg = typeMsg;
            this.dataContent = dataContent;
            this.typeTo = typeTo;
            this.uid = uid;
            this.qos = qos;
            this.sl = sl;
            this.at = at;
        }

        @Override
        protected Integer doInBackground(Object... params) {
            // The execute() arguments are ignored; every value comes from the constructor.
            return sendCommonData(context, oldMsgId, to, typeMsg, dataContent, typeTo, uid, qos, sl, at);
        }

        @Override
        protected void onPostExecute(Integer code) {
        }
    }
}
