/*
 * Tests how incoming IM messages become local chat state. The first test runs end to end: the IM
 * service logs in as 101, and a second UDP socket logs in as 102 and sends a private message. The
 * test then checks the chat list row, the stored record and the refresh broadcast. The other tests
 * skip the network and broadcast "allmsg" intents shaped like those the IM layer sends, covering
 * group mentions, a repeated message id, class notices filtered by group type or by excluded
 * groups, and a server error.
 */
package com.norroto.syvavel.ui.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.norroto.syvavel.db.dbbean.ChatListDb;
import com.norroto.syvavel.db.dbbean.RecordsDb;
import com.norroto.syvavel.db.model.ChatListModel;
import com.norroto.syvavel.db.persenter.ChatListPersenter;
import com.norroto.syvavel.db.persenter.FlockHeadPersenter;
import com.norroto.syvavel.db.persenter.RecordPersenter;
import com.norroto.syvavel.im.IMClientManager;
import com.norroto.syvavel.im.conf.ConfigEntity;
import com.norroto.syvavel.ui.service.IMServer;
import com.norroto.syvavel.util.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import stubserver.Idle;
import stubserver.StubServerRunner;

/**
 * Connected to the IM server, a message another user writes lands in the local chat list and
 * records (unread, with the sender's name from the server) and the lists are told to refresh; then the
 * receiver's rules for group mentions, redelivery, class notices and server errors.
 */
