/*
 * Robolectric test of ActivateActivity for a member whose role name is 普通用户. The agreement title
 * loads, and the submit button refuses until the agreement box llXz is tapped. Once the agreement
 * is accepted, ll1 hides and ll2, the service-code part, shows.
 */
package com.syvavel.shop.ui.activate;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.syvavel.shop.ShopTestUser;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.user.been.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.Idle;
import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class ActivateActivityTest {

    /** A plain member reads the points agreement, accepts it and is shown the code to add the service account. */
    @Test
    public void acceptingTheAgreementLeadsAPlainMemberToTheServiceCode() {
        User user = ShopTestUser.signIn();
        user.setUserRoleName("普通用户");
        // signIn already stored the user, so it is stored again to carry the changed role name
        // into the screen.
        SPUtil.getInstance().putUser(user);
        ActivateActivity activity = Robolectric.buildActivity(ActivateActivity.class).setup().get();
        Idle.until(() -> activity.tvTitel.getText().length() > 0);
        assertEquals("仙草会员协议", activity.tvTitel.getText().toString());

        // Tapped before accepting: only a toast follows, and ll2 stays hidden.
        activity.btnUp.performClick();
        assertEquals("请阅读并同意本协议", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.ll2.getVisibility());

        // Pending main-looper work runs before and after the tap on llXz.
        ShadowLooper.idleMainLooper();
        activity.llXz.performClick();
        ShadowLooper.idleMainLooper();
        activity.btnUp.performClick();
        assertEquals(View.GONE, activity.ll1.getVisibility());
        assertEquals(View.VISIBLE, activity.ll2.getVisibility());
    }
}
