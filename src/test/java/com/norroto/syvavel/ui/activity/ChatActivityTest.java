package com.norroto.syvavel.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.norroto.syvavel.R;
import com.norroto.syvavel.db.persenter.RecordPersenter;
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
import com.norroto.syvavel.util.AudioRecorder;
import com.norroto.syvavel.util.MediaManager;
import com.norroto.syvavel.util.Utils;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class ChatActivityTest {

    @After
    public void tearDown() {
        IMClientManager.getInstance(RuntimeEnvironment.getApplication()).release();
    }

    /**
     * A member writes in the group's chat; the IM server takes the message for the group,
     * the chat shows it and turns it to sent, and the group's history lists it as the member's own.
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
        Idle.quiet();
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
        // sent: the sending mark goes; on the server's confirmation the store keeps it, sent, under the server's id
        Idle.until(() -> PresenterScreens.row(list, 0).findViewById(R.id.sendStatusLayout).getVisibility() == View.GONE);
        Idle.until(() -> new RecordPersenter("1", "1").getRes(1).get(0).getMsgid() == sent.getLongValue("msgid"));
        assertEquals(2, new RecordPersenter("1", "1").getRes(1).get(0).getStatus());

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
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, open).setup();
        // the chat has loaded what it holds and what the server kept for it
        Idle.quiet();
        return chat;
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
     * A member holds the voice button and speaks for four seconds; the recording is converted
     * (stand-in of the native audio library), uploaded and sent to the group. The other member, not logged
     * in then, opens the group's chat on their phone: the voice arrives with what they missed, is fetched,
     * and plays when tapped; the server then holds it for them no more.
     */
    @Test
    public void aVoiceReachesTheOtherMemberWhenTheChatOpensAndPlays() throws Exception {
        PresenterScreens.list("groups").getJSONObject(0).getJSONArray("members").add("102");
        ActivityController<ChatActivity> chatScreen = openGroupChat();
        ChatActivity chat = chatScreen.get();
        // what the recorder leaves: four seconds of 16 kHz 16-bit mono PCM
        File pcm = new File(Utils.getPcmVoiceFilePath());
        pcm.getParentFile().mkdirs();
        byte[] voice = new byte[16000 * 2 * 4];
        for (int i = 0; i < voice.length; i++) voice[i] = (byte) (Math.sin(i / 8.0) * 60);
        Files.write(pcm.toPath(), voice);
        java.lang.reflect.Field listener = ChatActivity.class.getDeclaredField("audioStatusUpdateListener");
        listener.setAccessible(true);
        ((PcmAudioRecorder.OnAudioStatusUpdateListener) listener.get(chat)).onStop(4000L, pcm.getPath());

        RecyclerView list = chat.findViewById(R.id.chat_list);
        Idle.until(() -> PresenterScreens.count(list) == 1);
        Idle.until(() -> PresenterScreens.list("imMessages").size() == 1);
        JSONObject sent = PresenterScreens.list("imMessages").getJSONObject(0);
        assertEquals("3", sent.getString("typeMsg"));
        assertEquals(4, sent.getIntValue("sl"));
        String url = sent.getString("dataContent");
        assertArrayEquals(voice, (byte[]) StubServer.get().store().get(url.substring(url.indexOf("upload/"))));
        chatScreen.pause().stop().destroy();
        IMClientManager.getInstance(RuntimeEnvironment.getApplication()).release();

        // the other member's phone holds none of the sender's files
        for (File f : new File(AudioRecorder.DEF_FILE_DIR).listFiles()) f.delete();
        PresenterScreens.signIn("102");
        Robolectric.buildService(IMServer.class).create();
        Idle.until(() -> IMClientManager.getInstance(RuntimeEnvironment.getApplication()).isLoggedIn());
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("chatType", "1").putExtra("id", "1").putExtra("name", "本草学习群").putExtra("adminId", "101");
        ActivityController<ChatActivity> otherScreen = Robolectric.buildActivity(ChatActivity.class, open).setup();
        RecyclerView other = otherScreen.get().findViewById(R.id.chat_list);
        Idle.until(() -> PresenterScreens.count(other) == 1);
        File fetched = new File(Utils.getVoiceFilePath(sent.getString("msgid")));
        Idle.until(fetched::exists);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(fetched.getPath()), new ShadowMediaPlayer.MediaInfo(4000, 0));
        PresenterScreens.tap(PresenterScreens.row(other, 0).findViewById(R.id.left_layout_a));
        Idle.until(MediaManager::isPlaying);
        Idle.until(() -> PresenterScreens.list("imOffline").isEmpty());
        otherScreen.pause().stop().destroy();
    }

    /**
     * A member takes back what they wrote to another member who has not read it yet: it leaves the
     * chat, and the server holds it for the other member as recalled.
     */
    @Test
    public void aMemberRecallsWhatTheyWrote() {
        PresenterScreens.signIn("101");
        Robolectric.buildService(IMServer.class).create();
        Idle.until(() -> IMClientManager.getInstance(RuntimeEnvironment.getApplication()).isLoggedIn());
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("chatType", "2").putExtra("id", "102").putExtra("sid", "1").putExtra("name", "张仲景");
        ActivityController<ChatActivity> chatScreen = Robolectric.buildActivity(ChatActivity.class, open).setup();
        ChatActivity chat = chatScreen.get();
        Idle.quiet();
        PresenterScreens.type(chat, R.id.edit_text, "明天不上课");
        PresenterScreens.click(chat, R.id.emotion_send);
        RecyclerView list = chat.findViewById(R.id.chat_list);
        Idle.until(() -> PresenterScreens.list("imMessages").size() == 1);
        long serverId = PresenterScreens.list("imMessages").getJSONObject(0).getLongValue("msgid");
        Idle.until(() -> new RecordPersenter("102", "2").getRes(1).get(0).getMsgid() == serverId);

        PresenterScreens.row(list, 0).findViewById(R.id.right_content_text).performLongClick();
        PopupWindow menu = (PopupWindow) PresenterScreens.field(chat, "popupWindow");
        PresenterScreens.tap(menu.getContentView().findViewById(R.id.ll_cx));
        Idle.until(() -> PresenterScreens.count(list) == 0);
        assertEquals("撤销成功", ShadowToast.getTextOfLatestToast());
        JSONObject missed = PresenterScreens.list("imOffline").getJSONObject(0).getJSONObject("message");
        assertEquals(58, missed.getIntValue("kind"));
        assertEquals("李时珍撤回了一条消息", JSONObject.parseObject(missed.getString("dataContent")).getString("content"));
        chatScreen.pause().stop().destroy();
    }

    /**
     * The first text of a chat cannot be sent (the IM client is not logged in): the chat stays open and
     * marks it failed.
     */
    @Test
    public void theFirstTextThatCannotBeSentIsMarkedFailed() {
        PresenterScreens.signIn("101");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("chatType", "2").putExtra("id", "102").putExtra("sid", "1").putExtra("name", "张仲景");
        ActivityController<ChatActivity> chatScreen = Robolectric.buildActivity(ChatActivity.class, open).setup();
        ChatActivity chat = chatScreen.get();
        Idle.quiet();
        PresenterScreens.type(chat, R.id.edit_text, "在吗");
        PresenterScreens.click(chat, R.id.emotion_send);
        RecyclerView list = chat.findViewById(R.id.chat_list);
        Idle.until(() -> PresenterScreens.count(list) == 1
                && PresenterScreens.row(list, 0).findViewById(R.id.sendFailedIcon).getVisibility() == View.VISIBLE);
        assertEquals("发送消息失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        chatScreen.pause().stop().destroy();
    }

    /**
     * A member opens the more panel, picks a photo in the picker; the photo is uploaded and sent to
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
