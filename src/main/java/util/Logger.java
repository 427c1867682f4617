package util;

import android.util.Log;

import config.AppEnv;

/**
 * The app's log: every part logs through these static calls, under one tag, over android.util.Log.
 * The arguments of one call are joined with spaces.
 */
public class Logger {
    public static final String TAG = "fastkey";

    public static boolean isDebug() {
        return AppEnv.isDebug();
    }

    public static String join(Object... args) {
        StringBuilder sb = new StringBuilder();
        for (Object arg : args) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(arg instanceof Throwable ? Log.getStackTraceString((Throwable) arg) : String.valueOf(arg));
        }
        return sb.toString();
    }

    public static void verbose(Object... args) {
        Log.v(TAG, join(args));
    }

    public static void debug(Object... args) {
        Log.d(TAG, join(args));
    }

    public static void info(Object... args) {
        Log.i(TAG, join(args));
    }

    public static void warn(Object... args) {
        Log.w(TAG, join(args));
    }

    public static void error(Object... args) {
        Log.e(TAG, join(args));
    }

    public static void e(Object... args) {
        error(args);
    }

    public static void log(Object... args) {
        debug(args);
    }

    public static void logValues(Object... args) {
        debug(args);
    }

    public static void trace(Object... args) {
        verbose(args);
    }

    public static void logError(Object... args) {
        error(args);
    }

    public static void logException(Throwable e) {
        error(e);
    }

    public static void logWithOwner(String tag, String msg, Object owner) {
        debug(tag, msg, owner);
    }
}
