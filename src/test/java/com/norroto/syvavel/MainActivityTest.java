/*
 * Drives MainActivity under Robolectric against the stub server. Each test stores a user with
 * signIn where it needs one, builds the screen with start, then clicks views, posts EventBus
 * events or hands in intents, and waits with Idle for the server's answers. The screens the app
 * opens are read from the application's queue of started activities through started and
 * nextAction, and both empty that queue as they read it. So a bare started(MainActivity.class)
 * call clears the queue before the step under test. Seeded server records are read and changed
 * through StubServer.get().seed, and user and course look them up.
 */
package com.norroto.syvavel;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norroto.syvavel.tools.SPUtils;
import com.norroto.syvavel.window.FloatWindowManager;
import com.syvavel.home.ui.web.ValvoZaWebActivity;
import com.syvavel.home.ui.music_open.MusicOpenActivity;
import com.syvavel.home.ui.yssp_detail.YSSPDetailActivity;
import com.syvavel.message.fragment.message.MessageFrament;
import com.syvavel.shop.fragment.shop.ShopFrament;
import com.syvavel.shop.ui.address.AddressActivity;
import com.syvavel.shop.ui.dialog.ShopDialogActivity;
import com.syvavel.shop.ui.invoice.InvoiceActivity;
import com.syvavel.shop.ui.invoice.InvoiceEditActivity;
import com.syvavel.shop.ui.order_list.OrderListActivity;
import com.syvavel.shop.ui.shopdetail.ShopDetailActivity;
import com.syvavel.user.fragment.admin.AdminFrament2;
import com.syvavel.user.ui.login.LoginActivity;
import com.norroto.syvavel.activity.UpgradeActivity2;
import com.syvavel.home.fragment.home.HomeFrament;
import com.syvavel.home.tools.SPUtil;
import com.syvavel.user.ui.dialog.DialogOutLoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's start: message badge, login check, agreement check, version check. */
@RunWith(StubServerRunner.class)
public class MainActivityTest {
    /**
     * Holds each controller that open set up, in the order they were built; closeScreens walks
     * this list, so a screen built without open is left running after its test.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * The screens end as the user leaves them, so none of them hears the next test's events; their
     * answers land first (a tab's answer that comes after its view is gone is not handled by its code).
     */
    @After
    public void closeScreens() {
        Idle.quiet();
        for (ActivityController<?> screen : screens) {
            // setup leaves each screen resumed, so the chain runs the lifecycle back down from
            // there.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void aSignedInUserSeesTheCountOfCommentMessagesOnTheMessageTab() {
        // u1000 is the signed-in user whose comment messages the stub server counts; the badge is
        // expected to read 2 for that seed.
        signIn("u1000");
        MainActivity main = start();
        // The count comes from a server answer after start returns, so the test waits for the
        // badge to appear before it reads the text.
        Idle.until(() -> main.tv_count.getVisibility() == View.VISIBLE);
        assertEquals("2", main.tv_count.getText().toString());
        // With no offline notice started, the stored login was accepted.
        assertNull(started(DialogOutLoginActivity.class));
    }

    @Test
    public void aLoginThatNoLongerHoldsShowsTheOfflineNotice() {
        // u9999 is the id these tests use for a login the server no longer accepts.
        signIn("u9999");
        start();
        // A one-element array lets the lambda store the intent it found, since a lambda may only
        // capture effectively final locals.
        Intent[] notice = new Intent[1];
        Idle.until(() -> (notice[0] = started(DialogOutLoginActivity.class)) != null);
        // The extra key is read as the app spells it, "titel".
        assertEquals("下线通知", notice[0].getStringExtra("titel"));
    }

    @Test
    public void changedAgreementsAreAskedForAgainAndKeptOnceAccepted() {
        // Sets the same flag that GuideActivityTest sees turn true once MainActivity opens after
        // consent.
        SPUtil.getInstance().putGuide(true);
        start();
        // the first home load keeps the agreements the guide's consent was given to
        Idle.until(() -> !SPUtil.getInstance().getString("SysUserProtocolList", "").equals(""));
        // No consent dialog on this start, because the stored agreements match the server's.
        assertNull(ShadowDialog.getLatestDialog());

        // Edits the seeded privacy agreement, so the next home load gets content that differs from
        // the stored copy.
        JSONObject privacy = StubServer.get().seed("shop").getJSONObject("protocols").getJSONObject("userPrivacyProtocol");
        privacy.put("protocolContent", "<p>隐私政策（修订）</p>");
        // A second MainActivity; the first one is still in screens and is torn down with it.
        start();
        Idle.until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.tv_ok).performClick();
        // Accepting stores the new content under the key userPrivacyProtocol, so the same text
        // will not be asked for again.
        assertEquals("<p>隐私政策（修订）</p>", SPUtil.getInstance().getSysUserProtocolList("userPrivacyProtocol"));
    }

