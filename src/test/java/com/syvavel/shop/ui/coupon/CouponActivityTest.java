/*
 * Robolectric test of the coupon screen against the stub server. After letting the first tab load,
 * it reads each tab's coupons from its list's MyBaseAdapter. The first tab holds the unused
 * coupons and the second, reached by paging the ViewPager, the used one.
 */
package com.syvavel.shop.ui.coupon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.syvavel.shop.R;
import com.syvavel.shop.ShopTestUser;
import com.syvavel.shop.been.Coupon;
import com.syvavel.shop.tools.MyBaseAdapter;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.Idle;
import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class CouponActivityTest {

    /** The unused coupons are shown first; the used tab shows the spent one. */
    @Test
    public void showsTheCouponsByTheirState() {
        ShopTestUser.signIn();
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
        // Runs 300 ms of delayed main-thread work, so the first tab's load can begin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Idle.until(() -> coupons(activity.fragments.get(0)).size() == 1);
        assertEquals("满 50 减 10", coupons(activity.fragments.get(0)).get(0).getUserCouponsName());

        ((ViewPager) activity.findViewById(R.id.vp)).setCurrentItem(1);
        Idle.until(() -> coupons(activity.fragments.get(1)).size() == 1);
        assertEquals("新人 5 元券", coupons(activity.fragments.get(1)).get(0).getUserCouponsName());
    }

    @SuppressWarnings("unchecked")
    private static List<Coupon> coupons(Fragment tab) {
        ListView list = tab.getView().findViewById(R.id.my_list);
        return ((MyBaseAdapter<Coupon>) list.getAdapter()).getList();
    }
}
