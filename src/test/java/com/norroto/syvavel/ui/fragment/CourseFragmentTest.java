/*
 * Opens the main shell signed in as user 101, checks the class tab's recommended page, and follows
 * the banner into a class's detail screen. Every screen comes from ClassScreens, and closeAll
 * after each test tears them all down.
 */
package com.norroto.syvavel.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.norroto.syvavel.R;
import com.norroto.syvavel.ui.activity.ClassScreens;
import com.norroto.syvavel.ui.activity.HistoryClassDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class CourseFragmentTest {

    @After
    public void close() {
        ClassScreens.closeAll();
    }

    /** The class tab's "推荐" page lists the replayed classes by category; its banner opens a class's page. */
    @Test
    public void recommendedPageListsClassesAndBannerOpensDetail() {
        ClassScreens.signIn("101");
        MainActivity shell = ClassScreens.open(MainActivity.class);
        ClassScreens.until(() -> ClassScreens.shows(shell, "中医听课") && ClassScreens.shows(shell, "黄芪的用法")
                && ClassScreens.shows(shell, "艾灸入门") && ClassScreens.shows(shell, "中药用法")
                && ClassScreens.shows(shell, "四季养生"));

        ConvenientBanner banner = (ConvenientBanner) ClassScreens.view(shell, R.id.topBanner);
        // The banner's first child holds its pages, which fill only once banner data arrives, so
        // the test waits for at least one before clicking.
        ClassScreens.until(() -> {
            ViewGroup pages = (ViewGroup) banner.getChildAt(0);
            return pages.getChildCount() > 0;
        });
        ClassScreens.click(((ViewGroup) banner.getChildAt(0)).getChildAt(0));
        // The banner tap only asks to start the detail screen, so the intent is read from the
        // shell and opened by hand below.
        Intent page = shadowOf(shell).getNextStartedActivity();
        assertEquals(HistoryClassDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("1", page.getStringExtra("id"));

        HistoryClassDetailActivity detail = ClassScreens.open(HistoryClassDetailActivity.class, page);
        ClassScreens.until(() -> ClassScreens.shows(detail, "2020-01-01") && ClassScreens.shows(detail, "12人"));
    }
}
