package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the IM server of com.norroto.syvavel.im: a UDP peer on loopback speaking the packets of
 * im.protocal.Protocal (JSON). It logs users in with the token of seed-app-screens.json, relays a message
 * to the other user (typeTo "1"), to the members of the group (typeTo "2", groups[].members) or to everyone
 * logged in (classroom), confirms the sender's packets that ask for it, and answers errors. What a user who
 * is not logged in misses is kept for the offline endpoints (AppDataEndpoints). The app servers tell a group's
 * members of its changes (a member kicked or muted, the group dissolved, a message recalled) as notices of
 * the server (sender "0").
 */
public final class ImServer {
    static final int TYPE_LOGIN = 0;
    static final int TYPE_LOGIN_RESPONSE = 1;
    static final int TYPE_DATA = 2;
    static final int TYPE_RECEIVED = 3;
    static final int TYPE_LOGOUT = 4;
    static final int TYPE_ERROR = 5;

    private final StubServer server;
    private final DatagramSocket socket;
    private final AtomicLong msgIds = new AtomicLong(1000);

    ImServer(StubServer server) throws IOException {
        this.server = server;
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        Thread t = new Thread(this::loop, "stub-im-server");
        t.setDaemon(true);
        t.start();
    }

    /** The IM server of the stub server. */
    public static ImServer of(StubServer server) {
        return AppDataEndpoints.im(server);
    }

    public String host() {
        return socket.getLocalAddress().getHostAddress();
    }

    public int port() {
        return socket.getLocalPort();
    }

    /** The users logged in now (user id -> address of the client), kept with the test's data. */
    @SuppressWarnings("unchecked")
    public Map<String, SocketAddress> sessions() {
        return (Map<String, SocketAddress>) server.store().computeIfAbsent("imSessions", k -> new ConcurrentHashMap<>());
    }

    /** The messages a user missed while not logged in: {to, message}, oldest first. */
    static JSONArray offline(StubServer server) {
        return AppEndpoints.list(AppEndpoints.screens(server), "imOffline");
    }

    private void loop() {
        byte[] buf = new byte[64 * 1024];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buf, buf.length);
            try {
                socket.receive(packet);
                handle(JSON.parseObject(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8)),
                        packet.getSocketAddress());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void handle(JSONObject p, SocketAddress from) throws IOException {
        switch (p.getIntValue("type")) {
            case TYPE_LOGIN: {
                String userId = p.getString("from");
                String token = JSON.parseObject(p.getString("dataContent")).getString("token");
                JSONObject user = AppEndpoints.screens(server).getJSONObject("users").getJSONObject(userId);
                boolean ok = user != null && token != null && token.equals(user.getString("token"));
                if (ok) {
                    sessions().put(userId, from);
                }
                send(from, packet(TYPE_LOGIN_RESPONSE, "0", userId, ok ? "0" : "1", null, false));
                break;
            }
            case TYPE_LOGOUT:
                sessions().remove(p.getString("from"), from);
                break;
            case TYPE_DATA:
                relay(p, from);
                break;
            default:
                // confirmations of what this server relayed need no answer
                break;
        }
    }

    private void relay(JSONObject p, SocketAddress from) throws IOException {
        String sender = p.getString("from");
        if (sender == null || !from.equals(sessions().get(sender))) {
            JSONObject error = new JSONObject();
            error.put("errorCode", 1);
            error.put("errorMsg", "未登录");
            send(from, packet(TYPE_ERROR, "0", sender, error.toJSONString(), null, false));
            return;
        }
        String msgId = String.valueOf(msgIds.incrementAndGet());
        if (p.getBooleanValue("qoS")) {
            send(from, packet(TYPE_RECEIVED, "0", sender, msgId, p.getString("fp"), false));
        }
        JSONObject msg = JSON.parseObject(p.getString("dataContent"));
        String to = p.getString("to");
        JSONObject out = new JSONObject();
        out.put("uid", msg.getString("uid"));
        out.put("typeTo", msg.getString("typeTo"));
        out.put("typeMsg", msg.getString("typeMsg"));
        out.put("dataContent", msg.getString("dataContent"));
        out.put("msgid", msgId);
        out.put("userid", sender);
        out.put("sl", msg.getIntValue("sl"));
        out.put("at", msg.getString("at"));
        out.put("time", String.valueOf(System.currentTimeMillis()));
        AppEndpoints.list(AppEndpoints.screens(server), "imMessages").add(out);
        if ("1".equals(msg.getString("typeTo"))) {
            deliver(to, out, sender);
        } else if ("2".equals(msg.getString("typeTo"))) {
            out.put("uid", to);
            for (Object g : AppEndpoints.list(AppEndpoints.screens(server), "groups")) {
                JSONObject group = (JSONObject) g;
                if (to.equals(group.getString("id"))) {
                    JSONArray members = group.getJSONArray("members");
                    for (Object member : members == null ? new JSONArray() : members) {
                        if (!sender.equals(member)) {
                            deliver((String) member, out, sender);
                        }
                    }
                }
            }
        } else {
            for (String user : sessions().keySet()) {
                if (!user.equals(sender)) {
                    deliver(user, out, sender);
                }
            }
        }
    }

    private void deliver(String userId, JSONObject msg, String sender) throws IOException {
        SocketAddress address = sessions().get(userId);
        if (address != null) {
            send(address, packet(TYPE_DATA, sender, userId, msg.toJSONString(), "s" + msg.getString("msgid") + "_" + userId, true));
        } else {
            JSONObject missed = new JSONObject();
            missed.put("to", userId);
            missed.put("message", msg.clone());
            missed.put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            offline(server).add(missed);
        }
    }

    /** A notice of the server (sender "0") in a group's chat, told to the members given, kept for those not logged in. */
    public void notice(String groupId, Iterable<?> members, String text) {
        JSONObject out = new JSONObject();
        out.put("uid", groupId);
        out.put("typeTo", "2");
        out.put("typeMsg", "1");
        out.put("dataContent", text);
        out.put("msgid", String.valueOf(msgIds.incrementAndGet()));
        out.put("userid", "0");
        out.put("sl", 0);
        out.put("at", "");
        out.put("time", String.valueOf(System.currentTimeMillis()));
        AppEndpoints.list(AppEndpoints.screens(server), "imMessages").add(out);
        try {
            for (Object member : members) {
                deliver((String) member, out, "0");
            }
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    private static JSONObject packet(int type, String from, String to, String dataContent, String fp, boolean qos) {
        JSONObject p = new JSONObject();
        p.put("type", type);
        p.put("from", from);
        p.put("to", to);
        p.put("dataContent", dataContent);
        p.put("fp", fp);
        p.put("qoS", qos);
        return p;
    }

    private void send(SocketAddress to, JSONObject p) throws IOException {
        byte[] data = p.toJSONString().getBytes(StandardCharsets.UTF_8);
        socket.send(new DatagramPacket(data, data.length, to));
    }
}
