/*
 * Records the application context and the time init was called, both as statics that stay null or
 * zero until init runs.
 */
package config;

import android.content.Context;

public class AppRuntime {
    public static Context appContext;
    public static long startTimeMillis;

    public static long getStartTime() {
        return startTimeMillis;
    }

    public static void init(Context app) {
        appContext = app.getApplicationContext();
        startTimeMillis = System.currentTimeMillis();
    }

    public static Context getContext() {
        return appContext;
    }
}
