/*
 * Keeps one client per process with a single DatagramSocket: init opens it and starts a daemon
 * receiver, login and send write JSON-encoded Protocal packets to ConfigEntity.serverIP and
 * serverUDPPort, and release detaches and closes it. The socket field, read and swapped under this
 * object's lock, tells the live socket from stale ones. Messages needing confirmation wait in
 * sentMessages until a TYPE_RECEIVED reply or a QOS_TIMEOUT timer on the main-thread handler
 * removes them. Incoming packets are parsed on the receiver thread and dispatched on the main
 * thread.
 */
package com.norroto.syvavel.im;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norroto.syvavel.im.conf.ConfigEntity;
import com.norroto.syvavel.im.protocal.Protocal;
import com.norroto.syvavel.im.view.ChatBaseEventImpl;
import com.norroto.syvavel.im.view.ChatTransDataEventImpl;
import com.norroto.syvavel.im.view.MessageQoSEventImpl;
import com.norroto.syvavel.util.AppUtil;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.Utils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * IM 客户端：UDP 连接 IM 服务器，登录、收发消息，需确认的消息等待服务端确认。
 * 回调都在主线程：登录/断开给 ChatBaseEventImpl，收到的消息给 ChatTransDataEventImpl，送达结果给 MessageQoSEventImpl。
 */
public class IMClientManager {
    //等待送达确认的时间
    public static final long QOS_TIMEOUT = 5000;

    private static IMClientManager instance;

    private Context context;
    /**
     * True only after a socket opened and its receiver started; a failed open leaves it false so
     * the next init tries again.
     */
    private boolean init = false;
    private boolean loggedIn = false;
    private DatagramSocket socket;
    /**
     * The three listeners are created in init and stay null before it, hence the null checks in
     * callbacks that can run early.
     */
    private ChatBaseEventImpl baseEventListener;
    private ChatTransDataEventImpl transDataListener;
    private MessageQoSEventImpl messageQoSListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    //还没有收到确认的消息，按指纹
    private final Map<String, Protocal> sentMessages = new LinkedHashMap<>();

    private IMClientManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized IMClientManager getInstance(Context context) {
        if (instance == null) {
            instance = new IMClientManager(context);
        }
        return instance;
    }

    /**
     * 打开本地 UDP 端口并开始接收；已初始化过时不做任何事（resetInitFlag 之后会重新打开）
     */
    public synchronized void init() {
        if (init) {
            return;
        }
        // Closes a socket left over from before resetInitFlag; its receiver then fails out of
        // receive and, no longer matching socket, reports no link close.
        closeSocket();
        baseEventListener = new ChatBaseEventImpl();
        transDataListener = new ChatTransDataEventImpl();
        messageQoSListener = new MessageQoSEventImpl(context);
        try {
            socket = new DatagramSocket();
        } catch (IOException e) {
            LogUtil.e("IM本地端口打开失败：" + e.getMessage());
            return;
        }
        // The receiver gets this exact socket, not the field, so a later replacement never
        // switches it to another socket mid-loop.
        final DatagramSocket receiving = socket;
        Thread receiver = new Thread(new Runnable() {
            @Override
            public void run() {
                receive(receiving);
            }
        }, "im-receiver");
        receiver.setDaemon(true);
        receiver.start();
        init = true;
    }

    /**
     * Only clears the flag; the open socket and its receiver keep running until the next init
     * closes them.
     */
    public synchronized void resetInitFlag() {
        init = false;
    }

