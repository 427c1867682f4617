package logging;

import android.os.Looper;

import config.AppEnv;

/**
 * Whether logging is on (debug builds) and what thread a log line comes from.
 */
public class LogConfig {
    public static boolean enabled;

    public static void init() {
        enabled = AppEnv.isDebug();
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