@RunWith(StubServerRunner.class)
public class AllMsgReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Only the end-to-end test opens this socket, so tearDown closes it only when it is set.
     */
    private DatagramSocket peer;

    @After
    public void tearDown() {
        IMClientManager.getInstance(app).release();
        if (peer != null) peer.close();
    }

    /**
     * Builds the JSON packet the IM server reads, always from user 102, and sends it over UDP to
     * the configured server address. Type 0 carries the login token and type 2 carries a message.
     */
    private void peerSend(int type, String to, String dataContent) throws Exception {
        JSONObject p = new JSONObject();
        p.put("type", type);
        p.put("from", "102");
        p.put("to", to);
        p.put("dataContent", dataContent);
        byte[] data = p.toJSONString().getBytes(StandardCharsets.UTF_8);
        peer.send(new DatagramPacket(data, data.length, new InetSocketAddress(ConfigEntity.serverIP, ConfigEntity.serverUDPPort)));
    }

    @Test
    public void aPrivateMessageLandsUnreadInTheChatListUnderItsSender() throws Exception {
        Utils.setUId("101");
        Utils.setUserId("t-101");
        Robolectric.buildService(IMServer.class).create();
        Idle.until(() -> IMClientManager.getInstance(app).isLoggedIn());
        peer = new DatagramSocket();
        // A five-second read timeout stops the test from hanging if the login reply never arrives.
        peer.setSoTimeout(5000);
        peerSend(0, "0", "{\"token\":\"t-102\"}");
        // Waits for the server's reply to the login so the message below comes from a logged-in
        // sender.
        peer.receive(new DatagramPacket(new byte[1024], 1024));

        JSONObject msg = new JSONObject();
        msg.put("uid", "101");
        msg.put("typeTo", "1");
        msg.put("typeMsg", "1");
        msg.put("dataContent", "明天上课吗");
        msg.put("sl", 0);
        // The message is addressed to 101, the user the service logged in as.
        peerSend(2, "101", msg.toJSONString());

        // A private chat's row is keyed by the sender's id with chat type "2".
        ChatListModel row = new ChatListModel("102", "2");
        // The row is written asynchronously and its name is filled in from the server, so the test
        // waits for the sender's name to appear.
        Idle.until(() -> row.getChatList() != null && "张仲景".equals(row.getChatList().getName()));
        ChatListDb chat = row.getChatList();
        assertTrue(chat.isHasunmsg());
        assertEquals("明天上课吗", chat.getRecord());
        List<RecordsDb> records = new RecordPersenter("102", "2").getRes(1);
        assertEquals(1, records.size());
        assertEquals("明天上课吗", records.get(0).getContent());
        assertEquals("102", records.get(0).getUserid());
        boolean refreshed = false;
        // Any "updata" broadcast counts as the signal for the lists to refresh.
        for (Intent i : shadowOf(app).getBroadcastIntents()) refreshed |= "updata".equals(i.getAction());
        assertTrue(refreshed);
    }

    /** What ChatTransDataEventImpl hands on for a message the server relayed. */
    private void arrive(String stype, String uid, String userid, String content, String msgid, String at) {
        Intent i = new Intent("allmsg");
        i.setPackage(app.getPackageName());
        i.putExtra("isback", "0");
        i.putExtra("stype", stype);
        i.putExtra("uid", uid);
        i.putExtra("userid", userid);
        i.putExtra("typeMsg", "1");
        i.putExtra("dataContent", content);
        i.putExtra("msgid", msgid);
        i.putExtra("sl", 0);
        i.putExtra("at", at);
        app.sendBroadcast(i);
        // Running the main looper delivers the broadcast now, so each arrival is handled before
        // the next line runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void groupMessagesMarkMentionsAndClassNoticesReachTheGroupsOfTheirType() {
        Utils.setUId("101");
        // Stores the sender's name locally; the group row's record is prefixed with it.
        new FlockHeadPersenter("102").setRes("张仲景", "");
        // With stype "2", uid is the group id and userid is the sender.
        arrive("2", "1", "102", "大家好", "2001", "");
        ChatListModel group = new ChatListModel("1", "1");
        assertEquals("张仲景：大家好", group.getChatList().getRecord());
        // The at list is empty, so the row is not marked as mentioning the user.
        assertEquals(0, group.getChatList().getAtType());
        // The at list includes 101, the signed-in user, so the row becomes marked as mentioning
        // them.
        arrive("2", "1", "102", "@李时珍 请看", "2002", "105,101");
        // The same msgid is sent twice, yet the group ends up with two records, not three.
        arrive("2", "1", "102", "@李时珍 请看", "2002", "105,101");
        assertEquals(1, group.getChatList().getAtType());
        assertTrue(group.getChatList().isHasunmsg());
        assertEquals(2, new RecordPersenter("1", "1").getRes(1).size());

        // a class notice goes to the groups of its type only
        group.updateBaseInfo("本草学习群", "", 2);
        new ChatListPersenter("7", "1").setRes("伤寒论群", "", "1", "1", "7", "", 0, 3, false, false, "", "", "");
        // With stype "3" the content is itself JSON, carrying the notice text and the group type
        // it reaches.
        arrive("3", "c1", "0", "{\"content\":\"今晚八点上课\",\"groupType\":\"3\"}", "2003", "");
        List<RecordsDb> notice = new RecordPersenter("7", "1").getRes(1);
        assertEquals(1, notice.size());
        assertEquals("今晚八点上课", notice.get(0).getContent());
        // Group 1 still has two records, so the notice did not reach it.
        assertEquals(2, new RecordPersenter("1", "1").getRes(1).size());

        // an error the server answered: shown, nothing stored
        Intent error = new Intent("allmsg");
        error.setPackage(app.getPackageName());
        // With isback "1" the intent carries an error message instead of a relayed message.
        error.putExtra("isback", "1");
        error.putExtra("errorMsg", "未登录");
        app.sendBroadcast(error);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未登录", ShadowToast.getTextOfLatestToast());
        // Only the two group rows exist, so the error added no chat.
        assertEquals(2, new ChatListPersenter().getChatList().size());
    }

    @Test
    public void aClassNoticeLeavesOutTheGroupsItNames() {
        Utils.setUId("101");
        // Both groups are written directly into the local chat list; no IM connection is used in
        // this test.
        new ChatListPersenter("1", "1").setRes("本草学习群", "", "1", "1", "1", "", 0, 2, false, false, "", "", "");
        new ChatListPersenter("7", "1").setRes("伤寒论群", "", "1", "1", "7", "", 0, 3, false, false, "", "", "");
        // unGroups lists the group ids to leave out. Id 9 matches no row, so only group 1 is
        // skipped.
        arrive("3", "c1", "0", "{\"content\":\"今晚八点上课\",\"unGroups\":\"1,9\"}", "2004", "");
        assertEquals(0, new RecordPersenter("1", "1").getRes(1).size());
        assertEquals(1, new RecordPersenter("7", "1").getRes(1).size());
    }
}
