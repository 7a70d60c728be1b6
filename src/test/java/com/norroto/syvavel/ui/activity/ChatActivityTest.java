package com.norroto.syvavel.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.norroto.syvavel.R;
import com.norroto.syvavel.im.IMClientManager;
import com.norroto.syvavel.ui.service.IMServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.Idle;
import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class ChatActivityTest {

    @After
    public void tearDown() {
        IMClientManager.getInstance(RuntimeEnvironment.getApplication()).release();
    }

    /**
     * N36 and N44: a member writes in the group's chat; the IM server takes the message for the group,
     * the chat shows it, and the group's history lists it as the member's own.
     */
    @Test
    public void aTextWrittenInTheGroupReachesTheServerAndItsHistory() {
        PresenterScreens.signIn("101");
        Robolectric.buildService(IMServer.class).create();
        Idle.until(() -> IMClientManager.getInstance(RuntimeEnvironment.getApplication()).isLoggedIn());

        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("chatType", "1").putExtra("id", "1").putExtra("name", "本草学习群").putExtra("adminId", "101");
        org.robolectric.android.controller.ActivityController<ChatActivity> chatScreen = Robolectric.buildActivity(ChatActivity.class, open).setup();
        ChatActivity chat = chatScreen.get();
        PresenterScreens.type(chat, R.id.edit_text, "今天读黄芪");
        PresenterScreens.click(chat, R.id.emotion_send);

        Idle.until(() -> PresenterScreens.list("imMessages").size() == 1);
        JSONObject sent = PresenterScreens.list("imMessages").getJSONObject(0);
        assertEquals("今天读黄芪", sent.getString("dataContent"));
        assertEquals("2", sent.getString("typeTo"));
        assertEquals("1", sent.getString("uid"));
        assertEquals("101", sent.getString("userid"));
        RecyclerView list = chat.findViewById(R.id.chat_list);
        Idle.until(() -> PresenterScreens.count(list) == 1);

        Intent history = new Intent(RuntimeEnvironment.getApplication(), FlockHistoryActivity.class).putExtra("id", "1");
        FlockHistoryActivity record = Robolectric.buildActivity(FlockHistoryActivity.class, history).setup().get();
        RecyclerView rows = record.findViewById(R.id.recycler_list);
        Idle.until(() -> PresenterScreens.count(rows) == 1);
        // the chat leaves the process-wide EventBus as it closes
        chatScreen.pause().stop().destroy();
    }
}
