package com.syvavel.user.ui.bind_yq;

import com.syvavel.user.R;
import com.syvavel.user.Session;
import com.syvavel.user.Tap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(StubServerRunner.class)
public class BindYqActivityTest {

    private static String parentOf(String userId) {
        return StubServer.get().seed("user").getJSONArray("users").stream()
                .map(u -> (com.alibaba.fastjson.JSONObject) u)
                .filter(u -> userId.equals(u.getString("id"))).findFirst().get().getString("parentId");
    }

    @Test
    public void bindsInvitersCode() {
        Session.logIn("13800000005", "e123456");
        BindYqActivity activity = Robolectric.buildActivity(BindYqActivity.class).setup().get();
        activity.etYqNum.setText("100000888");
        Tap.on(activity, R.id.btn_up);

        Idle.until(() -> "绑定成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());
        assertEquals("u1000", parentOf("u1004"));
    }

    @Test
    public void codeOfWrongLengthIsNotSent() {
        Session.logIn("13800000005", "e123456");
        BindYqActivity activity = Robolectric.buildActivity(BindYqActivity.class).setup().get();
        activity.etYqNum.setText("888888");
        Tap.on(activity, R.id.btn_up);
        assertEquals("邀请码错误!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, parentOf("u1004"));
    }
}
