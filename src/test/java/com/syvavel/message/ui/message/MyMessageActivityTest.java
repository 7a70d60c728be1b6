package com.syvavel.message.ui.message;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.syvavel.message.R;
import com.syvavel.message.tools.MessageTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

/** S23: my messages, system notices first, then the comment notices, one of them deleted. */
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
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        assertEquals("李四", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        list.getChildAt(0).findViewById(R.id.btn_item_del).performClick();
        Idle.until(() -> count(activity) == 1);
        JSONArray left = StubServer.get().seed("message").getJSONArray("commentMessages");
        assertEquals(1, left.size());
        assertEquals("pm2", left.getJSONObject(0).getString("id"));
    }

    private static int count(MyMessageActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }
}
