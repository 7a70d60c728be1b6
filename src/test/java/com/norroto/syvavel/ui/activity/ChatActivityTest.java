package com.norroto.syvavel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import android.app.Activity;

import com.norroto.syvavel.tool.util.PcmAudioRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;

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

    private static ActivityController<ChatActivity> openGroupChat() {
        PresenterScreens.signIn("101");
        Robolectric.buildService(IMServer.class).create();
        Idle.until(() -> IMClientManager.getInstance(RuntimeEnvironment.getApplication()).isLoggedIn());
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("chatType", "1").putExtra("id", "1").putExtra("name", "本草学习群").putExtra("adminId", "101");
        return Robolectric.buildActivity(ChatActivity.class, open).setup();
    }

    private static File smallFile(String name, int size) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            byte[] bytes = new byte[size];
            for (int i = 0; i < size; i++) {
                bytes[i] = (byte) (i * 7);
            }
            out.write(bytes);
        }
        return file;
    }

    /**
     * N37: a member holds the voice button and speaks for three seconds; the recording the recorder hands
     * the screen shows in the chat as a three-second voice message. (Its upload needs the native encoder
     * libaudiohandler, which the tree does not hold, so the voice does not reach the IM server here.)
     */
    @Test
    public void aRecordedVoiceShowsInTheChatAsAVoiceMessage() throws Exception {
        ActivityController<ChatActivity> chatScreen = openGroupChat();
        ChatActivity chat = chatScreen.get();
        File pcm = smallFile("voice.pcm", 16000 * 2 * 3);
        java.lang.reflect.Field listener = ChatActivity.class.getDeclaredField("audioStatusUpdateListener");
        listener.setAccessible(true);
        ((PcmAudioRecorder.OnAudioStatusUpdateListener) listener.get(chat)).onStop(3000L, pcm.getPath());

        RecyclerView list = chat.findViewById(R.id.chat_list);
        Idle.until(() -> PresenterScreens.count(list) == 1);
        assertEquals(3, ChatActivity.messageInfos.get(0).getMsgType());
        assertEquals(3L, ChatActivity.messageInfos.get(0).getVoiceTime());
        chatScreen.pause().stop().destroy();
    }

    /**
     * N38: a member opens the more panel, picks a photo in the picker; the photo is uploaded and sent to
     * the group as a picture message at its uploaded address.
     */
    @Test
    public void aPickedPhotoIsUploadedAndSentToTheGroup() throws Exception {
        ActivityController<ChatActivity> chatScreen = openGroupChat();
        ChatActivity chat = chatScreen.get();
        File photo = smallFile("photo.jpg", 2048);
        PresenterScreens.click(chat, R.id.emotion_add);
        PresenterScreens.click(chat, R.id.chat_function_photo);
        ShadowActivity screen = shadowOf(chat);
        ShadowActivity.IntentForResult picker = screen.getNextStartedActivityForResult();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        screen.receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, picked));

        Idle.until(() -> PresenterScreens.list("imMessages").size() == 1);
        JSONObject sent = PresenterScreens.list("imMessages").getJSONObject(0);
        assertEquals("2", sent.getString("typeMsg"));
        assertEquals("2", sent.getString("typeTo"));
        assertTrue(sent.getString("dataContent").contains("/upload/chat2-"));
        RecyclerView list = chat.findViewById(R.id.chat_list);
        Idle.until(() -> PresenterScreens.count(list) == 1);
        chatScreen.pause().stop().destroy();
    }
}
