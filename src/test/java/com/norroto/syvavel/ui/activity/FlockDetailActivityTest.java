/*
 * Exercises a group's detail screens against the stub server's first group, whose admin is user
 * 101. open signs a user in, starts FlockDetailActivity for group 1 and waits until its bound name
 * field shows the group name. group() reads that group back from the server, so each test checks
 * stored state. The tests cover renaming, muting and removing a member, changing the icon from the
 * gallery, dissolving, toggling do-not-disturb, refusing an empty name, and hiding admin controls
 * from a plain member.
 */
package com.norroto.syvavel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norroto.syvavel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.Idle;
import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class FlockDetailActivityTest {

    /**
     * adminId is always 101 in the intent; only the signed-in user changes between tests, which
     * decides whether the admin controls apply.
     */
    private static ActivityController<FlockDetailActivity> open(String user) {
        PresenterScreens.signIn(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlockDetailActivity.class)
                .putExtra("id", "1").putExtra("adminId", "101");
        ActivityController<FlockDetailActivity> screen = Robolectric.buildActivity(FlockDetailActivity.class, intent).setup();
        // the member rows hold a tv_name too: the screen's own is the one it bound
        Idle.until(() -> "本草学习群".equals(((TextView) PresenterScreens.field(screen.get(), "tvName")).getText().toString()));
        return screen;
    }

    /**
     * Returns the server's first group, whose stored fields the tests assert on; after the
     * dissolve step the list is empty, so it cannot be called there.
     */
    private static JSONObject group() {
        return PresenterScreens.list("groups").getJSONObject(0);
    }

    /** The group's admin renames it from the group's details; the server keeps the trimmed name. */
    @Test
    public void theAdminRenamesTheGroup() {
        ActivityController<FlockDetailActivity> detail = open("101");
        PresenterScreens.click(detail.get(), R.id.layout_name);
        Intent rename = shadowOf(detail.get()).getNextStartedActivity();
        assertEquals(AmendFlockNameActivity.class.getName(), rename.getComponent().getClassName());

        AmendFlockNameActivity amend = Robolectric.buildActivity(AmendFlockNameActivity.class, rename).setup().get();
        PresenterScreens.type(amend, R.id.edit_name, "  本草读书会 ");
        PresenterScreens.click(amend, R.id.save);
        // Waiting on the stored value rather than on the screen proves that the padded input was
        // trimmed before it was saved.
        Idle.until(() -> "本草读书会".equals(group().getString("name")));
        Idle.until(amend::isFinishing);
    }

    /**
     * The admin mutes a member and removes them from the group, gives the group a picture from the
     * gallery, and, the last one left, dissolves it; the server keeps each change and the screens show it.
     */
    @Test
    public void theAdminMutesAndKicksAMemberChangesTheIconAndDissolvesTheGroup() throws Exception {
        // Adding 102 to the stored members before the screen opens makes the member list load two
        // rows, the second being 102.
        group().getJSONArray("members").add("102");
        ActivityController<FlockDetailActivity> detail = open("101");
        RecyclerView members = detail.get().findViewById(R.id.recycler_list);
        Idle.until(() -> PresenterScreens.count(members) == 2);
        PresenterScreens.tap(PresenterScreens.row(members, 1));
        // The detail screen is paused and stopped while the member's screen is in front, then
        // restarted later so it shows the member list after the removal.
        detail.pause().stop();
        UserDetailActivity member = Robolectric.buildActivity(UserDetailActivity.class,
                shadowOf(detail.get()).getNextStartedActivity()).setup().get();
        PresenterScreens.click(member, R.id.btn_jinyan);
        // The mute duration menu is read from the member screen's popupWindow field, and its first
        // option is tapped.
        PopupWindow durations = (PopupWindow) PresenterScreens.field(member, "popupWindow");
        PresenterScreens.tap(durations.getContentView().findViewById(R.id.tv_a));
        Idle.until(() -> "禁言成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("102", group().getJSONArray("forbidden").getJSONObject(0).getString("userId"));
        PresenterScreens.click(member, R.id.btn_out_flock);
        Idle.until(member::isFinishing);
        // Only the admin is left in the stored members, which leaves the admin as the last one
        // when the group is later dissolved.
        assertEquals("[\"101\"]", group().getJSONArray("members").toJSONString());
        detail.restart().start().resume();
        Idle.until(() -> PresenterScreens.count(members) == 1);

        // the gallery hands back a picture by its content address
        File picture = new File(PresenterScreens.photo(detail.get()).get(0));
        // Every query on the MediaStore authority returns one row whose DATA column holds the
        // picture's path, so the content URI handed back below resolves to that file. The
        // provider's other methods do nothing.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
                MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
                c.addRow(new Object[]{picture.getPath()});
                return c;
            }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String s, String[] a) { return 0; }
            @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The icon row opens a dialog; the album option in it starts an activity for result, and
        // the test answers that request with a content URI under the registered authority.
        PresenterScreens.click(detail.get(), R.id.layout4);
        Idle.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        PresenterScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_album));
        Intent pick = shadowOf(detail.get()).getNextStartedActivityForResult().intent;
        shadowOf(detail.get()).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Idle.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The stored icon URL must point at an uploaded image, so the picked file was uploaded
        // before the group was updated.
        assertTrue(group().getString("iconUrl").contains("/upload/img-"));

        assertEquals(View.VISIBLE, detail.get().findViewById(R.id.dissolveGroup).getVisibility());
        // Dissolving asks for confirmation in a dialog; ok must finish the screen, show the
        // success toast and empty the server's groups.
        PresenterScreens.click(detail.get(), R.id.dissolveGroup);
        PresenterScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        Idle.until(() -> detail.get().isFinishing());
        assertEquals("解散该群成功", ShadowToast.getTextOfLatestToast());
        assertTrue(PresenterScreens.list("groups").isEmpty());
    }

    /** An empty name is refused on the screen and the server is not asked. */
    @Test
    public void anEmptyNameIsNotSent() {
        PresenterScreens.signIn("101");
        Intent rename = new Intent(RuntimeEnvironment.getApplication(), AmendFlockNameActivity.class).putExtra("id", "1");
        AmendFlockNameActivity amend = Robolectric.buildActivity(AmendFlockNameActivity.class, rename).setup().get();
        PresenterScreens.type(amend, R.id.edit_name, "   ");
        PresenterScreens.click(amend, R.id.save);
        // The toast is read right after the click with no wait, and the stored name must still be
        // the seeded one.
        assertEquals("请输入正确的群名字", ShadowToast.getTextOfLatestToast());
        assertEquals("本草学习群", group().getString("name"));
    }

    /** Do-not-disturb is this member's own setting: each tap turns it the other way on the server. */
    @Test
    public void doNotDisturbTurnsOnAndOffForThisMember() {
        FlockDetailActivity detail = open("101").get();
        PresenterScreens.click(detail, R.id.layout_a);
        // The first tap sets 101's entry in the group's per-user settings to 1. Waiting on the
        // screen's isDoNotDisturb field makes sure the screen has taken the new state before the
        // second tap turns it back to 0.
        Idle.until(() -> group().getJSONObject("settings").getJSONObject("101").getIntValue("isDonotDisturb") == 1);
        Idle.until(() -> (Boolean) PresenterScreens.field(detail, "isDoNotDisturb"));
        PresenterScreens.click(detail, R.id.layout_a);
        Idle.until(() -> group().getJSONObject("settings").getJSONObject("101").getIntValue("isDonotDisturb") == 0);
    }

    /** A member who is not the admin gets no rename, no admin settings and no icon change. */
    @Test
    public void aPlainMemberSeesNoAdminControls() {
        group().getJSONArray("members").add("102");
        // With 102 signed in and adminId 101, the rename and admin rows must be unclickable and
        // the icon row gone, while do-not-disturb stays clickable.
        FlockDetailActivity detail = open("102").get();
        assertFalse(detail.findViewById(R.id.layout_name).isClickable());
        assertFalse(detail.findViewById(R.id.layout_c).isClickable());
        assertFalse(detail.findViewById(R.id.layout_d).isClickable());
        assertEquals(View.GONE, detail.findViewById(R.id.layout4).getVisibility());
        assertTrue(detail.findViewById(R.id.layout_a).isClickable());
    }
}
