package com.norroto.syvavel.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.norroto.syvavel.db.dbbean.ChatListDb;
import com.norroto.syvavel.db.dbbean.RecordsDb;
import com.norroto.syvavel.db.model.ChatListModel;
import com.norroto.syvavel.db.persenter.RecordPersenter;
import com.norroto.syvavel.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import stubserver.Idle;
import stubserver.ImServer;
import stubserver.StubServer;
import stubserver.StubServerRunner;

/**
 * Offline: what others wrote while I was not connected comes into the chat list when the app starts
 * its list service: my groups with the message I missed, the private message as a record under its sender.
 */
@RunWith(StubServerRunner.class)
public class UnLineListServerTest {

    private static void send(DatagramSocket peer, InetSocketAddress im, int type, String to, String dataContent) throws Exception {
        JSONObject p = new JSONObject();
        p.put("type", type);
        p.put("from", "102");
        p.put("to", to);
        p.put("dataContent", dataContent);
        // a message asks to be confirmed, so each packet has an answer to wait for
        p.put("qoS", type == 2);
        p.put("fp", "p" + System.nanoTime());
        byte[] data = p.toJSONString().getBytes(StandardCharsets.UTF_8);
        peer.send(new DatagramPacket(data, data.length, im));
        peer.receive(new DatagramPacket(new byte[4096], 4096));
    }

    private static String message(String uid, String typeTo, String content) {
        JSONObject msg = new JSONObject();
        msg.put("uid", uid);
        msg.put("typeTo", typeTo);
        msg.put("typeMsg", "1");
        msg.put("dataContent", content);
        msg.put("sl", 0);
        return msg.toJSONString();
    }

    @Test
    public void whatWasWrittenWhileIWasAwayComesIntoTheChatList() throws Exception {
        // 102 writes to me and to our group while I am not connected
        try (DatagramSocket peer = new DatagramSocket()) {
            peer.setSoTimeout(5000);
            ImServer server = ImServer.of(StubServer.get());
            InetSocketAddress im = new InetSocketAddress(server.host(), server.port());
            send(peer, im, 0, "0", "{\"token\":\"t-102\"}");
            send(peer, im, 2, "101", message("101", "1", "你的方子到了"));
            send(peer, im, 2, "1", message("1", "2", "周末读《本草》"));
        }

        Utils.setUId("101");
        Utils.setUserId("t-101");
        Robolectric.buildService(UnLineListServer.class).create();

        ChatListModel privateChat = new ChatListModel("102", "2");
        ChatListModel group = new ChatListModel("1", "1");
        Idle.until(() -> group.getChatList() != null && privateChat.getChatList() != null
                && "张仲景".equals(privateChat.getChatList().getName()));
        ChatListDb g = group.getChatList();
        assertEquals("本草学习群", g.getName());
        assertTrue(g.isHasunmsg());
        assertTrue(g.getRecord().endsWith("周末读《本草》"));
        assertTrue(new ChatListModel("0", "3").getChatList() != null);
        List<RecordsDb> missed = new RecordPersenter("102", "2").getRes(1);
        assertEquals(1, missed.size());
        assertEquals("你的方子到了", missed.get(0).getContent());
    }
}
