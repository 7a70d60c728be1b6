package com.syvavel.home.ui.live;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.syvavel.browseimg.JBrowseImgActivity;
import com.syvavel.home.HomeTestSupport;
import com.syvavel.home.ui.share_dalig.ShareDialogHomeActivity;
import com.syvavel.lib_home.R;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(StubServerRunner.class)
public class LiveActivityTest {

    /** The live room lists its rows and plays the first voice row; a tap on it pauses. */
    @Test
    public void playsTheVoiceOfALiveRoom() {
        HomeTestSupport.signIn();
        LiveActivity live = open();
        assertEquals("爱中医 冬季进补答疑期", live.tvHeadTitel.getText().toString());
        Idle.until(() -> live.presenter.getData().size() == 3);
        assertEquals("大家好，今天聊冬季进补。", live.presenter.getData().get(0).getWords());

        // the text row is skipped: the voice row plays and loses its unheard dot
        Idle.until(() -> live.presenter.isPlaying());
        assertEquals(1, live.presenter.mpostion);
        View voice = HomeTestSupport.row(live.listLive, 1);
        assertEquals(View.INVISIBLE, voice.findViewById(R.id.im_rad).getVisibility());

        HomeTestSupport.tap(voice.findViewById(R.id.btn_open_char));
        assertFalse(live.presenter.isPlaying());
    }

    /** A picture of the live room opens full screen. */
    @Test
    public void opensAPictureFullScreen() {
        HomeTestSupport.signIn();
        LiveActivity live = open();
        Idle.until(() -> live.presenter.getData().size() == 3);
        Idle.until(() -> HomeTestSupport.row(live.listLive, 2).findViewById(R.id.iv_content).hasOnClickListeners());

        HomeTestSupport.tap(HomeTestSupport.row(live.listLive, 2).findViewById(R.id.iv_content));
        Intent zoom = HomeTestSupport.nextStarted();
        assertEquals(JBrowseImgActivity.class.getName(), zoom.getComponent().getClassName());
        assertEquals(StubServer.get().url() + "files/live/l1-3.png", zoom.getStringArrayListExtra("urls").get(0));
        JBrowseImgActivity shown = Robolectric.buildActivity(JBrowseImgActivity.class, zoom).setup().get();
        assertFalse(shown.isFinishing());
    }

    /** A room taken off line tells so and closes. */
    @Test
    public void closesARoomThatIsOffLine() {
        HomeTestSupport.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class)
                .putExtra("id", "l9").putExtra("titel", "已结束");
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class, intent).setup().get();
        Idle.until(() -> "直播已下线!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(live.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertTrue(live.isFinishing());
        assertTrue(live.presenter.getData().isEmpty());
    }

    /** A room whose master has no name ("number," from the home page) still opens the share sheet. */
    @Test
    public void sharesARoomWhoseMasterHasNoName() {
        HomeTestSupport.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class)
                .putExtra("id", "l1").putExtra("titel", "120,");
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class, intent).setup().get();
        Idle.until(() -> live.presenter.getData().size() == 3);

        HomeTestSupport.tap(live, R.id.im_share);
        assertEquals(ShareDialogHomeActivity.class.getName(), HomeTestSupport.nextStarted().getComponent().getClassName());
    }

    /** A room with no messages yet opens empty, plays nothing and reports no failure. */
    @Test
    public void opensARoomWithNoMessagesYet() {
        HomeTestSupport.signIn();
        JSONObject room = StubServer.get().seed("home").getJSONArray("lives").getJSONObject(0);
        room.put("slave", new JSONArray());
        LiveActivity live = open();
        Idle.until(() -> !live.presenter.master.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(live.presenter.getData().isEmpty());
        assertFalse(live.presenter.isPlaying());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** The room as the home page opens it: its id and its title; its voice is on the server. */
    public static LiveActivity open() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(StubServer.get().url() + "files/live/l1-2.mp3"),
                new ShadowMediaPlayer.MediaInfo(12000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class)
                .putExtra("id", "l1").putExtra("titel", "冬季进补答疑");
        return Robolectric.buildActivity(LiveActivity.class, intent).setup().get();
    }
}
