package com.norroto.syvavel.db.persenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norroto.syvavel.db.dbbean.ChatListDb;
import com.norroto.syvavel.db.dbbean.RecordsDb;
import com.norroto.syvavel.db.model.ChatListModel;
import com.norroto.syvavel.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import stubserver.StubServerRunner;

/**
 * The local chat store the IM messages land in (LitePal): conversations and records belong to the account
 * signed in, a conversation is written once and then updated, pins and mentions follow their rules, a
 * redelivered message is kept once and a sent message moves through sending, confirmed and failed.
 */
@RunWith(StubServerRunner.class)
public class ChatStoreTest {

    private static void conversation(String uid, String chatType, String time, String lastActMsgId) {
        new ChatListPersenter(uid, chatType).setRes("", "", time, chatType, uid, "hi", 1, 0, true, true, "", "", lastActMsgId);
    }

    private static String uids(List<ChatListDb> rows) {
        StringBuilder s = new StringBuilder();
        for (ChatListDb row : rows) s.append(row.getUid()).append(',');
        return s.toString();
    }

    @Test
    public void conversationsAreTheAccountsOwnAndKeepTheirOrderAndMarks() {
        Utils.setUId("101");
        conversation("1", "1", "1000", "50");
        conversation("102", "2", "3000", "");
        conversation("7", "1", "2000", "");
        // written again: updated in place, the read marker already there is kept
        conversation("1", "1", "4000", "60");
        assertEquals(3, new ChatListPersenter().getChatList().size());
        assertEquals("50", new ChatListPersenter("1", "1").getLastActMsgId());
        assertEquals("1,102,7,", uids(new ChatListPersenter().getChatList()));

        // pinned first, the later pin first; an older pin does not move a newer one
        new ChatListPersenter("7", "1").setTop(true, 200);
        new ChatListPersenter("102", "2").setTop(true, 100);
        assertEquals("7,102,1,", uids(new ChatListPersenter().getChatList()));
        new ChatListPersenter("7", "1").setTop(true, 150);
        assertEquals(200, row("7", "1").getSetTopTime());

        // a mention stays until cleared; a plain message does not clear it
        ChatListPersenter group = new ChatListPersenter("1", "1");
        group.updateChatListStatus("@李时珍 看这里", "5000", true, 1);
        group.updateChatListStatus("好的", "6000", false, 0);
        assertEquals(1, row("1", "1").getAtType());
        assertFalse(row("1", "1").isHasunmsg());
        group.clearAdType();
        assertEquals(0, row("1", "1").getAtType());

        // group rows only, for a classroom message
        assertEquals(2, new ChatListPersenter().getId().size());
        // muted groups: a ring is due while one of them is not muted
        new ChatListPersenter("1", "1").setHield(true);
        assertTrue(ChatListPersenter.getOneIsNotHieldInAllGroup(new ChatListPersenter().getId()));
        new ChatListPersenter("7", "1").setHield(true);
        assertFalse(ChatListPersenter.getOneIsNotHieldInAllGroup(new ChatListPersenter().getId()));

        Utils.setUId("102");
        assertTrue(new ChatListPersenter().getChatList().isEmpty());
        assertFalse(new ChatListPersenter("1", "1").hasChatList());
        assertEquals("", new ChatListPersenter("1", "1").getLastActMsgId());
    }

    @Test
    public void aMessageIsKeptOnceAndASentOneIsConfirmedOrFails() {
        Utils.setUId("101");
        RecordPersenter records = new RecordPersenter("1", "1");
        assertTrue(records.setRes("1", "1", 1, "大家好", 1001, 2, 1L, "102", false, 0, true));
        assertFalse(records.setRes("1", "1", 1, "大家好", 1001, 2, 1L, "102", false, 0, true));
        // my own message, sent with a local id: sending, then the server's id
        assertTrue(records.setRes("1", "1", 1, "你好", 555, 1, 2L, "101", true, 0));
        assertEquals(1, status("1", 555));
        assertTrue(new RecordPersenter("1", "1", 555, "101").msgSendSuc("1002", ""));
        assertNull(find("1", 555));
        assertEquals(2, status("1", 1002));
        assertEquals("你好", find("1", 1002).getContent());
        // another one the server never confirmed: failed, placed after the last message it saw
        records.setRes("1", "1", 1, "在吗", 556, 1, 3L, "101", true, 0);
        assertFalse(new RecordPersenter("1", "1", 556, "101").msgSendError("not a number"));
        assertEquals(1, status("1", 556));
        assertTrue(new RecordPersenter("1", "1", 556, "101").msgSendError("1002"));
        assertEquals(3, status("1", 1003));

        List<RecordsDb> page = records.getRes(1);
        assertEquals(3, page.size());
        assertEquals(1003, page.get(0).getMsgid());
        Utils.setUId("102");
        assertTrue(records.getRes(1).isEmpty());
    }

    private static RecordsDb find(String uid, long msgid) {
        for (RecordsDb r : new RecordPersenter(uid, "1").getRes(1)) {
            if (r.getMsgid() == msgid) return r;
        }
        return null;
    }

    private static int status(String uid, long msgid) {
        return find(uid, msgid).getStatus();
    }

    private static ChatListDb row(String uid, String chatType) {
        return new ChatListModel(uid, chatType).getChatList();
    }
}
