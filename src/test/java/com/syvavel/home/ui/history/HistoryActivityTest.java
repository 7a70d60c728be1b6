package com.syvavel.home.ui.history;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.syvavel.home.HomeTestSupport;
import com.syvavel.home.greendao.DaoManager;
import com.syvavel.lib_home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.Idle;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(StubServerRunner.class)
public class HistoryActivityTest {

    /** What the user played and read today is listed under 今天, courses and articles apart. */
    @Test
    public void listsTodaysCoursesAndArticles() {
        HomeTestSupport.signIn();
        // recorded the way the player and the article page record them
        DaoManager.getInstance().insertHistoryUser("c101", 0);
        DaoManager.getInstance().insertHistoryUser("ar2", 1);

        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        Idle.until(() -> HomeTestSupport.texts(list(history)).contains("第一讲 阴阳"));
        assertTrue(HomeTestSupport.texts(list(history)).contains("今天"));
        assertTrue(!HomeTestSupport.texts(list(history)).contains("枸杞的五种吃法"));

        HomeTestSupport.tap(history, R.id.btn_jiemu);
        Idle.until(() -> HomeTestSupport.texts(list(history)).contains("枸杞的五种吃法"));
        assertTrue(!HomeTestSupport.texts(list(history)).contains("第一讲 阴阳"));
    }

    /** A course played again while the history is full (100) moves to the top; no other entry is lost. */
    @Test
    public void aReplayInAFullHistoryLosesNoEntry() {
        HomeTestSupport.signIn();
        for (int i = 0; i < 100; i++) {
            DaoManager.getInstance().insertHistoryUser("c" + i, 0);
        }
        long kept = DaoManager.getInstance().getDaoSession().getHistoryUserDao().count();

        DaoManager.getInstance().insertHistoryUser("c50", 0);
        assertEquals(kept, DaoManager.getInstance().getDaoSession().getHistoryUserDao().count());
    }

    /** The list of the tab now shown, laid out. */
    static RecyclerView list(HistoryActivity history) {
        ViewGroup pager = history.findViewById(R.id.fl_link_pager);
        HomeTestSupport.layOut(pager.getRootView());
        RecyclerView list = find(pager);
        if (list != null) {
            HomeTestSupport.layOut(list);
        }
        return list;
    }

    private static RecyclerView find(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = find(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }
}