    @Test
    public void aNewerVersionOnTheServerOpensTheUpdatePrompt() {
        // The seeded server version is newer than the app's, so start alone leads to the prompt.
        start();
        Intent[] prompt = new Intent[1];
        Idle.until(() -> (prompt[0] = started(UpgradeActivity2.class)) != null);
        // The prompt is built from the very intent the app asked for, so it shows the data the app
        // put into it.
        UpgradeActivity2 upgrade = open(Robolectric.buildActivity(UpgradeActivity2.class, prompt[0])).get();
        assertEquals("V1.1.0", ((TextView) upgrade.findViewById(R.id.tv_size)).getText().toString());
    }

    @Test
    public void theFourTabsTakeTurnsInTheMainFrame() {
        MainActivity main = start();
        // Kept so that the final assertSame can show that going back to home reuses this fragment
        // instance instead of creating a new one.
        Fragment home = shown(main);
        // each tab is looked at until its answers are in
        main.findViewById(R.id.btn_gc).performClick();
        assertTrue(shown(main) instanceof ShopFrament);
        Idle.quiet();
        main.findViewById(R.id.rl_msg).performClick();
        assertTrue(shown(main) instanceof MessageFrament);
        Idle.quiet();
        main.findViewById(R.id.btn_admin).performClick();
        assertTrue(shown(main) instanceof AdminFrament2);
        Idle.quiet();
        // the button of the open tab is the one that can't be pressed again
        assertFalse(main.btnAdmin.isEnabled());
        // Only the open tab's button is disabled: after the admin tab, the other three buttons are
        // enabled again.
        assertTrue(main.btnHome.isEnabled() && main.btnGc.isEnabled() && main.btnMsg.isEnabled());
        main.findViewById(R.id.btn_home).performClick();
        assertSame(home, shown(main));
        assertFalse(main.btnHome.isEnabled());
    }

    @Test
    public void theFirstVisitsOfHomeAndShopShowTheirGuidesOnce() {
        MainActivity main = start();
        // the home tab's first load shows the overlay, which goes when it is understood
        Idle.until(() -> main.btn_zb.getVisibility() == View.VISIBLE);
        main.btn_zb_click.performClick();
        assertEquals(View.GONE, main.btn_zb.getVisibility());
        // Dismissing the overlay stores the flag that keeps it from coming back.
        assertTrue(SPUtils.getInstance().getGuideHome1());
        // Clears the queue, so the next look finds only what the shop click started.
        started(MainActivity.class);
        main.findViewById(R.id.btn_gc).performClick();
        // On the first shop visit a guide dialog screen is started with type 0.
        assertEquals(0, started(ShopDialogActivity.class).getIntExtra("type", -1));

        // Marks the shop guide as seen, so the next shop visit must start no dialog.
        SPUtils.getInstance().putGuideShop1();
        main.findViewById(R.id.btn_home).performClick();
        assertEquals(View.GONE, main.btn_zb.getVisibility());
        main.findViewById(R.id.btn_gc).performClick();
        assertNull(started(ShopDialogActivity.class));
    }

