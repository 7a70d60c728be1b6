/*
 * Robolectric tests of AddressActivity. The first builds AddAddressActivity from the intent the
 * list screen's add button started, types the fields, and fills the district with the area
 * picker's positive button. Saving then adds a second entry to the list's adapter. The second test
 * replaces the list route in StubServer with an answer whose recode is 1 and which carries no
 * data, then checks that the loading gif hides and the content shows. It registers ShopEndpoints
 * again in finally, so later tests get the normal route even if this one fails.
 */
package com.syvavel.shop.ui.address;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvavel.shop.R;
import com.syvavel.shop.ShopTestUser;
import com.syvavel.shop.been.Address;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.shop.ui.address.AddAddress.AddAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.Idle;
import stubserver.ShopEndpoints;
import stubserver.StubServer;
import stubserver.StubServerRunner;

@RunWith(StubServerRunner.class)
public class AddressActivityTest {

    /** A new delivery address is added from the address list, and the list then shows it. */
    @Test
    public void addsAnAddressAndTheListShowsIt() {
        ShopTestUser.signIn();
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class).setup().get();
        // the list screen also fetches the districts that the area picker offers
        Idle.until(() -> list.myBaseAdapter.getCount() == 1 && !SPUtil.getInstance().getAddress().isEmpty());

        list.findViewById(R.id.btn_add_address).performClick();
        Intent toAdd = shadowOf(list).getNextStartedActivity();
        // The add screen is built from the exact intent the list started, as the system would do.
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, toAdd).setup().get();
        ((EditText) add.findViewById(R.id.et_name)).setText("李四");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900000002");
        ((EditText) add.findViewById(R.id.et_address)).setText("延安路 9 号");
        ShadowLooper.idleMainLooper();
        add.findViewById(R.id.btn_add_dq).performClick();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // No district is chosen, so the picker's preselected values are accepted; worked case:
        // that gives 浙江省 杭州市 西湖区, and the saved Address keeps 西湖区 as its area.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("浙江省 杭州市 西湖区", ((TextView) add.findViewById(R.id.tv_dq)).getText().toString());
        ShadowLooper.idleMainLooper();
        add.findViewById(R.id.btn_save).performClick();

        // The list activity is not resumed or restarted here, yet its adapter reaches two entries
        // after the save.
        Idle.until(() -> list.myBaseAdapter.getCount() == 2);
        // Index 0 is the seeded address, so the new one is at index 1.
        Address added = list.myBaseAdapter.getList().get(1);
        assertEquals("李四", added.getShrName());
        assertEquals("西湖区", added.getArea());
        assertEquals("延安路 9 号", added.getAddress());
    }

    /** The address list is answered without data: the loading gif stops and the screen shows its content. */
    @Test
    public void anAddressListAnswerWithoutDataEndsTheLoading() {
        ShopTestUser.signIn();
        StubServer.get().route("app-server/userAddress/app/findByUserAddress", request -> "{\"recode\":1,\"msg\":\"请稍后再试\"}");
        try {
            AddressActivity list = Robolectric.buildActivity(AddressActivity.class).setup().get();
            Idle.until(() -> list.rl_grop.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, list.iv_loaing.getVisibility());
        } finally {
            new ShopEndpoints().register(StubServer.get());
        }
    }
}
