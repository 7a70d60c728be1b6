/*
 * Robolectric test of PLDZActivity, the list of comment and like notices. After sign-in it waits
 * for two notices in mList and builds both rows through the list adapter. It checks the staff
 * badge and red name on the second row, then taps the first row and checks that the detail screen
 * starts with notice id pm1.
 */
package com.syvavel.message.ui.pl_dz_m;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.syvavel.message.R;
import com.syvavel.message.tools.MessageTestSupport;
import com.syvavel.message.ui.pl_dz_detail.PLDZDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.Idle;
import stubserver.StubServerRunner;

/** In the message tab, the comment and like notices; a staff sender is marked; a notice opens its comment. */
@RunWith(StubServerRunner.class)
public class PLDZActivityTest {

    @Test
    public void listsTheNoticesMarksStaffAndOpensANotice() {
        MessageTestSupport.login();
        PLDZActivity activity = Robolectric.buildActivity(PLDZActivity.class).setup().get();

        Idle.until(() -> activity.mList.size() == 2);
        // getView with a null convertView inflates a new row on each call, so rows are checked
        // without laying out the ListView.
        View user = activity.myListView.getAdapter().getView(0, null, activity.myListView);
        View staff = activity.myListView.getAdapter().getView(1, null, activity.myListView);
        assertEquals("回复了你的评论", ((TextView) user.findViewById(R.id.tv_msg1)).getText().toString());
        assertEquals(View.GONE, user.findViewById(R.id.im_guan).getVisibility());
        assertEquals(View.VISIBLE, staff.findViewById(R.id.im_guan).getVisibility());
        // The staff sender's name is drawn in #e83428, while row 0 shows no im_guan badge.
        assertEquals(Color.parseColor("#e83428"), ((TextView) staff.findViewById(R.id.tv_name)).getCurrentTextColor());

        user.findViewById(R.id.rl_item).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(PLDZDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("pm1", open.getStringExtra("id"));
    }
}
