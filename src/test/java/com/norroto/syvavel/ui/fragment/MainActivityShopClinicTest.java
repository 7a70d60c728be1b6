package com.norroto.syvavel.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui.activity.ChatActivity;
import com.norroto.syvavel.ui.activity.ClassScreens;
import com.norroto.syvavel.ui.activity.HealthDetailActivity;
import com.norroto.syvavel.ui.activity.ShopDefaultActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.StubServerRunner;

/** The older five-tab shell: its shop and clinic tabs. */
@RunWith(StubServerRunner.class)
public class MainActivityShopClinicTest {

    @After
    public void close() {
        ClassScreens.closeAll();
    }

    /** The shop tab lists the goods; one opens its page, whose button leads to the seller's group chat. */
    @Test
    public void opensAGoodAndChatsWithTheSeller() {
        ClassScreens.signIn("101");
        MainActivity shell = ClassScreens.open(MainActivity.class);
        ClassScreens.click(shell.findViewById(R.id.buttom_view).findViewById(R.id.layout3));
        ClassScreens.until(() -> ClassScreens.shows(shell, "艾灸贴"));

        ClassScreens.tap(shell, "艾灸贴");
        Intent next = shadowOf(shell).getNextStartedActivity();
        assertEquals(ShopDefaultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g2", next.getStringExtra("id"));
        ShopDefaultActivity good = ClassScreens.open(ShopDefaultActivity.class, next);
        ClassScreens.until(() -> org.robolectric.util.ReflectionHelpers.<Boolean>getField(good, "isAdd"));

        ClassScreens.click(good.findViewById(R.id.btn_next));
        ClassScreens.until(() -> shadowOf(good).peekNextStartedActivity() != null);
        Intent chat = shadowOf(good).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1", chat.getStringExtra("sid"));
        assertEquals("101", chat.getStringExtra("adminId"));
    }

    /** A failed goods list handed to the shop tab (as ShopPersenter does) after the tab lost its view, the shell living on, is dropped; the tab shows its goods once it is back. */
    @Test
    public void aGoodsListFailureAfterTheShopViewIsGoneIsDropped() {
        ClassScreens.signIn("101");
        MainActivity shell = ClassScreens.open(MainActivity.class);
        ClassScreens.click(shell.findViewById(R.id.buttom_view).findViewById(R.id.layout3));
        ClassScreens.until(() -> ClassScreens.shows(shell, "艾灸贴"));
        ShopFragment shop = (ShopFragment) shell.getFragmentManager().findFragmentByTag("shop");
        shell.getFragmentManager().beginTransaction().detach(shop).commitNow();

        shop.onShopFailure("网络开小差了!", "400");
        shell.getFragmentManager().beginTransaction().attach(shop).commitNow();
        ClassScreens.until(() -> ClassScreens.shows(shell, "艾灸贴"));
    }

    /** A name searched in the clinic tab lists the matching clinics of the default city; one opens its page. */
    @Test
    public void findsAClinicAndOpensIt() {
        ClassScreens.signIn("101");
        MainActivity shell = ClassScreens.open(MainActivity.class);
        ClassScreens.click(shell.findViewById(R.id.buttom_view).findViewById(R.id.layout4));
        ClassScreens.frame();

        EditText search = (EditText) ClassScreens.view(shell, R.id.edit_search);
        search.setText("馆");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ClassScreens.until(() -> ClassScreens.shows(shell, "渝中养生馆") && ClassScreens.shows(shell, "江北中医馆"));
        assertFalse(ClassScreens.shows(shell, "锦江国医馆"));

        ClassScreens.tap(shell, "江北中医馆");
        Intent next = shadowOf(shell).getNextStartedActivity();
        assertEquals(HealthDetailActivity.class.getName(), next.getComponent().getClassName());
        HealthDetailActivity clinic = ClassScreens.open(HealthDetailActivity.class, next);
        ClassScreens.until(() -> ClassScreens.shows(clinic, "重庆市江北区观音桥"));
    }
}
