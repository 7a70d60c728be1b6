/*
 * Opens the first live entry of the stub server's home seed in the web screen through
 * AppManager.goValvoZaWebActivity, the same route the app takes, after logging a test user in. The
 * test checks that the WebView loaded the live URL. It then calls the page's JavaScript bridge
 * with type 2 and expects the refusal toast, with no cookie written for that URL. Finally it
 * checks that a back key press calls goBack on the WebView once.
 */
package com.valvoza.shop.webcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.syvavel.home.tools.AppManager;
import com.syvavel.home.ui.web.ValvoZaWebActivity;
import com.syvavel.message.tools.MessageTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

/** A XiaoE live page in the web screen; the page asks the app for the viewer's login. */
@RunWith(StubServerRunner.class)
public class ValvoZaWebTest {

    @Test
    public void theLivePageOpensAndItsLoginCallIsAnsweredByTheServer() {
        MessageTestSupport.login();
        // The id, titles, URL and logo all come from this one seeded entry, so the assertions
        // compare against the same data the screen was given.
        JSONObject live = StubServer.get().seed("home").getJSONArray("valvozaLives").getJSONObject(0);
        // A bare Activity acts as the caller so that its shadow records the intent AppManager
        // starts, which then builds the real screen.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppManager.getInstance().goValvoZaWebActivity(from, live.getString("id"), live.getString("valvozaLiveSubtitle"),
                live.getString("valvozaLiveTitle"), live.getString("valvozaLiveUrl"), live.getString("valvozaLiveSmallLogo"));
        Intent open = shadowOf(from).getNextStartedActivity();
        ValvoZaWebActivity activity = Robolectric.buildActivity(ValvoZaWebActivity.class, open).setup().get();

        WebView web = find(activity.findViewById(com.syvavel.lib_home.R.id.web_layout));
        assertEquals(live.getString("valvozaLiveUrl"), shadowOf(web).getLastLoadedUrl());

        // the page calls the bridge (type 2: log in); the live account service is not rebuilt and refuses
        ((ValvoZaWeb.Bridge) shadowOf(web).getJavascriptInterface(ValvoZaWeb.JS_BRIDGE)).call(2, "{}");
        Idle.until(() -> "直播账号服务不可用".equals(ShadowToast.getTextOfLatestToast()));
        // A null cookie shows the refused login left nothing behind for the live URL.
        assertNull(CookieManager.getInstance().getCookie(live.getString("valvozaLiveUrl")));

        // back goes through the page history before it leaves the screen
        shadowOf(web).setCanGoBack(true);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Exactly one goBack call shows the key press went to the page history while it could go
        // back.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }

    /**
     * Depth-first search from the given view, the view itself included; returns the first WebView
     * in child order, or null when the tree has none.
     */
    private static WebView find(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
