/*
 * Drives the notification receiver with the broadcast a tapped notification sends and checks which
 * screen it starts. The helper opened sends one tap, waits until some activity start is queued,
 * then takes that start off the queue. Each call therefore consumes one started intent, so the
 * second call in the test sees only its own.
 */
package com.norroto.syvavel.ui.broadcast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.norroto.syvavel.db.persenter.FlockHeadPersenter;
import com.norroto.syvavel.ui.activity.ChatActivity;
import com.norroto.syvavel.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import stubserver.Idle;
import stubserver.StubServerRunner;

/**
 * Tapping a push notification opens the chat it is about (the sender's for a private message),
 * or the home screen when it names none.
 */
@RunWith(StubServerRunner.class)
public class JPushMsgReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent opened(String extra) {
        Intent tap = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        tap.setPackage(app.getPackageName());
        tap.putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "张仲景");
        tap.putExtra("cn.jpush.android.EXTRA", extra);
        app.sendBroadcast(tap);
        // Peeking leaves the queued start in place, so the get on the next line returns that same
        // intent and removes it.
        Idle.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aTappedNotificationOpensItsChatOrElseTheHome() {
        // Stores a head picture for user 102 so the chat intent can carry it as headurl, checked
        // below.
        new FlockHeadPersenter("102").setRes("张仲景", "http://127.0.0.1/head/102.png");
        Intent chat = opened("{\"typeTo\":\"1\",\"from\":\"102\",\"to\":\"101\",\"sId\":\"101\",\"name\":\"张仲景\",\"msgId\":\"1001\"}");
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // typeTo 1 in the push becomes chatType 2 in the chat intent, and id is the sender 102,
        // not the recipient 101.
        assertEquals("2", chat.getStringExtra("chatType"));
        assertEquals("102", chat.getStringExtra("id"));
        assertEquals("http://127.0.0.1/head/102.png", chat.getStringExtra("headurl"));
        assertEquals("1001", chat.getStringExtra("msgId"));

        // An extra with only typeTo and from names no chat, and the tap falls back to the home
        // screen.
        Intent home = opened("{\"typeTo\":\"1\",\"from\":\"102\"}");
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }
}
