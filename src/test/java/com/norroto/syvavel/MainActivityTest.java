package com.norroto.syvavel;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.syvavel.home.fragment.home.HomeFrament;
import com.syvavel.home.tools.SPUtil;
import com.syvavel.user.ui.dialog.DialogOutLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNull;

/** The main screen's start for a signed-in user: message badge, login check, agreement check. */
@RunWith(StubServerRunner.class)
public class MainActivityTest {

    @Test
    public void aSignedInUserSeesTheCountOfCommentMessagesOnTheMessageTab() {
        signIn("u1000");
        MainActivity main = start();
        Idle.until(() -> main.tv_count.getVisibility() == View.VISIBLE);
        assertEquals("2", main.tv_count.getText().toString());
        assertNull(started(DialogOutLoginActivity.class));
    }

    @Test
    public void aLoginThatNoLongerHoldsShowsTheOfflineNotice() {
        signIn("u9999");
        start();
        Intent[] notice = new Intent[1];
        Idle.until(() -> (notice[0] = started(DialogOutLoginActivity.class)) != null);
        assertEquals("下线通知", notice[0].getStringExtra("titel"));
    }

    @Test
    public void changedAgreementsAreAskedForAgainAndKeptOnceAccepted() {
        SPUtil.getInstance().putGuide(true);
        start();
        // the first home load keeps the agreements the guide's consent was given to
        Idle.until(() -> !SPUtil.getInstance().getString("SysUserProtocolList", "").equals(""));
        assertNull(ShadowDialog.getLatestDialog());

        JSONObject privacy = StubServer.get().seed("shop").getJSONObject("protocols").getJSONObject("userPrivacyProtocol");
        privacy.put("protocolContent", "<p>隐私政策（修订）</p>");
        start();
        Idle.until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.tv_ok).performClick();
        assertEquals("<p>隐私政策（修订）</p>", SPUtil.getInstance().getSysUserProtocolList("userPrivacyProtocol"));
    }

    static void signIn(String id) {
        JSONObject user = new JSONObject();
        user.put("id", id);
        user.put("userNickName", "张三");
        SPUtil.getInstance().putUser(user.toJSONString());
    }

    static MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFrament home = (HomeFrament) main.getFragmentManager().findFragmentById(R.id.main_frame);
        Idle.until(() -> home.homePresenter.getData().size() > 0);
        return main;
    }

    /** The intent of the last screen of that class the app asked for, or null. */
    static Intent started(Class<?> screen) {
        Intent found = null;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                found = next;
            }
        }
        return found;
    }
}
