/*
 * Drives the short-video flow against the stub server. It signs in, waits for YSSPActivity to load
 * its album rows, and taps a video to capture the intent it starts. It then builds
 * YSSPDetailActivity from that same intent, so the detail screen gets exactly the extra the list
 * sent. The detail's video-list response is held until the first frame is drawn, so the data
 * reaches a pager that is already on screen. The page helper picks the pager's pages out of the
 * fragment manager, and the collect count is read from the first page.
 */
package com.syvavel.home.ui.yssp;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.syvavel.home.HomeTestSupport;
import com.syvavel.home.ui.yssp_detail.YSSPDetailActivity;
import com.syvavel.home.ui.yssp_detail.frament.VideoDeatailFrament;
import com.syvavel.lib_home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import stubserver.Idle;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;

@RunWith(StubServerRunner.class)
public class YSSPActivityTest {

    /** Short videos by album; a video opens in the video pager; collecting counts it. */
    @Test
    public void watchesAShortVideoAndCollectsIt() {
        HomeTestSupport.signIn();
        YSSPActivity videos = Robolectric.buildActivity(YSSPActivity.class).setup().get();
        // 2 albums: title, videos and a divider each
        Idle.until(() -> videos.presenter.getData().size() == 7);
        assertEquals("八段锦", videos.presenter.getData().get(0).getTitel());

        // Row 1 rather than row 0: row 0 holds the first album's title, so row 1 is a video row,
        // and its button must start the detail with id v1.
        HomeTestSupport.tap(HomeTestSupport.row(videos.recyclerView, 1).findViewById(R.id.btn_zykc));
        Intent open = HomeTestSupport.nextStarted();
        assertEquals(YSSPDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("v1", open.getStringExtra("id"));
        // The latch is taken before the detail activity is built and counted down only after
        // firstFrame, so the held list response reaches a screen that has already drawn.
        CountDownLatch answer = HomeTestSupport.hold("app-server/video/mobile/v409/getVideoListByVideoId");
        YSSPDetailActivity detail = Robolectric.buildActivity(YSSPDetailActivity.class, open).setup().get();
        ViewPager pager = detail.findViewById(R.id.vp);
        HomeTestSupport.firstFrame(detail);
        answer.countDown();
        // The pager is laid out again on every check, because the fragments it adds get their
        // views only once it lays them out.
        Idle.until(() -> {
            HomeTestSupport.layOut(pager);
            return HomeTestSupport.texts(page(detail, 0)).contains("八段锦 第一式");
        });
        TextView collected = page(detail, 0).findViewById(R.id.tv_sc_num);
        Idle.until(() -> "9".equals(collected.getText().toString()));

        // Collecting must raise the shown count by one, from the seeded 9 to 10.
        HomeTestSupport.tap(page(detail, 0).findViewById(R.id.vh_like));
        Idle.until(() -> "10".equals(collected.getText().toString()));
    }

    /**
     * Returns the view of the index-th VideoDeatailFrament that has a view, in fragment-manager
     * order, or null when there are fewer such pages; with one page attached, index 0 gives its
     * view and index 1 gives null.
     */
    static View page(YSSPDetailActivity detail, int index) {
        List<Fragment> pages = new ArrayList<>();
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoDeatailFrament && f.getView() != null) {
                pages.add(f);
            }
        }
        return pages.size() > index ? pages.get(index).getView() : null;
    }
}
