package com.norroto.syvavel.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norroto.syvavel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class TeachActivityTest {

    private static JSONArray rooms() {
        return StubServer.get().seed("app-chat").getJSONArray("classrooms");
    }

    /** N47: a teacher names and opens a live class, then ends it; the room is gone from the server. */
    @Test
    public void aTeacherOpensAndEndsALiveClass() {
        PresenterScreens.signIn("101");
        // the device id the screen keys this user's stored profile by
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeachActivity.class)
                .putExtra("livingType", "1").putExtra("livetype", "1");
        org.robolectric.android.controller.ActivityController<TeachActivity> screen = Robolectric.buildActivity(TeachActivity.class, intent).setup();
        TeachActivity teach = screen.get();
        PresenterScreens.click(teach, R.id.create_live);
        Dialog name = ShadowDialog.getLatestDialog();
        ((TextView) name.findViewById(R.id.edit_name)).setText("经络入门");
        PresenterScreens.tap(name.findViewById(R.id.tv_affirm));

        Idle.until(() -> rooms().size() == 2);
        JSONObject room = rooms().getJSONObject(1);
        assertEquals("经络入门", room.getString("name"));
        assertEquals("101", room.getString("creatorId"));
        Idle.until(() -> teach.findViewById(R.id.layout_living).getVisibility() == View.VISIBLE);

        PresenterScreens.click(teach, R.id.selectGroup);
        PresenterScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_true));
        Idle.until(teach::isFinishing);
        assertEquals(1, rooms().size());
        screen.pause().stop().destroy();
    }
}
