/*
 * Tests the album list ZYKCActivity, opened with a title and the Api.FIND_ALBUM url. The first
 * test follows the first album into ZYKCDetailActivity and waits for its author and the programmes
 * in its pager. The second test makes the stub's findAlbum route throw and asks for more. It waits
 * for the network error toast, registers the routes again and asks once more, checking that the
 * failed load did not leave paging stuck. openAlbums holds the shared setup: sign in, start the
 * screen, wait for the list.
 */
package com.syvavel.home.ui.zykc;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syvavel.home.HomeTestSupport;
import com.syvavel.home.tools.Api;
import com.syvavel.home.ui.zykc_detail.ZYKCDetailActivity;
import com.syvavel.lib_home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.HomeEndpoints;
import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(StubServerRunner.class)
public class ZYKCActivityTest {

    /** The album list, then an album with its author and its programmes. */
    @Test
    public void opensAnAlbumWithItsProgrammes() {
        ZYKCActivity albums = openAlbums();
        View first = HomeTestSupport.row(albums.recyclerView, 0);
        assertTrue(HomeTestSupport.texts(first).contains("黄帝内经入门"));

        HomeTestSupport.tap(first.findViewById(R.id.btn_zykc));
        Intent detail = HomeTestSupport.nextStarted();
        assertEquals(ZYKCDetailActivity.class.getName(), detail.getComponent().getClassName());
        ZYKCDetailActivity album = Robolectric.buildActivity(ZYKCDetailActivity.class, detail).setup().get();
        TextView author = album.findViewById(R.id.tv_pl4);
        Idle.until(() -> "王清源".equals(author.getText().toString()));
        View page = album.findViewById(R.id.fl_yshw_pager);
        // Lays out from the root view so the fragments inside the pager container get their views;
        // the wait is on the last programme, so the earlier one can be asserted at once.
        Idle.until(() -> {
            HomeTestSupport.layOut(page.getRootView());
            return HomeTestSupport.texts(page).contains("第四讲 经络");
        });
        assertTrue(HomeTestSupport.texts(page).contains("第一讲 阴阳"));
    }

    /** A load-more that the network fails ends its loading, so the next page can be asked for. */
    @Test
    public void aFailedLoadMoreCanBeAskedForAgain() {
        ZYKCActivity albums = openAlbums();

        StubServer.get().route("app-server/album/mobile/findAlbum", request -> {
            throw new java.io.IOException("connection reset");
        });
        try {
            // A true return shows the layout accepted the load-more request, which is what sends
            // the request to the failing route.
            assertTrue(albums.refreshLayout.autoLoadMore());
            Idle.until(() -> "网络连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Registers the HomeEndpoints routes again in finally, replacing the throwing
            // findAlbum handler even when the wait fails.
            new HomeEndpoints().register(StubServer.get());
        }
        assertTrue(albums.refreshLayout.autoLoadMore());
    }

    /** Signed in, the album list once its two albums are there. */
    private static ZYKCActivity openAlbums() {
        HomeTestSupport.signIn();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ZYKCActivity.class)
                .putExtra("titel", "专业课程").putExtra("url", Api.FIND_ALBUM);
        ZYKCActivity albums = Robolectric.buildActivity(ZYKCActivity.class, open).setup().get();
        Idle.until(() -> albums.presenter.getData().size() == 2);
        return albums;
    }
}
