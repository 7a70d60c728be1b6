/*
 * Checks that tapping a bound row of ChatGroupAdapter starts ChatActivity for that row's group.
 * The adapter gets a one-item list, and a holder is created against a throwaway FrameLayout parent
 * and bound at position 0. The click's intent is then read back from the host activity's
 * started-intent queue.
 */
package com.norroto.syvavel.binddata.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import com.norroto.syvavel.binddata.holder.ChatGroupHolder;
import com.norroto.syvavel.db.dbbean.ChatListDb;
import com.norroto.syvavel.ui.activity.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class ChatGroupAdapterTest {

    /** A member taps a group in the herbal groups list: its own chat opens. */
    @Test
    public void aTappedGroupOpensItsOwnChat() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChatListDb group = new ChatListDb();
        group.setChattype("1");
        // The uid and chattype set here are the values the opened intent must carry as "id" and
        // "chatType".
        group.setUid("7");
        group.setName("本草学习群");
        ArrayList<ChatListDb> groups = new ArrayList<>();
        groups.add(group);
        ChatGroupAdapter adapter = new ChatGroupAdapter(activity);
        adapter.setData(groups);
        ChatGroupHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);

        // The tap goes to the holder's content layout, the view whose click opens the chat.
        holder.getContentLayout().performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("7", opened.getStringExtra("id"));
        assertEquals("1", opened.getStringExtra("chatType"));
    }
}
