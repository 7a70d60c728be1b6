/*
 * Tests nickname editing in UpNameActivity: a change is saved and reaches the stored user, and an
 * empty name is refused. open builds the screen's intent with the given type; both tests use type
 * 1, which shows the current nickname in edInfoName.
 */
package com.syvavel.user.ui.name;

import android.content.Intent;

import com.syvavel.shop.tools.SPUtil;
import com.syvavel.user.R;
import com.syvavel.user.Tap;
import com.syvavel.user.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Idle;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(StubServerRunner.class)
public class UpNameActivityTest {

    /**
     * The intent is given the application context and the UpNameActivity class, so only the type
     * extra varies between calls.
     */
    private UpNameActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpNameActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(UpNameActivity.class, intent).setup().get();
    }

    @Test
    public void changesNickname() {
        Session.logIn("13800000001", "a123456");
        UpNameActivity activity = open(1);
        assertEquals("张三", activity.edInfoName.getText().toString());
        activity.edInfoName.setText("张先生");
        Tap.on(activity, R.id.btn_info_name_sub);

        // The stored user's nickname changes only after the server's reply, so the test waits for
        // it before checking that the screen finished.
        Idle.until(() -> "张先生".equals(SPUtil.getInstance().getUser().getUserNickName()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyNicknameIsRefused() {
        Session.logIn("13800000001", "a123456");
        UpNameActivity activity = open(1);
        // The clear icon empties the field, so the submit tap that follows sends an empty
        // nickname.
        Tap.on(activity, R.id.im_info_name_clear);
        Tap.on(activity, R.id.btn_info_name_sub);
        // The toast is checked with no wait, so the refusal happens on the tap itself, and the
        // stored nickname stays as it was.
        assertEquals("昵称不能为空!", ShadowToast.getTextOfLatestToast());
        assertEquals("张三", SPUtil.getInstance().getUser().getUserNickName());
    }
}
