/*
 * Tests MyMessageActivity, which shows system notices first and the comment notices behind
 * btn_jiemu. One test deletes a comment notice and checks that the server seed lost it. Another
 * starts with no system notices and checks that a COURSE_LIVE EventAdminHome event reloads the
 * list and hides the empty image. The third pages until nothing more comes and checks that the
 * same reload lets paging start again. count reads the adapter's size, or -1 before the list or
 * its adapter exists.
 */
package com.syvavel.message.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syvavel.message.R;
import com.syvavel.message.tools.MessageTestSupport;
import com.syvavel.user.been.EventAdminHome;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

/** My messages, system notices first, then the comment notices, one of them deleted. */
@RunWith(StubServerRunner.class)
public class MyMessageActivityTest {

    @Test
    public void readsBothTabsAndDeletesACommentNotice() {
        MessageTestSupport.login();
        MyMessageActivity activity = Robolectric.buildActivity(MyMessageActivity.class).setup().get();

        Idle.until(() -> count(activity) == 5);

        activity.findViewById(R.id.btn_jiemu).performClick();
        Idle.until(() -> count(activity) == 2);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Measures and lays the list out by hand at a fixed size, so the RecyclerView creates
        // child views that getChildAt can return.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        assertEquals("李四", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        list.getChildAt(0).findViewById(R.id.btn_item_del).performClick();
        Idle.until(() -> count(activity) == 1);
        JSONArray left = StubServer.get().seed("message").getJSONArray("commentMessages");
        assertEquals(1, left.size());
        assertEquals("pm2", left.getJSONObject(0).getString("id"));
    }

    @Test
    public void hidesTheEmptyImageWhenAReloadBringsNotices() {
        MessageTestSupport.login();
        JSONArray notices = StubServer.get().seed("message").getJSONArray("systemMessages");
        // Keeps a copy before clearing, so the same notices can be put back into the live seed for
        // the reload.
        JSONArray all = (JSONArray) notices.clone();
        notices.clear();
        MyMessageActivity activity = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        View empty = activity.findViewById(R.id.im_bg_null);
        Idle.until(() -> empty.getVisibility() == View.VISIBLE);

        notices.addAll(all);
        EventBus.getDefault().post(new EventAdminHome("COURSE_LIVE"));
        Idle.until(() -> count(activity) == 5);
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void pagesAgainAfterAReloadOnceThePagesRanOut() {
        MessageTestSupport.login();
        MyMessageActivity activity = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        SmartRefreshLayout paging = activity.findViewById(R.id.refreshLayout);
        Idle.until(() -> count(activity) == 5);
        // Each load-more adds up to five notices: 5 becomes 10, then 12, then stays at 12 when no
        // notice is left.
        for (int shown : new int[] {10, 12, 12}) {
            paging.autoLoadMore();
            Idle.until(() -> count(activity) == shown);
        }
        Idle.quiet();

        EventBus.getDefault().post(new EventAdminHome("COURSE_LIVE"));
        Idle.until(() -> count(activity) == 5);
        // A true return shows the reload left paging able to run again, and the next page takes
        // the count from 5 to 10.
        assertTrue(paging.autoLoadMore());
        Idle.until(() -> count(activity) == 10);
    }

    private static int count(MyMessageActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }
}
