/*
 * Covers finding and joining a group through two search screens and the system notice screen. The
 * signed-in user switches between 102 and 101 on one stub server, so a request made by one user is
 * seen by the other. Each step waits with Idle.until because the presenters call the server off
 * the main thread. The last test seeds eleven notices and a chat list row directly into the data,
 * then pages the notice list and reads that row's record.
 */
package com.norroto.syvavel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norroto.syvavel.R;
import com.norroto.syvavel.db.persenter.ChatListPersenter;
import com.norroto.syvavel.util.pull.PullToRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Idle;
import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class SearchGroupActivityTest {

    /**
     * A user finds a group by its number and asks to join; the group's admin sees the
     * request among the system notices and lets the user in.
     */
    @Test
    public void joinsAGroupFoundByItsNumberOnceTheAdminAgrees() {
        PresenterScreens.signIn("102");
        SearchGroupActivity search = Robolectric.buildActivity(SearchGroupActivity.class).setup().get();
        // The search screen is given the group's number, not its name.
        PresenterScreens.type(search, R.id.searchEdit, "100001");
        PresenterScreens.click(search, R.id.search);
        // The group screen's intent is started only after the server answers, so the test polls
        // for it.
        Idle.until(() -> shadowOf(search).peekNextStartedActivity() != null);

        Intent found = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchFlockBActivity.class.getName(), found.getComponent().getClassName());
        SearchFlockBActivity group = Robolectric.buildActivity(SearchFlockBActivity.class, found).setup().get();
        assertEquals("本草学习群", ((TextView) group.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("李时珍", ((TextView) group.findViewById(R.id.tv_name_b)).getText().toString());
        // The seeded group has one member before the join.
        assertEquals("1人", ((TextView) group.findViewById(R.id.tv_number)).getText().toString());
        group.findViewById(R.id.btn_next).performClick();
        // The join goes through a confirmation dialog; its ok button sends the request, and the
        // group screen finishes once the server accepts.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Idle.until(group::isFinishing);

        // User 101 is the group's admin and reads the same stub data, so the request from 102 now
        // shows as a pending notice.
        PresenterScreens.signIn("101");
        SysMsgActivity notices = Robolectric.buildActivity(SysMsgActivity.class).setup().get();
        RecyclerView list = notices.findViewById(R.id.recycler_list);
        Idle.until(() -> PresenterScreens.count(list) == 1);
        assertEquals("张仲景申请加入本草学习群",
                ((TextView) PresenterScreens.row(list, 0).findViewById(R.id.tv_content)).getText().toString());
        PresenterScreens.row(list, 0).findViewById(R.id.btn_yes).performClick();

        // Approval updates both the server's member list and the row's state text, so both are
        // awaited.
        Idle.until(() -> PresenterScreens.list("groups").getJSONObject(0).getJSONArray("members").contains("102"));
        Idle.until(() -> "审核通过".equals(((TextView) PresenterScreens.row(list, 0).findViewById(R.id.tv_state)).getText().toString()));
    }

    /** A join that the server refuses (the user is in the group already) keeps the group's screen open with the reason. */
    @Test
    public void aRefusedJoinKeepsTheFoundGroupOpenWithTheReason() {
        PresenterScreens.signIn("101");
        // This test uses the other pair of search screens. User 101 already belongs to group
        // 100001, so the server refuses the join.
        QAddFlockActivity search = Robolectric.buildActivity(QAddFlockActivity.class).setup().get();
        PresenterScreens.type(search, R.id.edit_number, "100001");
        PresenterScreens.click(search, R.id.tv_search_a);
        Idle.until(() -> shadowOf(search).peekNextStartedActivity() != null);

        QAddFlockBActivity group = Robolectric.buildActivity(QAddFlockBActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        PresenterScreens.click(group, R.id.btn_next);
        // The refusal reason comes back as the title of a dialog, not as a toast.
        Idle.until(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("您已在该群中", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        assertFalse(group.isFinishing());
    }

    /** A number no group has leaves the user on the search screen with the server's message. */
    @Test
    public void anUnknownNumberFindsNothing() {
        PresenterScreens.signIn("102");
        SearchGroupActivity search = Robolectric.buildActivity(SearchGroupActivity.class).setup().get();
        PresenterScreens.type(search, R.id.searchEdit, "999999");
        PresenterScreens.click(search, R.id.search);

        // The server's message is shown as a toast, and the following check confirms that no group
        // screen was started.
        Idle.until(() -> "群不存在".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(shadowOf(search).peekNextStartedActivity() == null);
    }

    /** Loading an older page of notices keeps the chat list's system entry on the newest notice. */
    @Test
    public void anOlderPageOfNoticesLeavesTheChatListOnTheNewest() {
        PresenterScreens.signIn("101");
        // Eleven notices are one more than the first page shows, since the list settles at ten
        // rows before more are loaded.
        JSONArray notices = new JSONArray();
        for (int i = 1; i <= 11; i++) {
            JSONObject n = new JSONObject();
            n.put("id", String.valueOf(i));
            n.put("to", "101");
            n.put("type", 55);
            n.put("status", 3);
            n.put("groupId", "1");
            n.put("userId", "102");
            n.put("content", "申请" + i);
            n.put("createTime", "2026-12-01 10:" + (10 + i) + ":00");
            notices.add(n);
        }
        PresenterScreens.data().put("notices", notices);
        // Creates the chat list's system entry so there is a row whose record the test can read
        // after paging.
        new ChatListPersenter("0", "3").setRes("系统消息", "", "1", "3", "0", "", 0, 0, false, true, "", "", "");

        SysMsgActivity screen = Robolectric.buildActivity(SysMsgActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_list);
        Idle.until(() -> PresenterScreens.count(list) == 10);
        PullToRefreshLayout pull = screen.findViewById(R.id.pulllayout);
        ((PullToRefreshLayout.OnRefreshListener) PresenterScreens.field(pull, "listener")).onLoadMore(pull);
        Idle.until(() -> PresenterScreens.count(list) == 11);

        // Notice 11 has the latest create time; after the older page loads, the entry's record
        // must still be that notice's content.
        assertEquals("申请11", new ChatListPersenter("0", "3").getRes().getRecord());
    }
}
