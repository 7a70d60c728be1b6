/*
 * Exercises the live-class screen against the stub server: opening and ending a class, choosing
 * which groups it reaches, finding it again from the home screen, and inviting a co-host. Rooms
 * are read from the stub server's app-chat seed, which starts with one classroom, so a newly
 * created class is the second entry. Ending that class brings the count back to one. Some tests
 * start the IM service and wait for its login, so the @After releases the IM client and closes
 * every opened screen.
 */
package com.norroto.syvavel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norroto.syvavel.R;
import com.norroto.syvavel.im.IMClientManager;
import com.norroto.syvavel.ui.service.IMServer;
import com.norroto.syvavel.ui_view.MyTopBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class TeachActivityTest {

    @After
    public void tearDown() {
        ClassScreens.closeAll();
        IMClientManager.getInstance(RuntimeEnvironment.getApplication()).release();
    }

    private static JSONArray rooms() {
        // The list is fetched on every call so that polling always sees the server's current
        // rooms.
        return StubServer.get().seed("app-chat").getJSONArray("classrooms");
    }

    /** What MineFragment opens for a teacher whose class is live (the first of getLivingList's rooms). */
    private static Intent live(String id, String name, String creatorId) {
        // The creating tests pass livingType "1" and no room; this intent passes "2" together with
        // the existing room's id, name and creator.
        return new Intent(RuntimeEnvironment.getApplication(), TeachActivity.class).putExtra("livingType", "2")
                .putExtra("id", id).putExtra("name", name).putExtra("liveType", "1").putExtra("classroomType", "1")
                .putExtra("creatorId", creatorId);
    }

    /** A teacher names and opens a live class, then ends it; the room is gone from the server. */
    @Test
    public void aTeacherOpensAndEndsALiveClass() {
        PresenterScreens.signIn("101");
        // the device id the screen keys this user's stored profile by
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeachActivity.class)
                .putExtra("livingType", "1").putExtra("livetype", "1");
        // The controller is kept so the screen can be paused, stopped and destroyed at the end of
        // the test.
        org.robolectric.android.controller.ActivityController<TeachActivity> screen = Robolectric.buildActivity(TeachActivity.class, intent).setup();
        TeachActivity teach = screen.get();
        PresenterScreens.click(teach, R.id.create_live);
        Dialog name = ShadowDialog.getLatestDialog();
        ((TextView) name.findViewById(R.id.edit_name)).setText("经络入门");
        // Confirming the name asks the server to create the room.
        PresenterScreens.tap(name.findViewById(R.id.tv_affirm));

        // The new room is added after the seeded one, which is why it is read at index 1.
        Idle.until(() -> rooms().size() == 2);
        JSONObject room = rooms().getJSONObject(1);
        assertEquals("经络入门", room.getString("name"));
        assertEquals("101", room.getString("creatorId"));
        // The living layout becomes visible once the screen holds the created room.
        Idle.until(() -> teach.findViewById(R.id.layout_living).getVisibility() == View.VISIBLE);

        // While the class is live, the same selectGroup control ends it after a confirmation.
        PresenterScreens.click(teach, R.id.selectGroup);
        PresenterScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_true));
        Idle.until(teach::isFinishing);
        assertEquals(1, rooms().size());
        // The remaining lifecycle runs here so the screen's teardown happens inside this test.
        screen.pause().stop().destroy();
    }

    /**
     * A teacher leaves one of their groups out of the class they open and writes in it; later the Me
     * tab's "my teaching" finds the class live and opens it with the room's record.
     */
    @Test
    public void aTeacherPicksGroupsThenFindsTheLiveClassWithItsRecord() {
        PresenterScreens.user("101").put("roleType", 3);
        PresenterScreens.signIn("101");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // The IM service is started and logged in first, so the message written later travels over
        // the IM connection and lands in the server's imMessages.
        Robolectric.buildService(IMServer.class).create();
        Idle.until(() -> IMClientManager.getInstance(RuntimeEnvironment.getApplication()).isLoggedIn());
        TeachActivity teach = ClassScreens.open(TeachActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TeachActivity.class).putExtra("livingType", "1").putExtra("livetype", "1"));
        PresenterScreens.click(teach, R.id.selectGroup);
        // The group chooser is started for a result. The test builds the chooser from that intent
        // and later hands its result back to the teach screen by hand with receiveResult.
        Intent choose = shadowOf(teach).getNextStartedActivityForResult().intent;
        ChooseFlockLiveActivity groups = ClassScreens.open(ChooseFlockLiveActivity.class, choose);
        RecyclerView rows = groups.findViewById(R.id.recycler_list);
        Idle.until(() -> PresenterScreens.count(rows) == 1);
        // One tap on the only group's checkbox leaves that group out.
        PresenterScreens.tap(PresenterScreens.row(rows, 0).findViewById(R.id.checkbox));
        // The top bar's back area finishes the chooser and sets the left-out groups as its result.
        PresenterScreens.tap(((MyTopBar) groups.findViewById(R.id.my_title_view)).getLeftLayout());
        shadowOf(teach).receiveResult(choose, shadowOf(groups).getResultCode(), shadowOf(groups).getResultIntent());
        PresenterScreens.click(teach, R.id.create_live);
        Dialog name = ShadowDialog.getLatestDialog();
        ((TextView) name.findViewById(R.id.edit_name)).setText("经络入门");
        PresenterScreens.tap(name.findViewById(R.id.tv_affirm));
        Idle.until(() -> rooms().size() == 2);
        // The left-out group's id reaches the server as unCheckGroupIds on the new room.
        assertEquals("[\"1\"]", rooms().getJSONObject(1).getJSONArray("unCheckGroupIds").toJSONString());
        Idle.until(() -> teach.findViewById(R.id.layout_living).getVisibility() == View.VISIBLE);
        PresenterScreens.type(teach, R.id.edit_text, "今天讲足三里");
        PresenterScreens.click(teach, R.id.emotion_send);
        // The written text reaches the server as exactly one IM message.
        Idle.until(() -> PresenterScreens.list("imMessages").size() == 1);
        ClassScreens.closeAll();

        // the Me tab of the older home; its frames run only when asked ("continue listening" beats for ever)
        ShadowChoreographer.setPaused(true);
        HomeActivity home = ClassScreens.open(HomeActivity.class);
        ClassScreens.click(home.findViewById(R.id.tabMineLayout));
        ClassScreens.until(() -> home.findViewById(R.id.myTeach).getVisibility() == View.VISIBLE);
        // Clears intents started while the tab loaded, so the next one read comes from the myTeach
        // tap.
        shadowOf(home).clearNextStartedActivities();
        ClassScreens.click(home.findViewById(R.id.myTeach));
        ClassScreens.until(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent again = shadowOf(home).getNextStartedActivity();
        // The home screen opens the room created above, identified by its id.
        assertEquals(rooms().getJSONObject(1).getString("id"), again.getStringExtra("id"));
        RecyclerView record = ClassScreens.open(TeachActivity.class, again).findViewById(R.id.chat_list);
        // The reopened screen loads the room's record, which holds the one message written above.
        ClassScreens.until(() -> PresenterScreens.count(record) == 1);
    }

    /** A group the teacher leaves out stays out when the list is drawn again, and is the one handed back. */
    @Test
    public void aGroupLeftOutStaysOutWhenTheListIsDrawnAgain() {
        PresenterScreens.signIn("101");
        ChooseFlockLiveActivity groups = ClassScreens.open(ChooseFlockLiveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChooseFlockLiveActivity.class).putExtra("type", "1"));
        RecyclerView rows = groups.findViewById(R.id.recycler_list);
        Idle.until(() -> PresenterScreens.count(rows) == 1);
        // The row is read once so it is bound before the list is redrawn.
        PresenterScreens.row(rows, 0);
        rows.getAdapter().notifyDataSetChanged();
        PresenterScreens.tap(PresenterScreens.row(rows, 0).findViewById(R.id.checkbox));
        // Redrawing binds the row again from the adapter's data, so the unchecked state must be
        // kept there and not only on the view.
        rows.getAdapter().notifyDataSetChanged();
        assertFalse(((CheckedTextView) PresenterScreens.row(rows, 0).findViewById(R.id.checkbox)).isChecked());
        PresenterScreens.tap(((MyTopBar) groups.findViewById(R.id.my_title_view)).getLeftLayout());
        // The chooser's result data is the left-out group's id, here "1".
        assertEquals("1", shadowOf(groups).getResultIntent().getStringExtra("data"));
    }

    /**
     * The teacher of a live class invites a member of their group as co-host; the member finds the
     * invitation among their system notices and accepts it.
     */
    @Test
    public void aTeacherInvitesACoHostWhoAccepts() {
        // Adds 102 to the first group, so that with 102 signed in as teacher the group has another
        // member, 101, to invite.
        PresenterScreens.list("groups").getJSONObject(0).getJSONArray("members").add("102");
        PresenterScreens.signIn("102");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // Opens room 7 as its creator 102, with the same extras the Me tab passes for a live
        // class.
        TeachActivity teach = ClassScreens.open(TeachActivity.class, live("7", "春季养生直播课", "102"));
        PresenterScreens.click(teach, R.id.layout);
        // The popup is held in a private field and is read by reflection to reach its list.
        RecyclerView hosts = ((PopupWindow) PresenterScreens.field(teach, "popupWindow")).getContentView().findViewById(R.id.recycler_list);
        // The list holds a single row, the other member of the group.
        Idle.until(() -> PresenterScreens.count(hosts) == 1);
        PresenterScreens.tap(PresenterScreens.row(hosts, 0));
        Idle.until(() -> "邀请成功".equals(ShadowToast.getTextOfLatestToast()));

        // Signed in as 101, the same stub data now holds the invitation as a system notice.
        PresenterScreens.signIn("101");
        SysMsgActivity notices = ClassScreens.open(SysMsgActivity.class);
        RecyclerView rows = notices.findViewById(R.id.recycler_list);
        Idle.until(() -> PresenterScreens.count(rows) == 1);
        assertEquals("张仲景邀请您共同主持春季养生直播课", ((TextView) PresenterScreens.row(rows, 0).findViewById(R.id.tv_content)).getText().toString());
        PresenterScreens.tap(PresenterScreens.row(rows, 0).findViewById(R.id.btn_yes));
        Idle.until(() -> "审核通过".equals(((TextView) PresenterScreens.row(rows, 0).findViewById(R.id.tv_state)).getText().toString()));
        // Accepting adds 101 to the seeded room's comperes on the server.
        assertEquals("[\"101\"]", rooms().getJSONObject(0).getJSONArray("comperes").toJSONString());
    }
}
