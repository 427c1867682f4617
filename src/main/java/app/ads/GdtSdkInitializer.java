/*
 * Starts the GDT ad SDK once per process. init creates the single instance under a class lock with
 * a double null check. The constructor stores the context statically, then initSdk hands it and
 * the configured GDT app id to GDTAdSdk.init.
 */
package app.ads;

import ad.fullscreen.NGConfig;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;

public class GdtSdkInitializer {
    public static GdtSdkInitializer instance;
    public static Context appContext;

    /**
     * A null context is ignored, and once an instance exists later calls do nothing, so only the
     * first config is ever applied.
     */
    public static void init(Context context,NGConfig ngConfig) {
        if (context != null && instance == null) {
            synchronized (TtSdkInitializer.class) {
                if (instance == null) {
                    instance = new GdtSdkInitializer(context,ngConfig);
                }
            }
        }
    }
    public GdtSdkInitializer(Context context,NGConfig ngConfig) {
        appContext = context;
        initSdk(ngConfig);
    }

    public final void initSdk(NGConfig ngConfig) {
        GDTAdSdk.init(appContext, ngConfig.getGdtAppId());
    }

}
