/*
 * Drives the favourites screen against the stub server. Before each test the state is reset and
 * user 101 is signed in; the test waits for that user's two favourites to load, then selects all
 * and deletes. favoritesOf reads the server's seeded account data directly, so the assertions
 * check what the server kept rather than what the screen shows.
 */
package com.norroto.syvavel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.norroto.syvavel.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.StubServer;
import stubserver.StubServerRunner;

/** See my favourites and delete them. */
@RunWith(StubServerRunner.class)
public class CollectActivityTest {

    @Before
    public void newStart() {
        AccountScreens.newStart();
        PresenterScreens.signIn("101");
    }

    /** Leaves no recent tap behind for the next test. */
    @After
    public void noTapLeft() {
        AccountScreens.newStart();
    }

    /**
     * Counts the entries of the seeded favorites array whose userId matches. The seed is looked up
     * again on each call, so the method can be polled inside await until a delete has landed.
     */
    private static int favoritesOf(String userId) {
        int n = 0;
        for (Object o : StubServer.get().seed("app-account").getJSONArray("favorites")) {
            if (userId.equals(((JSONObject) o).getString("userId"))) n++;
        }
        return n;
    }

    /** My favourites are listed (not another user's); select all and delete empties the list on the server. */
    @Test
    public void listsAndDeletesMyFavourites() {
        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_list);
        AccountScreens.await(() -> PresenterScreens.count(list) == 2);

        AccountScreens.tap(activity, R.id.edit);
        AccountScreens.tap(activity, R.id.checkbox);
        AccountScreens.tap(activity, R.id.tv_del);

        AccountScreens.await(() -> favoritesOf("101") == 0);
        // User 102's single favourite must survive, so the delete must touch only the signed-in
        // user's entries.
        assertEquals(1, favoritesOf("102"));
        AccountScreens.await(() -> PresenterScreens.count(list) == 0);
        assertTrue(activity.findViewById(R.id.layout).getVisibility() != android.view.View.VISIBLE);
    }
}
