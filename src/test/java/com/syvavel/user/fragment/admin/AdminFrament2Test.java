package com.syvavel.user.fragment.admin;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.syvavel.user.R;
import com.syvavel.user.Session;
import com.syvavel.user.Tap;
import com.syvavel.user.ui.bind_yq.BindYqActivity;
import com.syvavel.user.ui.login.LoginActivity;
import com.syvavel.user.ui.set.SetActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.Idle;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(StubServerRunner.class)
public class AdminFrament2Test {

    /** The Me tab in the main screen's frame. */
    private static Activity showMeTab() {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        main.getFragmentManager().beginTransaction().add(android.R.id.content, new AdminFrament2()).commit();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static AdminFrament2 meTab(Activity main) {
        return (AdminFrament2) main.getFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void showsUserAndOpensInviterBinding() {
        Session.logIn("13800000001", "a123456");
        Activity main = showMeTab();
        assertEquals("张三", meTab(main).tvName.getText().toString());
        assertEquals("13800000001", meTab(main).tvPhone.getText().toString());

        Tap.on(main.findViewById(R.id.btn_bdyq));
        Idle.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(BindYqActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedOutEntriesOpenLogin() {
        Activity main = showMeTab();
        assertEquals("点击立即登录", meTab(main).tvName.getText().toString());
        Tap.on(main.findViewById(R.id.btn_sc));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsOpenWithoutLogin() {
        Activity main = showMeTab();
        Tap.on(main.findViewById(R.id.rl_set));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SetActivity2.class.getName(), next.getComponent().getClassName());
    }
}
