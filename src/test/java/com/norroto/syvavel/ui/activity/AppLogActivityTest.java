package com.norroto.syvavel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.norroto.syvavel.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


import stubserver.StubServerRunner;

/** The old start, permissions -> intro -> log in (or home when logged in). */
@RunWith(StubServerRunner.class)
public class AppLogActivityTest {
    @Before
    public void newStart() {
        AccountScreens.newStart();
    }

    /** Leaves no recent tap behind for the next test. */
    @After
    public void noTapLeft() {
        AccountScreens.newStart();
    }


    private static void grantAll() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
    }

    /** The splash's next screen, 1.5 s after the last permission. */
    private static Intent splash() {
        AppLogActivity activity = Robolectric.buildActivity(AppLogActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** A first start goes through the intro, whose last page leads to the login; the next start goes there at once. */
    @Test
    public void firstStartShowsTheIntroThenTheLogin() {
        grantAll();
        Intent intro = splash();
        assertEquals(GuideActivity.class.getName(), screen(intro));

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, intro).setup().get();
        ViewPager pages = guide.findViewById(R.id.viewpage);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        AccountScreens.tap(guide, R.id.btn);
        assertEquals(LoginBActivity.class.getName(), screen(shadowOf(guide).getNextStartedActivity()));

        assertEquals(LoginBActivity.class.getName(), screen(splash()));
    }

    /** Logged in after the intro: the splash starts the account services and opens the home screen. */
    @Test
    public void aLoggedInUserGoesHome() {
        grantAll();
        Robolectric.buildActivity(GuideActivity.class).setup();
        PresenterScreens.signIn("101");

        Intent home = splash();
        assertEquals(HomeActivity.class.getName(), screen(home));
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(com.norroto.syvavel.ui.service.Updatainfo.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    /** A refused permission stops the chain on its dialog: no next screen. */
    @Test
    public void aRefusedPermissionStops() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AppLogActivity activity = Robolectric.buildActivity(AppLogActivity.class).setup().get();
        activity.onRequestPermissionsResult(101, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertNull(i.getComponent()); // only the platform's permission request
        }
    }
}
