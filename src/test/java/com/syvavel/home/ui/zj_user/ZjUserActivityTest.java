/*
 * Opens a lecturer's page with id a1 and checks that it loads the lecturer's name and the one
 * album listed under them. It then checks that tapping that album's button starts
 * ZYKCDetailActivity for album al1. The test calls startModule and never signIn, so the page is
 * exercised with no user stored.
 */
package com.syvavel.home.ui.zj_user;

import android.content.Intent;

import com.syvavel.home.HomeTestSupport;
import com.syvavel.home.ui.zykc_detail.ZYKCDetailActivity;
import com.syvavel.lib_home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.Idle;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(StubServerRunner.class)
public class ZjUserActivityTest {

    /** By the lecturer: the lecturer's page lists the lecturer's albums; one opens. */
    @Test
    public void opensAnAlbumOfTheLecturer() {
        HomeTestSupport.startModule();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ZjUserActivity.class).putExtra("id", "a1");
        ZjUserActivity lecturer = Robolectric.buildActivity(ZjUserActivity.class, open).setup().get();
        // The name and the album list are waited for separately, so the test does not depend on
        // which of them arrives first.
        Idle.until(() -> "王清源".equals(lecturer.tvName.getText().toString()));
        Idle.until(() -> lecturer.zjUserPresenter.getData().size() == 1);
        assertTrue(HomeTestSupport.texts(HomeTestSupport.row(lecturer.recyclerView, 0)).contains("黄帝内经入门"));

        HomeTestSupport.tap(HomeTestSupport.row(lecturer.recyclerView, 0).findViewById(R.id.btn_zykc));
        Intent album = HomeTestSupport.nextStarted();
        assertEquals(ZYKCDetailActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("al1", album.getStringExtra("id"));
    }
}
