/*
 * Follows the path from album to video. YSSPPDAllActivity loads two albums, and a tap on one
 * album's button starts YSSPAllActivity. That screen, built from the captured intent, lists the
 * album's videos. A tap on its only video must start YSSPDetailActivity with id v3. Because each
 * screen is built from the intent the previous tap started, the extras checked are the ones the
 * app actually passes on.
 */
package com.syvavel.home.ui.yssp_pd_all;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.syvavel.home.HomeTestSupport;
import com.syvavel.home.ui.yssp_all.YSSPAllActivity;
import com.syvavel.home.ui.yssp_detail.YSSPDetailActivity;
import com.syvavel.lib_home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.Idle;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;

@RunWith(StubServerRunner.class)
public class YSSPPDAllActivityTest {

    /** By album: all video albums, an album's videos, and a video of it. */
    @Test
    public void opensAVideoOfAnAlbum() {
        HomeTestSupport.signIn();
        YSSPPDAllActivity albums = Robolectric.buildActivity(YSSPPDAllActivity.class).setup().get();
        Idle.until(() -> albums.presenter.getData().size() == 2);
        HomeTestSupport.tap(HomeTestSupport.rowShowing(albums.recyclerView, "穴位按摩").findViewById(R.id.btn_zykc));
        Intent open = HomeTestSupport.nextStarted();
        assertEquals(YSSPAllActivity.class.getName(), open.getComponent().getClassName());

        YSSPAllActivity album = Robolectric.buildActivity(YSSPAllActivity.class, open).setup().get();
        RecyclerView videos = album.findViewById(R.id.recyclerView);
        // The seed gives this album one video, so the wait ends as soon as the adapter holds it.
        Idle.until(() -> videos.getAdapter().getItemCount() == 1);
        HomeTestSupport.tap(HomeTestSupport.rowShowing(videos, "足三里").findViewById(R.id.btn_zykc));
        Intent video = HomeTestSupport.nextStarted();
        assertEquals(YSSPDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("v3", video.getStringExtra("id"));
    }
}
