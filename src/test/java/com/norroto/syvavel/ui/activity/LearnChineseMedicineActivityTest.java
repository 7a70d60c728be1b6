/*
 * Opens the herb-learning screen as user 101 and waits for a herb of the first kind to be listed,
 * then checks that a title from the general class feed is not among them. Tapping the herb starts
 * the herb detail screen, which is opened with that intent.
 */
package com.norroto.syvavel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.norroto.syvavel.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class LearnChineseMedicineActivityTest {

    @After
    public void close() {
        ClassScreens.closeAll();
    }

    /** 看图学中药 lists the herbs of its first kind; a herb opens its page with its text. */
    @Test
    public void opensAHerbOfTheFirstKind() {
        ClassScreens.signIn("101");
        LearnChineseMedicineActivity activity = ClassScreens.open(LearnChineseMedicineActivity.class);
        ClassScreens.until(() -> ClassScreens.shows(activity, "认识当归"));
        assertFalse(ClassScreens.shows(activity, "黄芪的用法"));

        ClassScreens.tap(activity, "认识当归");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LearnClassDetailActivity.class.getName(), next.getComponent().getClassName());
        LearnClassDetailActivity herb = ClassScreens.open(LearnClassDetailActivity.class, next);
        WebView content = herb.findViewById(R.id.contentView);
        // The page body arrives through loadDataWithBaseURL. The wait ends once the web view has
        // been given any data, and the assert then compares the exact HTML.
        ClassScreens.until(() -> shadowOf(content).getLastLoadDataWithBaseURL() != null);
        assertEquals("<p>当归补血活血。</p>", shadowOf(content).getLastLoadDataWithBaseURL().data);
    }
}
