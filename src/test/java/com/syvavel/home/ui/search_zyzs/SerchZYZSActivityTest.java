/*
 * Searches herb entries by part of a name with the module started but nobody signed in. It checks
 * the match list, the page a match opens and the picture shown when nothing matches.
 */
package com.syvavel.home.ui.search_zyzs;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syvavel.home.HomeTestSupport;
import com.syvavel.home.ui.zyzs_web.ZYZSwWebActivity;
import com.syvavel.lib_home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.Idle;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;

@RunWith(StubServerRunner.class)
public class SerchZYZSActivityTest {

    /** By name: a part of a herb's name finds it, and it opens its page; no match shows the empty picture. */
    @Test
    public void findsAHerbByPartOfItsName() {
        // Only the module is started, without signIn, so the search must work while signed out.
        HomeTestSupport.startModule();
        SerchZYZSActivity search = Robolectric.buildActivity(SerchZYZSActivity.class).setup().get();
        search.tvSousuo.setText("黄");
        HomeTestSupport.tap(search, R.id.btn_serch);
        // The fragment 黄 matches two entries.
        Idle.until(() -> search.listLive.getAdapter().getCount() == 2);
        HomeTestSupport.layOut(search.listLive);
        // The list is laid out first so its row views exist; row 1 is the second match.
        TextView second = search.listLive.getChildAt(1).findViewById(R.id.item_titel);
        assertEquals("黄芪", second.getText().toString());

        HomeTestSupport.tap(second);
        Intent open = HomeTestSupport.nextStarted();
        assertEquals(ZYZSwWebActivity.class.getName(), open.getComponent().getClassName());
        // The page is opened with the tapped entry's id, md4.
        assertEquals("md4", open.getStringExtra("id"));

        search.tvSousuo.setText("人参");
        HomeTestSupport.tap(search, R.id.btn_serch);
        // With no match the list is hidden and imSerchNull is shown instead.
        Idle.until(() -> search.imSerchNull.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.listLive.getVisibility());
    }
}