    @Test
    public void bannersFromTheTabsLeadByTheirType() {
        MainActivity main = start();
        started(MainActivity.class);
        // A type 4 banner opens the course player with the banner's url as the course id cid.
        EventBus.getDefault().post(banner(4, "c102", "BannerUrl"));
        assertEquals("c102", started(MusicOpenActivity.class).getStringExtra("cid"));
        // With no user stored, a type 7 banner starts the login screen.
        EventBus.getDefault().post(banner(7, "Thin body", "BannerUrl"));
        assertTrue(started(LoginActivity.class) != null);
        // A type 13 banner switches to the shop tab only when map_type is "BannerUrl"; with any
        // other value it is ignored.
        EventBus.getDefault().post(banner(13, "", "other"));
        assertFalse(shown(main) instanceof ShopFrament);
        EventBus.getDefault().post(banner(13, "", "BannerUrl"));
        assertTrue(shown(main) instanceof ShopFrament);
        // The switch also disables the shop button, as a tab click would.
        assertFalse(main.btnGc.isEnabled());
    }

    /**
     * Builds the map shape the tests post as an event: type, an always empty name, url and
     * map_type.
     */
    static Map<String, Object> banner(int type, String url, String mapType) {
        Map<String, Object> banner = new HashMap<>();
        banner.put("type", type);
        banner.put("name", "");
        banner.put("url", url);
        banner.put("map_type", mapType);
        return banner;
    }

    @Test
    public void backClosesTheShopMenuFirstAndLeavesOnlyWhenPressedTwice() {
        MainActivity main = start();
        main.openLeftLayout();
        // openLeftLayout only starts the slide, so settle runs it to the end before the state is
        // read.
        settle(main);
        assertTrue(main.isDrawerOpen);
        // onKeyDown returns true: the press is used up closing the drawer rather than leaving the
        // screen.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        settle(main);
        assertFalse(main.shop_drawer_layout.isDrawerVisible(main.ll_left_shop));
        // Clears the queue, so nextAction below sees only intents from the presses that follow.
        started(MainActivity.class);

        // the press counts as a first one when the last was over two seconds ago
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first press only shows the toast and sends no home intent.
        assertEquals("再按一次返回桌面", ShadowToast.getTextOfLatestToast());
        assertNull(nextAction(Intent.ACTION_MAIN));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The second press within two seconds sends ACTION_MAIN with CATEGORY_HOME, which takes
        // the user to the launcher.
        assertTrue(nextAction(Intent.ACTION_MAIN).hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void theShopMenuOpensFromTheShopTabAndLeadsToTheOrders() {
        signIn("u1000");
        MainActivity main = start();
        main.findViewById(R.id.btn_gc).performClick();
        // The shop fragment's view is created after the switch, so the test waits for it before it
        // finds the menu button.
        Idle.until(() -> shown(main).getView() != null);
        shown(main).getView().findViewById(R.id.rl_btn_grop).performClick();
        settle(main);
        assertTrue(main.shop_drawer_layout.isDrawerOpen(main.ll_left_shop));
        started(MainActivity.class);
        main.btn_order.performClick();
        assertTrue(started(OrderListActivity.class) != null);
        settle(main);
        // Opening the order list also closes the drawer.
        assertFalse(main.shop_drawer_layout.isDrawerVisible(main.ll_left_shop));
    }

    @Test
    public void theShopMenuAsksALoggedOutUserToLogInFirst() {
        // No signIn here, so the menu's address row must lead to login instead.
        MainActivity main = start();
        main.openLeftLayout();
        started(MainActivity.class);
        main.btn_address.performClick();
        assertTrue(started(LoginActivity.class) != null);
        assertNull(started(AddressActivity.class));
    }

    @Test
    public void theInvoiceRowEditsANewTitleAndShowsAKeptOne() {
        signIn("u1000");
        MainActivity main = start();
        started(MainActivity.class);
        main.openLeftLayout();
        main.btn_fp.performClick();
        Intent[] edit = new Intent[1];
        // With no kept invoice title for u1000, the row opens the editor.
        Idle.until(() -> (edit[0] = started(InvoiceEditActivity.class)) != null);

        JSONObject title = new JSONObject();
        title.put("id", "iv1");
        title.put("userId", "u1000");
        title.put("userInvoiceCompanyName", "杏林堂");
        // Adds a title owned by u1000 to the seed, so the next tap finds one and opens the invoice
        // screen instead.
        StubServer.get().seed("shop").getJSONArray("invoiceTitles").add(title);
        main.openLeftLayout();
        main.btn_fp.performClick();
        Intent[] kept = new Intent[1];
        Idle.until(() -> (kept[0] = started(InvoiceActivity.class)) != null);
    }

    @Test
    public void aSecondTapOnTheInvoiceRowWhileItIsAskingOpensNoSecondScreen() {
        signIn("u1000");
        MainActivity main = start();
        started(MainActivity.class);
        main.openLeftLayout();
        main.btn_fp.performClick();
        // The second tap comes before the server has answered the first one.
        main.btn_fp.performClick();
        Idle.quiet();
        int opened = 0;
        Intent next;
        // Counted by hand, because started keeps only the last match and cannot tell one start
        // from two.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(InvoiceEditActivity.class.getName())) {
                opened++;
            }
        }
        assertEquals(1, opened);
    }

