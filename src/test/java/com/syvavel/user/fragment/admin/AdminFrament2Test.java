/*
 * Tests the Me tab fragment by hosting it in a bare Activity, so no main screen is involved. Each
 * test shows the tab through showMeTab, which adds the fragment to the host's content frame and
 * runs the main looper so its views exist. The test then taps a row and checks which screen the
 * tab starts or what it shows. Tests that need a user call Session.logIn before the tab is
 * created. The head-picture test also pauses and stops the host around a separate InfoActivity,
 * then restarts and resumes it.
 */
package com.syvavel.user.fragment.admin;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.syvavel.shop.tools.SPUtil;
import com.syvavel.shop.ui.address.AddressActivity;
import com.syvavel.user.Prompt;
import com.syvavel.user.R;
import com.syvavel.user.Session;
import com.syvavel.user.Tap;
import com.syvavel.user.ui.bind_yq.BindYqActivity;
import com.syvavel.user.ui.info.InfoActivity;
import com.syvavel.user.ui.login.LoginActivity;
import com.syvavel.user.ui.set.SetActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.Idle;
import stubserver.StubServerRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(StubServerRunner.class)
public class AdminFrament2Test {

    /** The Me tab in the main screen's frame. */
    private static Activity showMeTab() {
        // The host is a plain Activity, built and taken through setup, so only the fragment's own
        // code runs.
        return showMeTab(Robolectric.buildActivity(Activity.class).setup());
    }

    /**
     * This overload takes the controller, so a test can keep it and drive the host's lifecycle
     * afterwards.
     */
    private static Activity showMeTab(ActivityController<Activity> host) {
        Activity main = host.get();
        // Fragment transactions run later, not on commit, so the main looper is idled next to add
        // the fragment and inflate its views before the host is returned.
        main.getFragmentManager().beginTransaction().add(android.R.id.content, new AdminFrament2()).commit();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static AdminFrament2 meTab(Activity main) {
        // The fragment is found again by the container id it was added under,
        // android.R.id.content.
        return (AdminFrament2) main.getFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void showsUserAndOpensInviterBinding() {
        Session.logIn("13800000001", "a123456");
        Activity main = showMeTab();
        // Name and phone are those of the account logged in as 13800000001.
        assertEquals("张三", meTab(main).tvName.getText().toString());
        assertEquals("13800000001", meTab(main).tvPhone.getText().toString());

        Tap.on(main.findViewById(R.id.btn_bdyq));
        // The intent may be queued only after the tap is handled, so the test waits for one before
        // reading it.
        Idle.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(BindYqActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** A picture from the gallery, cropped, is uploaded and is then the head picture on the Me tab. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedAndCroppedPictureBecomesTheHeadPicture() throws Exception {
        Session.logIn("13800000001", "a123456");
        // Storage and camera permissions are granted up front, so no permission request interrupts
        // the picture flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        Activity main = showMeTab(host);
        Tap.on(main.findViewById(R.id.im_admin_head));
        // The tap on the head picture starts InfoActivity; the host is paused and stopped as if
        // covered, and InfoActivity is built from the captured intent.
        Intent toInfo = shadowOf(main).getNextStartedActivity();
        host.pause().stop();
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, toInfo).setup().get();

        Tap.on(info, R.id.rl_info_tx);
        // The dialog's submit button brings up the prompt whose "从相册中选" entry starts the gallery
        // request.
        Tap.on(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sub));
        Prompt.tap("从相册中选");
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        // A real 200x200 red PNG is written to the cache dir and returned as the gallery result.
        Uri picked = Uri.fromFile(picture(new File(info.getCacheDir(), "pick.png")));
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // the crop screen writes the cut picture where it is asked to and hands back its address
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        // The crop request says where its output should go, so the red picture is written at that
        // path before the result arrives.
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picture(new File(cropped.getPath()));
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped));
        // The upload has finished once the stored user's logo is no longer the seeded
        // "logo/u1000.jpg".
        Idle.until(() -> !"logo/u1000.jpg".equals(SPUtil.getInstance().getUser().getUserLogo()));

        Tap.on(info, R.id.btn_back);
        // Restarting and resuming the host brings the Me tab back to the front after InfoActivity
        // closes.
        host.restart().resume();
        View head = main.findViewById(R.id.im_admin_head);
        // The head view's centre pixel turns red only once the uploaded red picture is drawn
        // there.
        Idle.until(() -> centre(head) == Color.RED);
    }

    private static File picture(File file) throws Exception {
        // The bitmap is 200x200 ARGB_8888 filled with red; PNG is lossless, so the colour read
        // back is exactly Color.RED.
        Bitmap red = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The colour a person sees in the middle of the view, on a 720x1280 screen. */
    private static int centre(View view) {
        View screen = view.getRootView();
        // The whole view tree is measured and laid out at 720x1280; without this the view keeps
        // zero size, and createBitmap with a zero width or height throws.
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);
        Bitmap seen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(seen));
        // For a view 200 wide and 200 high this reads pixel (100, 100).
        return seen.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    @Test
    public void loggedOutEntriesOpenLogin() {
        Activity main = showMeTab();
        // With nobody logged in, the name row shows the login prompt text.
        assertEquals("点击立即登录", meTab(main).tvName.getText().toString());
        // The favourites entry needs a login, so the tap starts LoginActivity, and the test reads
        // it straight away without waiting.
        Tap.on(main.findViewById(R.id.btn_sc));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsOpenWithoutLogin() {
        Activity main = showMeTab();
        // The settings row opens SetActivity2 even while logged out.
        Tap.on(main.findViewById(R.id.rl_set));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SetActivity2.class.getName(), next.getComponent().getClassName());
    }

    /** The address row opens the delivery addresses. */
    @Test
    public void theAddressRowOpensTheAddresses() {
        Session.logIn("13800000001", "a123456");
        Activity main = showMeTab();
        Tap.on(main.findViewById(R.id.btn_dzgl));
        // This start is read from the application's queue, not the host activity's, and the test
        // waits for it to appear.
        Idle.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(AddressActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
