/*
 * Drives the app's upgrade flow end to end against the stub server. The main screen schedules an
 * update check, and the check asks for UpgradeActivity. The test builds that screen from the
 * captured intent, taps download, and waits for the installer intent. Every screen goes through
 * open, which records its controller so closeScreens can tear them all down. installer drains the
 * app's started-activity queue, so each call sees only intents started since the previous call.
 * next and text are shared with UpgradeActivity2Test.
 */
package com.norroto.syvavel.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.TextView;

import com.norroto.syvavel.MainActivity;
import com.norroto.syvavel.R;
import com.syvavel.user.ui.AboutMeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.Idle;
import stubserver.StubServer;
import stubserver.StubServerRunner;

import static com.norroto.syvavel.activity.UpgradeActivity2Test.next;
import static com.norroto.syvavel.activity.UpgradeActivity2Test.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The newer version that Bugly's check finds is downloaded and handed to the package installer. */
@RunWith(StubServerRunner.class)
public class UpgradeActivityTest {
    /**
     * Controllers of each activity built through open, in the order they were set up; closeScreens
     * pauses, stops and destroys each one.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void closeScreens() {
        Idle.quiet();
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void theStartOffersTheNewerVersionWhoseDownloadGoesToTheInstallerUnlessCancelled() throws Exception {
        // as on a device, the public folders (Download, where Bugly saves) are in the external storage
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Storage permissions let the download write into the public Download folder, and allowing
        // package installs lets the app hand the file to the installer; without these, neither
        // step the test checks can happen.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        open(Robolectric.buildActivity(MainActivity.class));
        // Bugly's check comes initDelay (12 s) after the main screen starts it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        // A one-element array lets the lambda below store the intent it finds, since a local
        // captured by a lambda must be effectively final.
        Intent[] asked = new Intent[1];
        Idle.until(() -> (asked[0] = next(UpgradeActivity.class)) != null);

        // Built from the captured intent, so the screen shows the version info the check produced.
        UpgradeActivity first = open(Robolectric.buildActivity(UpgradeActivity.class, asked[0])).get();
        assertEquals("1. 课程页加快\n2. 修正若干问题", text(first, R.id.tv_description));
        assertEquals("新版本大小：5.39 kB", text(first, R.id.tv_size));
        assertEquals("开始下载", text(first, R.id.btn_update));
        first.findViewById(R.id.btn_update).performClick();
        // Right after the tap the button reports 0% progress, which shows the download has started
        // before the screen is closed.
        assertEquals("已下载:0%", text(first, R.id.btn_update));
        first.findViewById(R.id.ib_close).performClick();
        assertTrue(first.isFinishing());
        Idle.quiet();
        // The same File is the one checked for absence after the cancel and compared byte for byte
        // after the full download.
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "app-1.1.0.apk");
        // After closing and letting work settle, there is neither a file nor an installer request,
        // so closing stops the download instead of letting it finish.
        assertFalse(apk.exists());
        assertNull(installer());

        // asked again from the About screen, the download runs to its end
        AboutMeActivity about = open(Robolectric.buildActivity(AboutMeActivity.class)).get();
        about.findViewById(R.id.btn_version).performClick();
        Idle.until(() -> (asked[0] = next(UpgradeActivity.class)) != null);
        UpgradeActivity second = open(Robolectric.buildActivity(UpgradeActivity.class, asked[0])).get();
        assertEquals("开始下载", text(second, R.id.btn_update));
        second.findViewById(R.id.btn_update).performClick();
        Intent[] installer = new Intent[1];
        // installer() empties the started-activity queue on each call, so polling keeps calling it
        // until an ACTION_VIEW intent shows up.
        Idle.until(() -> (installer[0] = installer()) != null);
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
        // The data must be the content URI from the app's FileProvider authority for the
        // downloaded file, not a plain file path.
        assertEquals(FileProvider.getUriForFile(app, "com.norroto.syvavel.fileProvider", apk), installer[0].getData());
        // Compares the served resource with the saved file byte for byte, proving the download ran
        // to its end.
        assertArrayEquals(bytes(StubServer.class.getResourceAsStream("/bugly/app-1.1.0.apk")), bytes(new FileInputStream(apk)));
        assertTrue(second.isFinishing());
    }

    @Test
    public void theInstalledVersionIsNotOffered() {
        // Sets the offered versionCode to 1, which per the test's name is the installed version,
        // so no offer should follow.
        StubServer.get().seed("bugly").getJSONObject("strategy").put("versionCode", 1);
        open(Robolectric.buildActivity(MainActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        // Waits until the stub has counted exactly one check. The missing UpgradeActivity is then
        // judged after the check answered, not before it ran.
        Idle.until(() -> Integer.valueOf(1).equals(StubServer.get().store().get("bugly.checks")));
        Idle.quiet();
        assertNull(next(UpgradeActivity.class));
    }

    <T extends android.app.Activity> ActivityController<T> open(ActivityController<T> screen) {
        // Recorded before setup, which runs the controller through create, start and resume.
        screens.add(screen);
        return screen.setup();
    }

    /** The package installer's screen, if the app asked for it since the last look. */
    Intent installer() {
        // Keeps the last ACTION_VIEW intent seen and discards every other started intent while
        // draining the queue.
        Intent found = null;
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (Intent.ACTION_VIEW.equals(next.getAction())) {
                found = next;
            }
        }
        return found;
    }

    /**
     * Reads the stream to its end and closes it through try-with-resources; the loop stops when
     * read returns -1 at end of stream.
     */
    static byte[] bytes(InputStream in) throws Exception {
        try (InputStream i = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = i.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
