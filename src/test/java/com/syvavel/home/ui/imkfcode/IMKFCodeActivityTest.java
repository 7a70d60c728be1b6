package com.syvavel.home.ui.imkfcode;

import android.app.Activity;
import android.widget.ImageView;

import com.syvavel.home.HomeTestSupport;
import com.syvavel.home.fragment.home.HomeFrament;
import com.syvavel.home.tools.SPUtil;
import com.syvavel.lib_home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;


@RunWith(StubServerRunner.class)
public class IMKFCodeActivityTest {

    /** The customer-service QR code that the home page names is shown when the user asks for service. */
    @Test
    public void showsTheServiceCodeOfTheHomePage() {
        HomeTestSupport.startModule();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, new HomeFrament()).commitNow();
        String code = StubServer.get().url() + "files/kf/qrcode.png";
        Idle.until(() -> code.equals(SPUtil.getInstance().getCustomerServiceQRCodeUrl()));

        // (the drawer and the shop reach it by its ARouter path, see MyApplicationTest)
        IMKFCodeActivity service = Robolectric.buildActivity(IMKFCodeActivity.class).setup().get();
        ImageView picture = service.findViewById(R.id.im_bg);
        Idle.until(() -> picture.getDrawable() != null);
    }
}
