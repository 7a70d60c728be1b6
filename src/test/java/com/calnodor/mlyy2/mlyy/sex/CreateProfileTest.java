/*
 * Walks an app user with no slimming profile through setup: sex and birthday, the height and
 * weight bars, and the confirm dialog. Each screen is built from the intent the previous one
 * started. The final confirm must lead to the weigh-in screen. By then the server holds the new
 * profile, and the local database holds the same user id and a first weight.
 */
package com.calnodor.mlyy2.mlyy.sex;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.alibaba.fastjson.JSONObject;
import com.calnodor.mlyy2.R;
import com.calnodor.mlyy2.mlyy.balanceseekbar.MLYYBalanceActivity;
import com.calnodor.mlyy2.mlyy.booth.InputTypeActivity2;
import com.calnodor.mlyy2.mlyy.dialog.MLYYDialogActivity;
import com.calnodor.mlyy2.mlyy.greendao.User;
import com.calnodor.mlyy2.mlyy.tools.DbController;
import com.calnodor.mlyy2.mlyy.tools.MLYYSDK;
import com.calnodor.mlyy2.mlyy.tools.MlyyTestSupport;
import com.calnodor.mlyy2.mlyy.view.HSeekBar;
import com.calnodor.mlyy2.mlyy.view.VerticalSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServerRunner;

/** Sex and birthday, height and weight on the bars, confirm: the server makes the profile. */
@RunWith(StubServerRunner.class)
public class CreateProfileTest {

    @Test
    public void theChosenValuesMakeTheProfileAndLeadToTheWeighIn() {
        MlyyTestSupport.start("u200");
        // u200 has no profile on the server, so initUserData starts the sex screen instead of
        // storing a user, and the test does not wait on the database.
        MLYYSDK.getInstance().initUserData(Robolectric.buildActivity(Activity.class).setup().get());
        Intent toSex = MlyyTestSupport.nextStarted();
        MLYYSexActivity sexScreen = Robolectric.buildActivity(MLYYSexActivity.class, toSex).setup().get();
        MlyyTestSupport.click(sexScreen.findViewById(R.id.im_select_boy));
        // what the birthday picker's onTimeSelect leaves behind
        sexScreen.birthday = "1988-5-20";
        sexScreen.tvYear.setText("1988");
        MlyyTestSupport.click(sexScreen.findViewById(R.id.btn_next));

        Intent toBars = MlyyTestSupport.nextStarted();
        assertEquals(MLYYBalanceActivity.class.getName(), toBars.getComponent().getClassName());
        MLYYBalanceActivity bars = Robolectric.buildActivity(MLYYBalanceActivity.class, toBars).setup().get();
        ((HSeekBar) bars.findViewById(R.id.h_seekbar)).setProgress(300);
        VerticalSeekBar height = bars.findViewById(R.id.v_seekbar);
        height.setProgress(250);
        // The height bar is drawn once onto an 80 by 400 off-screen bitmap, so its drawing code
        // runs before next is tapped.
        height.draw(new Canvas(Bitmap.createBitmap(80, 400, Bitmap.Config.ARGB_8888)));
        MlyyTestSupport.click(bars.findViewById(R.id.btn_next));

        Intent toConfirm = MlyyTestSupport.nextStarted();
        assertEquals(MLYYDialogActivity.class.getName(), toConfirm.getComponent().getClassName());
        MLYYDialogActivity confirm = Robolectric.buildActivity(MLYYDialogActivity.class, toConfirm).setup().get();
        MlyyTestSupport.click(confirm.findViewById(R.id.btn_next));

        assertEquals(InputTypeActivity2.class.getName(), MlyyTestSupport.nextStarted().getComponent().getClassName());
        JSONObject onServer = MlyyTestSupport.serverUser("u200");
        // sex 0 follows from tapping the boy image.
        assertEquals(0, onServer.getIntValue("sex"));
        assertEquals(175.0, onServer.getDoubleValue("height"), 0.01);
        assertEquals(70.0, onServer.getDoubleValue("weight"), 0.01);
        User stored = DbController.getInstance(RuntimeEnvironment.getApplication()).getUser();
        // The local user carries the id the server assigned.
        assertEquals(onServer.getString("id"), stored.getId());
        assertEquals(70.0, DbController.getInstance(RuntimeEnvironment.getApplication()).getWeight().getWeight(), 0.01);
    }
}
