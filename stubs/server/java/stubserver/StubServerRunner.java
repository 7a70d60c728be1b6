package stubserver;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric, with the stub server started and every base URL of the app pointed at it (the setting that
 * keeps runs and tests on this machine) before the Application of the manifest is created, and with the
 * stand-ins of native code that the app loads.
 */
public class StubServerRunner extends RobolectricTestRunner {

    public StubServerRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    private ClassLoader app;

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        ClassLoader app = this.app = sandbox.getRobolectricClassLoader();
        app.loadClass(StubServer.class.getName()).getMethod("beforeApplication").invoke(null);
        // Each test is a new start of the program: ButterKnife's click guard, which a posted runnable turns
        // back on, starts enabled as in a new process even if the previous test ended right after a click.
        Field enabled = app.loadClass("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        setStatic(app, "com.norroto.syvavel.util.ClickUtil", "lastClickTime", 0L);
        // Singletons that a process makes once and that hold its Application: made anew with the new one.
        // ARouter starts its screens from the Application it was first initialised with.
        setStatic(app, "com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
        setStatic(app, "com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
        setStatic(app, "com.norroto.syvavel.im.IMClientManager", "instance", null);
        // The slimming module's holder, its database and its alarms are made with the new Application.
        setStatic(app, "com.calnodor.mlyy2.mlyy.tools.MLYYSDK", "sdk", null);
        setStatic(app, "com.calnodor.mlyy2.mlyy.tools.DbController", "tools", null);
        setStatic(app, "com.calnodor.mlyy2.mlyy.Receiver.AlarmStart", "alarmStart", null);
        // The event bus of a new process has no subscribers: the screens of the previous test are gone.
        setStatic(app, "org.greenrobot.eventbus.EventBus", "defaultInstance", null);
        // FileProvider reads its roots anew: each test has its own external storage folder.
        Field roots = app.loadClass("android.support.v4.content.FileProvider").getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        // The answers to the requests a test left running land while its program still stands, not in the next test.
        try {
            app.loadClass(Idle.class.getName()).getMethod("settle").invoke(null);
        } catch (Exception ignored) {
            // what lands after the test's own checks is not what the test is about
        }
        super.afterTest(method, bootstrappedMethod);
    }

    /** The stand-ins of native code that the app's own classes load (audiostub.ShadowAudioHandler). */
    @Override
    protected Class<?>[] getExtraShadows(FrameworkMethod method) {
        Class<?>[] shadows = super.getExtraShadows(method);
        Class<?>[] all = java.util.Arrays.copyOf(shadows, shadows.length + 1);
        all[shadows.length] = audiostub.ShadowAudioHandler.class;
        return all;
    }

    private static void setStatic(ClassLoader app, String className, String name, Object value) throws Exception {
        Field field = app.loadClass(className).getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
