/*
 * Creates a chat group against the stub server, which starts with one group. The main test picks
 * the second group type and feeds a photo back as the picker's result. It waits for the screen to
 * hold an icon URL, then types a padded name and creates. The new group must be stored with the
 * trimmed name, type 2, the creator as a member and an icon. Without an icon, the create tap only
 * shows a toast, the list keeps its one group and the screen stays open.
 */
package com.norroto.syvavel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.norroto.syvavel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.Idle;
import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class CreateChatGroupActivityTest {

    /** A group with a name, an icon from the gallery and the chosen type is created on the server. */
    @Test
    public void createsAGroupOfTheChosenType() throws Exception {
        PresenterScreens.signIn("101");
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CreateChatGroupActivity activity = Robolectric.buildActivity(CreateChatGroupActivity.class).setup().get();
        RecyclerView types = activity.findViewById(R.id.chatGroupTypeView);
        Idle.until(() -> PresenterScreens.count(types) == 2);
        PresenterScreens.row(types, 1).findViewById(R.id.chatGroupType).performClick();

        PresenterScreens.click(activity, R.id.addImg);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // The picker never runs; its result is handed straight back, with a photo path from
        // PresenterScreens.photo under the SELECTED_PHOTOS key.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", PresenterScreens.photo(activity)));
        Idle.until(() -> PresenterScreens.field(activity, "groupIconUrl") != null);

        PresenterScreens.type(activity, R.id.nameEdit, " 养生交流群 ");
        PresenterScreens.click(activity, R.id.create);

        Idle.until(activity::isFinishing);
        // Index 1 is used because the server already holds one group, as the size check of 1 in
        // the no-icon test shows.
        JSONObject group = PresenterScreens.list("groups").getJSONObject(1);
        assertEquals("养生交流群", group.getString("name"));
        assertEquals("2", group.getString("type"));
        assertTrue(group.getJSONArray("members").contains("101"));
        assertFalse(group.getString("iconUrl").isEmpty());
    }

    /** Without an icon the group is not sent. */
    @Test
    public void aGroupNeedsAnIcon() {
        PresenterScreens.signIn("101");
        CreateChatGroupActivity activity = Robolectric.buildActivity(CreateChatGroupActivity.class).setup().get();
        PresenterScreens.type(activity, R.id.nameEdit, "养生交流群");
        PresenterScreens.click(activity, R.id.create);
        // Nothing is awaited here, so the main looper is idled to run any posted work before the
        // toast and the group count are read.
        ShadowLooper.idleMainLooper();

        assertEquals(activity.getString(R.string.please_select_group_icon), ShadowToast.getTextOfLatestToast());
        assertEquals(1, PresenterScreens.list("groups").size());
        assertFalse(activity.isFinishing());
    }

    private static android.app.Application app() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }
}
