/*
 * Tests SetActivity2 for a logged-in user: logging out, binding WeChat with and without WeChat
 * installed, and what is shown when WeChat is already bound. Prompt.tap confirms the dialog each
 * action opens, WeChat.agree supplies the code WeChat would return, and the stub server's seed and
 * store show what the server kept.
 */
package com.syvavel.user.ui.set;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import com.syvavel.shop.tools.SPUtil;
import com.syvavel.user.Prompt;
import com.syvavel.user.R;
import com.syvavel.user.Session;
import com.syvavel.user.Tap;
import com.syvavel.user.WeChat;
import com.syvavel.user.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(StubServerRunner.class)
public class SetActivity2Test {

    @Test
    public void logsOut() {
        Session.logIn("13800000001", "a123456");
        SetActivity2 activity = Robolectric.buildActivity(SetActivity2.class).setup().get();
        // This account has no WeChat bound, so tv_wx_bd shows the unbound label.
        assertEquals("未绑定", activity.tv_wx_bd.getText().toString());
        Tap.on(activity, R.id.btn_out_login);
        Prompt.tap("确定");

        // The local user is cleared and the login screen is started with isPush set as soon as the
        // dialog is confirmed.
        assertNull(SPUtil.getInstance().getUser());
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isPush", false));
        assertTrue(activity.isFinishing());
        // The server's logout record keyed by the user id arrives later, so it is waited for last.
        Idle.until(() -> StubServer.get().store().containsKey("user.logout.u1000"));
    }

    @Test
    public void bindingWeChatNeedsWeChat() {
        Session.logIn("13800000001", "a123456");
        SetActivity2 activity = Robolectric.buildActivity(SetActivity2.class).setup().get();
        Tap.on(activity, R.id.rl_bd_wx);
        // WeChat.install is not called here, so after confirming, the install toast appears and
        // isbindWX stays false.
        Prompt.tap("确定");
        assertEquals("请安装微信!", ShadowToast.getTextOfLatestToast());
        assertEquals(false, activity.isbindWX);
    }

    @Test
    public void bindsWeChatAndTheServerKeepsItsOpenId() {
        WeChat.install();
        Session.logIn("13800000001", "a123456");
        SetActivity2 activity = Robolectric.buildActivity(SetActivity2.class).setup().get();
        Tap.on(activity, R.id.rl_bd_wx);
        Prompt.tap("确定");
        // The code is the same new WeChat identity that WeChatLoginTest binds to a new phone; here
        // it is bound to the logged-in user instead.
        WeChat.agree("wx-code-new");
        Idle.until(() -> "微信新朋友".equals(activity.tv_wx_bd.getText().toString()));
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
        // Reading index 0 relies on u1000 being the first seeded user, which the next assertion
        // checks.
        JSONObject kept = StubServer.get().seed("user").getJSONArray("users").getJSONObject(0);
        assertEquals("u1000", kept.getString("id"));
        assertEquals("wx-open-2001", kept.getString("userOpenId"));
        assertEquals("wx-union-2001", kept.getString("userUnionId"));
    }

    @Test
    public void boundWeChatOffersRebinding() {
        // This account is already bound, so tv_wx_bd shows the WeChat name, and tapping the row
        // opens a dialog naming the current binding.
        Session.logIn("13800000002", "b123456");
        SetActivity2 activity = Robolectric.buildActivity(SetActivity2.class).setup().get();
        assertEquals("小李", activity.tv_wx_bd.getText().toString());
        Tap.on(activity, R.id.rl_bd_wx);
        TextView msg = ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg);
        assertEquals("你当前已绑定微信:小李", msg.getText().toString());
    }
}
