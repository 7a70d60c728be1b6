package com.norroto.syvavel;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norroto.syvavel.activity.UpgradeActivity2;
import com.syvavel.home.fragment.home.HomeFrament;
import com.syvavel.home.tools.SPUtil;
import com.syvavel.user.ui.dialog.DialogOutLoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's start: message badge, login check, agreement check, version check. */
@RunWith(StubServerRunner.class)
public class MainActivityTest {
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** The screens end as the user leaves them, so none of them hears the next test's events. */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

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

    @Test
    public void aNewerVersionOnTheServerOpensTheUpdatePrompt() {
        start();
        Intent[] prompt = new Intent[1];
        Idle.until(() -> (prompt[0] = started(UpgradeActivity2.class)) != null);
        UpgradeActivity2 upgrade = open(Robolectric.buildActivity(UpgradeActivity2.class, prompt[0])).get();
        assertEquals("V1.1.0", ((TextView) upgrade.findViewById(R.id.tv_size)).getText().toString());
    }

    static void signIn(String id) {
        JSONObject user = new JSONObject();
        user.put("id", id);
        user.put("userNickName", "张三");
        SPUtil.getInstance().putUser(user.toJSONString());
    }

    <T extends android.app.Activity> ActivityController<T> open(ActivityController<T> screen) {
        screens.add(screen);
        return screen.setup();
    }

    MainActivity start() {
        MainActivity main = open(Robolectric.buildActivity(MainActivity.class)).get();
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
