/*
 * Exercises the app's IM client against the stub's UDP server, with the second group member played
 * by a plain DatagramSocket. Each test signs in by setting the uid and token and creating
 * IMServer, then waits until IMClientManager reports a login. tearDown releases the shared
 * manager, so the next test starts signed out. Incoming group messages are checked through the
 * app's broadcasts and outgoing ones through what the peer socket receives. The lost-message case
 * points the client at a silent port and advances the main looper past the QoS timeout.
 */
package com.norroto.syvavel.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norroto.syvavel.im.conf.ConfigEntity;
import com.norroto.syvavel.im.core.LocalUDPDataSender;
import com.norroto.syvavel.ui.service.IMServer;
import com.norroto.syvavel.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.Idle;
import stubserver.ImServer;
import stubserver.StubServer;
import stubserver.StubServerRunner;

/**
 * Chat over the IM server: IMServer fetches the address and logs in, messages of the group reach
 * the app as "allmsg", the app's own messages are confirmed ("msg" STATUS 2) or reported lost (STATUS 3).
 */
@RunWith(StubServerRunner.class)
public class IMClientManagerTest {
    private Application app;
    /** The other member of the group, a plain UDP client. */
    private DatagramSocket peer;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Adds 102 to the members of the first seeded group, so the peer may write to group 1 and
        // receives the app's messages to it.
        StubServer.get().seed("app-screens").getJSONArray("groups").getJSONObject(0).getJSONArray("members").add("102");
        peer = new DatagramSocket();
        // With a 5 s timeout, a packet that never arrives fails the test with
        // SocketTimeoutException instead of blocking it forever.
        peer.setSoTimeout(5000);
    }

    @After
    public void tearDown() {
        IMClientManager.getInstance(app).release();
        peer.close();
    }

    private void logIn(String uid, String token) {
        Utils.setUId(uid);
        Utils.setUserId(token);
        // Only create is run; the service's creation is what fetches the address and logs in.
        Robolectric.buildService(IMServer.class).create();
    }

    private void peerSend(JSONObject packet) throws Exception {
        byte[] data = packet.toJSONString().getBytes(StandardCharsets.UTF_8);
        // Sent to the host and port the client itself is configured with, so the peer and the app
        // talk to the same server.
        peer.send(new DatagramPacket(data, data.length, new InetSocketAddress(ConfigEntity.serverIP, ConfigEntity.serverUDPPort)));
    }

    private JSONObject peerReceive() throws Exception {
        // 65536 bytes holds any UDP datagram; only the received length is decoded.
        byte[] buf = new byte[65536];
        DatagramPacket p = new DatagramPacket(buf, buf.length);
        peer.receive(p);
        return JSON.parseObject(new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8));
    }

    private JSONObject packet(int type, String from, String to, String dataContent) {
        JSONObject p = new JSONObject();
        p.put("type", type);
        p.put("from", from);
        p.put("to", to);
        p.put("dataContent", dataContent);
        return p;
    }

    /**
     * getBroadcastIntents keeps every broadcast sent during the test, so the filtered list only
     * grows and its first entry is the earliest match.
     */
    private List<Intent> broadcasts(String action) {
        List<Intent> out = new ArrayList<>();
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(i.getAction())) out.add(i);
        }
        return out;
    }

    @Test
    public void groupMessagesGoBothWaysAndAreConfirmed() throws Exception {
        logIn("101", "t-101");
        Idle.until(() -> IMClientManager.getInstance(app).isLoggedIn());

        // A type 0 packet carrying a token logs the peer in as 102; a reply whose dataContent is
        // "0" means the login was accepted.
        peerSend(packet(0, "102", "0", "{\"token\":\"t-102\"}"));
        assertEquals("0", peerReceive().getString("dataContent"));

        // u2 writes to the group: the app hears it as a group message from u2
        JSONObject msg = new JSONObject();
        msg.put("uid", "1");
        msg.put("typeTo", "2");
        msg.put("typeMsg", "1");
        msg.put("dataContent", "大家好");
        msg.put("sl", 0);
        peerSend(packet(2, "102", "1", msg.toJSONString()));
        Idle.until(() -> !broadcasts("allmsg").isEmpty());
        Intent received = broadcasts("allmsg").get(0);
        assertEquals("0", received.getStringExtra("isback"));
        assertEquals("1", received.getStringExtra("uid"));
        assertEquals("2", received.getStringExtra("stype"));
        assertEquals("102", received.getStringExtra("userid"));
        assertEquals("大家好", received.getStringExtra("dataContent"));

        // the app writes to the group the way ChatActivity does: sent, confirmed, delivered to u2
        final int[] code = {-1};
        // The anonymous subclass captures the send's result code in onPostExecute; -1 is the
        // marker for "not finished yet".
        new LocalUDPDataSender.SendCommonDataAsync(app, "local7", "1", "1", "你好", "2", "1", 1, 0, "") {
            @Override
            protected void onPostExecute(Integer result) {
                code[0] = result;
            }
        }.execute();
        // Waits for both the send's result and the confirmation broadcast, since they arrive
        // independently of each other.
        Idle.until(() -> code[0] != -1 && !broadcasts("msg").isEmpty());
        assertEquals(LocalUDPDataSender.CODE_OK, code[0]);
        Intent confirmed = broadcasts("msg").get(0);
        assertEquals(2, confirmed.getIntExtra("STATUS", 0));
        // The confirmation links the local id the message was sent with to its server msgId, which
        // the peer must see below.
        assertEquals("local7", confirmed.getStringExtra("oldMsgId"));

        JSONObject toPeer = peerReceive();
        while (toPeer.getIntValue("type") != 2) toPeer = peerReceive();
        JSONObject delivered = JSON.parseObject(toPeer.getString("dataContent"));
        assertEquals("101", delivered.getString("userid"));
        assertEquals("你好", delivered.getString("dataContent"));
        assertEquals(confirmed.getStringExtra("msgId"), delivered.getString("msgid"));
    }

    @Test
    public void signingOutEndsTheSessionOnTheServer() {
        logIn("101", "t-101");
        Idle.until(() -> IMClientManager.getInstance(app).isLoggedIn());
        assertTrue(ImServer.of(StubServer.get()).sessions().containsKey("101"));
        IMClientManager.getInstance(app).release();
        Idle.until(() -> !ImServer.of(StubServer.get()).sessions().containsKey("101"));
    }

    @Test
    public void anotherUsersTokenIsRefusedAndNothingCanBeSent() {
        logIn("101", "t-101");
        Idle.until(() -> IMClientManager.getInstance(app).isLoggedIn());
        IMClientManager manager = IMClientManager.getInstance(app);
        // The manager is released and reinitialised so the login below starts fresh with another
        // member's token; the observer records the result code it reports.
        manager.release();
        manager.init();
        Utils.setUserId("t-102");
        final Object[] code = {null};
        manager.getBaseEventListener().setObserver((o, arg) -> code[0] = arg);
        manager.login();
        Idle.until(() -> code[0] != null);
        // Code 1 is the refusal for a token that does not belong to uid 101.
        assertEquals(1, code[0]);
        assertFalse(manager.isLoggedIn());
        assertEquals(LocalUDPDataSender.CODE_NOT_LOGIN,
                LocalUDPDataSender.sendCommonData(app, "local8", "1", "1", "x", "2", "1", 1, 0, ""));
    }

    @Test
    public void aMessageTheServerNeverConfirmsIsReportedLost() throws Exception {
        logIn("101", "t-101");
        Idle.until(() -> IMClientManager.getInstance(app).isLoggedIn());
        // the server goes quiet: packets go to a port nobody answers on
        DatagramSocket silent = new DatagramSocket();
        // A socket holds this port but never reads or answers, so no confirmation ever comes back.
        ConfigEntity.serverUDPPort = silent.getLocalPort();
        try {
            assertEquals(LocalUDPDataSender.CODE_OK,
                    LocalUDPDataSender.sendCommonData(app, "local9", "1", "1", "在吗", "2", "1", 1, 0, ""));
            // Right after sending there is no status broadcast yet, so the later one comes from
            // the timeout.
            assertTrue(broadcasts("msg").isEmpty());
            // Advancing the main looper 100 ms past QOS_TIMEOUT fires the pending timeout, which
            // reports STATUS 3 under the local id.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(IMClientManager.QOS_TIMEOUT + 100));
            Intent lost = broadcasts("msg").get(0);
            assertEquals(3, lost.getIntExtra("STATUS", 0));
            assertEquals("local9", lost.getStringExtra("msgId"));
        } finally {
            silent.close();
        }
    }
}
