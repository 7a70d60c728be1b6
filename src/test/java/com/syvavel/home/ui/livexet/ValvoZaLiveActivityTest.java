/*
 * Follows the ValvoZaLiveActivity live list to a live's web page and on to its invite ranking,
 * reading views and presenters the activities expose. Each next screen is built by hand from the
 * intent the previous tap started, taken from HomeTestSupport.nextStarted(), because Robolectric
 * only records started activities. The first test walks the whole chain to XiaoEPHBActivity, and
 * the second checks one card's subtitle. findWebView searches the page's web_layout depth first,
 * because the WebView sits somewhere inside it.
 */
package com.syvavel.home.ui.livexet;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvavel.home.HomeTestSupport;
import com.syvavel.home.ui.web.ValvoZaWebActivity;
import com.syvavel.home.ui.xiaoephb.XiaoEPHBActivity;
import com.syvavel.lib_home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(StubServerRunner.class)
public class ValvoZaLiveActivityTest {

    /** The live list, a live's page, and the live's invite ranking with the user's own place. */
    @Test
    public void watchesALiveAndItsRanking() {
        HomeTestSupport.signIn();
        // The list is built without an intent, since it takes no extras.
        ValvoZaLiveActivity lives = Robolectric.buildActivity(ValvoZaLiveActivity.class).setup().get();
        // The stub server has one live, so the wait ends once the presenter holds it.
        Idle.until(() -> lives.presenter.getData().size() == 1);
        View card = HomeTestSupport.row(lives.recyclerView, 0);
        assertEquals("节气养生直播", ((TextView) card.findViewById(R.id.tv_1)).getText().toString());

        HomeTestSupport.tap(card.findViewById(R.id.btn_zykc));
        // The started intent is reused to build the live's page, so the page gets the same extras
        // the card sent.
        Intent open = HomeTestSupport.nextStarted();
        assertEquals(ValvoZaWebActivity.class.getName(), open.getComponent().getClassName());
        ValvoZaWebActivity live = Robolectric.buildActivity(ValvoZaWebActivity.class, open).setup().get();
        assertEquals("节气养生直播", live.tv_titel.getText().toString());
        WebView page = findWebView(live.findViewById(R.id.web_layout));
        // The shadow WebView records the last URL passed to it, so this checks the address built
        // from the stub server's base URL without loading a page.
        assertEquals(StubServer.get().url() + "pages/vlive1.html", shadowOf(page).getLastLoadedUrl());

        HomeTestSupport.tap(live.btn_phb);
        Intent ranking = HomeTestSupport.nextStarted();
        assertEquals(XiaoEPHBActivity.class.getName(), ranking.getComponent().getClassName());
        // The ranking screen is built from the intent btn_phb started, like the page before it.
        XiaoEPHBActivity board = Robolectric.buildActivity(XiaoEPHBActivity.class, ranking).setup().get();
        ListView rows = board.findViewById(R.id.my_list);
        // The ranking rows come from the server asynchronously, and two are expected.
        Idle.until(() -> rows.getAdapter().getCount() == 2);
        // ListView children exist only after layout, so getChildAt(0) would return null without
        // this step.
        HomeTestSupport.layOut(rows);
        assertEquals("李四", ((TextView) rows.getChildAt(0).findViewById(R.id.item_time)).getText().toString());
        // the user's own entry, above the list
        assertEquals("张三", ((TextView) board.findViewById(R.id.item_time)).getText().toString());
        // The header row beside the list shows the user's own figure, 5.
        assertEquals("5", ((TextView) board.findViewById(R.id.item_zls_money)).getText().toString());
    }

    /** Each live card shows the live's subtitle under its title. */
    @Test
    public void showsTheSubtitleOfALive() {
        HomeTestSupport.signIn();
        ValvoZaLiveActivity lives = Robolectric.buildActivity(ValvoZaLiveActivity.class).setup().get();
        Idle.until(() -> lives.presenter.getData().size() == 1);
        View card = HomeTestSupport.row(lives.recyclerView, 0);
        assertEquals("立冬话养藏", ((TextView) card.findViewById(R.id.tv_2)).getText().toString());
    }

    /**
     * Returns the view itself if it is a WebView. Otherwise it recurses through a ViewGroup's
     * children in order and returns the first match, or null when there is none.
     */
    static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
