/*
 * Tests the all-kinds search screen. Typing into tvSousuo and sending the search editor action
 * fills one fragment page per kind inside the ViewPager vp. Pages are read through the activity's
 * fragments list, and each poll lays out the pager first because a page's view exists only after
 * the pager creates it. page() returns null until then. The first test walks the course and album
 * pages and opens the player from a course hit. The second runs two searches in a row and checks
 * that no row from the first search remains.
 */
package com.syvavel.home.ui.search_home;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.syvavel.home.HomeTestSupport;
import com.syvavel.home.ui.music_open.MusicOpenActivity;
import com.syvavel.home.ui.search_home.frament.AllSerchListFrament;
import com.syvavel.lib_home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.Idle;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(StubServerRunner.class)
public class SearchHomeActivityTest {

    /** One search fills a page per kind (courses, albums, ...); a course hit opens the player. */
    @Test
    public void findsCoursesAndAlbumsOfAWord() {
        HomeTestSupport.signIn();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SearchHomeActivity.class).putExtra("type", "All");
        SearchHomeActivity search = Robolectric.buildActivity(SearchHomeActivity.class, open).setup().get();
        // Waiting for a hot word shows the screen has finished its first load before the search is
        // typed.
        Idle.until(() -> HomeTestSupport.texts(search.fl_remen).contains("黄帝内经"));

        search.tvSousuo.setText("经络");
        // The search editor action is sent directly, as the keyboard's search key would send it.
        search.tvSousuo.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Idle.until(() -> {
            HomeTestSupport.layOut(search.vp);
            // Page 0 holds the courses.
            return HomeTestSupport.texts(page(search, 0)).contains("第四讲 经络");
        });

        // Page 1 holds the albums; selecting it makes the pager create that fragment.
        search.vp.setCurrentItem(1);
        Idle.until(() -> {
            HomeTestSupport.layOut(search.vp);
            return HomeTestSupport.texts(page(search, 1)).contains("四季经络养生");
        });

        search.vp.setCurrentItem(0);
        HomeTestSupport.layOut(search.vp);
        AllSerchListFrament courses = (AllSerchListFrament) search.fragments.get(0);
        // Back on page 0, the course fragment's view holds the hit's btn_mzbt.
        HomeTestSupport.tap(courses.getView().findViewById(R.id.btn_mzbt));
        Intent play = HomeTestSupport.nextStarted();
        assertEquals(MusicOpenActivity.class.getName(), play.getComponent().getClassName());
        // c104 is the course titled 第四讲 经络 that the search found.
        assertEquals("c104", play.getStringExtra("cid"));
    }

    /** A second search shows its own hits, not the first one's. */
    @Test
    public void aSecondSearchShowsItsOwnResults() {
        HomeTestSupport.signIn();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SearchHomeActivity.class).putExtra("type", "All");
        SearchHomeActivity search = Robolectric.buildActivity(SearchHomeActivity.class, open).setup().get();
        search.tvSousuo.setText("经络");
        search.tvSousuo.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Idle.until(() -> {
            HomeTestSupport.layOut(search.vp);
            return HomeTestSupport.texts(page(search, 0)).contains("第四讲 经络");
        });

        // A touch down on the search box comes before the second query, as a user focusing it
        // again would do.
        search.tvSousuo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        search.tvSousuo.setText("五行");
        search.tvSousuo.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Idle.until(() -> {
            HomeTestSupport.layOut(search.vp);
            return HomeTestSupport.texts(page(search, 0)).contains("第二讲 五行");
        });
        // The whole pager is checked, so a stale row left on any page fails the test.
        assertFalse(HomeTestSupport.texts(search.vp).contains("第四讲 经络"));
    }

    /**
     * Returns null while the activity holds no fragment at that index.
     */
    private static View page(SearchHomeActivity search, int index) {
        return search.fragments.size() > index ? search.fragments.get(index).getView() : null;
    }
}
