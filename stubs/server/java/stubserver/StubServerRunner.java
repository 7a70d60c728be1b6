package stubserver;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric, with the stub server started and every base URL of the app pointed at it (the setting that
 * keeps runs and tests on this machine) before the Application of the manifest is created.
 */
public class StubServerRunner extends RobolectricTestRunner {

    public StubServerRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        ClassLoader app = sandbox.getRobolectricClassLoader();
        app.loadClass(StubServer.class.getName()).getMethod("beforeApplication").invoke(null);
        // Each test is a new start of the program: ButterKnife's click guard, which a posted runnable turns
        // back on, starts enabled as in a new process even if the previous test ended right after a click.
        Field enabled = app.loadClass("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // The old screens' own tap guard (ClickUtil) likewise starts with no tap behind it: each test's clock
        // starts anew, so a tap time kept from the previous test would drop this test's taps.
        Field lastClick = app.loadClass("com.norroto.syvavel.util.ClickUtil").getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
