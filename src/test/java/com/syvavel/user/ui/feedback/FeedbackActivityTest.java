package com.syvavel.user.ui.feedback;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.user.Picker;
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
import static org.junit.Assert.assertNull;

@RunWith(StubServerRunner.class)
public class FeedbackActivityTest {

    @Test
    public void sendsFeedbackOfChosenType() {
        Session.logIn("13800000001", "a123456");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        activity.etContent.setText("播放时没有声音");
        Tap.on(activity, R.id.btn_up);
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.get().store().get("user.feedback"));

        Tap.on(activity, R.id.btn_type);
        Picker.choose(2);
        assertEquals("功能异常", activity.tv_feed_type.getText().toString());
        activity.etInfoPhoneNum.setText("13800000001");
        Tap.on(activity, R.id.btn_up);

        Idle.until(() -> StubServer.get().store().get("user.feedback") != null);
        JSONObject sent = ((JSONArray) StubServer.get().store().get("user.feedback")).getJSONObject(0);
        assertEquals("功能异常", sent.getString("feedbackType"));
        assertEquals("播放时没有声音", sent.getString("feedbackContent"));
        assertEquals("u1000", sent.getString("userId"));
    }
}
