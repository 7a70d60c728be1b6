package com.norroto.syvavel.wxapi;

import com.syvavel.user.been.EventWx;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * WeChat answers the app through this screen (the WeChat app is not here: the test hands the
 * answer to the screen as the WeChat SDK does once it has read WeChat's intent).
 */
@RunWith(StubServerRunner.class)
public class WXEntryActivityTest {
    private final Heard heard = new Heard();

    /** What the sign-in and binding screens hear on the bus. */
    public static class Heard {
        final List<EventWx> events = new ArrayList<>();

        @Subscribe
        public void on(EventWx event) {
            events.add(event);
        }
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(heard);
    }

    @Test
    public void anAcceptedWeChatLoginHandsTheCodeToTheSignInScreensAndCloses() {
        EventBus.getDefault().register(heard);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.errCode = BaseResp.ErrCode.ERR_OK;
        auth.code = "wx-code-1";
        entry.onResp(auth);
        assertEquals(1, heard.events.size());
        assertEquals(1, heard.events.get(0).getType());
        assertEquals("wx-code-1", heard.events.get(0).getContent());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void aRefusedLoginAndTheShareResultsAreToldAndHandNothingOn() {
        EventBus.getDefault().register(heard);
        SendAuth.Resp refused = new SendAuth.Resp();
        refused.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        assertEquals("用户拒绝授权", answer(refused));

        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = BaseResp.ErrCode.ERR_OK;
        assertEquals("分享成功", answer(shared));
        SendMessageToWX.Resp cancelled = new SendMessageToWX.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        assertEquals("分享取消", answer(cancelled));
        assertTrue(heard.events.isEmpty());
    }

    /** The toast the screen shows for an answer; the screen closes after each. */
    static String answer(BaseResp resp) {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        return ShadowToast.getTextOfLatestToast();
    }
}
