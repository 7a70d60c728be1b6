/*
 * Covers both ways into the programme. A known user tapping the home page's 瘦身 entry is pulled,
 * stored locally and sent to the weigh-in. A new user goes to the profile screen with nothing
 * stored. The first test finds the entry by its text and taps the nearest ancestor that handles
 * clicks.
 */
package com.calnodor.mlyy2.mlyy.booth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnodor.mlyy2.mlyy.greendao.User;
import com.calnodor.mlyy2.mlyy.sex.MLYYSexActivity;
import com.calnodor.mlyy2.mlyy.tools.DbController;
import com.calnodor.mlyy2.mlyy.tools.MLYYSDK;
import com.calnodor.mlyy2.mlyy.tools.MlyyTestSupport;
import com.syvavel.home.HomeTestSupport;
import com.syvavel.home.fragment.home.HomeFrament;
import com.syvavel.home.tools.SPUtil;
import com.syvavel.lib_home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.Idle;
import stubserver.StubServerRunner;

/** The home page's "Thin body" entry opens the programme. */
@RunWith(StubServerRunner.class)
public class StartProgrammeTest {

    /** From the home tab's 瘦身 entry the user's slimming data is pulled and stored, and the weigh-in opens. */
    @Test
    public void aKnownUserIsPulledAndStoredAndGoesToTheWeighIn() {
        Application app = MlyyTestSupport.start("u1000");
        HomeTestSupport.startModule();
        SPUtil.getInstance().putUser("{\"id\":\"u1000\",\"userNickName\":\"张三\",\"userTel\":\"13800000001\",\"userLogo\":\"logo/u1000.jpg\"}");
        // Location permissions and an enabled GPS provider are set up before the fragment exists,
        // so they already hold when it first runs.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HomeFrament home = new HomeFrament();
        // commitNow adds the fragment synchronously, so its view and presenter exist on the next
        // line.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // Waits until the home data has loaded, with more than ten items, before laying out the
        // rows.
        Idle.until(() -> home.homePresenter.getData().size() > 10);
        HomeTestSupport.layOut(home.getView());
        View entry = HomeTestSupport.rowShowing((RecyclerView) home.getView().findViewById(R.id.recyclerView), "瘦身");
        entry = find(entry, "瘦身");
        // The text view itself may not take clicks, so the walk goes up to the first ancestor with
        // a click listener, which is the view the tap is sent to.
        while (!entry.hasOnClickListeners()) {
            entry = (View) entry.getParent();
        }

        HomeTestSupport.tap(entry);
        Intent next = MlyyTestSupport.nextStarted();
        assertEquals(InputTypeActivity2.class.getName(), next.getComponent().getClassName());
        User user = DbController.getInstance(app).getUser();
        // The stored user carries the id "m1", not the "u1000" the home page knows.
        assertEquals("m1", user.getId());
        assertEquals(162.0, user.getHeight(), 0.01);
        assertEquals(1, user.getSex());
    }

    @Test
    public void aNewUserGoesToTheProfileScreenAndNothingIsStored() {
        Application app = MlyyTestSupport.start("u200");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        // Called directly rather than through the home page; for a new user it starts the profile
        // screen and stores no user.
        MLYYSDK.getInstance().initUserData(host);

        Intent next = MlyyTestSupport.nextStarted();
        assertEquals(MLYYSexActivity.class.getName(), next.getComponent().getClassName());
        assertNull(DbController.getInstance(app).getUser());
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string, checking a
     * view before its children; it returns null when none matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
