package com.calnodor.mlyy2.mlyy.booth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.calnodor.mlyy2.mlyy.greendao.User;
import com.calnodor.mlyy2.mlyy.sex.MLYYSexActivity;
import com.calnodor.mlyy2.mlyy.tools.DbController;
import com.calnodor.mlyy2.mlyy.tools.MLYYSDK;
import com.calnodor.mlyy2.mlyy.tools.MlyyTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.StubServerRunner;

/** N10: the home page's "Thin body" entry opens the programme. */
@RunWith(StubServerRunner.class)
public class StartProgrammeTest {

    @Test
    public void aKnownUserIsPulledAndStoredAndGoesToTheWeighIn() {
        Application app = MlyyTestSupport.start("u100");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        MLYYSDK.getInstance().initUserData(host);

        Intent next = MlyyTestSupport.nextStarted();
        assertEquals(InputTypeActivity2.class.getName(), next.getComponent().getClassName());
        User user = DbController.getInstance(app).getUser();
        assertEquals("m1", user.getId());
        assertEquals(162.0, user.getHeight(), 0.01);
        assertEquals(1, user.getSex());
    }

    @Test
    public void aNewUserGoesToTheProfileScreenAndNothingIsStored() {
        Application app = MlyyTestSupport.start("u200");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        MLYYSDK.getInstance().initUserData(host);

        Intent next = MlyyTestSupport.nextStarted();
        assertEquals(MLYYSexActivity.class.getName(), next.getComponent().getClassName());
        assertNull(DbController.getInstance(app).getUser());
    }
}
