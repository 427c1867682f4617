/*
 * Keeps the application context in a static field and exposes one shared AdRequester that forwards
 * every load to PolicyManager.loadPolicy. init must run first: until then getAppContext returns
 * null, and loadAds passes that null on.
 */
package app.ads2;

import android.content.Context;

import util.Logger;

import ad.policy.PolicyManager;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoader {
    public static Context appContext;

    public static AtomicBoolean initialized = new AtomicBoolean(false);

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        // compareAndSet lets only the first init call set up PolicyManager, while every call still
        // overwrites appContext.
        if(initialized.compareAndSet(false, true)) {
            PolicyManager.init(appContext);
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static final AdRequester defaultLoader = new AdRequester() {
        @Override
        public int loadAds(String reason, String argsJson, AdResultListener listener, LoadCallback callback) {
            Logger.e("[adloader] loadAds start argsJson= " + argsJson);
            // The outcome of a load reaches the caller through listener and callback, not through
            // the returned int.
            try {
                PolicyManager.loadPolicy(getAppContext(),reason, argsJson, listener, callback);
            } catch (Exception e) {
                // Errors are ignored; the result is still 0.
            }
            return 0;
        }
    };

    public static AdRequester getLoader() {
        return defaultLoader;
    }
}