    @Test
    public void aLiveInviteLinkBindsTheInviterAndOpensTheLive() {
        signIn("u1003");
        // The link carries the live id and an invite code; u1003 is the user who opens it.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("syvavel://open?valvozaLiveId=vl1&code=100000888"));
        ActivityController<MainActivity> main = open(Robolectric.buildActivity(MainActivity.class, link));
        Intent[] live = new Intent[1];
        Idle.until(() -> (live[0] = started(ValvoZaWebActivity.class)) != null);
        assertEquals("vl1", live[0].getStringExtra("id"));
        assertEquals("节气养生直播", live[0].getStringExtra("valvozaLiveTitle"));
        // The server records u1000 as the inviter of u1003, and user reads that from the live seed
        // record.
        assertEquals("u1000", user("u1003").getString("parentId"));
        // the invite is used once: coming back to the screen does not send it again
        main.pause().resume();
        // Lets anything the resume posted run before the queue is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(started(ValvoZaWebActivity.class));
    }

    @Test
    public void aLiveInviteWithoutALoginAsksForOneAndAStaleLoginIsEnded() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("syvavel://open?valvozaLiveId=vl1&code=100000888"));
        open(Robolectric.buildActivity(MainActivity.class, link));
        // With no user stored, the login screen is started during setup itself, so no wait is
        // needed.
        assertTrue(started(LoginActivity.class) != null);

        signIn("u9999");
        open(Robolectric.buildActivity(MainActivity.class, link));
        // The stale login is cleared from storage, and the live screen is not opened.
        Idle.until(() -> SPUtil.getInstance().getUser() == null);
        assertNull(started(ValvoZaWebActivity.class));
    }

    @Test
    public void videoAndGoodsLinksOpenTheirScreensAlsoWhileTheAppRuns() {
        MainActivity main = start();
        started(MainActivity.class);
        // onNewIntent is called on the running screen directly, the way a link reaches an app that
        // is already open.
        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("syvavel://open?videoId=v2")));
        assertEquals("v2", started(YSSPDetailActivity.class).getStringExtra("id"));
        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("syvavel://open?goodsId=g3")));
        assertEquals("g3", started(ShopDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void theMiniPlayerResumesTheNewestCourseAndCountsTheListen() {
        MainActivity main = start();
        // The stored music JSON names the course that the mini player resumes.
        String course = JSON.parseObject(SPUtils.getInstance().getMusic()).getString("id");
        // Read before the click, so the wait below can look for exactly one more listen.
        int views = course(course).getIntValue("courseTotalView");
        started(MainActivity.class);
        main.im_muisc_logo.performClick();
        assertEquals(course, started(MusicOpenActivity.class).getStringExtra("cid"));
        // course reads the seed record again on each poll, so the lambda sees the count the server
        // raised.
        Idle.until(() -> course(course).getIntValue("courseTotalView") == views + 1);
    }

    @Test
    public void theFloatingWindowOpensOnRequestLeadsToThePlayerAndCloses() {
        // Grants the overlay permission, so the window can be added.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = start();
        String course = JSON.parseObject(SPUtils.getInstance().getMusic()).getString("id");
        assertNull(FloatWindowManager.getInstance().floatView);
        // Plain string events open and close the window, and idling the looper lets them be
        // handled before the check.
        EventBus.getDefault().post("openWindow");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FloatWindowManager.getInstance().floatView != null);
        started(MainActivity.class);
        // The window's logo leads to the same course as the mini player.
        FloatWindowManager.getInstance().im_logo.performClick();
        assertEquals(course, started(MusicOpenActivity.class).getStringExtra("cid"));
        EventBus.getDefault().post("closeWindow");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(FloatWindowManager.getInstance().floatView);
    }

    /** Lets the drawer's slide run to its end: a second of frames (the drawer moves when it is drawn). */
    static void settle(MainActivity main) {
        // 60 frames of 16 ms move the clock 960 ms, and each computeScroll advances the drawer by
        // the time just passed.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            main.shop_drawer_layout.computeScroll();
        }
    }

    static Fragment shown(MainActivity main) {
        // Idles first, so pending fragment transactions commit before main_frame is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getFragmentManager().findFragmentById(R.id.main_frame);
    }

    static JSONObject user(String id) {
        // A linear scan by id that returns the seed's own object or null; later changes the server
        // makes to it are therefore visible.
        for (Object u : StubServer.get().seed("user").getJSONArray("users")) {
            if (id.equals(((JSONObject) u).getString("id"))) {
                return (JSONObject) u;
            }
        }
        return null;
    }

    /**
     * The same scan over the seeded courses.
     */
    static JSONObject course(String id) {
        for (Object c : StubServer.get().seed("home").getJSONArray("courses")) {
            if (id.equals(((JSONObject) c).getString("id"))) {
                return (JSONObject) c;
            }
        }
        return null;
    }

    /** The next intent of that action the app sent, or null. */
    static Intent nextAction(String action) {
        Intent next;
        // Stops at the first match: intents before it are dropped and those after it stay queued,
        // unlike started, which empties the queue.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (action.equals(next.getAction())) {
                return next;
            }
        }
        return null;
    }

    static void signIn(String id) {
        // Stores only an id and a nickname, which is all the stored user that these tests need.
        JSONObject user = new JSONObject();
        user.put("id", id);
        user.put("userNickName", "张三");
        SPUtil.getInstance().putUser(user.toJSONString());
    }

    <T extends android.app.Activity> ActivityController<T> open(ActivityController<T> screen) {
        // Registered before setup, so a screen whose setup throws is still torn down.
        screens.add(screen);
        return screen.setup();
    }

    MainActivity start() {
        MainActivity main = open(Robolectric.buildActivity(MainActivity.class)).get();
        // The cast holds because the main screen opens on the home tab; a test that changes the
        // first tab would fail here.
        HomeFrament home = (HomeFrament) main.getFragmentManager().findFragmentById(R.id.main_frame);
        // Waits for home data, so each test begins from a loaded home tab.
        Idle.until(() -> home.homePresenter.getData().size() > 0);
        return main;
    }

    /** The intent of the last screen of that class the app asked for, or null. */
    static Intent started(Class<?> screen) {
        Intent found = null;
        Intent next;
        // Reads the whole queue and keeps the last match; for a queue of Main, Login, Main,
        // started(MainActivity.class) returns the second Main and leaves the queue empty.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                found = next;
            }
        }
        return found;
    }
}
