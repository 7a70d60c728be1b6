package com.norroto.syvavel.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import com.norroto.syvavel.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import stubserver.StubServerRunner;

/** My profile's head picture. */
@RunWith(StubServerRunner.class)
public class MyInfoActivityTest {

    @Before
    public void newStart() {
        AccountScreens.newStart();
        PresenterScreens.signIn("101");
    }

    /** Leaves no recent tap behind for the next test. */
    @After
    public void noTapLeft() {
        AccountScreens.newStart();
    }

    /** Choosing the default head makes the server's default picture my avatar. */
    @Test
    public void theDefaultHeadBecomesMyAvatar() {
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        AccountScreens.tap(info, R.id.layout_head);
        Dialog choose = ShadowDialog.getLatestDialog();
        AccountScreens.newStart();
        choose.findViewById(R.id.tv_default).performClick();

        AccountScreens.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(StubServer.get().seed("app-account").getString("defaultHead"),
                PresenterScreens.user("101").getString("imageUrl"));
    }
}
