/*
 * Hosts the conversation list fragment in a bare FragmentActivity seeded with two stored
 * conversations: a group and the system-notice row. The tests check what tapping each row starts
 * and how the name filter changes the row count. setUp signs user 101 in, writes both rows through
 * ChatListPersenter, attaches the fragment with commitNow and waits until the adapter counts two.
 * tearDown runs the host to destroyed so the fragment's bus subscription ends with the test.
 */
package com.norroto.syvavel.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norroto.syvavel.R;
import com.norroto.syvavel.db.persenter.ChatListPersenter;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.ui.activity.ChatActivity;
import com.norroto.syvavel.ui.activity.SysMsgActivity;
import com.norroto.syvavel.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.Idle;
import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class GroupFragmentTest {
    private org.robolectric.android.controller.ActivityController<FragmentActivity> hostController;
    private FragmentActivity host;
    private RecyclerView list;

    @Before
    public void setUp() {
        // Both Helper and Utils get the id and token, so code reading either of them sees user
        // 101.
        Helper.saveIdAndToken("101", "t-101");
        Utils.setUId("101");
        Utils.setUserId("t-101");
        // the conversations this device holds, as the IM receiver stores them
        new ChatListPersenter("1", "1").setRes("本草学习群", "", "1700000000000", "1", "1", "今天读黄芪", 1, 1,
                true, true, "101", "m1", "");
        new ChatListPersenter("0", "3").setRes("系统消息", "", "1700000001000", "3", "0", "张仲景申请加入本草学习群", 1, 0,
                false, true, "", "", "");
        hostController = Robolectric.buildActivity(FragmentActivity.class).setup();
        host = hostController.get();
        // commitNow attaches the fragment synchronously, so its views exist for findViewById on
        // the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, GroupFragment.newInstance()).commitNow();
        list = host.findViewById(R.id.recycler_list);
        // Waiting until the adapter holds both stored rows means every test starts from the full
        // list.
        Idle.until(() -> list.getAdapter().getItemCount() == 2);
    }

    /** The list stays subscribed to the process-wide EventBus until its screen goes. */
    @org.junit.After
    public void tearDown() {
        hostController.pause().stop().destroy();
    }

    /** The row at position, as the list binds it. */
    @SuppressWarnings("unchecked")
    private View row(int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // A fresh holder is created and bound instead of reading a laid-out child, so a row can be
        // inspected without measuring the list; each call makes a new view.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private View rowNamed(String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A matching row is bound twice, once to test its name and once to return it, so the
            // returned view is the second, fresh one.
            if (name.equals(((TextView) row(i).findViewById(R.id.tv_name)).getText().toString())) return row(i);
        }
        throw new AssertionError("no row " + name);
    }

    /** My conversations are listed; a group opens its chat, the system row opens the notices. */
    @Test
    public void aGroupRowOpensItsChatAndTheSystemRowTheNotices() {
        rowNamed("本草学习群").findViewById(R.id.layout).performClick();
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // A group row sends chatType 1 with the group's own id, its name and the admin stored with
        // it, 101.
        assertEquals("1", chat.getStringExtra("chatType"));
        assertEquals("1", chat.getStringExtra("id"));
        assertEquals("本草学习群", chat.getStringExtra("name"));
        assertEquals("101", chat.getStringExtra("adminId"));

        rowNamed("系统消息").findViewById(R.id.layout).performClick();
        assertEquals(SysMsgActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** The name filter narrows the list and an empty filter brings every row back. */
    @Test
    public void theNameFilterNarrowsTheListAndAnEmptyOneRestoresIt() {
        TextView filter = host.findViewById(R.id.edit_name);
        filter.setText("本草");
        // Matching is on the row name: 本草 keeps only 本草学习群, XYZ keeps none.
        assertEquals(1, list.getAdapter().getItemCount());
        filter.setText("XYZ");
        assertEquals(0, list.getAdapter().getItemCount());
        filter.setText("");
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
