/*
 * Process-wide static holder for the AppConfig and the Application, set by init, plus a
 * main-thread handler and a background handler on its own thread started when the class loads.
 * Every config accessor dereferences config, so init must run before any of them or they throw
 * NullPointerException.
 */
package config;

import android.app.Activity;
import android.app.Application;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;

public class AppEnv {
    public static AppConfig config;
    public static Application application;

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final HandlerThread workerThread = new HandlerThread("app_handler_thread");
    public static final Handler workerHandler;

    static {
        // The thread must be started before getLooper, which otherwise returns null instead of
        // waiting for the looper.
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
    }

    public static Application getApplication() {
        return application;
    }

    public static String getChannel() {
        // Null or empty channels come back as unknown, so callers always get a non-empty string.
        return TextUtils.isEmpty(config.getChannel()) ? "unknown" : config.getChannel();
    }

    public static AppConfig getConfig() {
        return config;
    }

    public static Class<? extends Activity> getMainActivity() {
        return config.mainActivity;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static String getPkgName() {
        return TextUtils.isEmpty(config.pkgName) ? "" : config.pkgName;
    }

    public static String describe() {
        return config.toString();
    }

    public static int getVerCode() {
        return config.verCode;
    }

    public static String getVerName() {
        return config.verName;
    }

    public static Handler getWorkerHandler() {
        return workerHandler;
    }

    public static void init(Application application, AppConfig config) {
        AppEnv.config = config;
        AppEnv.application = application;
        String info = "AppEvn==init=" + config;
    }

    public static boolean isDebug() {
        return config.isDebug;
    }

    // A marker file on external storage also turns on debug mode.
    public static boolean isDebugMode() {
        // Short-circuits: the file system is only checked when both config flags are false.
        return config.isReleaseDebug || isDebug() || new File(Environment.getExternalStorageDirectory(), "lxlxlx").exists();
    }
}
