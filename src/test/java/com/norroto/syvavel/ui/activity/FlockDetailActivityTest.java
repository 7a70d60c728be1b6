package com.norroto.syvavel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norroto.syvavel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.Idle;
import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class FlockDetailActivityTest {

    private static ActivityController<FlockDetailActivity> open(String user) {
        PresenterScreens.signIn(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlockDetailActivity.class)
                .putExtra("id", "1").putExtra("adminId", "101");
        ActivityController<FlockDetailActivity> c = Robolectric.buildActivity(FlockDetailActivity.class, intent).setup();
        // the member rows hold a tv_name too: the screen's own is the one it bound
        Idle.until(() -> "本草学习群".equals(((TextView) PresenterScreens.field(c.get(), "tvName")).getText().toString()));
        return c;
    }

    private static JSONObject group() {
        return PresenterScreens.list("groups").getJSONObject(0);
    }

    /** N43: the group's admin renames it from the group's details; the server keeps the trimmed name. */
    @Test
    public void theAdminRenamesTheGroup() {
        ActivityController<FlockDetailActivity> detail = open("101");
        PresenterScreens.click(detail.get(), R.id.layout_name);
        Intent rename = shadowOf(detail.get()).getNextStartedActivity();
        assertEquals(AmendFlockNameActivity.class.getName(), rename.getComponent().getClassName());

        AmendFlockNameActivity amend = Robolectric.buildActivity(AmendFlockNameActivity.class, rename).setup().get();
        PresenterScreens.type(amend, R.id.edit_name, "  本草读书会 ");
        PresenterScreens.click(amend, R.id.save);
        Idle.until(() -> "本草读书会".equals(group().getString("name")));
        Idle.until(amend::isFinishing);
    }

    /** An empty name is refused on the screen and the server is not asked. */
    @Test
    public void anEmptyNameIsNotSent() {
        PresenterScreens.signIn("101");
        Intent rename = new Intent(RuntimeEnvironment.getApplication(), AmendFlockNameActivity.class).putExtra("id", "1");
        AmendFlockNameActivity amend = Robolectric.buildActivity(AmendFlockNameActivity.class, rename).setup().get();
        PresenterScreens.type(amend, R.id.edit_name, "   ");
        PresenterScreens.click(amend, R.id.save);
        assertEquals("请输入正确的群名字", ShadowToast.getTextOfLatestToast());
        assertEquals("本草学习群", group().getString("name"));
    }

    /** Do-not-disturb is this member's own setting: each tap turns it the other way on the server. */
    @Test
    public void doNotDisturbTurnsOnAndOffForThisMember() {
        FlockDetailActivity detail = open("101").get();
        PresenterScreens.click(detail, R.id.layout_a);
        Idle.until(() -> group().getJSONObject("settings").getJSONObject("101").getIntValue("isDonotDisturb") == 1);
        Idle.until(() -> (Boolean) PresenterScreens.field(detail, "b1"));
        PresenterScreens.click(detail, R.id.layout_a);
        Idle.until(() -> group().getJSONObject("settings").getJSONObject("101").getIntValue("isDonotDisturb") == 0);
    }

    /** A member who is not the admin gets no rename, no admin settings and no icon change. */
    @Test
    public void aPlainMemberSeesNoAdminControls() {
        group().getJSONArray("members").add("102");
        FlockDetailActivity detail = open("102").get();
        assertFalse(detail.findViewById(R.id.layout_name).isClickable());
        assertFalse(detail.findViewById(R.id.layout_c).isClickable());
        assertFalse(detail.findViewById(R.id.layout_d).isClickable());
        assertEquals(View.GONE, detail.findViewById(R.id.layout4).getVisibility());
        assertTrue(detail.findViewById(R.id.layout_a).isClickable());
    }
}
