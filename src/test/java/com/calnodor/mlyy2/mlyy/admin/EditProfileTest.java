/*
 * Edits the weight of the seeded user "u1000" on the profile screen through its edit dialog. It
 * then checks that 63.5 reaches the stub server's user record, the local database user and the
 * weight label.
 */
package com.calnodor.mlyy2.mlyy.admin;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.calnodor.mlyy2.R;
import com.calnodor.mlyy2.mlyy.tools.DbController;
import com.calnodor.mlyy2.mlyy.tools.MlyyTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Idle;
import stubserver.StubServerRunner;

/** Editing the slimming profile saves it on the server and shows the new figures. */
@RunWith(StubServerRunner.class)
public class EditProfileTest {

    @Test
    public void aNewWeightIsSavedOnTheServerAndShown() {
        MlyyTestSupport.pull("u1000");
        AdminActivity profile = Robolectric.buildActivity(AdminActivity.class).setup().get();
        assertEquals("68.0", profile.tvAdminWeight.getText().toString());

        MlyyTestSupport.click(profile.findViewById(R.id.tv_edit));
        // The edit button reveals the weight entry, which opens the dialog when clicked.
        assertEquals(View.VISIBLE, profile.llPinThree.getVisibility());
        MlyyTestSupport.click(profile.llPinThree);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_weight)).setText("63.5");
        MlyyTestSupport.click(dialog.findViewById(R.id.btn_save));

        // The save completes asynchronously; the success toast marks that it is done, after which
        // all three places are checked.
        Idle.until(() -> "数据修改成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(63.5, MlyyTestSupport.serverUser("u1000").getDoubleValue("weight"), 0.01);
        assertEquals(63.5, DbController.getInstance(profile).getUser().getWeight(), 0.01);
        assertEquals("63.5", profile.tvAdminWeight.getText().toString());
    }
}