    public ChatBaseEventImpl getBaseEventListener() {
        return baseEventListener;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * 用保存的用户标识和令牌登录，结果由 ChatBaseEventImpl.onLoginMessage 通知
     */
    public void login() {
        JSONObject token = new JSONObject();
        token.put("token", AppUtil.getUserId(context));
        // Sent without QoS, so it is never tracked in sentMessages; the outcome arrives as a
        // TYPE_LOGIN_RESPONSE handled in handle.
        final Protocal login = new Protocal(Protocal.TYPE_LOGIN, Utils.getUId(), "0", token.toJSONString(), null, false);
        // Runs on a new thread because Android forbids network I/O on the main thread; only a
        // local send failure is reported here, as code -1 on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!send(login)) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (baseEventListener != null) {
                                baseEventListener.onLoginMessage(-1);
                            }
                        }
                    });
                }
            }
        }, "im-login").start();
    }

    /**
     * 退出登录并关闭连接；还没有收到确认的消息报告为丢失
     */
    public void release() {
        final Protocal logout = new Protocal(Protocal.TYPE_LOGOUT, Utils.getUId(), "0", null, null, false);
        final DatagramSocket closing;
        // Detaching the socket under the lock makes concurrent send calls see null and return
        // false from here on.
        synchronized (this) {
            closing = socket;
            socket = null;
            init = false;
        }
        // Read before loggedIn is cleared below, so the logout packet goes out only when a session
        // was up.
        final boolean wasLoggedIn = loggedIn;
        if (closing != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (wasLoggedIn) {
                        send(closing, logout);
                    }
                    // Closing makes the receiver's blocked receive throw; since socket is already
                    // null, it exits without a link-close callback.
                    closing.close();
                }
            }, "im-logout").start();
        }
        loggedIn = false;
        // Drops every pending post on the handler, QoS timers and queued handle calls alike, so
        // timed-out messages are reported once through the list below rather than again later.
        handler.removeCallbacksAndMessages(null);
        ArrayList<Protocal> lost;
        synchronized (sentMessages) {
            lost = new ArrayList<>(sentMessages.values());
            sentMessages.clear();
        }
        if (!lost.isEmpty() && messageQoSListener != null) {
            messageQoSListener.messagesLost(lost);
        }
    }

    /**
     * 发送一个包；需要确认时记下它，超时未确认报告为丢失
     *
     * @return 是否已发出
     */
    public boolean send(final Protocal protocal) {
        DatagramSocket current;
        synchronized (this) {
            current = socket;
        }
        if (current == null) {
            return false;
        }
        if (protocal.isQoS()) {
            synchronized (sentMessages) {
                // Registered before the packet leaves, so an acknowledgement that arrives at once
                // still finds its entry; a second send with the same fingerprint replaces the
                // entry, and the first timer to fire removes and reports it while the other finds
                // nothing.
                sentMessages.put(protocal.getFp(), protocal);
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Protocal lost;
                    synchronized (sentMessages) {
                        // remove returns null once an acknowledgement has taken the entry, so a
                        // confirmed message is never also reported lost.
                        lost = sentMessages.remove(protocal.getFp());
                    }
                    if (lost != null && messageQoSListener != null) {
                        messageQoSListener.messagesLost(lost);
                    }
                }
            }, QOS_TIMEOUT);
        }
        return send(current, protocal);
    }

    private boolean send(DatagramSocket current, Protocal protocal) {
        if (ConfigEntity.serverIP == null) {
            LogUtil.e("IM服务器地址未设置");
            return false;
        }
        byte[] data = JSON.toJSONString(protocal).getBytes(StandardCharsets.UTF_8);
        try {
            current.send(new DatagramPacket(data, data.length, new InetSocketAddress(ConfigEntity.serverIP, ConfigEntity.serverUDPPort)));
            return true;
        } catch (IOException e) {
            LogUtil.e("IM发送失败：" + e.getMessage());
            return false;
        }
    }

    private void receive(DatagramSocket receiving) {
        // One 64 KiB buffer is reused for every packet; it covers the largest UDP payload, and
        // each read takes only packet.getLength bytes.
        byte[] buf = new byte[64 * 1024];
        while (!receiving.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buf, buf.length);
            try {
                receiving.receive(packet);
            } catch (IOException e) {
                // Only the current socket's failure counts as a dropped link; a socket already
                // replaced by init or detached by release exits quietly.
                if (receiving == socket) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            loggedIn = false;
                            if (baseEventListener != null) {
                                baseEventListener.onLinkCloseMessage(-1);
                            }
                        }
                    });
                }
                return;
            }
            // Datagrams from any address other than the configured server IP and port are ignored.
            if (ConfigEntity.serverIP == null || !new InetSocketAddress(ConfigEntity.serverIP, ConfigEntity.serverUDPPort).equals(packet.getSocketAddress())) {
                continue;
            }
            final Protocal protocal;
            try {
                protocal = JSON.parseObject(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8), Protocal.class);
            } catch (Exception e) {
                LogUtil.e("IM收到无法解析的包：" + e.getMessage());
                continue;
            }
            // Acknowledged straight from the receiver thread, echoing the fingerprint back to the
            // sender before dispatch, so a packet that later fails in handle has still been
            // confirmed.
            if (protocal.getType() == Protocal.TYPE_DATA && protocal.isQoS()) {
                send(receiving, new Protocal(Protocal.TYPE_RECEIVED, Utils.getUId(), protocal.getFrom(), null, protocal.getFp(), false));
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    handle(protocal);
                }
            });
        }
    }

    private void handle(Protocal protocal) {
        switch (protocal.getType()) {
            case Protocal.TYPE_LOGIN_RESPONSE:
                // dataContent must be a decimal integer; 0 sets loggedIn, and any other code
                // leaves it false and is passed on unchanged.
                int code = Integer.parseInt(protocal.getDataContent());
                loggedIn = code == 0;
                baseEventListener.onLoginMessage(code);
                break;
            case Protocal.TYPE_DATA:
                JSONObject msg = JSON.parseObject(protocal.getDataContent());
                // Unpacks the JSON body field by field; a missing int field reads 0 through
                // getIntValue, and missing strings arrive as null.
                transDataListener.onTransBuffer(context, msg.getString("uid"), msg.getString("typeTo"), msg.getString("typeMsg"),
                        msg.getString("dataContent"), msg.getString("msgid"), msg.getString("userid"), msg.getIntValue("sl"), msg.getString("at"));
                break;
            case Protocal.TYPE_RECEIVED:
                Protocal sent;
                synchronized (sentMessages) {
                    // Only the first acknowledgement for a fingerprint reports delivery;
                    // duplicates, or one arriving after the timeout removed the entry, are
                    // ignored.
                    sent = sentMessages.remove(protocal.getFp());
                }
                if (sent != null) {
                    messageQoSListener.messagesBeReceived(protocal.getFp(), protocal.getDataContent());
                }
                break;
            case Protocal.TYPE_ERROR:
                JSONObject error = JSON.parseObject(protocal.getDataContent());
                transDataListener.onErrorResponse(context, error.getIntValue("errorCode"), error.getString("errorMsg"));
                break;
            default:
                LogUtil.e("IM收到未知类型的包：" + protocal.getType());
        }
    }

    private synchronized void closeSocket() {
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }
}
