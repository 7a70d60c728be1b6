package stubserver;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Runs the main looper (where the app's HTTP callbacks land) until a condition holds. */
public final class Idle {
    private Idle() {
    }

    public static void until(BooleanSupplier condition) {
        until(condition, 30000);
    }

    /**
     * Runs the main looper until the app has stopped talking to the stub server: nothing answered for
     * half a second, so the answers of a screen's requests (and the requests they lead to) have all landed.
     */
    public static void quiet() {
        int[] last = {-1};
        long[] since = {0};
        until(() -> {
            int now = StubServer.get().answered();
            if (now != last[0]) {
                last[0] = now;
                since[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - since[0] >= 500;
        });
    }

    /** After a test: runs the main looper until nothing has been answered for 200 ms (3 s at most). */
    public static void settle() {
        long end = System.currentTimeMillis() + 3000;
        int last = -1;
        long since = 0;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            int now = StubServer.get().answered();
            if (now != last) {
                last = now;
                since = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - since >= 200) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public static void until(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("not reached within " + timeoutMs + " ms");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
