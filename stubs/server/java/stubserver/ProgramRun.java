package stubserver;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norroto.syvavel.MainActivity;
import com.norroto.syvavel.R;
import com.norroto.syvavel.activity.GuideActivity;
import com.syvavel.home.fragment.home.HomeFrament;
import com.syvavel.home.tools.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program as Android does (the manifest's Application, then the launcher) against the stub server
 * and prints what each screen shows: the first run (intro, privacy consent, main screen), then a second start
 * (splash ad with its countdown, main screen). Run with
 * mvn -B -ntp -q test -Dtest=ProgramRun -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(StubServerRunner.class)
public class ProgramRun {

    @Test
    public void run() {
        System.out.println("stub server: " + StubServer.get().url());
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());

        System.out.println("\n===== first start =====");
        GuideActivity guide = launch();
        show(guide);
        View pager = guide.findViewById(R.id.banner);
        ((com.stx.xhb.xbanner.XBanner) pager).getViewPager().setCurrentItem(2, false);
        show(guide);
        guide.findViewById(R.id.id_ok).performClick();
        idle(0);
        show(ShadowDialog.getLatestDialog());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        MainActivity main = mainScreen();
        for (int tab : new int[]{R.id.btn_gc, R.id.rl_msg, R.id.btn_admin, R.id.btn_home}) {
            main.findViewById(tab).performClick();
            idle(1);
            until(() -> main.getFragmentManager().findFragmentById(R.id.main_frame).getView() != null);
            idle(2);
            settle(main.findViewById(R.id.main_frame));
            System.out.println("--- tab " + main.getFragmentManager().findFragmentById(R.id.main_frame).getClass().getName());
            print(main.findViewById(R.id.main_frame));
            asked("the tab");
        }

        System.out.println("\n===== second start =====");
        GuideActivity splash = launch();
        until(() -> !SPUtil.getInstance().getAdvert().equals(""));
        // the ad shows a second after the answer, then counts down to the main screen
        View skip = splash.findViewById(R.id.tv_time);
        boolean shown = false;
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (!shown && skip.getVisibility() == View.VISIBLE) {
                show(splash);
                shown = true;
            }
        }
        mainScreen();
    }

    private static GuideActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(GuideActivity.class, launcher).setup().get();
    }

    /** The main screen the launcher asked for, once the home tab has its data. */
    private static MainActivity mainScreen() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && !MainActivity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName())) {
            System.out.println("(asked for " + next + ")");
        }
        if (next == null) {
            throw new AssertionError("the main screen was not started");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        HomeFrament home = (HomeFrament) main.getFragmentManager().findFragmentById(R.id.main_frame);
        until(() -> home.homePresenter.getData().size() > 0);
        idle(1);
        show(main);
        asked("the main screen");
        return main;
    }

    /** The screens asked for since the last look (they are not opened here). */
    private static void asked(String who) {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            System.out.println("    (" + who + " asked for " + (next.getComponent() != null
                    ? next.getComponent().getClassName() : next.getAction()) + ")");
        }
    }

    /** Gives a tab's requests to the stub server up to three seconds to come back with something to show. */
    private static void settle(View tab) {
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end && texts(tab).isEmpty()) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
        idle(1);
    }

    private static void until(java.util.function.BooleanSupplier condition) {
        Idle.until(condition);
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void show(Activity activity) {
        System.out.println("--- screen " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
    }

    private static void show(Dialog dialog) {
        System.out.println("--- dialog over the screen");
        print(dialog.getWindow().getDecorView());
    }

    private static void print(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<String> texts = texts(root);
        if (texts.isEmpty()) {
            System.out.println("    (pictures only, no text)");
        }
        for (String text : texts) {
            System.out.println("    " + text);
        }
    }

    /** The texts of the visible TextViews, depth first. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
