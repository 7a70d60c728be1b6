/*
 * Runs the album course search against the stub server and checks the results and the history
 * SPUtil keeps as a JSON array string. The first test taps a hot word from fl_remen. The second
 * types three words into tvSousuo and taps btn_serch after each without waiting for results, so
 * the history order must not depend on when answers arrive.
 */
package com.syvavel.home.ui.search_course;

import android.content.Intent;

import com.syvavel.home.HomeTestSupport;
import com.syvavel.home.tools.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.Idle;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(StubServerRunner.class)
public class SearchCourseActivityTest {

    /** A hot word searches the album's courses and is kept in the search history. */
    @Test
    public void searchesAnAlbumByAHotWord() {
        HomeTestSupport.signIn();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SearchCourseActivity.class).putExtra("id", "al1");
        SearchCourseActivity search = Robolectric.buildActivity(SearchCourseActivity.class, open).setup().get();
        // Hot words load asynchronously, so the wait makes sure the 阴阳 chip exists before the loop
        // looks for it.
        Idle.until(() -> HomeTestSupport.texts(search.fl_remen).contains("阴阳"));

        // Scans every chip and taps only the one whose texts include the word.
        for (int i = 0; i < search.fl_remen.getChildCount(); i++) {
            if (HomeTestSupport.texts(search.fl_remen.getChildAt(i)).contains("阴阳")) {
                HomeTestSupport.tap(search.fl_remen.getChildAt(i));
            }
        }
        Idle.until(() -> search.presenter.getData().size() == 1);
        assertEquals("c101", search.presenter.getData().get(0).getId());
        // listLive rows exist only after layout, so their texts would be missing without it.
        HomeTestSupport.layOut(search.listLive);
        assertTrue(HomeTestSupport.texts(search.listLive).contains("第一讲 阴阳"));
        // A single search leaves a one-entry JSON array.
        assertEquals("[\"阴阳\"]", SPUtil.getInstance().getSerachCourse());
    }

    /** Searches in a row, without the history shown between them, keep it oldest first. */
    @Test
    public void keepsTheHistoryInOrderOverSearchesInARow() {
        HomeTestSupport.signIn();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SearchCourseActivity.class).putExtra("id", "al1");
        SearchCourseActivity search = Robolectric.buildActivity(SearchCourseActivity.class, open).setup().get();

        for (String word : new String[]{"阴阳", "五行", "经络"}) {
            search.tvSousuo.setText(word);
            HomeTestSupport.tap(search, com.syvavel.lib_home.R.id.btn_serch);
        }
        // The history keeps the order of typing, oldest first, with every word present once.
        assertEquals("[\"阴阳\",\"五行\",\"经络\"]", SPUtil.getInstance().getSerachCourse());
    }
}
