package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import util.Logger;

/** What the tests of every part share: waiting for background work, and the reported events. */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * Idles the main looper until done: work handed to background executors or stand-ins comes
     * back. idle() runs what was posted without moving the clock, so animations (whose endless
     * loops Robolectric cuts to one repeat) keep their place.
     */
    public static void until(String what, BooleanSupplier done) {
        until(what, 0, done);
    }

    /** The same, moving the clock clockStepMs at a time, for delayed posts (ad timers). */
    public static void until(String what, long clockStepMs, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(clockStepMs));
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The name of the last event that analytics.EventTracker logged, or null. */
    public static String lastEvent() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(Logger.TAG);
        for (int i = logs.size() - 1; i >= 0; i--) {
            String msg = logs.get(i).msg;
            if (msg.startsWith("EventTracker event ")) {
                return msg.split(" ")[2];
            }
        }
        return null;
    }
}
