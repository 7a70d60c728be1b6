/*
 * Builds a bare activity holding a RecyclerView with a ChatAdapter over one received message,
 * waits for the row to be laid out, then destroys the activity. After that, no receiver registered
 * with the application may still filter the "yuy" action.
 */
package com.norroto.syvavel.ui.adapter.holder;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.norroto.syvavel.bean.MessageInfo;
import com.norroto.syvavel.ui.adapter.ChatAdapter;
import com.norroto.syvavel.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;

import stubserver.Idle;
import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class ChatAcceptViewHolderTest {

    /** A chat showing a received message is closed: its rows no longer listen for voice broadcasts. */
    @Test
    public void aClosedChatLeavesNoVoiceReceiverBehind() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        MessageInfo received = new MessageInfo();
        // The left item type makes the adapter show the message as a received one.
        received.setType(Constants.CHAT_ITEM_TYPE_LEFT);
        received.setContent("今天读黄芪");
        ArrayList<MessageInfo> messages = new ArrayList<>();
        messages.add(received);
        RecyclerView list = new RecyclerView(screen.get());
        list.setLayoutManager(new LinearLayoutManager(screen.get()));
        list.setAdapter(new ChatAdapter(screen.get(), messages));
        screen.get().setContentView(list);
        // A view holder exists only once the row is laid out, so the test waits for it before
        // closing the screen.
        Idle.until(() -> list.getChildCount() == 1);

        screen.pause().stop().destroy();
        // Robolectric tracks every receiver registered on the application, so any receiver still
        // listening for the action would appear in this loop.
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertFalse(wrapper.getIntentFilter().hasAction("yuy"));
        }
    }
}
